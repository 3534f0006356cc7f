/*
 * Maps now-playing style ids to a screen and to a page index.
 */
package com.zalnenor.morse.utils;

import android.support.v4.app.Fragment;

import com.zalnenor.morse.core.VideoListFragment;

public class FragmentFactory {

    /**
     * The now-playing screen for a style id, morse1 to morse6. The video list is the one screen
     * this program holds for them.
     */
    public static Fragment getFragment(String id) {
        return new VideoListFragment();
    }

    /**
     * morse1 to morse6 give the pages 0 to 5; any other id gives the page of the default, morse3.
     */
    public static int getStyleIndex(String id) {
        // Example: "morse4" matches at i = 3, so it gets page 3; null, "morse7" or "Morse1" match
        // nothing and fall through to 2.
        for (int i = 0; i < 6; i++) {
            if (("morse" + (i + 1)).equals(id)) {
                return i;
            }
        }
        return 2;
    }
}
