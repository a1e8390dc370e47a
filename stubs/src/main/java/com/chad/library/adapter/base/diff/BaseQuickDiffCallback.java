// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickDiffCallback (library not served): base of the app's diff.DiffCallback.
package com.chad.library.adapter.base.diff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Built with the new list only; BaseQuickAdapter.setNewDiffData hands it the adapter's current
 * list as the old one. Subclasses compare single items.
 */
public abstract class BaseQuickDiffCallback<T> extends DiffUtil.Callback {

    private final List<T> newList;
    private List<T> oldList = new ArrayList<>();

    public BaseQuickDiffCallback(@Nullable List<T> newList) {
        this.newList = newList == null ? new ArrayList<T>() : newList;
    }

    @NonNull
    public List<T> getNewList() {
        return newList;
    }

    @NonNull
    public List<T> getOldList() {
        return oldList;
    }

    public void setOldList(@NonNull List<T> oldList) {
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    protected abstract boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem);

    protected abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);
}
