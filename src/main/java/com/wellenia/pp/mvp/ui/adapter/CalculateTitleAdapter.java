/*
 * Renders one section per CalculateTitle. Each section has a heading built from getGongMing,
 * getDiZhi and the optional title description, and a nested RecyclerView listing that title's
 * CalculateContent rows. Every bind gives the nested list its own CalculateContentAdapter, which
 * shows a placeholder view when the section has no contents.
 */
package com.wellenia.pp.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.CalculateContent;
import com.wellenia.pp.mvp.model.entity.CalculateTitle;

public class CalculateTitleAdapter extends BaseQuickAdapter<CalculateTitle, BaseViewHolder> {
    public CalculateTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CalculateTitle item) {
        // In this base adapter the setGone flag means visible, so the spacer view_fix_margin is
        // shown only on the first row and removed from layout on every other row.
        helper.setGone(R.id.view_fix_margin, helper.getLayoutPosition() == 0);
        // With a null description the heading reads "<gongMing>在<diZhi> 暂无"; otherwise it reads
        // "<gongMing>在<diZhi> 有<description>".
        helper.setText(R.id.item_calculate_title,
                item.getTitleDescription() == null ? String.format("%s在%s 暂无", item.getGongMing(), item.getDiZhi())
                        : String.format("%s在%s 有%s", item.getGongMing(), item.getDiZhi(), item.getTitleDescription()));
        RecyclerView recyclerView = helper.getView(R.id.item_calculate_content);
        // The inner adapter is created again each time a row is bound, including a recycled row,
        // so the nested list always holds the current item's contents.
        CalculateContentAdapter calculateContentAdapter = new CalculateContentAdapter(R.layout.item_calculate_content, item.getCalculateContents());
        calculateContentAdapter.setEmptyView(View.inflate(mContext, R.layout.view_empty_calculate_content, null));
        recyclerView.setAdapter(calculateContentAdapter);
    }
}
