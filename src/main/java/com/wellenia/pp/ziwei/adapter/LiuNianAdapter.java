/*
 * Lists LiuNianModel items in item_dayun rows. Each row shows the year, with the year name
 * followed by the age in brackets below it. Clicks pass the model and its bound position to the
 * OnItemClick listener. Selection is held in each model's click flag, which reloadClick toggles
 * for one row, clearAllClick resets and getLiuNianModel reads back. Each change rebinds all rows
 * so the marked row turns gray. The list is held by reference and must be set before the count is
 * read.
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
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuNianModel;

import java.util.List;

public class LiuNianAdapter extends RecyclerView.Adapter<LiuNianAdapter.ViewHolder> {
    private Context context;
    public LiuNianAdapter(Context context, OnItemClick onItemClick) {
        this.context = context;
        this.onItemClick = onItemClick;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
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

    List<LiuNianModel> liuNianModelList;
    /**
     * Resets every flag to false, then rebinds so no row stays gray.
     */
    public void clearAllClick(){
        if(liuNianModelList!=null){
            for (int i = 0; i < liuNianModelList.size(); i++) {
                LiuNianModel liuReModel = liuNianModelList.get(i);
                liuReModel.setClick(false);
            }
        }
        notifyDataSetChanged();
    }
    public LiuNianModel getDayunModel(int position){
        return liuNianModelList.get(position);
    }
    @Override
    public int getItemCount() {
        // Unlike the count in the other lists, this one has no null check, so setLiuNianModelList
        // must run before the RecyclerView queries it.
        return liuNianModelList.size();
    }
    /**
     * Scans in list order and returns the first marked model, or null when none is marked or no
     * list is set. After reloadClick at most one can be marked.
     */
    public LiuNianModel getLiuNianModel(){
        if(liuNianModelList!=null){
            for (int i = 0; i < liuNianModelList.size(); i++) {
                LiuNianModel nianModel = liuNianModelList.get(i);
                if(nianModel.isClick()){
                    return nianModel;
                }
            }
        }
        return null;
    }
    @Override
    public void onBindViewHolder(@NonNull LiuNianAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int clickPosition) {
        LiuNianModel liuNianModel = liuNianModelList.get(clickPosition);
        holder.textView.setText(liuNianModel.getYear());
        // Joins the year name and the age as name(age).
        holder.textViewName.setText(liuNianModel.getYearName()+"("+liuNianModel.getYearOld()+")");
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    onItemClick.onItemClick(liuNianModel,clickPosition);
                }
            }
        });
        boolean isClick = liuNianModel.isClick();
        // 0 removes the background, so recycled rows lose gray from earlier items.
        holder.relativeLayout.setBackgroundResource(isClick?R.color.gray:0);
    }

    @NonNull
    @Override
    public LiuNianAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dayun, parent, false);

        return new LiuNianAdapter.ViewHolder(v);
    }
    /**
     * Toggles the model at position and clears the others, keeping at most one marked. If row 1 is
     * marked, reloadClick(1) unmarks it and reloadClick(4) marks only row 4. A position past the
     * end clears all.
     */
    public void reloadClick(int position){
        if(liuNianModelList!=null){
            for (int i = 0; i < liuNianModelList.size(); i++) {
                LiuNianModel liuReModel = liuNianModelList.get(i);
                if(position==i){
                    liuReModel.setClick(!liuNianModelList.get(i).isClick());
                }else{
                    liuReModel.setClick(false);
                }
            }
        }
        notifyDataSetChanged();
    }
    OnItemClick onItemClick;
    boolean isClick;
    public void setLiuNianModelList(List<LiuNianModel> liuNianModelList) {
        this.liuNianModelList = liuNianModelList;
        notifyDataSetChanged();
    }
    public interface OnItemClick{
        void onItemClick(LiuNianModel liuNianModel,int position);
    }
}
