/*
 * Shows question and answer pairs from RuleEntity.RuleItem, one pair per item_rule row.
 */
package com.ixvitro.paperplane.mine.adapter;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.RuleEntity;

import java.util.List;

/**
 * 标题: rule规则适配器
 */
public class RuleAdapter extends BaseQuickAdapter<RuleEntity.RuleItem, BaseViewHolder> {

    public RuleAdapter(List data) {
        super(R.layout.item_rule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleEntity.RuleItem item) {
        helper.setText(R.id.tvQuestion, item.getQuestion());
        helper.setText(R.id.tvAnswer, item.getAnswer());
        // Logs once for every row bound, including rebinds while scrolling.
        LogUtils.d("convert");
    }
}
