/*
 * Renders year rows with year, title and content, hides the content view when it is empty, and
 * highlights the one row whose data index equals selectedPosition. The index is set by
 * setDataWithSelection before new data is drawn, or flipped by toggleSelected, which redraws every
 * row. getEntityAt reads rows back by index.
 */
package com.wellenia.pp.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.LiuNian;

import java.util.List;

public class XiPanLiuNianAdapter extends BaseQuickAdapter<LiuNian, BaseViewHolder> {

    private int selectedPosition = -1;

    public XiPanLiuNianAdapter() {
        super(R.layout.item_xi_pan_liu_nian);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiuNian item) {
        helper.setText(R.id.item_xi_pan_liu_nian_year,item.getYear());
        helper.setText(R.id.item_xi_pan_liu_nian_title,item.getTitle());
        helper.setText(R.id.item_xi_pan_liu_nian_content,item.getContent());
        if(TextUtils.isEmpty(item.getContent())){
            // setGone's flag means visible, so false hides empty content and true shows it again
            // when a recycled row gets text.
            helper.setGone(R.id.item_xi_pan_liu_nian_content,false);
        }else{
            helper.setGone(R.id.item_xi_pan_liu_nian_content,true);
        }
        // Subtracting the header count turns the layout position into a data index: with one
        // header, layout position 4 is index 3.
        int pos = helper.getLayoutPosition() - this.getHeaderLayoutCount();

        helper.setBackgroundRes(R.id.item_xi_pan_liu_nian_container, selectedPosition == pos ? R.drawable.tab_hover_background : R.drawable.tab_normal_background);
    }

    public LiuNian getEntityAt(int position) {
        // Only the list and its first element are checked; position must still lie within the
        // list, since List.get throws otherwise.
        if (getData() != null && !getData().isEmpty() && getData().get(0) != null) {
            return getData().get(position);
        } else {
            return null;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setDataWithSelection(@Nullable List<LiuNian> data, int selectedPos) {
        this.selectedPosition = selectedPos;
        setNewData(data);
    }
    @SuppressLint("NotifyDataSetChanged")
    public void toggleSelected(int position) {
        // Toggling the selected index again clears it to -1; any other index replaces it, and the
        // full redraw repaints both the old and new rows.
        selectedPosition = selectedPosition == position ? -1 : position;
        notifyDataSetChanged();
    }
}
