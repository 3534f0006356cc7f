/*
 * Loads videos from a tab-separated file into the host's media index, starts the application
 * again, and launches whichever activity the package's launch intent names. It then prints each
 * line that screen reads from that activity's window.
 */
package com.zalnenor.morse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app in Robolectric, its host here, and prints what the screen shows:
 * mvn -q test -Dtest=MorseRun -Dmedia=sample/videos.tsv
 * The media list has a line for each video: path, title, artist, album, year, duration in ms, tab-separated.
 */
public class MorseRun extends Host {

    @Test
    public void run() throws Exception {
        // The path comes from the system property media and defaults to sample/videos.tsv,
        // relative to the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("media", "sample/videos.tsv")))) {
            String[] field = line.split("\t");
            // Lines with any other field count, blank ones included, are skipped; a non-numeric
            // year or duration throws NumberFormatException and ends the run.
            if (field.length == 6) {
                video(field[0], field[1], field[2], field[3], Integer.parseInt(field[4]), Integer.parseInt(field[5]));
            }
        }
        // Robolectric made the application before this run gave the host's part: it starts again now.
        app.onCreate();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        idle();
        for (String line : screen(activity.getWindow().getDecorView())) {
            System.out.println(line);
        }
    }
}
