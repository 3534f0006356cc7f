/*
 * Stand-in for the theme engine (its names shortened in the build this app came from; no registry
 * serves it): applies a theme key to a fragment's views.
 */
package com.afollestad.appthemeengine;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class a_2 {

    // Gives every text of the fragment's views the key's text colour.
    public static void a(Fragment fragment, String key) {
        if (fragment.getView() != null) {
            tint(fragment.getView(), f.i(fragment.getContext(), key));
        }
    }

    private static void tint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tint(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }
}
