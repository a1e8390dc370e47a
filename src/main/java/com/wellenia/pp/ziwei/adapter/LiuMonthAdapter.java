/*
 * Lists LiuMonthModel items in item_dayun rows. The top text shows the month name and the lower
 * one its ganzhi text. A click on a row is handed to the OnItemClick listener together with the
 * model and its bound position. Selection lives in each model's click flag; reloadClick toggles a
 * single row, clearAllClick unmarks all, and both rebind every row so the marked one shows gray.
 * The adapter holds the caller's list by reference and treats null as empty.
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
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuMonthModel;

import java.util.List;

public class LiuMonthAdapter extends RecyclerView.Adapter<LiuMonthAdapter.ViewHolder> {
    private Context context;
    public LiuMonthAdapter(Context context, OnItemClick onItemClick) {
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

    List<LiuMonthModel> monthModelList;
    /**
     * Sets every flag to false, then refreshes even when there is no list.
     */
    public void clearAllClick(){
        if(monthModelList!=null){
            for (int i = 0; i < monthModelList.size(); i++) {
                LiuMonthModel liuReModel = monthModelList.get(i);
                liuReModel.setClick(false);
            }
        }
        notifyDataSetChanged();
    }
    public LiuMonthModel getMonthModel(int position){
        return monthModelList.get(position);
    }
    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so binding is not attempted before
        // setMonthModelList.
        if (monthModelList != null) {
            return monthModelList.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int clickPosition) {
        LiuMonthModel dayunModel = monthModelList.get(clickPosition);
        holder.textView.setText(dayunModel.getLiuMonthName());
        holder.textViewName.setText(dayunModel.getLiuMonthGanZi());
        // The bound position passed to the listener stays accurate because every change in this
        // adapter triggers a full rebind.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    onItemClick.onItemClick(dayunModel,clickPosition);
                }
            }
        });
        boolean isClick = dayunModel.isClick();
        // 0 clears the background, undoing gray carried over from a recycled row.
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
     * Inverts the flag at position and resets all others, leaving at most one row marked. With
     * month 5 marked, reloadClick(5) leaves none marked and reloadClick(2) marks only month 2.
     */
    public void reloadClick(int position){
        if(monthModelList!=null){
            for (int i = 0; i < monthModelList.size(); i++) {
                LiuMonthModel dayunModel = monthModelList.get(i);
                if(position==i){
                    dayunModel.setClick(!monthModelList.get(i).isClick());
                }else{
                    dayunModel.setClick(false);
                }
            }
        }
        notifyDataSetChanged();
    }
    OnItemClick onItemClick;
    boolean isClick;
    public void setMonthModelList(List<LiuMonthModel> monthModelList) {
        this.monthModelList = monthModelList;
        notifyDataSetChanged();
    }
    public interface OnItemClick{
        void onItemClick(LiuMonthModel dayunModel,int position);
    }
}
