package com.tornevik.drink.steep.network;

import c.a.e_2;

import e.d0;

import g.k;
import g.p.d_2;
import g.p.t;

public interface ApiInterface {


    /**
     * Each call supplies its own path string rather than a fixed one.
     */
    @d_2
    e_2<k<d0>> fetch(@t String path);
}
