/*
 * Shows the About page: a top bar titled 关于我们 whose back button closes the page, the app name from
 * resources, and the installed version that the package manager reports.
 */
package com.selrilio.shix.activty

import android.widget.TextView
import com.selrilio.shix.R
import com.selrilio.shix.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * 关于我们: the app's name and version.
 */
class AboutActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("关于我们")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton()
            .setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvName).setText(R.string.app_name)
        // getPackageInfo with flags 0 reads this app's own package, so the text is "版本 " plus the
        // build's versionName, such as "版本 1.0".
        findViewById<TextView>(R.id.tvVersion).text =
            "版本 " + packageManager.getPackageInfo(packageName, 0).versionName
    }
}
