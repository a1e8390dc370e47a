/*
 * Displays DaYunModel entries as selectable cards with year, description, title and optional
 * content, and marks one card only by its background. The highlighted card is a data index in
 * selectedPosition. toggleSelection flips it and setNewDataWithSelection sets it together with a
 * new list, and both redraw every card.
 */
package com.wellenia.pp.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.DaYunModel;

import java.util.List;

public class XiPanDaYunAdapter extends BaseQuickAdapter<DaYunModel, BaseViewHolder> {

    /**
     * Data index of the highlighted card; -1 means none.
     */
    private int selectedPosition = -1;

    public XiPanDaYunAdapter() {
        super(R.layout.item_xi_pan_da_yun);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DaYunModel item) {
        // Header rows are subtracted so this is the data index that selectedPosition is compared
        // with; with two headers, layout position 2 is item 0.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.item_xi_pan_da_yun_year, item.getYear());
        helper.setText(R.id.item_xi_pan_da_yun_description, item.getDescription());
        helper.setText(R.id.item_xi_pan_da_yun_title, item.getTitle());
        helper.setText(R.id.item_xi_pan_da_yun_content, item.getContent());
        // The setGone flag means visible, so null or empty content removes the content view from
        // layout and any other text shows it.
        helper.setGone(R.id.item_xi_pan_da_yun_content, !TextUtils.isEmpty(item.getContent()));

        if (selectedPosition == position) {
            helper.setBackgroundRes(R.id.item_xi_pan_da_yun_container, R.drawable.tab_hover_background);
        } else {
            helper.setBackgroundRes(R.id.item_xi_pan_da_yun_container, R.drawable.tab_normal_background);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void toggleSelection(int position) {
        // Toggling the highlighted index clears it to -1; any other index moves the highlight
        // there.
        selectedPosition = selectedPosition == position ? -1 : position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setNewDataWithSelection(@Nullable List<DaYunModel> data, int selection) {
        // Assigned before setNewData so the cards are first drawn with this highlight; the index
        // is not checked against the list size.
        selectedPosition = selection;
        setNewData(data);
    }
}
