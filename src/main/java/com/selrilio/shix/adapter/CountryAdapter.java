/*
 * Binds each CountryInfo to an item_choose_addr row: its image resource becomes the background of
 * the img view, and its name is set on the name text view.
 */
package com.selrilio.shix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrilio.shix.R;
import com.selrilio.shix.entity.CountryInfo;

public class CountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {

    public CountryAdapter() {
        super(R.layout.item_choose_addr);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryInfo item) {
        helper.setBackgroundResource(R.id.img, item.getImgResId());
        helper.setText(R.id.name, item.getName());
    }
}
