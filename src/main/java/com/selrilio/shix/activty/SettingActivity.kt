/*
 * Shows the personal-center screen, whose four image buttons all route to onViewClick. That method
 * opens the feedback page, the user agreement, the privacy policy or the about page.
 */
package com.selrilio.shix.activty

import android.view.View
import com.selrilio.shix.R
import com.selrilio.shix.base.BaseActivity
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_me_ui
    }


    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("个人中心")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton()
            .setOnClickListener { finish() }
        findViewById<QMUIAlphaImageButton>(R.id.feedback).setOnClickListener{
            onViewClick(it)
        }
        findViewById<QMUIAlphaImageButton>(R.id.userRule).setOnClickListener{
            onViewClick(it)
        }
        findViewById<QMUIAlphaImageButton>(R.id.policy).setOnClickListener{
            onViewClick(it)
        }
        findViewById<QMUIAlphaImageButton>(R.id.about).setOnClickListener{
            onViewClick(it)
        }
    }

    /**
     * Matches the clicked view against each button, looking it up by id again; a view that matches
     * none of them does nothing.
     */
    private fun onViewClick(view :View) {
        if (view == findViewById<QMUIAlphaImageButton>(R.id.feedback)) {
            startActivity<FeedbackActivity>()
        } else if (view == findViewById<QMUIAlphaImageButton>(R.id.userRule)) {
            // PrivacyActivity.start gets 1 for the user-rule button and 0 for the policy button,
            // and that number is all that tells the two cases apart.
            PrivacyActivity.start(activity, 1)
        } else if (view == findViewById<QMUIAlphaImageButton>(R.id.policy)) {
            PrivacyActivity.start(activity, 0)
        }else if (view == findViewById<QMUIAlphaImageButton>(R.id.about)){
            startActivity<AboutActivity>()
        }
    }

}
