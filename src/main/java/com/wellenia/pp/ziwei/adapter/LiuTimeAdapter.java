/*
 * Lists LiuShiModel items in item_dayun rows, each showing a time text and its name. A row click
 * is reported to the OnItemClick listener with the model and the bound position. Which row is
 * marked is stored in each model's click flag. reloadClick toggles one row and clearAllClick
 * unmarks all, each rebinding every row so the background matches the flags. The list is kept by
 * reference, and while it is null the adapter shows no rows.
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
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuShiModel;

import java.util.List;

public class LiuTimeAdapter extends RecyclerView.Adapter<LiuTimeAdapter.ViewHolder> {
    private Context context;
    public LiuTimeAdapter(Context context, OnItemClick onItemClick) {
        this.context = context;
        this.onItemClick = onItemClick;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView textViewName;
        private RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.text_view_dayun);
            textViewName = view.findViewById(R.id.text_view_name);
            relativeLayout = view.findViewById(R.id.relative_layout);
        }
    }

    List<LiuShiModel> timeModelList;
    /**
     * Unmarks each model and refreshes even when no list is set.
     */
    public void clearAllClick(){
        if(timeModelList!=null){
            for (int i = 0; i < timeModelList.size(); i++) {
                LiuShiModel liuReModel = timeModelList.get(i);
                liuReModel.setClick(false);
            }
        }
        notifyDataSetChanged();
    }
    public LiuShiModel getShiModel(int position){
        return timeModelList.get(position);
    }
    @Override
    public int getItemCount() {
        // Zero rows while the list is null lets the adapter be attached before setTimeModelList.
        if (timeModelList != null) {
            return timeModelList.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int clickPosition) {
        LiuShiModel shiModel = timeModelList.get(clickPosition);
        holder.textView.setText(shiModel.getLiuTime());
        holder.textViewName.setText(shiModel.getLiuTimeName());
        // The captured position stays correct because any change made through this adapter rebinds
        // every row.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    onItemClick.onItemClick(shiModel,clickPosition);
                }
            }
        });
        boolean isClick = shiModel.isClick();
        // 0 removes the background, so gray from a recycled row does not carry over.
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
     * Flips the flag at position and clears every other, so at most one row stays marked. With row
     * 6 marked, reloadClick(6) clears it and reloadClick(2) marks only row 2. An out-of-range
     * position clears all.
     */
    public void reloadClick(int position){
        if(timeModelList!=null){
            for (int i = 0; i < timeModelList.size(); i++) {
                LiuShiModel shiModel = timeModelList.get(i);
                if(position==i){
                    shiModel.setClick(!timeModelList.get(i).isClick());
                }else{
                    shiModel.setClick(false);
                }
            }
        }
        notifyDataSetChanged();
    }
    OnItemClick onItemClick;
    boolean isClick;
    public void setTimeModelList(List<LiuShiModel> timeModelList) {
        this.timeModelList = timeModelList;
        notifyDataSetChanged();
    }
    public interface OnItemClick{
        void onItemClick(LiuShiModel dayunModel,int position);
    }
}
