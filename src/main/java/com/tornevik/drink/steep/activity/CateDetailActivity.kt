/*
 * Shows one tea's detail screen and runs its steeping countdown, with a banner and a separately
 * loaded ad around it. onCreate sets the layout and calls bindTea, which reads the selected tea
 * from the app's list at the index saved under currentCaroselKey. bindTea fills the images, title,
 * time and HTML description, then sets up ads. A tap on the start area flips the running flag.
 * Starting registers a callback on the app instance, and the timer is built only when that
 * callback reports the ad closed or not shown. Counters in PreferenceStore, shared by the banner
 * listener and checkAdFrequency, decide whether the banner stays visible.
 */
package com.tornevik.drink.steep.activity

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.tornevik.drink.steep.DataLoadActivity
import com.tornevik.drink.steep.MyAppication
import com.tornevik.drink.steep.R
import com.tornevik.drink.steep.custom.EditTimeDialog
import com.tornevik.drink.steep.settings.AppUtils
import com.tornevik.drink.steep.settings.Constants
import com.tornevik.drink.steep.settings.PreferenceStore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_cate_detail.*

class CateDetailActivity : DataLoadActivity() {
    // Created by loadBannerAd and added to adsContainer; it is paused, resumed and destroyed along
    // with the activity.
    private var adView: AdView? = null
    // Assigned only inside the ad callback when a countdown starts, so it stays null until then
    // and every use goes through a safe call.
    var timer: CountDownTimer? = null
    // Length of one countdown in seconds. It is first taken from the selected tea and can be
    // replaced through the edit-time dialog. It is also the number shown whenever the timer is
    // reset or finishes.
    var countdownSeconds: Int = 0
    // True from the start tap until reset or finish; it gates the edit-time menu item.
    var running = false
    var teaName: String? = ""

    // With any WebViewClient set, links clicked in wvContent load inside the WebView instead of
    // being handed to another app.
    class WebClient : WebViewClient()

    // The banner is built in code rather than in the layout, so nothing is created when initAds
    // finds ads off.
    private fun loadBannerAd() {
        val adRequest = AdRequest.Builder()
            .build()
        adView = AdView(this)
        adView?.adUnitId = MyAppication.instance?.footerID()
        adView?.adSize = AdSize.BANNER
        adView?.loadAd(adRequest)
        adView?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The counter is saved and the frequency check runs at once, against the time of
                // the previous event, so the third event within the interval hides the banner
                // straight away; the time of this event is saved after the check.
                var count: Int = PreferenceStore.INSTANCE.getInt(
                    this@CateDetailActivity,
                    PreferenceStore.INSTANCE.countAdsKey
                )
                // Each loaded banner counts once, so a stored 0 becomes 1.
                count+=1
                PreferenceStore.INSTANCE.putInt(
                    this@CateDetailActivity,
                    PreferenceStore.INSTANCE.countAdsKey,
                    count
                )
                checkAdFrequency()
                PreferenceStore.INSTANCE.putLong(
                    this@CateDetailActivity,
                    PreferenceStore.INSTANCE.lastAdTimeKey,
                    Calendar.getInstance().timeInMillis
                )
            }
        }
        /**
         * The !! makes a missing adsContainer fail here rather than leave the banner unattached.
         */
        findViewById<RelativeLayout>(R.id.adsContainer)!!.addView(adView)
    }

    // Decides banner visibility from the stored count and the time of the last counted load, and
    // passes the result to the app instance. Example: with count 3 and the last load inside the
    // interval, the banner is destroyed and hidden. With the last load older than the interval,
    // the count is reset to 0 and ads stay visible.
    fun checkAdFrequency() {
        val count: Int = PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.countAdsKey)
        val lastAd: Long = PreferenceStore.INSTANCE.getLong(this, PreferenceStore.INSTANCE.lastAdTimeKey)
        val now = Calendar.getInstance()
        // Once the interval has passed the counter starts over; within it, three counted events hide the banner.
        if (now.timeInMillis - lastAd > Constants.INSTANCE.oneDayMillis) {
            PreferenceStore.INSTANCE.putInt(this, PreferenceStore.INSTANCE.countAdsKey, 0)
            // The elvis to Unit keeps the Unit return when the app instance is null.
            return MyAppication.instance?.setAdsVisible(true) ?: Unit
        }
        if (count >= 3) {
            // The banner is released as well as hidden, so it does no further work while its
            // container is gone.
            adView?.destroy()
            adsContainer?.visibility = View.GONE
            return MyAppication.instance?.setAdsVisible(false) ?: Unit
        }
        return MyAppication.instance?.setAdsVisible(true) ?: Unit
    }

    // Each lookup reads the saved index again, so all of them see the same tea only while that
    // preference is unchanged.
    private fun bindTea() {
        // The elvis throw turns a missing app instance, list or entry into a NullPointerException
        // at creation, so countdownSeconds is never left at 0 by a failed lookup.
        countdownSeconds = MyAppication.instance?.teaList?.get(
            PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.currentCaroselKey)
        )?.countdown ?: throw NullPointerException()
        teaName = MyAppication.instance?.teaList?.get(
            PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.currentCaroselKey)
        )?.name

        // If the toolbar or its title view is absent, the name is simply not shown.
        val toolbar = findViewById<View>(R.id.mToolbar)
        if (toolbar != null) {
            toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = teaName
        }

        Glide.with(this).load(
            "file:///android_asset/" + MyAppication.instance?.teaList
                ?.get(PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.currentCaroselKey))
                ?.image2?.replace("assets/", "json_tea_itoen/", false)
        )
            .into(findViewById<ImageView>(R.id.imvTea)!!)

        Glide.with(this).load(
            "file:///android_asset/" + MyAppication.instance?.teaList
                ?.get(PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.currentCaroselKey))
                ?.image?.replace("assets/", "json_tea_itoen/", false)
        )
            .into(findViewById<ImageView>(R.id.imvTea2)!!)

        // The screen starts with the time ring; onFinish later swaps in the check mark.
        imvRound.setImageResource(R.drawable.ic_time_layout)
        tvTime.text = "$countdownSeconds"

        wvContent.webViewClient = WebClient()
        wvContent?.webChromeClient = WebChromeClient()
        // JavaScript is enabled so that scripts in the description's HTML can run.
        wvContent?.settings?.javaScriptEnabled = true
        MyAppication.instance?.teaList
            ?.get(PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.currentCaroselKey))?.des?.let {
                // The description is HTML text loaded as text/html in UTF-8; nothing is loaded
                // when des is null.
                wvContent?.loadDataWithBaseURL(
                    "",
                    it,
                    "text/html",
                    "UTF-8",
                    ""
                )
            }
        // The activity listens to both views, and onClick tells them apart by id.
        layoutStart?.setOnClickListener(this)
        toolbar?.setOnClickListener(this)

        // Ads are set up only after the content is bound.
        initAds()
        checkAndLoad()
    }

    // super.onClick runs first for every view, then the ids handled here.
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.layoutStart -> {
                // Restores the time display that onFinish hid, so a start after a finished
                // countdown shows the number again.
                imvRound?.setImageResource(R.drawable.ic_time_layout)
                tvSecondTitle?.visibility = View.VISIBLE
                tvTime?.visibility = View.VISIBLE
                clickPlayer?.start()
                // Flipped before the check: a tap while running cancels and resets, and a tap
                // while stopped starts.
                running = !running
                if (!running) {
                    // Reset shows the full countdownSeconds again, not the remaining time.
                    timer?.cancel()
                    imvTea?.clearAnimation()
                    tvStart?.text = "START"
                    tvTime?.text = "$countdownSeconds"
                } else {
                    var count: Int = PreferenceStore.INSTANCE.getInt(
                        this@CateDetailActivity,
                        PreferenceStore.INSTANCE.countClickKey
                    )
                    // Each start adds 2 to countClickKey, so three starts from 0 give 6.
                    count += 2
                    PreferenceStore.INSTANCE.putInt(
                        this@CateDetailActivity,
                        PreferenceStore.INSTANCE.countClickKey,
                        count
                    )
                    // The countdown does not start here but inside the callback's onAdClosed, which
                    // onAdNotShown runs too; until then, running is already true and no timer exists.
                    MyAppication.instance?.setCallback(object : MyAppication.MyAppicationCallback {
                        // Writes the plain tea name, which removes a heart an earlier onAdNotShown
                        // may have added.
                        override fun onAdClosed() {
                            findViewById<View>(R.id.mToolbar)?.findViewById<TextView>(R.id.toolbar_title)?.text = teaName
                            imvTea?.startAnimation(
                                AnimationUtils.loadAnimation(
                                    this@CateDetailActivity,
                                    R.anim.xoc
                                )
                            )
                            tvStart?.text = "RESET"
                            // For countdownSeconds 180 the timer runs 180000 ms and ticks every
                            // 1000 ms.
                            timer = object : CountDownTimer((countdownSeconds * 1000).toLong(), 1000) {
                                override fun onFinish() {
                                    // running is cleared so the next tap starts anew and the
                                    // edit-time menu works again.
                                    running = false
                                    imvTea?.clearAnimation()
                                    tvStart?.text = "START"
                                    (getSystemService(VIBRATOR_SERVICE) as Vibrator)?.let {
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            it.vibrate(
                                                VibrationEffect.createOneShot(
                                                    1200,
                                                    VibrationEffect.DEFAULT_AMPLITUDE
                                                )
                                            )
                                        } else {
                                            it.vibrate(1200)
                                        }
                                    }

                                    // Posts the notification, then leaves a check mark with no
                                    // time visible. tvTime is still set back to the full length,
                                    // ready for the next start.
                                    notifyCountdownFinished()
                                    tvTime?.text = "$countdownSeconds"
                                    tvSecondTitle?.visibility = View.GONE
                                    tvTime?.visibility = View.GONE
                                    imvRound?.setImageResource(R.drawable.ic_check_mark_button)
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                    // Integer division drops the fraction: 179999 ms shows 179,
                                    // and 999 ms shows 0.
                                    val seconds: Int = (millisUntilFinished / 1000).toInt()
                                    tvTime?.text = "$seconds"
                                }
                            }
                            timer?.start()
                        }

                        // With no ad shown the countdown starts all the same, and a heart follows the
                        // name that onAdClosed writes.
                        override fun onAdNotShown() {
                            // The heart is written after onAdClosed, since that method writes the
                            // plain name first.
                            onAdClosed()
                            findViewById<View>(R.id.mToolbar)?.findViewById<TextView>(R.id.toolbar_title)?.text =
                                "$teaName ♡"
                        }
                    })
                }
            }
            // Tapping the toolbar raises countClickKey by 3 only while it is below 3: 0 becomes 3,
            // 2 becomes 5, and 3 or more stays unchanged.
            R.id.mToolbar -> {
                val count: Int = PreferenceStore.INSTANCE.getInt(
                    this@CateDetailActivity,
                    PreferenceStore.INSTANCE.countClickKey
                )
                if (count < 3) {
                    PreferenceStore.INSTANCE.putInt(
                        this@CateDetailActivity,
                        PreferenceStore.INSTANCE.countClickKey,
                        count + 3
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindTea, whose synthetic view references and findViewById
        // calls need it. The toolbar is installed as the action bar with the up arrow shown and
        // the built-in title hidden, since toolbar_title carries the name.
        setContentView(R.layout.activity_cate_detail)
        setSupportActionBar(findViewById(R.id.mToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        bindTea()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // main_menu supplies the action_search item that onOptionsItemSelected turns into the time
        // editor.
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The ad and a running countdown are released before the activity's own teardown.
        adView?.destroy()
        timer?.cancel()
        super.onDestroy()
    }

    // The time can be changed only while no countdown is running. isCancelable false keeps Back
    // and outside taps from dismissing the dialog. A chosen value is shown at once and used by the
    // next start.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                if (!running) {
                    var dialog: EditTimeDialog = EditTimeDialog.newInstance(countdownSeconds)
                    dialog.setListener(object : EditTimeDialog.OnTimeSetListener {
                        override fun onTimeSet(seconds: Int) {
                            // Also restores the time ring and text in case a finished countdown
                            // had hidden them.
                            running = false
                            countdownSeconds = seconds
                            findViewById<TextView>(R.id.tvTime)?.text = "$countdownSeconds"
                            findViewById<TextView>(R.id.tvSecondTitle)?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvTime)?.visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.imvRound)?.setImageResource(
                                R.drawable.ic_time_layout
                            )
                        }
                    })
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "dialog")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The banner pauses before the activity's own pause and resumes after its resume.
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like Back.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    fun initAds() {
        // Both conditions must hold. Comparing with == true also rejects a null network result,
        // and a missing app instance throws.
        if (AppUtils.isNetworkAvailable(this@CateDetailActivity) == true &&
            MyAppication.instance?.isAdEnabled() ?: throw NullPointerException()
        ) {
            MyAppication.instance?.loadAd(this@CateDetailActivity)
            adsContainer?.visibility = View.VISIBLE
            // adView stays set after the first call, so repeated calls never add a second banner.
            if (adView == null) {
                loadBannerAd()
            }
        } else {
            // With no network or ads off, the container is hidden and no banner is created.
            adsContainer?.visibility = View.GONE
        }
    }

    // Posts on channel "1" with notification id 1, so each finished countdown replaces the
    // previous notification. Auto-cancel removes it when tapped.
    fun notifyCountdownFinished() {
        val builder = NotificationCompat.Builder(this, "1")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Tea Time countdown has completed processing")
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        builder.setAutoCancel(true);
        val notification = builder.build()
        notificationManager.notify(1, notification)
    }
}
