/*
 * Holds one native ad row and registers each child view of the ad layout with the
 * UnifiedNativeAdView. This tells the Mobile Ads SDK which view shows the headline, body, media,
 * icon and the other assets. The adapter later fills these views through getAdView.
 */
package com.tornevik.drink.steep.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevik.drink.steep.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * View holder for a unified native ad.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

  private UnifiedNativeAdView adView;

  public AdViewHolder(View view) {
    super(view);
    // The inflated layout must contain ad_view, since it is used right away to register the other
    // views.
    adView = view.findViewById(R.id.ad_view);
    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_icon));
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setStoreView(adView.findViewById(R.id.ad_store));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
  }

  public UnifiedNativeAdView getAdView() {
    return adView;
  }
}
