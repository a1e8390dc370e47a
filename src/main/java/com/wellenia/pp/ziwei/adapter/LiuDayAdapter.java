/*
 * Lists LiuReModel items in item_dayun rows, each showing a value and its name, and tracks
 * selection through each model's click flag. Row clicks go to the OnItemClick listener with the
 * model and the position bound at that time. The caller then chooses reloadClick, to toggle one
 * row, or clearAllClick, to unmark all. Both rebind every row so the gray background follows the
 * flags. A null list shows as empty.
 */
package com.wellenia.pp.ziwei.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellenia.pp.R;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuReModel;

import java.util.List;

public class LiuDayAdapter extends RecyclerView.Adapter<LiuDayAdapter.ViewHolder> {
    private Context context;
    public LiuDayAdapter(Context context, OnItemClick onItemClick) {
        this.context = context;
        this.onItemClick = onItemClick;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        private TextView textViewName;
        private RelativeLayout relativeLayout;

        public ViewHolder(View v) {
            super(v);

            textView = v.findViewById(R.id.text_view_dayun);
            textViewName = v.findViewById(R.id.text_view_name);
            relativeLayout = v.findViewById(R.id.relative_layout);
        }
    }

    List<LiuReModel> dayModelList;
    /**
     * Unmarks every model and still refreshes when the list is null, so stale gray rows are
     * redrawn.
     */
    public void clearAllClick(){
        if(dayModelList!=null){
            for (int i = 0; i < dayModelList.size(); i++) {
                LiuReModel liuReModel = dayModelList.get(i);
                liuReModel.setClick(false);
            }
        }
        notifyDataSetChanged();
    }
    public LiuReModel getDayModel(int position){
        return dayModelList.get(position);
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setDayModelList
        // is called.
        if (dayModelList != null) {
            return dayModelList.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int clickPosition) {
        LiuReModel liuReModel = dayModelList.get(clickPosition);
        holder.textView.setText(liuReModel.getLiuRe());
        holder.textViewName.setText(liuReModel.getLiuReName());
        // The position is captured at bind time; it stays valid because each change here rebinds
        // every row.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    onItemClick.onItemClick(liuReModel,clickPosition);
                }
            }
        });
        boolean isClick = liuReModel.isClick();
        // Passing 0 clears any background left on a recycled row.
        holder.relativeLayout.setBackgroundResource(isClick?R.color.gray:0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dayun, parent, false);

        return new ViewHolder(v);
    }
    /**
     * Toggles the model at position and clears the rest, so at most one stays marked. For example,
     * if row 3 is marked, reloadClick(3) unmarks it and reloadClick(0) marks only row 0. An
     * out-of-range position unmarks all.
     */
    public void reloadClick(int position){
        if(dayModelList!=null){
            for (int i = 0; i < dayModelList.size(); i++) {
                LiuReModel liuReModel = dayModelList.get(i);
                if(position==i){
                    liuReModel.setClick(!dayModelList.get(i).isClick());
                }else{
                    liuReModel.setClick(false);
                }
            }
        }
        notifyDataSetChanged();
    }
    OnItemClick onItemClick;
    boolean isClick;
    public void setDayModelList(List<LiuReModel> dayModelList) {
        this.dayModelList = dayModelList;
        notifyDataSetChanged();
    }
    public interface OnItemClick{
        void onItemClick(LiuReModel dayunModel,int position);
    }
}
