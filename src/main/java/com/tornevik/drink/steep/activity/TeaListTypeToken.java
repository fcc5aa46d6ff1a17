package com.tornevik.drink.steep.activity;

import b.b.c.x.a_2;

import com.tornevik.drink.steep.model.Tea;

import java.util.ArrayList;

/**
 * Captures ArrayList<Tea> as a generic supertype argument; SplashActivity reads it through e() as
 * listType.
 */
public final class TeaListTypeToken extends a_2<ArrayList<Tea>> {
    TeaListTypeToken() {
    }
}
