/*
 * Fills one item_speedtest_history row for each SpeedTestHistory record. It copies the date
 * string, the download speed, the average speed and the yanchi and kuandai values straight into
 * five text views, with no formatting.
 */
package com.selrilio.shix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrilio.shix.R;
import com.selrilio.shix.entity.SpeedTestHistory;

public class SpeedTestHistoryAdapter extends BaseQuickAdapter<SpeedTestHistory, BaseViewHolder> {

    public SpeedTestHistoryAdapter() {
        super(R.layout.item_speedtest_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedTestHistory item) {
        helper.setText(R.id.tvDate, item.getDateStr());
        helper.setText(R.id.tvDown, item.getDownSpeed());
        helper.setText(R.id.tvAve, item.getAveSpeed());
        helper.setText(R.id.tvYanchi, item.getYanchi());
        helper.setText(R.id.tvKuandai, item.getKuandai());
    }
}
