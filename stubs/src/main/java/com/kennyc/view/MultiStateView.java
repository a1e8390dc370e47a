// Stand-in for com.kennyc.view.MultiStateView (library not served); only its ViewState enum is used.
package com.kennyc.view;

public final class MultiStateView {

    private MultiStateView() {
    }

    public enum ViewState {
        LOADING, CONTENT, EMPTY, ERROR
    }
}
