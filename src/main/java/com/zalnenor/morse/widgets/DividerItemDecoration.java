/*
 * The constructor passes its context and orientation, HORIZONTAL or VERTICAL, unchanged to the
 * support library divider.
 */
package com.zalnenor.morse.widgets;

import android.content.Context;

// A line between rows: the support library's divider, in the list's orientation.
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
