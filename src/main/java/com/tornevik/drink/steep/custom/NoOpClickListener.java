package com.tornevik.drink.steep.custom;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Package-private, so only classes in this package can create one.
     */
    NoOpClickListener() {
    }

    @Override
    public void onClick(View it) {
    }
}
