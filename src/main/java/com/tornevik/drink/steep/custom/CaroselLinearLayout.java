/*
 * Linear layout drawn scaled about its centre. The scale starts at Constants' max scale, and
 * setScaleBoth changes it and redraws.
 */
package com.tornevik.drink.steep.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tornevik.drink.steep.settings.Constants;

import kotlin.jvm.internal.Intrinsics;

public final class CaroselLinearLayout extends LinearLayout {

    private float scale;

    public CaroselLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = Constants.INSTANCE.getMaxScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");

        int w = getWidth();
        int h = getHeight();
        // For example, a 300×120 view with scale 0.8 draws 20% smaller toward (150, 60). With an
        // odd size the pivot rounds down.
        canvas.scale(scale, scale, w / 2, h / 2);
        super.onDraw(canvas);
    }

    public final void setScaleBoth(float scale) {
        this.scale = scale;
        invalidate();
    }
}
