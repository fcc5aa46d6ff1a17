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
    // The layout must contain ad_view. Each asset view is registered with it so the ad library
    // knows which view shows which asset.
    adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
    ((UnifiedNativeAdView) adView).setMediaView((MediaView) ((UnifiedNativeAdView) adView).findViewById(R.id.ad_media));
    ((UnifiedNativeAdView) adView).setHeadlineView(((UnifiedNativeAdView) adView).findViewById(R.id.ad_headline));
    ((UnifiedNativeAdView) adView).setBodyView(((UnifiedNativeAdView) adView).findViewById(R.id.ad_body));
    ((UnifiedNativeAdView) adView).setCallToActionView(((UnifiedNativeAdView) adView).findViewById(R.id.ad_call_to_action));
    ((UnifiedNativeAdView) adView).setIconView(((UnifiedNativeAdView) adView).findViewById(R.id.ad_icon));
    ((UnifiedNativeAdView) adView).setPriceView(((UnifiedNativeAdView) adView).findViewById(R.id.ad_price));
    ((UnifiedNativeAdView) adView).setStarRatingView(((UnifiedNativeAdView) adView).findViewById(R.id.ad_stars));
    ((UnifiedNativeAdView) adView).setStoreView(((UnifiedNativeAdView) adView).findViewById(R.id.ad_store));
    ((UnifiedNativeAdView) adView).setAdvertiserView(((UnifiedNativeAdView) adView).findViewById(R.id.ad_advertiser));
  }

  /**
   * Returns the ad view found in the constructor. TeaListAdapter fills it when binding an ad row.
   */
  public UnifiedNativeAdView getAdView() {
    return adView;
  }
}
