/*
 * One screen serves two documents. The int extra "type" picks the user agreement when it is 1 and
 * the privacy policy otherwise, and it sets both the top-bar title and the body text from string
 * resources.
 */
package com.selrilio.shix.activty

import android.content.Context
import android.widget.TextView
import com.selrilio.shix.R
import com.selrilio.shix.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

/**
 * 用户协议 (type 1) or 隐私政策 (type 0).
 */
class PrivacyActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_privacy

    override fun initView() {
        // A missing extra defaults to 0, and any value other than 1, such as -1 or 2, also shows
        // the privacy policy.
        val agreement = intent.getIntExtra("type", 0) == 1
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(if (agreement) "用户协议" else "隐私政策")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton()
            .setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvContent)
            .setText(if (agreement) R.string.user_agreement else R.string.privacy_policy)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            // Puts type in the intent's extras under "type", the key that initView reads back.
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }
}
