package com.tornevik.drink.steep.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tornevik.drink.steep.R
import com.tornevik.drink.steep.custom.CaroselLinearLayout
import com.tornevik.drink.steep.fragment.CarouselFragment
import com.tornevik.drink.steep.model.Tea
import com.tornevik.drink.steep.settings.Constants

/**
 * The carousel's pages, and its page transformer: the centre card at full scale, its neighbours
 * shrinking down to the high ratio.
 */
class TeaPagerAdapter(private val fm: FragmentManager, private val activity: Activity, private val teas: List<Tea>) :
    FragmentPagerAdapter(fm), ViewPager.PageTransformer {

    override fun getCount(): Int = teas.size

    override fun getItem(position: Int): Fragment {
        val scale = if (position == Constants.INSTANCE.defaultInt) Constants.INSTANCE.maxScale else Constants.INSTANCE.ratioHigh
        return CarouselFragment.newInstance(activity, position, scale)
    }

    // On notifyDataSetChanged, and once the pages are added, each card shows or hides its
    // highlight for the saved position.
    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        updateCards()
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        updateCards()
    }

    private fun updateCards() {
        fm.fragments.filterIsInstance<CarouselFragment>().filter { it.view != null }.forEach { it.updateView() }
    }

    override fun transformPage(page: View, position: Float) {
        val offset = Math.min(Math.abs(position), 1f)
        page.findViewById<CaroselLinearLayout>(R.id.item_root)
            ?.setScaleBoth(Constants.INSTANCE.maxScale - offset * Constants.INSTANCE.ratioLow)
    }
}
