/*
 * Drives NowPlayingActivity's video list against the host's media index. It covers rows with
 * title, duration and a placeholder thumbnail, the fast scroller's section bubble, the empty
 * message, and the sort menu, whose choice must survive into a new activity. titles drops the
 * first screen line, the toolbar title, and keeps only the row titles.
 */
package com.zalnenor.morse.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnenor.morse.Host;
import com.zalnenor.morse.R;
import com.zalnenor.morse.activities.NowPlayingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class VideoListTest extends Host {

    private NowPlayingActivity start() {
        NowPlayingActivity activity = Robolectric.setupActivity(NowPlayingActivity.class);
        idle();
        return activity;
    }

    private static List<String> titles(NowPlayingActivity activity) {
        List<String> titles = new ArrayList<>();
        for (String row : screen(activity.getWindow().getDecorView())) {
            titles.add(row.split("\t")[0]);
        }
        return titles.subList(1, titles.size());
    }

    @Test
    public void listShowsEachVideoWithDurationThumbnailAndSection() {
        video("/sdcard/b.mp4", "Big Buck Bunny", "Blender", "Open", 2008, 596000);
        video("/sdcard/l.mp4", "2012 Lecture", "Campus", "Talks", 2012, 3725000);
        NowPlayingActivity activity = start();
        View root = activity.getWindow().getDecorView();
        // The default order is A to Z, so "2012 Lecture" comes first; 3725000 ms prints as 1:02:05
        // and 596000 ms as 9:56.
        assertEquals(asList("Videos", "2012 Lecture\t1:02:05", "Big Buck Bunny\t9:56"), screen(root));

        assertEquals(R.drawable.ic_menu,
                shadowOf(((Toolbar) root.findViewById(R.id.toolbar)).getNavigationIcon()).getCreatedFromResId());
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerview);
        // One decoration, the divider between rows.
        assertEquals(1, list.getItemDecorationCount());
        View row = list.getChildAt(0);
        // Each row fills the list's full width.
        assertEquals(list.getWidth(), row.getWidth());
        assertEquals(R.drawable.ic_empty_music2,
                shadowOf(((ImageView) row.findViewById(R.id.albumArt)).getDrawable()).getCreatedFromResId());

        // Dragging the fast scroller to the bottom shows the last row's section, to the top "#".
        ViewGroup scroller = (ViewGroup) root.findViewById(R.id.fastscroller);
        TextView bubble = (TextView) scroller.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // y equal to the scroller's height is fraction 1, and with 2 rows min(1, 2) picks row 1,
        // Big Buck Bunny; y = 0 picks row 0.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, scroller.getHeight(), 0));
        assertEquals("B", bubble.getText().toString());
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0));
        assertEquals("#", bubble.getText().toString());
        // The bubble is still visible because no ACTION_UP was sent.
        assertEquals(View.VISIBLE, bubble.getVisibility());
    }

    @Test
    public void emptyIndexShowsNoMediaFound() {
        assertEquals(asList("Videos", "No media found"), screen(start().getWindow().getDecorView()));
    }

    @Test
    public void eachSortItemReordersTheListAndTheOrderStays() {
        // The fields give each sort a known order: artists Carol, Alice, Bob; albums Beta, Gamma,
        // Alpha; years 2001, 2003, 2002; durations 300, 100, 200 s. The expected orders put the
        // newest year and the longest duration first.
        video("/sdcard/a.mp4", "Alpha", "Carol", "Beta", 2001, 300000);
        video("/sdcard/b.mp4", "Bravo", "Alice", "Gamma", 2003, 100000);
        video("/sdcard/c.mp4", "Charlie", "Bob", "Alpha", 2002, 200000);
        NowPlayingActivity activity = start();
        assertEquals(asList("Alpha", "Bravo", "Charlie"), titles(activity));
        Menu menu = shadowOf(activity).getOptionsMenu();
        int[] items = {R.id.menu_sort_by_za, R.id.menu_sort_by_artist, R.id.menu_sort_by_album,
                R.id.menu_sort_by_year, R.id.menu_sort_by_duration, R.id.menu_sort_by_az};
        String[][] orders = {{"Charlie", "Bravo", "Alpha"}, {"Bravo", "Charlie", "Alpha"},
                {"Charlie", "Alpha", "Bravo"}, {"Bravo", "Charlie", "Alpha"}, {"Alpha", "Charlie", "Bravo"},
                {"Alpha", "Bravo", "Charlie"}};
        for (int i = 0; i < items.length; i++) {
            // Selecting through the options panel feature takes the same path as a tapped menu
            // item.
            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(items[i]));
            idle();
            assertEquals(asList(orders[i]), titles(activity));
        }
        // A video added meanwhile reaches the adapter only on the main thread, when the list is told.
        video("/sdcard/d.mp4", "Delta", "Dave", "Delta", 2004, 50000);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_sort_by_za));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Checked before idle: right after the menu choice, the adapter still holds only the three
        // earlier rows.
        assertEquals(3, list.getAdapter().getItemCount());
        idle();
        assertEquals(asList("Delta", "Charlie", "Bravo", "Alpha"), titles(activity));
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_sort_by_duration));
        // A fresh activity after choosing duration lists longest first, from Alpha at 300 s down
        // to Delta at 50 s, which shows the choice was stored.
        assertEquals(asList("Alpha", "Charlie", "Bravo", "Delta"), titles(start()));
    }
}
