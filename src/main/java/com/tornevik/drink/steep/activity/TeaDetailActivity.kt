/*
 * Shows one tea's details, parsed from JSON passed in the launching intent, and runs a brewing
 * countdown that can wait on an ad managed by the application instance. populateViews fills every
 * view once, then refreshAds builds the banner lazily through initAds, and updateAdVisibility
 * hides it once its load counter in PreferenceStore reaches three within a day. A tap on the start
 * layout goes through onClick, which either toggles startCountdown at once or registers an
 * application callback that calls it after the ad closes or fails to show. When startCountdown
 * switches on, it registers a second callback, and only that callback builds and starts the
 * CountDownTimer. When the timer finishes it vibrates, posts a notification and resets the views,
 * and the options menu edits the countdown seconds on the shared tea object.
 */
package com.tornevik.drink.steep.activity

import android.app.NotificationManager
import android.content.Context
import android.os.Build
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
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import com.tornevik.drink.steep.DataLoadActivity
import com.tornevik.drink.steep.MyAppication
import com.tornevik.drink.steep.R
import com.tornevik.drink.steep.custom.EditTimeDialog
import com.tornevik.drink.steep.model.Tea
import com.tornevik.drink.steep.settings.AppUtils
import com.tornevik.drink.steep.settings.Constants
import com.tornevik.drink.steep.settings.PreferenceStore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_tea_detail.*

import java.util.Calendar

/**
 * DataLoadActivity supplies the onClick called first below, getClickPlayer and checkAndLoad;
 * because layoutStart and the toolbar pass this activity to setOnClickListener, it also serves as
 * their click listener.
 */
class TeaDetailActivity : DataLoadActivity() {
    /**
     * Stays null until initAds runs from refreshAds; every use goes through ?. so the lifecycle
     * calls do nothing before then.
     */
    private  var adView: AdView? = null
    /**
     * The edit-time dialog writes its countdown field in place, so later starts and resets use the
     * edited seconds.
     */
    var  tea : Tea? = null
    /**
     * Builds a banner view with the application's footer unit id, starts its load, attaches the
     * counting listener and only then adds the view to adsContainer.
     */
    private fun initAds() {
        val adRequest = AdRequest.Builder()
            .build();

        adView = AdView(this)
        adView?.setAdUnitId(MyAppication.instance?.footerID())
        adView?.setAdSize(AdSize.BANNER)
        adView?.loadAd(adRequest);
        adView?.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Example: if the counter reads 2, this load writes 3, and the check below hides
                // the banner unless the stored last-ad time is more than oneDayMillis old.
                val adCount = PreferenceStore.INSTANCE.getInt(this@TeaDetailActivity, PreferenceStore.INSTANCE.countAdsKey)
                // Each load bumps the shared counter and re-checks at once against the previous
                // load's time, so the cap applies without waiting for a restart; then stamps the time.
                PreferenceStore.INSTANCE.putInt(this@TeaDetailActivity, PreferenceStore.INSTANCE.countAdsKey, adCount + 1)
                updateAdVisibility()
                //save last ad made
                PreferenceStore.INSTANCE.putLong(this@TeaDetailActivity, PreferenceStore.INSTANCE.lastAdTimeKey, Calendar.getInstance().timeInMillis)
            }
        })
        adsContainer.addView(adView)

    }
    /**
     * Decides banner visibility from two stored values, the load counter and the last ad time, and
     * reports the result to the application through setAdsVisible.
     */
    fun updateAdVisibility() {
        val adCount = PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.countAdsKey)
        val lastAdMade = PreferenceStore.INSTANCE.getLong(this, PreferenceStore.INSTANCE.lastAdTimeKey)
        val now = Calendar.getInstance()
        // Example: if the last load is older than oneDayMillis, the counter drops to 0 and ads are
        // reported visible even if the count had reached 5.
        if (now.timeInMillis - lastAdMade > Constants.INSTANCE.oneDayMillis) {// reset and show ads
            PreferenceStore.INSTANCE.putInt(this, PreferenceStore.INSTANCE.countAdsKey, 0)
        } else {// hide ad once the limit is reached
            // Only inside the one-day window does a count of three or more destroy the banner,
            // hide its container and stop before the visible report.
            if (adCount >= 3) {
                adView?.destroy()
                adsContainer?.visibility = View.GONE
                MyAppication.instance?.setAdsVisible(false)
                return
            }
        }
        MyAppication.instance?.setAdsVisible(true)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the synthetic view properties used below resolve
        // against it.
        setContentView(R.layout.activity_tea_detail)

        // The built-in title is turned off so that the toolbar_title TextView inside mToolbar can
        // show the tea name.
        setSupportActionBar(mToolbar as Toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)

        }
        populateViews()
    }

    private fun populateViews() {
        val gson = Gson()

        // The extra under posTeaName holds the whole Tea as JSON, not only its name, and every
        // later read goes through tea?.
        val jso = intent?.extras?.getString(Constants.INSTANCE.posTeaName)
        tea = gson.fromJson(jso, Tea::class.java)
        teaName = tea?.name
        mToolbar?.let {
            val tvTitle = it.findViewById<TextView>(R.id.toolbar_title)
            tvTitle?.let { titleTea ->
                titleTea.text = teaName
            }
        }
        var url = tea?.image
        url = url?.replace("assets/","json_tea_itoen/", false)
        val requestBuilder: RequestManager = Glide.with(this)
        requestBuilder.load("file:///android_asset/$url")
            .into(imvTea)
        tvCountDown.text = tea?.countdown?.toString()
        tvTime.text = tea?.time
        tvTsps.text = tea?.tsp
        tvOZ.text = tea?.oz
        val unit = PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.degreeKey)
        // An even stored unit shows temp as it is with a Fahrenheit mark, and an odd one parses
        // it, converts it through AppUtils and formats two decimals in the default locale, so
        // 79.444 shows as "79.44° C".
        tvTemp.text = if (unit % 2 == 0) { // F
            "${tea?.temp}\u00b0 F"
        } else {
            val far  = java.lang.Float.parseFloat(tea?.temp)
            val  c =   AppUtils.fahrenheitToCelsius(far)
            val s =  String.format("%.2f", c)
            "$s\u00b0 C"
        }
        imvRound.setImageResource(R.drawable.ic_time_layout)

        val listCaffeine =  listOf(layoutSelect1,
            layoutSelect2,
            layoutSelect3,
            layoutSelect4,
            layoutSelect5)
        var contains =  listOf("Caffeine Free/Decaffeinated", "Mid", "Moderate", "Vitalizing", "Energizing", "Coffee")

        // Only the layout whose index equals tea.caffeine is shown, so a value of 2 shows
        // layoutSelect3; a null value or one outside 0 to 4 leaves all five INVISIBLE, which keeps
        // their space.
        listCaffeine.forEachIndexed { count, layout ->
            if (tea?.caffeine != null  && count == tea?.caffeine?.toInt()) {
                layout.visibility = View.VISIBLE
            } else {
                layout.visibility = View.INVISIBLE
            }
        }

        // Each HTML field is loaded only if it is non-null, with a blank base URL and JavaScript
        // enabled in all three views.
        wvBrewing.webViewClient = BrewingWebViewClient()
        wvBrewing.webChromeClient = WebChromeClient()
        wvBrewing.settings.javaScriptEnabled = true

        wvFlavorNotes.webViewClient = FlavorNotesWebViewClient()
        wvFlavorNotes.webChromeClient = WebChromeClient()
        wvFlavorNotes.settings.javaScriptEnabled = true

        wvDes.webViewClient = DescriptionWebViewClient()
        wvDes.webChromeClient = WebChromeClient()
        wvDes.settings.javaScriptEnabled = true
        tea?.brewing?.let {
            wvBrewing.loadDataWithBaseURL("", it, "text/html", "UTF-8", "");
        }
        tea?.note?.let {
            wvFlavorNotes.loadDataWithBaseURL("", it, "text/html", "UTF-8", "");
        }
        tea?.des?.let {
            wvDes.loadDataWithBaseURL("", it, "text/html", "UTF-8", "");
        }


        layoutStart.setOnClickListener(this)
        mToolbar?.setOnClickListener(this)
        // Runs after setContentView because refreshAds reads adsContainer.
        refreshAds()
        checkAndLoad()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onDestroy() {
        // Cancelling the timer keeps onFinish from vibrating, notifying or touching views after
        // the activity is gone.
        adView?.destroy()
        countDownTimer?.cancel()
        super.onDestroy()
    }
      /**
       * Assigned only inside the onAdClosed callback of startCountdown.
       */
      var countDownTimer: CountDownTimer? = null

    /**
     * With a network and ads enabled, asks the application to load its ad, shows the container and
     * builds the banner only once; in all other cases the container is hidden.
     */
    fun refreshAds() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (MyAppication.instance?.isAdEnabled()!!) {
                MyAppication.instance?.loadAd(this)
                adsContainer.visibility = View.VISIBLE
                if (adView == null) {
                    initAds()
                }
                return
            }
        }

        adsContainer.visibility = View.GONE
    }
    /**
     * Each call plays the click sound and flips running; a flip to false cancels the timer and
     * restores the START label and the full countdown value.
     */
    fun startCountdown() {
        imvRound.setImageResource(R.drawable.ic_time_layout)
        tvSecondTitle.visibility = View.VISIBLE
        tvCountDown.visibility = View.VISIBLE
        val player = getClickPlayer()
        player?.start()
        running = !running
        if (running == false) {
            countDownTimer?.cancel()
            imvTea.clearAnimation()
            tvStart.text = "START"
            tvCountDown.text = tea?.countdown?.toString()
        } else {
            // A start adds 2 to the click counter, so 1 becomes 3, and nothing counts down until
            // the application calls one of the callback methods.
            val count = PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.countClickKey)
            PreferenceStore.INSTANCE.putInt(this, PreferenceStore.INSTANCE.countClickKey, count + 2)

            // The timer is built in onAdClosed. If onAdNotShown fires instead, it runs the same
            // start and then gives the title a heart.
            MyAppication.instance?.setCallback(object : MyAppication.MyAppicationCallback {
                override fun onAdClosed() {
                    mToolbar?.let {
                        val tvTitle = it.findViewById<TextView>(R.id.toolbar_title)
                        tvTitle?.let { titleTea ->
                            titleTea.text = teaName
                        }
                    }
                    val animation = AnimationUtils.loadAnimation(this@TeaDetailActivity, R.anim.xoc)
                    imvTea.startAnimation(animation)
                    tvStart.text = "RESET"
                    // The countdown seconds become the total in milliseconds, ticking once per
                    // second; for example, 180 gives 180000 ms.
                    countDownTimer = object : CountDownTimer(((tea?.countdown!! * 1000).toLong()), 1000) {
                        override fun onFinish() {
                            // Clearing running here means the next tap starts a new countdown
                            // instead of cancelling one.
                            running = false
                            imvTea.clearAnimation()
                            tvStart.text = "START"
                            val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            // VibrationEffect exists only from API 26; older devices use the 1200
                            // ms vibrate(long) overload.
                            if (Build.VERSION.SDK_INT >= 26) {
                                v.vibrate(
                                    VibrationEffect.createOneShot(
                                        1200,
                                        VibrationEffect.DEFAULT_AMPLITUDE
                                    )
                                )
                            } else {
                                v.vibrate(1200)
                            }
                            //show notification
                            showCompletionNotification()
                            tvCountDown.text = tea?.countdown?.toString()
                            tvSecondTitle.visibility = View.GONE
                            tvCountDown.visibility = View.GONE
                            // Hides the number and shows a check mark until the time is edited or
                            // a new countdown starts.
                            imvRound.setImageResource(R.drawable.ic_check_mark_button)
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // Integer division drops partial seconds, so 179400 ms left shows 179.
                            val complete = (millisUntilFinished / 1000).toInt()
                            tvCountDown.text = complete.toString()
                        }
                    }
                    countDownTimer?.start()
                }

                override fun onAdNotShown() {
                    onAdClosed()
                    mToolbar?.let {
                        val tvTitle = it.findViewById<TextView>(R.id.toolbar_title)
                        tvTitle?.let { titleTea ->
                            titleTea.text = teaName + " \u2661"
                        }
                    }
                }

            })
        }
    }
    var running  = false
    var teaName: String? = ""
    /**
     * The superclass handles the click first, then the view id picks the branch.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.layoutStart -> {
                if (MyAppication.instance?.isAdReady()!!) {
                    // With an ad ready, the click counter is forced to 4 and the countdown waits
                    // for the ad to close, or starts at once if the ad is not shown.
                    PreferenceStore.INSTANCE.putInt(this, PreferenceStore.INSTANCE.countClickKey, 4)
                    MyAppication.instance?.setCallback(object : MyAppication.MyAppicationCallback {
                        override fun onAdClosed() {
                            startCountdown()
                        }
                        override fun onAdNotShown() {
                            startCountdown()
                        }
                    })
                } else {
                    // With no ad ready, the countdown toggles immediately.
                    startCountdown()
                }
            }
            R.id.mToolbar -> {
                val count = PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.countClickKey)
                // Adds 3 only while the counter is below 3, so 0 becomes 3 and 2 becomes 5, but 3
                // or more is left unchanged.
                if (count < 3) {
                    PreferenceStore.INSTANCE.putInt(this, PreferenceStore.INSTANCE.countClickKey, 3 + count )
                }
            }
        }
    }
    /**
     * These three clients add no overrides, so each WebView keeps the default WebViewClient
     * behaviour.
     */
    class BrewingWebViewClient : WebViewClient() {
    }
    class FlavorNotesWebViewClient : WebViewClient() {
    }
    class DescriptionWebViewClient : WebViewClient() {
    }

    fun showCompletionNotification() {
        // The notification is built on channel "1" and posted with id 1, so a later finish
        // replaces the earlier notification, and auto-cancel removes it when tapped.
        val CHANNEL_ID = "1"
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Tea Time countdown has completed processing")
        val mNotificationManager  =  getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager;
        builder.setAutoCancel(true)
        mNotificationManager.notify(1, builder.build())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when(item.itemId) {
            R.id.action_search -> {
                // The dialog opens with the current seconds and cannot be dismissed with back or
                // an outside tap.
                val frag = EditTimeDialog.newInstance(tea?.countdown!!)
                frag.setListener(object : EditTimeDialog.OnTimeSetListener{
                    override fun onTimeSet(time: Int) {
                        // A timer already running keeps its old length; the new value applies from
                        // the next start or reset, and the views hidden by onFinish are shown
                        // again.
                        tea?.countdown = time
                        tvCountDown.text = tea?.countdown.toString()
                        tvSecondTitle.visibility = View.VISIBLE
                        tvCountDown.visibility = View.VISIBLE
                        imvRound.setImageResource(R.drawable.ic_time_layout)
                    }

                })
                frag.isCancelable = false

                frag.show(supportFragmentManager, "dialog")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow acts like back, and the superclass result is still returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
