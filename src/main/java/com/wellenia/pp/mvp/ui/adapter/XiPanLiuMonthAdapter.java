/*
 * Renders month rows and highlights at most one of them, tracked as an index into the data list.
 * convert fills four texts and picks the hover or normal background; toggleSelected and
 * setDataWithSelection change the tracked index and trigger a redraw, but the highlight only shows
 * while hasSelection is true.
 */
package com.wellenia.pp.mvp.ui.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.LiuMonth;

import java.util.List;

public class XiPanLiuMonthAdapter extends BaseQuickAdapter<LiuMonth, BaseViewHolder> {

    /**
     * -1 means no row is selected; any other value is a data index, not a layout position.
     */
    private int selectedPosition = -1;
    private boolean hasSelection = false;
    public XiPanLiuMonthAdapter() {
        super(R.layout.item_xi_pan_liu_month);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiuMonth item) {
        helper.setText(R.id.item_xi_pan_title,item.getTitle());
        helper.setText(R.id.item_xi_pan_date,item.getDate());
        helper.setText(R.id.item_xi_pan_liu_nian_title,item.getGanzi());
        helper.setText(R.id.item_xi_pan_content,item.getContent());

        // Header rows are subtracted so the index can be compared with selectedPosition: with one
        // header, layout position 4 is data index 3.
        int pos = helper.getLayoutPosition() - this.getHeaderLayoutCount();
        if(hasSelection && (selectedPosition == pos)){
            helper.setBackgroundRes(R.id.item_xi_pan_liu_nian_container, R.drawable.tab_hover_background);
        } else {
            helper.setBackgroundRes(R.id.item_xi_pan_liu_nian_container, R.drawable.tab_normal_background);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Sets the index before setNewData redraws the rows; hasSelection is left unchanged, so this
     * index is only highlighted once toggleSelected has been passed a non-negative position.
     */
    public void setDataWithSelection(@Nullable List<LiuMonth> data, int selectedPos) {
        this.selectedPosition = selectedPos;
        setNewData(data);
    }
    @SuppressLint("NotifyDataSetChanged")
    public void toggleSelected(int position) {
        hasSelection = position >= 0;
        // Picking the selected row again clears it: with selectedPosition 3, toggleSelected(3)
        // gives -1 and toggleSelected(5) gives 5.
        selectedPosition = selectedPosition == position ? -1 : position;
        notifyDataSetChanged();
    }
}
