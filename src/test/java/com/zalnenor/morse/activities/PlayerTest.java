/*
 * Exercises the video player activity with three indexed videos of 10, 20 and 30 seconds. It
 * covers opening from the list or by a VIEW intent, stepping through the playlist, pausing, and
 * full screen with rotation and scale modes. It also covers a file that can't be played and the
 * stored settings. Each case builds the activity with Robolectric and idles the main looper before
 * reading the player's title, start icon and playlist fields.
 */
package com.zalnenor.morse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.f.d;
import com.zalnenor.morse.Host;
import com.zalnenor.morse.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PlayerTest extends Host {

    /**
     * Kept so that rotate can deliver a configuration change to the same activity.
     */
    private ActivityController<MorsePlayerActivity> controller;

    @Before
    public void threeVideos() {
        video("/sdcard/a.mp4", "Alpha", "x", "y", 2001, 10000);
        video("/sdcard/b.mp4", "Bravo", "x", "y", 2002, 20000);
        video("/sdcard/c.mp4", "Charlie", "x", "y", 2003, 30000);
    }

    /**
     * setup runs create, start and resume; idle then lets the work they posted run before the
     * player is read.
     */
    private MorsePlayer play(Intent intent) {
        controller = Robolectric.buildActivity(MorsePlayerActivity.class, intent).setup();
        idle();
        return controller.get().player;
    }

    private MorsePlayer view(String uri) {
        // The first assertion checks that the manifest routes a video VIEW intent to
        // MorsePlayerActivity, so the intent filter is covered as well as the class.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), "video/mp4");
        assertEquals(MorsePlayerActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return play(intent);
    }

    private static String title(MorsePlayer player) {
        return ((TextView) player.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Compares the resource the start button's drawable came from: the assertions expect
     * play_icon_stop while playing and play_icon_start after a pause.
     */
    private static int startIcon(MorsePlayer player) {
        return shadowOf(((ImageView) player.findViewById(R.id.start)).getDrawable()).getCreatedFromResId();
    }

    private void rotate(String qualifier) {
        // Setting qualifiers alone changes nothing on screen; configurationChange delivers the new
        // configuration to the activity.
        RuntimeEnvironment.setQualifiers(qualifier);
        controller.configurationChange();
        idle();
    }

    @Test
    public void tappedRowPlaysWithinTheList() {
        NowPlayingActivity list = Robolectric.setupActivity(NowPlayingActivity.class);
        idle();
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        // Row 1 is Bravo, the second in the default A to Z order; the intent the tap started
        // builds the player.
        MorsePlayer player = play(shadowOf(list).getNextStartedActivity());
        assertEquals("Bravo", title(player));
        assertEquals(R.drawable.play_icon_stop, startIcon(player));
        // The whole list becomes the playlist, with the tapped row's index as the current one.
        assertEquals(3, player.playList.size());
        assertEquals(1, player.currentIndex);
    }

    @Test
    public void viewIntentPlaysAListedFileInTheListAndAnyOtherAlone() {
        // A file that is in the index opens within the index's list at its own position, 2 for
        // Charlie.
        MorsePlayer player = view("file:///sdcard/c.mp4");
        assertEquals("Charlie", title(player));
        assertEquals(2, player.currentIndex);

        // clip.mp4 is registered with the decoder but not the index, so it plays in a one-item
        // list titled with its file name.
        decodes("/sdcard/Download/clip.mp4", 5000);
        player = view("file:///sdcard/Download/clip.mp4");
        assertEquals("clip.mp4", title(player));
        assertEquals(1, player.playList.size());
        assertEquals(R.drawable.play_icon_stop, startIcon(player));
    }

    @Test
    public void nextAndPreviousStepThroughTheListAndStopAtItsEnds() {
        MorsePlayer player = view("file:///sdcard/a.mp4");
        // At index 0, previous stays on Alpha and shows a toast.
        player.findViewById(R.id.previous).performClick();
        assertEquals("已经是第一个视频", ShadowToast.getTextOfLatestToast());
        assertEquals("Alpha", title(player));

        // The end of a video starts the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        // 10000 ms is exactly Alpha's duration from threeVideos.
        assertEquals("Bravo", title(player));
        player.findViewById(R.id.next).performClick();
        idle();
        assertEquals("Charlie", title(player));
        assertEquals(R.drawable.play_icon_stop, startIcon(player));
        // At the last index, next stays on Charlie and shows a toast.
        player.findViewById(R.id.next).performClick();
        assertEquals("已经最后一个视频", ShadowToast.getTextOfLatestToast());
        assertEquals("Charlie", title(player));
        player.findViewById(R.id.previous).performClick();
        assertEquals("Bravo", title(player));
    }

    @Test
    public void startButtonPausesAndResumes() {
        MorsePlayer player = view("file:///sdcard/a.mp4");
        player.findViewById(R.id.start).performClick();
        assertEquals(R.drawable.play_icon_start, startIcon(player));
        player.findViewById(R.id.start).performClick();
        assertEquals(R.drawable.play_icon_stop, startIcon(player));
    }

    @Test
    public void fullscreenTurnsTheScreenAndCarriesTheVideoAndScaleModes() {
        MorsePlayer player = view("file:///sdcard/b.mp4");
        MorsePlayerActivity activity = controller.get();
        // d.type is read first so the assertion shows that the portrait player's scaleType button
        // leaves it unchanged.
        int type = d.type;
        player.findViewById(R.id.scaleType).performClick();
        assertEquals(type, d.type);

        player.getFullscreenButton().performClick();
        // The full-screen button only requests landscape; rotate then delivers it, after which
        // fullPlayer holds the full-screen player.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        rotate("+land");
        MorsePlayer full = (MorsePlayer) player.fullPlayer;
        assertEquals("Bravo", title(full));
        assertEquals(1, full.currentIndex);
        assertEquals(R.drawable.play_icon_stop, startIcon(full));
        // Five clicks walk d.type through 1, 2, 4 and -4, and back to 0.
        for (int expected : new int[]{1, 2, 4, -4, 0}) {
            full.findViewById(R.id.scaleType).performClick();
            assertEquals(expected, d.type);
        }
        // Moves to Charlie in full screen; the portrait player must show Charlie after leaving.
        full.findViewById(R.id.next).performClick();

        // Back turns the screen back first; then the player takes the video back.
        activity.onBackPressed();
        // The first back leaves full screen instead of finishing the activity.
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        rotate("+port");
        // After rotating back, the full-screen player is gone and the portrait player has taken
        // over its index, 2.
        assertNull(player.fullPlayer);
        assertEquals("Charlie", title(player));
        assertEquals(2, player.currentIndex);
        // Only the second back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unplayableVideoShowsAToast() {
        // broken.mp4 is neither indexed nor registered with the decoder.
        view("file:///sdcard/broken.mp4");
        assertEquals("视频无法播放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speedHardwareDecodingAndAutoRotateReachThePlayer() {
        MorsePlayer player = view("file:///sdcard/a.mp4");
        // With every setting unset: hardware decoding is off, rotation follows the sensor, and the
        // speed is 1.
        assertFalse(d.hardware);
        assertTrue(player.rotateWithSensor);
        assertEquals(1f, player.speed, 0f);

        // playback_speed and hardware_decoding live in the default preferences that AppSettings
        // reads, while key_autorotate lives in a separate file, MorsePref. commit writes
        // synchronously, before the next player reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putFloat("playback_speed", 1.5f).putBoolean("hardware_decoding", true).commit();
        app.getSharedPreferences("MorsePref", 0).edit().putBoolean("key_autorotate", false).commit();
        player = view("file:///sdcard/a.mp4");
        assertTrue(d.hardware);
        assertFalse(player.rotateWithSensor);
        assertEquals(1.5f, player.speed, 0f);

        // Turning the key off again shows that each new player resets d.hardware, rather than only
        // ever setting it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("hardware_decoding", false).commit();
        view("file:///sdcard/a.mp4");
        assertFalse(d.hardware);
    }
}
