package com.tornevik.drink.steep

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.tornevik.drink.steep.model.AdsModel
import com.tornevik.drink.steep.model.Tea

class MyAppication : Application() {

    // the tea kinds (carousel, drawer menu, kind timer) and the teas (category pages)
    var teaList: ArrayList<Tea> = ArrayList()
    var categoryList: ArrayList<Tea> = ArrayList()
    val nativeAds: ArrayList<UnifiedNativeAd> = ArrayList()
    var adsModel: AdsModel? = null

    // auto mode: exit the app timeTuDong minutes after the main screen opens
    var tuDong = false
    var timeTuDong = 0

    private var adsVisible = true
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel("1", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }

    // path parts of the settings server
    fun iphone() = "steep"

    fun ungdung() = "app"

    fun apdung() = "steep"

    fun quangcao() = "ads"

    fun footerID(): String? = adsModel?.google?.idFooter

    fun nativeID(): String? = adsModel?.google?.appUnitId

    fun isAdEnabled(): Boolean = adsVisible && adsModel?.google != null

    fun setAdsVisible(visible: Boolean) {
        adsVisible = visible
    }

    // Loads an interstitial when none is held.
    fun loadAd(activity: Activity) {
        if (interstitialAd == null && isAdEnabled()) {
            interstitialAd = InterstitialAd(activity).apply {
                setAdUnitId(adsModel?.google?.idFull)
                loadAd(AdRequest.Builder().build())
            }
        }
    }

    fun isAdReady(): Boolean = interstitialAd?.isLoaded == true

    // Shows a ready interstitial and calls back once it closes; with none ready, calls back at once.
    fun setCallback(callback: MyAppicationCallback) {
        val ad = interstitialAd
        if (ad == null || !ad.isLoaded) {
            callback.onAdClosed()
            return
        }
        interstitialAd = null
        ad.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                callback.onAdClosed()
            }
        })
        ad.show()
    }

    interface MyAppicationCallback {
        fun onAdClosed()
        fun onAdNotShown()
    }

    companion object {
        var instance: MyAppication? = null
            private set
    }
}
