/*
 * Builds the tea list for one page of the lower pager. onViewCreated takes the kind at the page's
 * position from the application's teaList and keeps the categoryList entries whose catId equals
 * that kind's id. It then inserts null placeholders at the ad rows and hands the list to
 * TeaListAdapter. A tap on a row starts TeaDetailActivity with that row's tea as a string extra.
 * With no MyAppication instance, the method returns before the list gets an adapter.
 */
package com.tornevik.drink.steep.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevik.drink.steep.BaseFragment
import com.tornevik.drink.steep.MyAppication
import com.tornevik.drink.steep.R
import com.tornevik.drink.steep.activity.TeaDetailActivity
import com.tornevik.drink.steep.adapter.TeaListAdapter
import com.tornevik.drink.steep.custom.OnItemClickListener
import com.tornevik.drink.steep.model.Tea
import com.tornevik.drink.steep.settings.Constants
import kotlinx.android.synthetic.main.fragment_category.*

/**
 * One page of the lower pager: the teas of the kind at its position, with a native-ad row (null)
 * at each of TeaListAdapter's ad positions that the list reaches and the held ads cover.
 */
class CategoryFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = MyAppication.instance ?: return
        // A missing position argument falls back to index 0, the first kind.
        val kind = app.teaList[arguments?.getInt("position") ?: 0]
        val rows = ArrayList<Tea?>(app.categoryList.filter { it.catId == kind.id })
        // Insertions run in ascending order, so each AD_ROWS value is an index in the final list,
        // counted after the earlier nulls. A row is added only while ads are held for it, and `<=`
        // allows a null at the very end. Example: a kind with 5 teas and 5 held ads gets a null at
        // 4 (4 ≤ 5), giving 6 rows. 15 > 6, so nothing more is added.
        AD_ROWS.forEachIndexed { index, row ->
            if (row <= rows.size && index < app.nativeAds.size) rows.add(row, null)
        }
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = TeaListAdapter(requireActivity(), rows, object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val intent = Intent(activity, TeaDetailActivity::class.java)
                // The tea is passed as its toString form; MainScreenTest expects the same string
                // under pos_tea.
                intent.putExtra(Constants.INSTANCE.posTeaName, rows[position].toString())
                startActivity(intent)
            }
        })
    }

    companion object FACTORY {
        // the list positions where TeaListAdapter shows native ads 0 to 4
        private val AD_ROWS = listOf(4, 15, 26, 37, 48)

        /**
         * The position is kept in the arguments so onViewCreated can look the kind up again after
         * the fragment is recreated.
         */
        fun newInstance(position: Int): CategoryFragment {
            val fragment = CategoryFragment()
            fragment.arguments = Bundle().apply { putInt("position", position) }
            return fragment
        }
    }
}
