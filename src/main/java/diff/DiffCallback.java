/*
 * Used as the callback for a list update: items match only when they are the same object, and
 * their contents never count as equal.
 */
package diff;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.wellenia.pp.mvp.model.entity.User;

import java.util.List;

/**
 * Diff of the people list against a filtered list. The filter hands back the same User objects, so
 * a row is the same item when it is the same object; every kept row is rebound, because its letter
 * header depends on the row above it.
 */
public class DiffCallback extends BaseQuickDiffCallback<User> {

    public DiffCallback(List<User> newList) {
        super(newList);
    }

    @Override
    protected boolean areItemsTheSame(@NonNull User oldItem, @NonNull User newItem) {
        // Reference identity, not equals: an edited copy of a person, even with the same id,
        // counts as one row removed and another inserted.
        return oldItem == newItem;
    }

    @Override
    protected boolean areContentsTheSame(@NonNull User oldItem, @NonNull User newItem) {
        return false;
    }
}
