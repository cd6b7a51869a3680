/*
 * Lists saved speed-test history rows from the LitePal database in a single-column RecyclerView,
 * loading them once when the view is set up.
 */
package com.selrilio.shix.activty

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrilio.shix.R
import com.selrilio.shix.adapter.SpeedTestHistoryAdapter
import com.selrilio.shix.base.BaseActivity
import com.selrilio.shix.decoration.GridSpacingItemDecoration
import com.selrilio.shix.entity.SpeedTestHistory
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.litepal.LitePal

class SpeedTestHistoryActivity : BaseActivity() {

    /**
     * Created in initView before it is bound to the list and filled, so nothing may read it before
     * initView runs.
     */
    private lateinit var adapter: SpeedTestHistoryAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_speedtest_history
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("历史记录")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { finish() }
        adapter = SpeedTestHistoryAdapter()
        findViewById<RecyclerView>(R.id.list).apply{
            layoutManager = GridLayoutManager(activity, 1)
            // Grid with one column, spaced by QMUIDisplayHelper.dp2px(activity, 12).
            addItemDecoration(GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(activity, 12), 0))
            // The this@ qualifier is needed because a bare adapter inside apply would be the
            // RecyclerView's own property.
            adapter = this@SpeedTestHistoryActivity.adapter
        }
        // Rows come back ordered by id descending, so the highest id is first; the list is filled
        // only here, so new rows appear only when the screen is built again.
        adapter.setList( LitePal.order("id desc").find(SpeedTestHistory::class.java))

    }


}
