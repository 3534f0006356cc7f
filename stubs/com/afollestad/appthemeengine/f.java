/*
 * Stand-in for the theme engine's colour look-ups. A key names one of the app's themes, and the
 * context has the theme of the key in use, so its colours are the key's.
 */
package com.afollestad.appthemeengine;

import android.content.Context;
import android.content.res.TypedArray;

public class f {

    // The key's primary text colour.
    public static int i(Context context, String key) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int color = attrs.getColor(0, 0);
        attrs.recycle();
        return color;
    }
}
