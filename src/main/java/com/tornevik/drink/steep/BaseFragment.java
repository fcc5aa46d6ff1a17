package com.tornevik.drink.steep;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }

    /**
     * Runs on every onDestroyView. Subclasses override it to release what they hold; by default
     * there is nothing to release.
     */
    public void releaseResources() {
    }
}
