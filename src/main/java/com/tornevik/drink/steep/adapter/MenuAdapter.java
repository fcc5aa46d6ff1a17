/*
 * Fills a RecyclerView with one row per Tea. Each row shows the tea's name and an image that Glide
 * loads from the app's assets. RecyclerView calls onCreateViewHolder to inflate a row_menu layout,
 * then onBindViewHolder to fill it for a position from the list and activity given to the
 * constructor. A tap is passed back as the row's position through the OnItemClickListener, so the
 * caller maps that position onto its own copy of the list.
 */
package com.tornevik.drink.steep.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.tornevik.drink.steep.R;
import com.tornevik.drink.steep.custom.MenuImageView;
import com.tornevik.drink.steep.custom.MenuViewHolder;
import com.tornevik.drink.steep.custom.OnItemClickListener;
import com.tornevik.drink.steep.model.Tea;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
    private final Activity activity;
    private final List<Tea> teas;
    private final OnItemClickListener listener;

    /**
     * The tea list may be null, and then the adapter shows no rows. Only the activity and the
     * listener are checked for null here.
     */
    public MenuAdapter(Activity mActivity, List<Tea> lsCategories, OnItemClickListener customAdapterListener) {
        super();
        Intrinsics.checkParameterIsNotNull(mActivity, "mActivity");
        Intrinsics.checkParameterIsNotNull(customAdapterListener, "customAdapterListener");
        this.activity = mActivity;
        this.teas = lsCategories;
        this.listener = customAdapterListener;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        TextView menuText = holder.itemView.findViewById(R.id.tvMenu);
        Intrinsics.checkExpressionValueIsNotNull(menuText, "holder.itemView.tvMenu");
        String name = null;
        if(teas != null) {
            Tea tea = teas.get(position);
            if(tea != null) {
                name = tea.getName();
            }
        }
        menuText.setText(name);

        // Glide ties the request to the activity's lifecycle, so loads started here stop with that
        // activity.
        RequestManager requestManager = Glide.with(this.activity);
        String imagePath = null;
        if(teas != null) {
            Tea tea = teas.get(position);
            if(tea != null) {
                String image = tea.getImage();
                if(image != null) {
                    imagePath = StringsKt.replace(image, "assets/", "json_tea_itoen/", false);
                }
            }
        }
        RequestBuilder<Drawable> request = requestManager.load("file:///android_asset/" + imagePath);
        // The cast needs the imvTea view in the row_menu layout to be a MenuImageView.
        request.into((MenuImageView) holder.itemView.findViewById(R.id.imvTea));

        // The position is captured when the row is bound, so a click reports the index the row had
        // at its latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnItemClickListener itemListener = MenuAdapter.this.getListener();
                if(itemListener != null) {
                    itemListener.onItemClick(position);
                }

            }
        });
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "view");
        return new MenuViewHolder(v);
    }

    @Override
    public int getItemCount() {
        int count;
        if(this.teas == null) {
            count = 0;
        } else {
            count = this.teas.size();
        }
        return count;
    }
}
