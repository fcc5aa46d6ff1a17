/*
 * Stateless helpers for the screens: a debug log line, a connectivity check, a
 * Fahrenheit-to-Celsius conversion, and filling a native ad's text views.
 */
package com.tornevik.drink.steep.settings

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.formats.UnifiedNativeAd

object AppUtils {

    fun logDebug(message: String) {
        Log.d("Steep", message)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false both when there is no active network and when the active one is not
        // connected.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Example: 212 °F gives (212 − 32) × 5 / 9 = 100 °C. Float arithmetic keeps the fraction, so
     * 100 °F gives about 37.8.
     */
    fun fahrenheitToCelsius(fahrenheit: Float): Float = (fahrenheit - 32) * 5 / 9

    // Fills the ad's headline, body and call to action into their views and registers the ad.
    fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as TextView).text = nativeAd.callToAction
        adView.setNativeAd(nativeAd)
    }
}
