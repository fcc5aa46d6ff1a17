/*
 * Declares one GET request whose URL is supplied per call, emitting the raw response.
 */
package com.tornevik.drink.steep.network;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {


    @GET
    Observable<Response<ResponseBody>> fetch(@Url String path);
}
