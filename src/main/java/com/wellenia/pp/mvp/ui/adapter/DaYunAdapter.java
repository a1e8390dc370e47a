/*
 * Shows a single-selection strip of DayunModel tabs, each with its year as the title and its name
 * as the content. The selected tab gets the text_color text and the hover background; every other
 * tab gets gray text and the normal background. The selection is a data index held in
 * selectedPosition, changed only by toggleSelection, which redraws all rows.
 */
package com.wellenia.pp.mvp.ui.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.ziwei.jsonutil.dayun.DayunModel;

public class DaYunAdapter extends BaseQuickAdapter<DayunModel, BaseViewHolder> {

    /**
     * Data index of the highlighted tab, or -1 when none is selected.
     */
    private int selectedPosition = -1;

    public DaYunAdapter() {
        super(R.layout.item_tab_da_yun);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DayunModel item) {
        // Header rows are subtracted so the layout position lines up with the data index in
        // selectedPosition: with one header, layout position 3 is item 2.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.item_tab_da_yun_title, item.getDayunYear());
        helper.setText(R.id.item_tab_da_yun_content, item.getDayunName());

        if (selectedPosition == position) {
            helper.setTextColor(R.id.item_tab_da_yun_title, mContext.getResources().getColor(R.color.text_color));
            helper.setTextColor(R.id.item_tab_da_yun_content, mContext.getResources().getColor(R.color.text_color));
            helper.setBackgroundRes(R.id.item_tab_da_yun_container, R.drawable.tab_hover_background);
        } else {
            helper.setTextColor(R.id.item_tab_da_yun_title, mContext.getResources().getColor(R.color.text_color_gray));
            helper.setTextColor(R.id.item_tab_da_yun_content, mContext.getResources().getColor(R.color.text_color_gray));
            helper.setBackgroundRes(R.id.item_tab_da_yun_container, R.drawable.tab_normal_background);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void toggleSelection(int position) {
        // Passing the selected index again clears it. With 2 selected, toggleSelection(2) gives -1
        // and toggleSelection(4) gives 4.
        selectedPosition = selectedPosition == position ? -1 : position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
