/*
 * Collects feedback text and hands it to the system share chooser rather than sending it anywhere
 * itself. The submit handler reads the field at click time. Empty text only shows a tip and keeps
 * the page open. Otherwise a plain-text ACTION_SEND intent goes out inside a chooser and the page
 * finishes.
 */
package com.selrilio.shix.activty

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import com.selrilio.shix.R
import com.selrilio.shix.base.BaseActivity
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * 意见反馈: the text goes to the system's share, then the page closes.
 */
class FeedbackActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("意见反馈")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton()
            .setOnClickListener { finish() }
        findViewById<QMUIAlphaButton>(R.id.btnSubmit).setOnClickListener {
            val content = findViewById<EditText>(R.id.etFeedback).text.toString()
            // TextUtils.isEmpty is true only for null or zero length, so a text of spaces alone is
            // still shared.
            if (TextUtils.isEmpty(content)) {
                showTip(findViewById(R.id.topbar), "请输入反馈内容")
            } else {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, content)
                // The chooser lets the user pick the receiving app; the original intent travels
                // inside it as EXTRA_INTENT.
                startActivity(Intent.createChooser(intent, "意见反馈"))
                finish()
            }
        }
    }
}
