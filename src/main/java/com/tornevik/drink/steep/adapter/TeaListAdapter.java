/*
 * Shows a list of teas in which some entries stand for native ad slots, giving each position
 * either a tea row or an ad row. getItemViewType decides the kind from the Tea at that position,
 * and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then either
 * loads a tea's image and name, or fills the ad view from the application's list of loaded native
 * ads. Tea images load through Glide with a shared placeholder and error drawable, and taps on tea
 * rows come back to the caller as positions.
 */
package com.tornevik.drink.steep.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.tornevik.drink.steep.MyAppication;
import com.tornevik.drink.steep.R;
import com.tornevik.drink.steep.custom.AdViewHolder;
import com.tornevik.drink.steep.custom.MenuViewHolder;
import com.tornevik.drink.steep.custom.OnItemClickListener;
import com.tornevik.drink.steep.model.Tea;
import com.tornevik.drink.steep.settings.AppUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TeaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Lets other classes read the tea view type through Companion.getTeaViewType.
     */
    public static final Companion Companion = new Companion();
    private static final int VIEW_TYPE_TEA;
    private static final int VIEW_TYPE_AD;
    private final List<Tea> teas;
    private final OnItemClickListener listener;
    /**
     * Built once in the constructor and set as Glide's default options on every tea bind. Each tea
     * image therefore shows the noimages drawable while it loads and again if loading fails.
     */
    private final RequestOptions requestOptions;
    private final Activity activity;

    /**
     * The tea list may be null, which yields an empty list. The activity and listener must be
     * non-null.
     */
    public TeaListAdapter(Activity mActivity, List<Tea> lsCategories, OnItemClickListener customAdapterListener) {
        super();
        Intrinsics.checkParameterIsNotNull(mActivity, "mActivity");
        Intrinsics.checkParameterIsNotNull(customAdapterListener, "customAdapterListener");
        this.activity = mActivity;
        this.teas = lsCategories;
        this.listener = customAdapterListener;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.noimages)
                .error(R.drawable.noimages);

        Intrinsics.checkExpressionValueIsNotNull(options, "RequestOptions().placeho\u2026rror(R.drawable.noimages)");
        this.requestOptions = options;
    }

    public static final int getViewTypeTea() {
        return VIEW_TYPE_TEA;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return this.teas == null ? 0 : this.teas.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // A position is a tea row only if its entry is non-null, has a non-null id of zero or
        // more, and has a name that isn't blank. Every other entry becomes an ad slot. For
        // example, an entry with id -1, or one with id 3 and name "  ", is shown as an ad row.
        if(this.teas == null || (this.teas.get(position) == null)) {
            viewType = VIEW_TYPE_AD;
        } else {
            if (this.teas.get(position).getId() != null) {
                int id = this.teas.get(position).getId();
                if (id >= 0) {
                    String name = this.teas.get(position).getName();
                    if (name != null && !StringsKt.isBlank(name)) {
                        viewType = VIEW_TYPE_TEA;
                    } else viewType = VIEW_TYPE_AD;
                } else viewType = VIEW_TYPE_AD;
            } else viewType = VIEW_TYPE_AD;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Uses the holder's own view type, which is the type onCreateViewHolder built it for,
        // rather than recomputing it from the list.
        int viewType = holder.getItemViewType();
        TextView teaText;
        UnifiedNativeAd nativeAd;
        // Ad rows pick an ad from the application's list by position: 15 takes index 1, 26 takes
        // 2, 37 takes 3, 48 takes 4, and any other position takes 0. A list shorter than the index
        // needed leaves the row empty.
        if(viewType == VIEW_TYPE_AD) {
            nativeAd = null;
            MyAppication application = MyAppication.Companion.getInstance();
            if(application != null) {
                ArrayList<UnifiedNativeAd> ads = application.getNativeAds();
                if(ads != null && !ads.isEmpty()) {
                    ads.get(0);
                }
            }

            // Ads are picked by fixed list positions.
            if(position == 15) {
                MyAppication adApplication = MyAppication.Companion.getInstance();
                if(adApplication != null) {
                    ArrayList<UnifiedNativeAd> adList = adApplication.getNativeAds();
                    if(adList != null && adList.size() > 1) {
                        nativeAd = adList.get(1);
                    }
                }
            } else if(position == 26) {
                MyAppication adApplication = MyAppication.Companion.getInstance();
                if(adApplication != null) {
                    ArrayList<UnifiedNativeAd> adList = adApplication.getNativeAds();
                    if(adList != null && adList.size() > 2) {
                        nativeAd = adList.get(2);
                    }
                }
            } else if(position == 37) {
                MyAppication adApplication = MyAppication.Companion.getInstance();
                if(adApplication != null) {
                    ArrayList<UnifiedNativeAd> adList = adApplication.getNativeAds();
                    if(adList != null && adList.size() > 3) {
                        nativeAd = adList.get(3);
                    }
                }
            } else if(position == 48) {
                MyAppication adApplication = MyAppication.Companion.getInstance();
                if(adApplication != null) {
                    ArrayList<UnifiedNativeAd> adList = adApplication.getNativeAds();
                    if(adList != null && adList.size() > 4) {
                        nativeAd = adList.get(4);
                    }
                }
            } else {
                MyAppication adApplication = MyAppication.Companion.getInstance();
                if(adApplication != null) {
                    ArrayList<UnifiedNativeAd> adList = adApplication.getNativeAds();
                    if(adList != null && adList.size() > 0) {
                        nativeAd = adList.get(0);
                    }
                }
            }

            // Without an application or the ad it needs, the ad view is left as it was.
            if(nativeAd != null) {
                // The cast holds because onCreateViewHolder makes an AdViewHolder for every ad
                // view type.
                AppUtils.INSTANCE.populateNativeAdView(nativeAd, ((AdViewHolder)holder).getAdView());
            }
        } else {
            RequestManager requestManager = Glide.with(this.activity);
            requestManager.setDefaultRequestOptions(this.requestOptions);
            Tea imageTea;
            String image;
            String imagePath;
            if (teas != null && (imageTea = teas.get(position)) != null && (image = imageTea.getImage()) != null) {
                // Same path rewrite as in the menu rows: each "assets/" becomes the tea image
                // folder before the asset URL is built.
                imagePath = StringsKt.replace(image, "assets/", "json_tea_itoen/", false);
            } else {
                imagePath = null;
            }
            RequestBuilder<Drawable> request = requestManager.load("file:///android_asset/" + imagePath);
            request.into((ImageView) holder.itemView.findViewById(R.id.imvTea));

            teaText = holder.itemView.findViewById(R.id.tvTea);
            Intrinsics.checkExpressionValueIsNotNull(teaText, "holder.itemView.tvTea");
            String name = null;
            List<Tea> teaList = this.teas;
            if(teaList != null) {
                Tea tea = teaList.get(position);
                if(tea != null) {
                    name = tea.getName();
                }
            }
            teaText.setText(name);
            // Captures the position at bind time, and a tap hands that index to the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnItemClickListener itemListener = TeaListAdapter.this.getListener();
                    if(itemListener != null) {
                        itemListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        View v;
        // Ad rows get the ad_unified layout in an AdViewHolder. Every other view type, tea
        // included, gets row_tea in a MenuViewHolder.
        if(viewType == VIEW_TYPE_AD) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);

            viewHolder = new AdViewHolder(v);
        } else {
            v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tea, parent, false);

            Intrinsics.checkExpressionValueIsNotNull(v, "view");
            viewHolder = new MenuViewHolder(v);

        }
        return viewHolder;
    }

    static {
        // getItemViewType returns only these two values: 0 for a tea row and 1 for an ad row.
        VIEW_TYPE_TEA = 0;
        VIEW_TYPE_AD = 1;
    }

    /**
     * Holds no state; its one method returns the tea view type, 0.
     */
    public static final class Companion {
        private Companion() {
        }

        public final int getTeaViewType() {
            return TeaListAdapter.getViewTypeTea();
        }
    }
}
