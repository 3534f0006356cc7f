/*
 * Keeps the list and its empty view in step. An observer registered on the current adapter calls
 * updateEmptyView on full changes, inserts and removes, and setAdapter and setEmptyView call it
 * directly. Once an empty view is set, exactly one of the two views is visible; before that, the
 * list's own visibility is left alone.
 */
package com.zalnenor.morse.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A list that shows its empty view instead of itself while its adapter is missing or empty.
 */
public class BaseRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * One observer instance is reused so that setAdapter can unregister it from the adapter it
     * replaces.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(Context context, View emptyView, String text) {
        this.emptyView = emptyView;
        // Only a TextView gets the text; any other view is shown as it is.
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(text);
        }
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first stops a replaced adapter from still toggling this list's visibility.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
