/*
 * Supplies one page per tea, each a CategoryFragment built from its position alone, with that
 * tea's name as the page title.
 */
package com.tornevik.drink.steep.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tornevik.drink.steep.fragment.CategoryFragment;
import com.tornevik.drink.steep.model.Tea;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TeaPagerAdapter2 extends FragmentPagerAdapter {
    private List<Tea> teas;
    private Activity activity;

    public TeaPagerAdapter2(FragmentManager fm, Activity mActivity, List<Tea> lsCategories) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(mActivity, "mActivity");
        // The list must be non-null. The adapter keeps the caller's list and sizes itself from it,
        // so the page count follows that list.
        Intrinsics.checkParameterIsNotNull(lsCategories, "lsCategories");
        this.activity = mActivity;
        this.teas = lsCategories;
    }

    @Override
    public int getCount() {
        int count;
        if(this.teas == null) {
            count = 0;
        } else {
            count = this.teas.size();
        }
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryFragment.FACTORY.newInstance(position);
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkParameterIsNotNull(object, "object");
        // The inherited answer is POSITION_UNCHANGED, so pages that already exist stay in place
        // when the adapter is notified of a change.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return teas == null ? "" : teas.get(position).getName();
    }
}
