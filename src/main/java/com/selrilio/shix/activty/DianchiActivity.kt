/*
 * Displays the battery details of a Dianchi passed under the "entity" extra: health, charging
 * status, technology, charger, temperature and remaining level. Each value is shown exactly as the
 * string the entity already holds. start() supplies that extra through Anko's startActivity.
 */
package com.selrilio.shix.activty

import android.content.Context
import android.widget.TextView
import com.selrilio.shix.R
import com.selrilio.shix.base.BaseActivity
import com.selrilio.shix.entity.Dianchi
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

/**
 * 电池详情
 */
class DianchiActivity : BaseActivity() {
    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("电池健康")

        // The key is "entity", not the "dianchi" key used by DeviceDetailActivity. A missing or
        // wrongly typed extra makes this cast throw.
        val dianchi = intent.getSerializableExtra("entity") as Dianchi
        //健康
        findViewById<TextView>(R.id.tvHealth).text = dianchi.healthString
        //充电状态
        findViewById<TextView>(R.id.tvChargingStatus).text = dianchi.chargingStatus
        //电池类型
        findViewById<TextView>(R.id.tvTechnology).text = dianchi.technology
        //充电方式
        findViewById<TextView>(R.id.tvCharger).text = dianchi.chargerString
        //温度
        findViewById<TextView>(R.id.tvTemperature).text = dianchi.temperature
        //电池剩余
        findViewById<TextView>(R.id.tvLevel).text = dianchi.currLevel
    }

    override fun getLayoutId(): Int = R.layout.activity_dianchi

    companion object {
        fun start(context: Context, entity: Dianchi) {
            // Anko builds the Intent for DianchiActivity and puts the pair in as an extra, so the
            // Dianchi must be Serializable for the cast in initView to succeed.
            context.startActivity<DianchiActivity>("entity" to entity)
        }
    }
}
