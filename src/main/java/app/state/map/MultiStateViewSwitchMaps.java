/*
 * Holds four int tables indexed by MultiStateView.ViewState ordinal, each filled once in the
 * static block with a small number per state. Any state not assigned keeps the default 0. Two
 * tables rank CONTENT second and last, one marks only CONTENT.
 */
package app.state.map;

import com.kennyc.view.MultiStateView;

/**
 * MultiStateView.ViewState 到 switch 分支序号的映射表
 */
public final class MultiStateViewSwitchMaps {

    /**
     * Sized from values().length so any state's ordinal is a valid index.
     */
    public static final int[] VIEW_STATE_ORDER = new int[MultiStateView.ViewState.values().length];

    public static final int[] VIEW_STATE_ORDER_CONTENT_LAST;

    public static final int[] VIEW_STATE_CONTENT;

    public static final int[] VIEW_STATE_ORDER_CONTENT_LAST_OTHER;

    static {
        MultiStateView.ViewState loading = MultiStateView.ViewState.LOADING;
        VIEW_STATE_ORDER[loading.ordinal()] = 1;
        MultiStateView.ViewState content = MultiStateView.ViewState.CONTENT;
        VIEW_STATE_ORDER[content.ordinal()] = 2;
        MultiStateView.ViewState empty = MultiStateView.ViewState.EMPTY;
        VIEW_STATE_ORDER[empty.ordinal()] = 3;
        MultiStateView.ViewState error = MultiStateView.ViewState.ERROR;
        VIEW_STATE_ORDER[error.ordinal()] = 4;
        // Moves CONTENT to 4 and shifts EMPTY and ERROR down: EMPTY reads 3 in VIEW_STATE_ORDER
        // but 2 here.
        VIEW_STATE_ORDER_CONTENT_LAST = new int[MultiStateView.ViewState.values().length];
        VIEW_STATE_ORDER_CONTENT_LAST[loading.ordinal()] = 1;
        VIEW_STATE_ORDER_CONTENT_LAST[empty.ordinal()] = 2;
        VIEW_STATE_ORDER_CONTENT_LAST[error.ordinal()] = 3;
        VIEW_STATE_ORDER_CONTENT_LAST[content.ordinal()] = 4;
        VIEW_STATE_CONTENT = new int[MultiStateView.ViewState.values().length];
        // Only CONTENT is set: it reads 1 and every other state reads 0.
        VIEW_STATE_CONTENT[content.ordinal()] = 1;
        // Same numbers as VIEW_STATE_ORDER_CONTENT_LAST, in its own array.
        VIEW_STATE_ORDER_CONTENT_LAST_OTHER = new int[MultiStateView.ViewState.values().length];
        VIEW_STATE_ORDER_CONTENT_LAST_OTHER[loading.ordinal()] = 1;
        VIEW_STATE_ORDER_CONTENT_LAST_OTHER[empty.ordinal()] = 2;
        VIEW_STATE_ORDER_CONTENT_LAST_OTHER[error.ordinal()] = 3;
        VIEW_STATE_ORDER_CONTENT_LAST_OTHER[content.ordinal()] = 4;
    }
}
