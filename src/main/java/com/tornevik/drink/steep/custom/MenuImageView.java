/*
 * Image view whose height follows its width at a fixed 371 to 964 ratio, ignoring the height spec.
 */
package com.tornevik.drink.steep.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class MenuImageView extends AppCompatImageView {

    public MenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 482 gives 482*371/964 = 185.5, which is truncated to 185.
        int height = (int)(width*371f/964f);
        setMeasuredDimension(width, height);
    }
}
