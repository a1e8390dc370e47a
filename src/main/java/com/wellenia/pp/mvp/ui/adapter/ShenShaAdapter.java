/*
 * Shows each string of the given list, which may be null, as the text of one item_shen_sha row.
 */
package com.wellenia.pp.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;

import java.util.List;

public class ShenShaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShenShaAdapter(@Nullable List<String> data) {
        super(R.layout.item_shen_sha, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_shen_sha, item);
    }
}
