/*
 * Robolectric tests for picking the now-playing screen's style. The first test opens the style
 * selector from the list screen's home button. It pages the selector's ViewPager and taps style
 * images, then checks the id stored in the fragment_id preferences and which pages show the
 * current-style mark or the lock. The second test sets the style-changed flag and checks that a
 * pause and resume rebuilds the screen in the dark theme with a VideoListFragment. The selector
 * field must be set before page() is used, and page() calls idle() after every setCurrentItem so
 * the chosen page's fragment is in place before it is searched for.
 */
package com.zalnenor.morse.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalnenor.morse.Host;
import com.zalnenor.morse.R;
import com.zalnenor.morse.activities.NowPlayingActivity;
import com.zalnenor.morse.activities.StyleSelectorActivity;
import com.zalnenor.morse.core.VideoListFragment;
import com.zalnenor.morse.utils.AppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StyleTest extends Host {

    /**
     * Set only inside homeOpensTheSelectorWhereATapPicksAnUnlockedStyle, and page() reads it, so
     * page() can only run after that assignment.
     */
    private StyleSelectorFragment selector;

    /**
     * Scrolls to the page, then finds the child fragment whose pageNumber argument equals the
     * number, because the fragment manager lists whichever pages the pager has built and not just
     * the current one; a page that is not there fails the test with an AssertionError.
     */
    private View page(int number) {
        ((ViewPager) selector.getView().findViewById(R.id.pager)).setCurrentItem(number);
        idle();
        for (Fragment page : selector.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("pageNumber") == number) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + number);
    }

    private static int visibility(View page, int id) {
        return page.findViewById(id).getVisibility();
    }

    /**
     * The style id under nowplaying_fragment_id in the private fragment_id preferences, or null
     * while nothing is stored.
     */
    private String savedStyle() {
        return app.getSharedPreferences("fragment_id", Context.MODE_PRIVATE).getString("nowplaying_fragment_id", null);
    }

    @Test
    public void homeOpensTheSelectorWhereATapPicksAnUnlockedStyle() {
        // The home click on the set-up list screen must start the selector; the intent it started
        // is reused to build and set up StyleSelectorActivity.
        NowPlayingActivity list = Robolectric.setupActivity(NowPlayingActivity.class);
        shadowOf(list).clickMenuItem(android.R.id.home);
        StyleSelectorActivity host = Robolectric.buildActivity(StyleSelectorActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        selector = (StyleSelectorFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewPager pager = (ViewPager) selector.getView().findViewById(R.id.pager);
        // Six styles, with page 2 (named "3") already marked current before any tap.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, visibility(page(2), R.id.currentStyle));
        assertEquals("3", ((TextView) page(2).findViewById(R.id.style_name)).getText().toString());

        // A tap on the unlocked page 0 stores morse1, leaves a recreate pending and moves the
        // current-style mark from page 2 to page 0.
        page(0).findViewById(R.id.style_image).performClick();
        idle();
        assertEquals("morse1", savedStyle());
        assertTrue(AppSettings.getInstance(app).isRecreatePending());
        assertEquals(View.VISIBLE, visibility(page(0), R.id.currentStyle));
        assertEquals(View.GONE, visibility(page(2), R.id.currentStyle));

        // Pages 4 and 5 show a lock and their taps leave morse1 stored, while page 3 shows no
        // lock.
        for (int locked : new int[]{4, 5}) {
            assertEquals(View.VISIBLE, visibility(page(locked), R.id.img_lock));
            page(locked).findViewById(R.id.style_image).performClick();
            assertEquals("morse1", savedStyle());
        }
        assertEquals(View.GONE, visibility(page(3), R.id.img_lock));
    }

    @Test
    public void aChangedStyleRecreatesTheScreenOnceInTheChosenTheme() {
        // commit() writes the dark-theme flag before setup, so the activity built next already
        // sees it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("dark_theme", true).commit();
        ActivityController<NowPlayingActivity> controller = Robolectric.buildActivity(NowPlayingActivity.class).setup();
        NowPlayingActivity first = controller.get();
        assertEquals(R.style.AppTheme_FullScreen_Dark, (int) shadowOf(first).callGetThemeResId());

        // With a style change flagged, the pause and resume must leave the controller holding a
        // new activity, clear the recreate flag and show a VideoListFragment in the container.
        AppSettings.getInstance(app).setNowPlayingStyleChanged(true);
        controller.pause().resume();
        idle();
        assertNotSame(first, controller.get());
        assertFalse(AppSettings.getInstance(app).isRecreatePending());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof VideoListFragment);
    }
}
