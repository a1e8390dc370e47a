/*
 * Lists saved users with name, birthday, calendar type, remark and gender icons, grouped under
 * first-letter headers, and offers an edit mode with per-row checkboxes, select all and bulk
 * delete. Two lists are kept: mData holds the rows on screen, and sortedUsers is the full list the
 * name filter searches, so add, sort and remove calls update both. letterPositions maps each first
 * letter to the index of its first user in sortedUsers and is reported to a FirstLetterListener.
 * Checked states are keyed by layout position, so they belong to positions rather than to users.
 */
package com.wellenia.pp.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.User;

import diff.DiffCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("NotifyDataSetChanged")
public class UserInfoAdapter extends BaseQuickAdapter<User, BaseViewHolder> implements Filterable {

    /**
     * When true, each row shows its checkbox and operation area; changed through setEditMode.
     */
    private boolean editMode;
    private final ArrayList<User> sortedUsers = new ArrayList<>();
    /**
     * First letter to the index of its first user in sortedUsers; the LinkedHashMap keeps the
     * letters in order of first appearance.
     */
    private final LinkedHashMap<String, Integer> letterPositions = new LinkedHashMap<>();
    /**
     * Layout position to checked flag; a key that was never stored reads as false.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();
    private FirstLetterListener letterListener;

    public UserInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The input is seconds since the epoch, scaled to milliseconds and always printed in GMT+8
     * whatever the device zone: 0 gives "1970年 01月01日 08时".
     */
    private String formatBirthday(long timeInSecond) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy年 MM月dd日 HH时", Locale.getDefault());
        fmt.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date(timeInSecond * 1000);
        return fmt.format(date);
    }

    private void setDrawableEnd(TextView tv, int resId) {
        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), resId, mContext.getTheme());
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Walks sortedUsers in order and records the index of each user whose first letter differs
     * from the previous user's. Letters A, A, B, C, C give A→0, B→2, C→3. The listener is called
     * each time a letter is recorded, with the letters found so far, so its last call carries the
     * full set. An empty list returns early and leaves the index as it was.
     */
    private void rebuildLetterIndex() {
        if (sortedUsers.isEmpty()) {
            return;
        }
        letterPositions.clear();
        for (int i = 0, size = sortedUsers.size(); i < size; i++) {
            String letter = sortedUsers.get(i).getFirstLetter();
            String prevLetter = i >= 1 ? sortedUsers.get(i - 1).getFirstLetter() : "";
            if (!TextUtils.equals(letter, prevLetter)) {
                letterPositions.put(letter, i);
                if (letterListener != null) {
                    letterListener.onLettersChanged(letterPositions.keySet().toArray(new String[0]));
                }
            }
        }
    }

    /**
     * Adds to both lists and sorts both by User's natural order so they stay aligned, then redraws
     * and rebuilds the letter index.
     */
    @Override
    public void addData(@NonNull User data) {
        mData.add(data);
        sortedUsers.add(data);
        Collections.sort(mData);
        Collections.sort(sortedUsers);
        notifyDataSetChanged();
        rebuildLetterIndex();
    }

    /**
     * Stores true for every current row position; deselectAll stores false for the same positions
     * instead of removing the keys.
     */
    public void selectAll() {
        for (int position = 0; position < mData.size(); position++) {
            checkedStates.put(position, true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (int position = 0; position < mData.size(); position++) {
            checkedStates.put(position, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Sorting both lists keeps the letter headers in convert and the letter index in step with
     * User's compareTo order.
     */
    public void sortData() {
        Collections.sort(mData);
        Collections.sort(sortedUsers);
        notifyDataSetChanged();
        rebuildLetterIndex();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, User item) {
        // Taps on the row, the edit button and the delete button are passed to the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.item_user_info_container, R.id.item_user_info_edit, R.id.item_user_info_delete);
        helper.setText(R.id.item_user_info_name, item.getName());
        helper.setText(R.id.item_user_info_birthday, formatBirthday(item.getBirthday()));
        // Calendar type "1" shows the gong_li string; any other value, including null, shows
        // nong_li.
        helper.setText(R.id.item_user_info_calender_type, mContext.getResources().getString("1".equals(item.getCalenderType()) ? R.string.gong_li : R.string.nong_li));
        // A null or empty remark shows "暂无".
        helper.setText(R.id.item_user_info_remark, TextUtils.isEmpty(item.getRemark()) ? "暂无" : item.getRemark());
        TextView nameView;
        // Sex "2" picks the female avatar and name icon; every other value, including null, gets
        // the male ones.
        if ("2".equals(item.getSex())) {
            helper.setImageResource(R.id.item_user_info_avatar, R.mipmap.ic_avatar_female);
            nameView = helper.getView(R.id.item_user_info_name);
            setDrawableEnd(nameView, R.mipmap.ic_female);
        } else {
            helper.setImageResource(R.id.item_user_info_avatar, R.mipmap.ic_avatar_male);
            nameView = helper.getView(R.id.item_user_info_name);
            setDrawableEnd(nameView, R.mipmap.ic_male);
        }
        // The setGone flag means visible. In edit mode the checkbox and operation views are shown
        // and the checkbox takes the state stored for this layout position; outside edit mode both
        // are removed from layout.
        if (editMode) {
            helper.setGone(R.id.item_user_info_flag, true);
            helper.setGone(R.id.item_user_info_operation, true);
            helper.setChecked(R.id.item_user_info_flag, checkedStates.get(helper.getLayoutPosition()));
        } else {
            helper.setGone(R.id.item_user_info_flag, false);
            helper.setGone(R.id.item_user_info_operation, false);
        }
        // A letter header is shown only when this row's first letter differs from the row above in
        // mData. The first row compares against null, so it shows its header unless its own letter
        // is null. Rows with B, B, C show headers on rows 0 and 2.
        int position = helper.getLayoutPosition();
        String letter = item.getFirstLetter();
        String lastLetter = position >= 1 ? mData.get(position - 1).getFirstLetter() : null;
        if (TextUtils.equals(letter, lastLetter)) {
            helper.setGone(R.id.item_user_info_letter, false);
        } else {
            helper.setGone(R.id.item_user_info_letter, true);
            helper.setText(R.id.item_user_info_letter, letter);
        }
    }

    @Override
    public Filter getFilter() {
        // Filtering searches sortedUsers rather than the shown rows, so widening the query again
        // brings back users that an earlier query hid.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter runs this method on a worker thread; the shallow copy gives the result
                // its own list, separate from sortedUsers.
                List<User> filterUser = (ArrayList<User>) sortedUsers.clone();
                String pattern = constraint.toString();
                // An empty query keeps every user. Otherwise only users whose non-null name
                // contains the query, case-sensitively, are kept, still in sorted order.
                if (!pattern.isEmpty()) {
                    List<User> result = new ArrayList<>();
                    for (User user : filterUser) {
                        if (user.getName() != null && user.getName().contains(pattern)) {
                            result.add(user);
                        }
                    }
                    filterUser = result;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterUser;
                return filterResults;
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread: the filtered list is wrapped in DiffCallback and passed
                // to setNewDiffData, which replaces the shown rows.
                List<User> newUserList = (List<User>) results.values;
                DiffCallback diffCallback = new DiffCallback(newUserList);
                setNewDiffData(diffCallback);
            }
        };
    }

    /**
     * Counts the stored entries that are true, across every key in checkedStates.
     */
    public int getCheckedCount() {
        int count = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Index in sortedUsers of the first user with this letter, or -1 when the letter has no entry.
     */
    public int getLetterPosition(String letter) {
        try {
            Integer position = letterPositions.get(letter);
            return position == null ? -1 : position;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Sets the click flag on the user at this position, clears it on all others, redraws and
     * returns that user. An empty list returns null; a position outside the list clears every flag
     * and then throws from mData.get.
     */
    public User selectItem(int position) {
        if (!mData.isEmpty()) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setClick(i == position);
            }
            notifyDataSetChanged();
            return mData.get(position);
        }
        return null;
    }

    /**
     * True only when every position from 0 to size-1 is stored as true; an empty list gives true.
     */
    public boolean isAllChecked() {
        for (int i = 0; i < mData.size(); i++) {
            if (!checkedStates.get(i)) {
                return false;
            }
        }
        return true;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Collects the non-null users at checked positions and removes them by equality from both
     * lists. It then empties the letter index, so getLetterPosition returns -1 until the index is
     * rebuilt.
     */
    public List<User> removeCheckedItems() {
        final List<User> deleted = new ArrayList<>();
        for (int position = 0; position < mData.size(); position++) {
            if (checkedStates.get(position)) {
                User user = mData.get(position);
                if (user != null) {
                    deleted.add(user);
                    checkedStates.delete(position);
                }
            }
        }
        mData.removeAll(deleted);
        sortedUsers.removeAll(deleted);
        notifyDataSetChanged();
        letterPositions.clear();
        return deleted;
    }

    /**
     * Removes the row from the shown list and the same user from the full list, which differ while
     * a filter is active. The checked states are keyed by position, so they are cleared.
     */
    public void removeItemAt(int position) {
        checkedStates.clear();
        // This must run before remove(position), because afterwards mData.get(position) would
        // return the next row.
        sortedUsers.remove(mData.get(position));
        remove(position);
        rebuildLetterIndex();
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Replaces the shown rows. With isNeedIndex true, sortedUsers is reset to a copy of data and
     * the letter index is rebuilt; with false, both keep their previous content, and the filter
     * still searches that older list.
     */
    public void setNewDataAndIndex(@Nullable List<User> data, boolean isNeedIndex) {
        setNewData(data);
        if (isNeedIndex) {
            sortedUsers.clear();
            if (data != null && !data.isEmpty()) {
                sortedUsers.addAll(data);
            }
            rebuildLetterIndex();
        }
    }

    public void setLetterListener(FirstLetterListener listener) {
        letterListener = listener;
    }

    /**
     * Flips the stored state, so a never-set position becomes checked, and redraws only that row.
     */
    public void toggleChecked(int position) {
        checkedStates.put(position, !checkedStates.get(position));
        notifyItemChanged(position);
    }

    /**
     * Called with the first letters in the order they first appear in sortedUsers.
     */
    public interface FirstLetterListener {
        void onLettersChanged(String[] letters);
    }
}
