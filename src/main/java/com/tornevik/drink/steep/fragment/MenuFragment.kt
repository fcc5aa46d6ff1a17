/*
 * Hosts the navigation drawer's content: a two-column grid of the shared tea list. Tapping an item
 * asks MainActivity to select that page and then closes the drawer. The host must call setupDrawer
 * with its DrawerLayout and Toolbar, because closeDrawer does nothing while the layout reference
 * is still null. The drawer toggle keeps the toolbar icon in step with the drawer, refreshes the
 * options menu on open and close, and fades the toolbar while the drawer slides.
 */
package com.tornevik.drink.steep.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.tornevik.drink.steep.BaseFragment
import com.tornevik.drink.steep.MyAppication
import com.tornevik.drink.steep.R
import com.tornevik.drink.steep.activity.MainActivity
import com.tornevik.drink.steep.adapter.MenuAdapter
import com.tornevik.drink.steep.custom.OnItemClickListener
import kotlinx.android.synthetic.main.fragment_navigation_drawer.*

class MenuFragment : BaseFragment() {

    // Holds the inflated drawer view from onCreateView. setupDrawer later replaces it with
    // whatever view it finds by id in the activity.
    private var containerView: View? = null

    private var drawerLayout: DrawerLayout? = null

    private var drawerToggle: ActionBarDrawerToggle? = null

    fun closeDrawer() {
        if (drawerLayout != null) drawerLayout!!.closeDrawers()
    }


    fun setupRecyclerView() {
        mRecyclerView.setLayoutManager(GridLayoutManager(activity, 2))
        // Nested scrolling is turned off, so the grid does not pass its scroll to an enclosing
        // scrolling parent.
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, false)
        mRecyclerView.adapter = MenuAdapter(activity as MainActivity, MyAppication.instance
                ?.teaList, object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                (activity as MainActivity).selectPage(position)
                closeDrawer()
            }
        })
        rootView.setOnClickListener(this)
    }

    fun setupDrawer(viewId: Int, drawer: DrawerLayout, toolbar: Toolbar) {
        this.containerView = activity?.findViewById(viewId)
        this.drawerLayout = drawer
        drawerToggle = object : ActionBarDrawerToggle(activity, drawer, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                (activity)?.invalidateOptionsMenu()
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                (activity)?.invalidateOptionsMenu()
            }

            // The alpha falls linearly from 1 when closed to 0.5 when fully open, so an offset of
            // 0.5 gives 0.75.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // Fade the toolbar while the drawer slides open
                toolbar.alpha = 1 - slideOffset / 2
            }
        }

        drawerLayout?.addDrawerListener(drawerToggle as ActionBarDrawerToggle)
        // syncState is posted so that it runs after the pending layout pass, once the drawer's
        // open or closed state is settled.
        drawerLayout?.post { drawerToggle?.syncState() }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {

            R.id.rootView -> {

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        containerView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false)
        return containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }
}
