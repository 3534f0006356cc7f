/*
 * A ViewPager with only the constructor that layout inflation calls, so it can be declared in XML.
 */
package com.zalnenor.morse.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MultiViewPager extends ViewPager {

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
