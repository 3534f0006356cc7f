/*
 * Base class for the Robolectric tests and for MorseRun, supplying what a device would: a media
 * index provider, storage permissions and decoder metadata for each video. Subclasses add videos
 * with video, start screens, drain queues with idle or idleScan, then read the result with screen.
 * Glide is torn down after every test so that its state does not carry into the next one.
 */
package com.zalnenor.morse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnenor.morse.core.HandlerThreadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import host.MediaStoreProvider;

/**
 * The host's part of a run, not the app's: the device's media index (stubs/host), the storage
 * permission the user grants, and the decoder (Robolectric's ShadowMediaPlayer) told about the videos.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

    protected Application app;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        // "media" is the authority of MediaStore's content URIs, so the app's queries on
        // EXTERNAL_CONTENT_URI reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The start's scan, queued before the grant, ends first and so finds no permission.
        idleScan();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app's loads run in order on the main thread, so a run sees their results when idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopGlide() {
        Glide.tearDown();
    }

    // Adds a video to the media index and tells the decoder about its file.
    protected void video(String path, String title, String artist, String album, int year, int duration) {
        // _data is the column that VideoLoader reads as the path; artist, album and year give the
        // sort menu in VideoListTest something to order by.
        ContentValues row = new ContentValues();
        row.put("_data", path);
        row.put("title", title);
        row.put("artist", artist);
        row.put("album", album);
        row.put("year", year);
        row.put("duration", duration);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        // The same path is registered with the decoder; PlayerTest's broken.mp4 is never
        // registered this way.
        decodes(path, duration);
    }

    protected static void decodes(String source, int duration) {
        // The second MediaInfo argument is the preparation delay, 0 ms here, so preparing
        // completes without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    protected static void idle() {
        // Runs every task now due on the main looper; the clock does not advance, so delayed work
        // such as a video's end waits for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Waits until the media scans queued on the "File" thread have ended.
    protected static void idleScan() {
        shadowOf(HandlerThreadManager.getInstance().getHandler("File").getLooper()).idle();
    }

    // What the list screen shows: the toolbar's title, then each row's title and duration, or the empty text.
    protected static List<String> screen(View root) {
        List<String> lines = new ArrayList<>();
        // String.valueOf turns a missing title into "null" instead of throwing.
        lines.add(String.valueOf(((Toolbar) root.findViewById(R.id.toolbar)).getTitle()));
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerview);
        // A list that is not visible stands for the empty state, so only the empty text is
        // reported.
        if (list.getVisibility() != View.VISIBLE) {
            lines.add(((TextView) root.findViewById(R.id.list_empty)).getText().toString());
        }
        // Only the list's current children are read, so rows outside the laid-out area do not
        // appear.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            lines.add(((TextView) row.findViewById(R.id.video_title)).getText() + "\t"
                    + ((TextView) row.findViewById(R.id.video_duration)).getText());
        }
        return lines;
    }
}
