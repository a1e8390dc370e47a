/*
 * Shows a single-selection strip of LiuNianModel tabs with the year as the title and the year name
 * as the content, colouring and backing the selected tab differently from the rest. The selection
 * is a data index that toggleSelection flips, setNewDataWithSelection sets together with a new
 * list, and getSelectedModel resolves to the item.
 */
package com.wellenia.pp.mvp.ui.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuNianModel;

import java.util.List;

public class LiuNianAdapter extends BaseQuickAdapter<LiuNianModel, BaseViewHolder> {

    /**
     * Data index of the highlighted tab, or -1 when nothing is selected.
     */
    private int selectedPosition = -1;

    public LiuNianAdapter() {
        super(R.layout.item_tab_liu_nian);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiuNianModel item) {
        // Header rows are subtracted so this matches the data index stored in selectedPosition,
        // not the raw layout position.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.item_tab_liu_nian_title, item.getYear());
        helper.setText(R.id.item_tab_liu_nian_content, item.getYearName());

        if (selectedPosition == position) {
            helper.setTextColor(R.id.item_tab_liu_nian_title, mContext.getResources().getColor(R.color.text_color));
            helper.setTextColor(R.id.item_tab_liu_nian_content, mContext.getResources().getColor(R.color.text_color));
            helper.setBackgroundRes(R.id.item_tab_liu_nian_container, R.drawable.tab_hover_background);
        } else {
            helper.setTextColor(R.id.item_tab_liu_nian_title, mContext.getResources().getColor(R.color.text_color_gray));
            helper.setTextColor(R.id.item_tab_liu_nian_content, mContext.getResources().getColor(R.color.text_color_gray));
            helper.setBackgroundRes(R.id.item_tab_liu_nian_container, R.drawable.tab_normal_background);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void toggleSelection(int position) {
        // Tapping the selected tab again deselects it: selected 5, toggleSelection(5) gives -1,
        // and toggleSelection(1) then gives 1.
        selectedPosition = selectedPosition == position ? -1 : position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setNewDataWithSelection(@Nullable List<LiuNianModel> data, int selection) {
        // The selection is stored before setNewData so that the redraw setNewData starts already
        // highlights the chosen index. Any int is accepted, and an index past the end highlights
        // no tab.
        selectedPosition = selection;
        setNewData(data);
    }

    public LiuNianModel getSelectedModel() {
        // A selection is required: with selectedPosition at -1 or beyond the list, List.get throws
        // IndexOutOfBoundsException.
        return getData().get(getSelectedPosition());
    }
}
