/*
 * Shows a single-selection strip of LiuMonthModel tabs with the month name as the title and an
 * optional getLiuMonthGanZi content line. The selected data index in selectedPosition decides
 * colours and background: the selected tab gets text_color on both lines and the hover background,
 * and the others get gray text and the normal background. toggleSelection and
 * setNewDataWithSelection are the only writers, and each redraws the whole list.
 */
package com.wellenia.pp.mvp.ui.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuMonthModel;

import java.util.List;

public class LiuYueAdapter extends BaseQuickAdapter<LiuMonthModel, BaseViewHolder> {

    /**
     * Data index of the highlighted tab, or -1 when none is selected.
     */
    private int selectedPosition = -1;

    public LiuYueAdapter() {
        super(R.layout.item_tab_liu_yue);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiuMonthModel item) {
        // Header rows are subtracted so this equals the index in the data list that
        // selectedPosition refers to.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.item_tab_liu_yue_title, item.getLiuMonthName());
        // The setGone flag means visible: a null getLiuMonthGanZi removes the content line from
        // layout.
        if (item.getLiuMonthGanZi() == null) {
            helper.setGone(R.id.item_tab_liu_yue_content, false);
        } else {
            helper.setGone(R.id.item_tab_liu_yue_content, true);
            helper.setText(R.id.item_tab_liu_yue_content, item.getLiuMonthGanZi());
        }

        // Unlike the day and hour strips, both title and content change colour with the selection.
        if (selectedPosition == position) {
            helper.setTextColor(R.id.item_tab_liu_yue_title, mContext.getResources().getColor(R.color.text_color));
            helper.setTextColor(R.id.item_tab_liu_yue_content, mContext.getResources().getColor(R.color.text_color));
            helper.setBackgroundRes(R.id.item_tab_liu_yue_container, R.drawable.tab_hover_background);
        } else {
            helper.setTextColor(R.id.item_tab_liu_yue_title, mContext.getResources().getColor(R.color.text_color_gray));
            helper.setTextColor(R.id.item_tab_liu_yue_content, mContext.getResources().getColor(R.color.text_color_gray));
            helper.setBackgroundRes(R.id.item_tab_liu_yue_container, R.drawable.tab_normal_background);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void toggleSelection(int position) {
        // Toggling the selected index clears it to -1; toggling another index, for example 3 while
        // 7 is selected, moves the selection to 3.
        selectedPosition = selectedPosition == position ? -1 : position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setNewDataWithSelection(@Nullable List<LiuMonthModel> data, int selection) {
        // Set before setNewData so the redraw it causes already shows this highlight; the index is
        // not clamped to the list size.
        selectedPosition = selection;
        setNewData(data);
    }
}
