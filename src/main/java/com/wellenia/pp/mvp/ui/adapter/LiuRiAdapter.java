/*
 * Shows a single-selection strip of LiuReModel tabs whose title is getLiuRe and whose optional
 * content line joins getLiuReGan and getLiuReZi. The selected data index lives in
 * selectedPosition. It is flipped by toggleSelection or set together with a new list by
 * setNewDataWithSelection, and each change redraws the whole strip.
 */
package com.wellenia.pp.mvp.ui.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuReModel;

import java.util.List;

public class LiuRiAdapter extends BaseQuickAdapter<LiuReModel, BaseViewHolder> {

    /**
     * Data index of the highlighted tab, or -1 for none.
     */
    private int selectedPosition = -1;

    public LiuRiAdapter() {
        super(R.layout.item_tab_liu_ri);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiuReModel item) {
        // Header rows are subtracted so the comparison below uses the data index.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.item_tab_liu_ri_title, item.getLiuRe());
        // The setGone flag means visible. A null getLiuReGan removes the content line from layout;
        // otherwise the line shows getLiuReGan followed directly by getLiuReZi.
        if (item.getLiuReGan() == null) {
            helper.setGone(R.id.item_tab_liu_ri_content, false);
        } else {
            helper.setGone(R.id.item_tab_liu_ri_content, true);
            helper.setText(R.id.item_tab_liu_ri_content, item.getLiuReGan() + item.getLiuReZi());
        }

        // Only the title colour and the background follow the selection; the content line keeps
        // the colour its layout gives it.
        if (selectedPosition == position) {
            helper.setTextColor(R.id.item_tab_liu_ri_title, mContext.getResources().getColor(R.color.text_color));
            helper.setBackgroundRes(R.id.item_tab_liu_ri_container, R.drawable.tab_hover_background);
        } else {
            helper.setTextColor(R.id.item_tab_liu_ri_title, mContext.getResources().getColor(R.color.text_color_gray));
            helper.setBackgroundRes(R.id.item_tab_liu_ri_container, R.drawable.tab_normal_background);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void toggleSelection(int position) {
        // Toggling the current index clears the selection to -1; any other index becomes the new
        // selection.
        selectedPosition = selectedPosition == position ? -1 : position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setNewDataWithSelection(@Nullable List<LiuReModel> data, int selection) {
        // The selection is assigned first, so the redraw triggered by setNewData already shows it.
        selectedPosition = selection;
        setNewData(data);
    }
}
