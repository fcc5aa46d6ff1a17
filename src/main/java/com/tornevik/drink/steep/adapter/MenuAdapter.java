package com.tornevik.drink.steep.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.a.a.c_2;
import b.a.a.i;
import b.a.a.j;

import com.tornevik.drink.steep.R;
import com.tornevik.drink.steep.custom.MenuImageView;
import com.tornevik.drink.steep.custom.MenuViewHolder;
import com.tornevik.drink.steep.custom.OnItemClickListener;
import com.tornevik.drink.steep.model.Tea;

import d.j.b.f_2;

import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
    private final Activity activity;
    private final List<Tea> teas;
    private final OnItemClickListener listener;

    /**
     * The tea list may be null, which gives an empty menu. The activity and the listener are
     * required.
     */
    public MenuAdapter(Activity mActivity, List<Tea> lsCategories, OnItemClickListener customAdapterListener) {
        super();
        f_2.c(mActivity, "mActivity");
        f_2.c(customAdapterListener, "customAdapterListener");
        this.activity = mActivity;
        this.teas = lsCategories;
        this.listener = customAdapterListener;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        f_2.c(holder, "holder");
        // Views are looked up by id on every bind because the holder keeps no references.
        TextView menuText = (TextView) holder.itemView.findViewById(R.id.tvMenu);
        f_2.b(menuText, "holder.itemView.tvMenu");
        String name = null;
        if(teas != null) {
            Tea tea = teas.get(position);
            if(tea != null) {
                name = tea.getName();
            }
        }
        menuText.setText(name);

        j requestManager = c_2.t(this.activity);
        String imagePath = null;
        if(teas != null) {
            Tea tea = teas.get(position);
            if(tea != null) {
                String image = tea.getImage();
                if(image != null) {
                    imagePath = d.n.d_2.g(image, "assets/", "json_tea_itoen/", false, 4, null);
                }
            }
        }
        // When a tea has no image, the request path ends in the literal text "null".
        i<Drawable> request = requestManager.p("file:///android_asset/" + imagePath);
        request.A0((MenuImageView) holder.itemView.findViewById(R.id.imvTea));

        // The click reports the position captured when the row was bound.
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
        f_2.c(parent, "parent");
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu, parent, false);
        f_2.b(v, "view");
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
