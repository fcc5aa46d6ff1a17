package com.tornevik.drink.steep.activity;

import com.google.gson.reflect.TypeToken;
import com.tornevik.drink.steep.model.Tea;

import java.util.ArrayList;

/**
 * Captures ArrayList<Tea> as a generic supertype argument; SplashActivity reads it through getType() as
 * listType.
 */
public final class TeaListTypeToken extends TypeToken<ArrayList<Tea>> {
    TeaListTypeToken() {
    }
}
