/*
 * Shows one tea from the application's shared tea list as a page of a carousel. newInstance packs
 * the list index and a scale factor into the arguments, and bindViews reads them back once the
 * view exists to scale the root, load the image and fill in the name and countdown. The host calls
 * updateView separately, which reveals the labels and an image border of width 8 only when the
 * index stored in PreferenceStore under the current carousel key matches this page. Tapping the
 * root opens CateDetailActivity.
 */
package com.tornevik.drink.steep.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tornevik.drink.steep.DataLoadActivity
import com.tornevik.drink.steep.BaseFragment
import com.tornevik.drink.steep.MyAppication
import com.tornevik.drink.steep.R
import com.tornevik.drink.steep.activity.CateDetailActivity
import com.tornevik.drink.steep.activity.MainActivity
import com.tornevik.drink.steep.settings.AppUtils
import com.tornevik.drink.steep.settings.PreferenceStore
import kotlinx.android.synthetic.main.fragment_carosel.*

class CarouselFragment : BaseFragment() {


    // Used by the Glide request in bindViews, so a slow or failing image shows the noimages
    // drawable in both cases.
    private val requestOptions: RequestOptions = RequestOptions()
            .placeholder(R.drawable.noimages)
            .error(R.drawable.noimages)

    // Index into the tea list, read from the arguments in bindViews. It stays 0 until then and
    // becomes null only when the fragment has no arguments.
    private var position: Int? = 0

    fun bindViews(rootView: View) {
        val args = arguments
        position = args?.getInt("position")

        var scale = args?.getFloat("scale")
        AppUtils.logDebug("scale : $scale")

        if (scale != null) {
            item_root.setScaleBoth(scale)
        }

        val glide = Glide.with(activity as DataLoadActivity)
        glide.setDefaultRequestOptions(requestOptions)
        glide.load("file:///android_asset/"+ MyAppication.instance?.teaList?.get(position!!)?.image2?.replace("assets/", "json_tea_itoen/"))
                .into(imvTea)

        tvTea.text=MyAppication.instance?.teaList?.get(position!!)?.name
        tvTime.text=MyAppication.instance?.teaList?.get(position!!)?.countdown.toString() + " seconds"

        item_root.setOnClickListener(this)

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_carosel, container, false)

    }

    fun updateView() {
        AppUtils.logDebug("updateView : " + PreferenceStore.INSTANCE.getInt(activity as MainActivity,
                PreferenceStore.INSTANCE.currentCaroselKey))
        AppUtils.logDebug("position : $position")
        val itemPos = PreferenceStore.INSTANCE.getInt(activity as MainActivity,
                PreferenceStore.INSTANCE.currentCaroselKey)
        // Only the page whose index equals the stored selection shows its name, its time and a
        // border. A null position always counts as not selected.
        if (position == null || itemPos != position) {
            tvTea.visibility = View.INVISIBLE
            layoutTime.visibility = View.INVISIBLE
            imvTea.setBorderWidth(0)
        } else {
            tvTea.visibility = View.VISIBLE
            layoutTime.visibility = View.VISIBLE
            imvTea.setBorderWidth(8)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.item_root -> {
                val intent=Intent(activity,CateDetailActivity::class.java)
                startActivity(intent)
            }
        }
    }

    companion object {

        fun newInstance(context: Activity, position: Int, scale: Float): Fragment {
            val b = Bundle()
            b.putInt("position", position)
            b.putFloat("scale", scale)

            return Fragment.instantiate(context, CarouselFragment::class.java.name, b)
        }
    }

}
