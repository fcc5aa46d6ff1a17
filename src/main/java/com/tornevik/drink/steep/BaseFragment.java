package com.tornevik.drink.steep;

import android.view.View;

import androidx.fragment.app.Fragment;

import d.j.b.f_2;

public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        f_2.c(view, "view");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }

    /**
     * Runs on every onDestroyView. Subclasses must override it, because this default always
     * throws.
     */
    public void releaseResources() {
        throw null;
    }
}
