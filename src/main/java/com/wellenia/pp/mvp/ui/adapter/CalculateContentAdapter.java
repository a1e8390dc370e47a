/*
 * Binds each CalculateContent in the list given at construction to one row of the given layout,
 * with its star name as the title and its content description under it.
 */
package com.wellenia.pp.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.CalculateContent;

import java.util.List;

public class CalculateContentAdapter extends BaseQuickAdapter<CalculateContent, BaseViewHolder> {
    /**
     * The list may be null, and the base adapter then starts with no rows.
     */
    public CalculateContentAdapter(int layoutResId, @Nullable List<CalculateContent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CalculateContent item) {
        helper.setText(R.id.item_calculate_content_title, item.getStarName());
        helper.setText(R.id.item_calculate_content_description, item.getContentDescription());
    }
}
