/*
 * Shows the application's tea list in two linked ViewPagers, a carousel on top and a content pager
 * below, each with a listener that moves the other to the same index. onCreate sets up the toolbar
 * and drawer, then initContent builds the lower pager first and the carousel second, saves the
 * selected index, may show a message dialog taken from the application's adsModel, calls
 * checkAndLoad, and may schedule an automatic exit. The options menu flips a stored degree mode
 * between 0 and 1 and shows it in the menu item's title. Shared state lives in the MyAppication
 * singleton and in PreferenceStore keys.
 */
package com.tornevik.drink.steep.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.tornevik.drink.steep.DataLoadActivity
import com.tornevik.drink.steep.MyAppication
import com.tornevik.drink.steep.R
import com.tornevik.drink.steep.adapter.TeaPagerAdapter
import com.tornevik.drink.steep.adapter.TeaPagerAdapter2
import com.tornevik.drink.steep.custom.ConfirmDialogFragment
import com.tornevik.drink.steep.fragment.MenuFragment
import com.tornevik.drink.steep.settings.Constants
import com.tornevik.drink.steep.settings.PreferenceStore
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : DataLoadActivity() {

    // Drawer fragment taken from the layout in onCreate and wired to the drawer and toolbar.
    private var menuFragment: MenuFragment? = null

    // Carousel adapter, readable from outside but assigned only in initContent.
    var pagerAdapter: TeaPagerAdapter? = null
        private set

    private var degreeMenuItem: MenuItem? = null

    // Holds the delayed auto-exit so onDestroy can cancel it.
    private val exitHandler = Handler()

    private fun initContent() {
        // The lower pager needs its adapter before its index is set below and before the carousel
        // listener can move it.
        setupContainerPager()

        // lay thong tin bai tra

        pagerAdapter = TeaPagerAdapter(supportFragmentManager, this, MyAppication.instance?.teaList!!)
        caroselViewpager.adapter = pagerAdapter
        // The adapter is also passed as the page transformer, so it has to implement
        // ViewPager.PageTransformer.
        caroselViewpager.setPageTransformer(false, pagerAdapter)

        // Set before the listener is added, so this first selection does not call onPageSelected;
        // the syncing is done by hand further down.
        caroselViewpager.currentItem = Constants.INSTANCE.defaultInt

        // A limit equal to the list size keeps every page alive; with 8 teas, up to 8 pages on
        // each side stay loaded.
        caroselViewpager.offscreenPageLimit = MyAppication.instance?.teaList?.size!!


        // A negative margin makes neighbouring carousel pages overlap by 380 pixels.
        caroselViewpager.pageMargin = -380

        caroselViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {

                // Moving the lower pager fires its own listener, which sets the carousel back to
                // the same index it already holds.
                container.currentItem = position
                PreferenceStore.INSTANCE.putInt(this@MainActivity, PreferenceStore.INSTANCE.currentCaroselKey, position)
                pagerAdapter?.notifyDataSetChanged()

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // The lower pager and the stored position start where Constants.INSTANCE.defaultInt put the
        // carousel.
        container.currentItem = Constants.INSTANCE.defaultInt
        PreferenceStore.INSTANCE.putInt(this, PreferenceStore.INSTANCE.currentCaroselKey, Constants.INSTANCE.defaultInt)

        pagerAdapter?.notifyDataSetChanged()


        // Read once and captured by the dialog listener, so every negative click stores this same
        // value plus one.
        var show = PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.countMessageKey)

        // The dialog is shown only when the message text is non-empty; the !! on the button labels
        // throws if either label is null.
        if (!MyAppication.instance?.adsModel?.msg?.msg.isNullOrEmpty()) {

            val dialogFragment: ConfirmDialogFragment?
            dialogFragment = ConfirmDialogFragment.Companion
                    .newInstance("", MyAppication.instance?.adsModel?.msg?.msg!!, MyAppication.instance?.adsModel?.msg?.btnPos!!, MyAppication.instance?.adsModel?.msg?.btnNega!!)
            dialogFragment?.setListener(object : ConfirmDialogFragment.ConfirmDialogListener {
                override fun onPositiveClick() {
                    // With no package name the positive click neither opens the store nor finishes
                    // the activity.
                    if (MyAppication.instance?.adsModel?.msg?.pkg.isNullOrEmpty()) {
                        return
                    }
                    // The market: link opens the store app; if nothing handles it, the catch
                    // retries with the web URL.
                    val uri = Uri.parse("market://details?id=" + MyAppication.instance?.adsModel?.msg?.pkg)
                    val googlePlayIntent = Intent(Intent.ACTION_VIEW, uri)
                    googlePlayIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    try {
                        startActivity(googlePlayIntent)
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MyAppication.instance?.adsModel?.msg?.pkg)))
                    }
                    // Finishes after handing off to the store.
                    finish()
                }

                override fun onNegativeClick() {
                    PreferenceStore.INSTANCE.putInt(this@MainActivity, PreferenceStore.INSTANCE.countMessageKey, show + 1)
                }
            })
            // Not cancelable, so the dialog cannot be dismissed with Back or by touching outside
            // it.
            dialogFragment?.isCancelable = false


            dialogFragment?.show(supportFragmentManager, "dialog")
        }


        checkAndLoad()

        // The stored minutes become milliseconds; 5 minutes gives 300000 ms.
        if (MyAppication.instance?.tuDong!!) {

            // exit the app after the configured number of minutes; onDestroy drops the pending exit
            exitHandler.postDelayed({
                exitApp()
            }, (MyAppication.instance?.timeTuDong!! * 60000).toLong())
        }

    }

    override fun onDestroy() {
        // Clears every pending message, so the scheduled exitApp cannot run after the activity is
        // gone.
        exitHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun selectPage(i: Int) {
        // The lower pager's listener then moves the carousel to the same index.
        container.currentItem = i
    }

    fun exitApp() {
        // finishAffinity (API 16+) closes every activity in this task; System.exit then ends the
        // process.
        if (Build.VERSION.SDK_INT >= 16) {
            finishAffinity()
        } else {
            finish()
        }

        System.exit(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setSupportActionBar(mToolbar)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        menuFragment = supportFragmentManager.findFragmentById(R.id.fragment_navigation_drawer) as MenuFragment
        menuFragment?.setupDrawer(R.id.fragment_navigation_drawer, drawer_layout as DrawerLayout, mToolbar as Toolbar)

        initContent()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)

        // ẩn menu tim kiem
        val searchMenuItem: MenuItem = menu.findItem(R.id.action_search)
        searchMenuItem.isVisible = false


        // hiên thi don vi do
        val item: MenuItem = menu.findItem(R.id.action_degree)
        item.isVisible = true
        degreeMenuItem = menu.findItem(R.id.action_degree)
        // Mode 0 gives the title "° F", and mode 1 gives "° C".
        var degreeMode = PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.degreeKey) % 2
        menu.findItem(R.id.action_degree).title = if(degreeMode== 0)"° F" else "° C"

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        if (id == R.id.action_degree) {

            // xu ly don vi do

            var degreeMode = PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.degreeKey)
            // Flips the stored mode: 1 becomes 0 and 0 becomes 1, and the re-read below picks the
            // new title.
            PreferenceStore.INSTANCE.putInt(this, PreferenceStore.INSTANCE.degreeKey, (degreeMode + 1) % 2)

            if (PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.degreeKey) % 2 == 0) {

                degreeMenuItem?.title = "° F"
            } else {

                degreeMenuItem?.title = "° C"

            }
        }

        // Every item, the degree item included, is also passed on to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * prepare cont pager
     */
    fun setupContainerPager() {

        // Uses the same tea list as the carousel, so both pagers share the same indices.
        container.adapter = TeaPagerAdapter2(supportFragmentManager, this, MyAppication.instance?.teaList!!)
        container.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the carousel on the page the user swiped to below.
                caroselViewpager.currentItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        container.offscreenPageLimit = MyAppication.instance?.teaList?.size!!

        // The loading view is hidden once the lower pager is set up.
        loadingDialog.visibility = View.GONE

    }
}
