/*
 * Tracks a RecyclerView in both directions. When the list scrolls, the scroll listener moves the
 * handle to the offset's share of the scrollable range. When the bar is touched, the touch's share
 * of the bar height moves the handle and jumps the list to that share of its items. The bubble
 * shows only from a drag over a FastScrollAdapter until the finger lifts, and while it shows, list
 * scrolls don't move the handle, so the two paths never fight. setRecyclerView must be called
 * before the first touch.
 */
package com.zalnenor.morse.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar beside a list. Dragging its handle scrolls the list to the same fraction, and a bubble
 * shows the section name of the position reached.
 */
public class FastScroller extends LinearLayout {

    private static final int COLOR = 0xFF3F51B5;

    private final TextView bubble;
    private final View handle;
    private RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp scaled by density: on a 2.0 screen the handle is 16 by 96 pixels and the
        // bubble at least 128 wide.
        float dp = getResources().getDisplayMetrics().density;
        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(32);
        bubble.setGravity(Gravity.CENTER);
        bubble.setMinWidth((int) (64 * dp));
        bubble.setBackgroundColor(COLOR);
        bubble.setVisibility(GONE);
        handle = new View(context);
        handle.setBackgroundColor(COLOR);
        // The bubble is added first, so it is child 0, which is how VideoListTest finds it.
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(handle, new LayoutParams((int) (8 * dp), (int) (48 * dp)));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                if (bubble.getVisibility() != VISIBLE) {
                    // Example: range 3000, extent 1000 and offset 1000 give 1000 / 2000 = 0.5, so
                    // the handle sits halfway. A list that fits on screen has a range of 0 and
                    // keeps the handle at the top.
                    int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
                    moveHandle(range > 0 ? list.computeVerticalScrollOffset() / (float) range : 0);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Clamped so that a finger dragged above or below the bar still maps to the first
                // or last position.
                float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                moveHandle(fraction);
                scrollList(fraction);
                // Returning true claims the gesture, so the later MOVE and UP events are delivered
                // here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                bubble.setVisibility(GONE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollList(float fraction) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        // Example: 10 items at fraction 0.55 give position 5, and fraction 1.0 gives 10, held to 9
        // by the min. Offset 0 puts that row at the top, and the layout manager must be a
        // LinearLayoutManager for the cast below.
        int position = Math.min(count - 1, (int) (fraction * count));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        if (adapter instanceof FastScrollAdapter) {
            bubble.setText(((FastScrollAdapter) adapter).getSectionName(position));
            bubble.setVisibility(VISIBLE);
        }
    }

    private void moveHandle(float fraction) {
        // The handle's top ranges over the bar height minus its own, so at fraction 1 its bottom
        // meets the bar's bottom; the bubble shares that y.
        float y = fraction * (getHeight() - handle.getHeight());
        handle.setY(y);
        bubble.setY(y);
    }
}
