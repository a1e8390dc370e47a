/*
 * Shows a single-selection strip of LiuShiModel tabs whose title is getLiuTimeDisplayName and
 * whose optional content line is getLiuTimeName. One data index in selectedPosition marks the
 * highlighted tab. toggleSelection flips it and setNewDataWithSelection sets it along with a new
 * list, and both redraw every row.
 */
package com.wellenia.pp.mvp.ui.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuShiModel;

import java.util.List;

public class LiuShiAdapter extends BaseQuickAdapter<LiuShiModel, BaseViewHolder> {

    /**
     * Data index of the highlighted tab, or -1 for none.
     */
    private int selectedPosition = -1;

    public LiuShiAdapter() {
        super(R.layout.item_tab_liu_shi);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiuShiModel item) {
        // Header rows are subtracted so the layout position becomes a data index before it is
        // compared with selectedPosition.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.item_tab_liu_shi_title, item.getLiuTimeDisplayName());
        // The setGone flag means visible: a null getLiuTimeName removes the content line from
        // layout, and any other value is shown.
        if (item.getLiuTimeName() == null) {
            helper.setGone(R.id.item_tab_liu_shi_content, false);
        } else {
            helper.setGone(R.id.item_tab_liu_shi_content, true);
            helper.setText(R.id.item_tab_liu_shi_content, item.getLiuTimeName());
        }

        // Only the title colour and the container background react to selection here.
        if (selectedPosition == position) {
            helper.setTextColor(R.id.item_tab_liu_shi_title, mContext.getResources().getColor(R.color.text_color));
            helper.setBackgroundRes(R.id.item_tab_liu_shi_container, R.drawable.tab_hover_background);
        } else {
            helper.setTextColor(R.id.item_tab_liu_shi_title, mContext.getResources().getColor(R.color.text_color_gray));
            helper.setBackgroundRes(R.id.item_tab_liu_shi_container, R.drawable.tab_normal_background);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void toggleSelection(int position) {
        // Same index twice clears the selection: selected 0, toggleSelection(0) gives -1.
        selectedPosition = selectedPosition == position ? -1 : position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setNewDataWithSelection(@Nullable List<LiuShiModel> data, int selection) {
        // Stored before setNewData so the new rows are drawn with this selection.
        selectedPosition = selection;
        setNewData(data);
    }
}
