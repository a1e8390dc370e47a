/*
 * Lists DayunModel items in item_dayun rows, each showing a year text and a name, with at most one
 * row marked after reloadClick. A row click only forwards the model and its bound position to the
 * OnItemClick listener. The caller decides whether to call reloadClick, which rewrites the models'
 * click flags and rebinds every row so the marked one turns gray. The list is kept by reference,
 * so flags set here are seen by whoever holds the list.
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
import com.wellenia.pp.ziwei.jsonutil.dayun.DayunModel;

import java.util.List;

public class DayunAdapter extends RecyclerView.Adapter<DayunAdapter.ViewHolder> {
    private Context context;
    public DayunAdapter(Context context, OnItemClick onItemClick) {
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

    List<DayunModel> dayunModelList;
    public DayunModel getDayunModel(int position){
        return dayunModelList.get(position);
    }
    @Override
    public int getItemCount() {
        // Reads the list with no null check, so setDayunModelList must run before the RecyclerView
        // asks for the count.
        return dayunModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int clickPosition) {
        DayunModel dayunModel = dayunModelList.get(clickPosition);
        holder.textView.setText(dayunModel.getDayunYear());
        holder.textViewName.setText(dayunModel.getDayunName());
        // The captured position stays current because every list or flag change in this adapter
        // calls notifyDataSetChanged, which rebinds all rows.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    onItemClick.onItemClick(dayunModel,clickPosition);
                }
            }
        });
        boolean isClick = dayunModel.isClick();
        // Resource 0 removes the background, so a recycled row does not keep gray from an earlier
        // item.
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
     * Flips the flag at position and clears every other flag. With row 2 marked, reloadClick(2)
     * leaves none marked and reloadClick(1) marks only row 1. A position outside the list clears
     * all.
     */
    public void reloadClick(int position){
        if(dayunModelList!=null){
            for (int i = 0; i < dayunModelList.size(); i++) {
                DayunModel dayunModel = dayunModelList.get(i);
                if(position==i){
                    dayunModel.setClick(!dayunModelList.get(i).isClick());
                }else{
                    dayunModel.setClick(false);
                }
            }
        }
        notifyDataSetChanged();
    }
    OnItemClick onItemClick;
    boolean isClick;
    public void setDayunModelList(List<DayunModel> dayunModelList) {
        this.dayunModelList = dayunModelList;
        notifyDataSetChanged();
    }
    public interface OnItemClick{
        void onItemClick(DayunModel dayunModel, int position);
    }
}
