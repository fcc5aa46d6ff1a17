/*
 * Acts as a full-screen loading overlay. It inflates the loading_dialog layout into itself, plays
 * an animated GIF from the app's assets through Glide, and tints both the GIF and the progress
 * spinner with colorPrimary. Child views are looked up through findCachedView, which remembers
 * each lookup by id.
 */
package com.tornevik.drink.steep.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.tornevik.drink.steep.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends RelativeLayout {
    private HashMap viewCache;

    public LoadingDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.loading_dialog, this);
        Glide.with(context).load("file:///android_asset/images/ic_loading.gif").into((ImageView) findCachedView(R.id.imvLoading));

        // API 23 and newer use the theme-aware getColor overload; older versions fall back to the
        // single-argument one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ProgressBar mProgressBar = (ProgressBar) findCachedView(R.id.mProgressBar);
            mProgressBar.getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.colorPrimary, context.getTheme()), PorterDuff.Mode.SRC_IN);
            ((ImageView) findCachedView(R.id.imvLoading))
                    .setColorFilter(getResources().getColor(R.color.colorPrimary, context.getTheme()), PorterDuff.Mode.SRC_IN);
        } else {
            ProgressBar mProgressBar = (ProgressBar) findCachedView(R.id.mProgressBar);
            mProgressBar.getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ((ImageView) findCachedView(R.id.imvLoading))
                    .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
        ((RelativeLayout) findCachedView(R.id.loadingFull)).setOnClickListener(new NoOpClickListener());
    }

    /**
     * The map is created on first use. A lookup that finds nothing is stored as null. Because null
     * counts as a miss, that id is searched again with findViewById on the next call.
     */
    public View findCachedView(int viewId) {
        if(viewCache == null) viewCache = new HashMap<Integer, View>();
        View view = (View) viewCache.get(viewId);
        if(view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
            return view;
        }
        return view;
    }
}
