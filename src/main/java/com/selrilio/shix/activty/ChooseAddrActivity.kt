package com.selrilio.shix.activty

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrilio.shix.R
import com.selrilio.shix.adapter.CountryAdapter
import com.selrilio.shix.base.BaseActivity
import com.selrilio.shix.decoration.GridSpacingItemDecoration
import com.selrilio.shix.entity.CountryInfo
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.util.Arrays

/**
 * 选择网址
 */
class ChooseAddrActivity : BaseActivity() {
    private lateinit var adapter: CountryAdapter
    override fun initView() {
        // The title and the back listener both go through the same top bar found by
        // R.id.topbar; the back button only closes this screen.
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("选择节点")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        adapter = CountryAdapter()
        // On a click, the row at the clicked position is read back from this adapter and only its
        // addr is passed on.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
        PingTestActivity.start(
            activity,
                addr = adapter.getItem(position).addr

            )
        }
        findViewById<RecyclerView>(R.id.list).apply {
            // A single-column grid. The item spacing is the result of QMUIDisplayHelper.dp2px(activity, 16).
            layoutManager = GridLayoutManager(activity, 1)
            addItemDecoration(GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(activity, 16), 0))
            // The this@ qualifier is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@ChooseAddrActivity.adapter
        }

        loadCountries()
    }

    private fun loadCountries() {
        val countries = mutableListOf<CountryInfo>()

        // The icon list and the two arrays are matched by index, so all three must keep the same
        // length and order. An extra icon would throw ArrayIndexOutOfBoundsException.
        Arrays.asList(
                R.mipmap.baidu,
                R.mipmap.jd,
                R.mipmap.souhu,
                R.mipmap.sina,
                R.mipmap.yahoo,
                R.mipmap.zmazon,
                R.mipmap.facebook
        ).forEachIndexed { index, img ->
            countries += CountryInfo(
                img, arrayOf(
                    "百度",
                    "京东",
                    "搜狐",
                    "新浪",
                    "雅虎",
                    "亚马逊",
                    "Facebook"
                )[index], arrayOf(
                    "www.baidu.com",
                    "www.jd.com",
                    "www.sohu.com",
                    "www.sina.com.cn",
                    "www.yahoo.com",
                    "www.amazon.com",
                    "www.facebook.com"
                )[index]
            )
        }
        // The adapter gets the whole list at once, after every entry is built.
        adapter.setList(countries)
    }

    override fun getLayoutId(): Int = R.layout.activity_choose_country
}
