/*
 * Checks that starting the application fills MediaScanner.videos from the media index only while
 * the storage permission is granted. It calls onCreate by hand and then drains the "File" thread,
 * so the scan queued by the start has finished before the assertions run.
 */
package com.zalnenor.morse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.zalnenor.morse.core.media.MediaScanner;

import org.junit.Test;

public class AppStartTest extends Host {

    private void startAndWaitForScan() {
        app.onCreate();
        idleScan();
    }

    @Test
    public void startScansMediaOnlyWithStoragePermission() {
        assertTrue(app instanceof MorseApplication);
        video("/sdcard/a.mp4", "Alpha", "x", "y", 2001, 1000);
        // Host granted this permission before every test, so it is taken back first.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startAndWaitForScan();
        assertTrue(MediaScanner.videos.isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Same application object started a second time; with the grant, the list now comes from
        // the index.
        startAndWaitForScan();
        assertEquals("Alpha", MediaScanner.videos.get(0).title);
    }
}
