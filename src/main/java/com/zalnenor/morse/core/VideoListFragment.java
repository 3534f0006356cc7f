/*
 * Shows the device's videos in a fast-scrolling list with a toolbar and a sort menu. onCreateView
 * sets up the toolbar, the RecyclerView with its empty view and the fast scroller, then starts
 * VideoLoadTask, which builds the VideoListAdapter in the background and attaches it on the main
 * thread. Choosing a sort item saves the order in AppSettings and calls reloadVideos, which
 * fetches the list again through VideoLoader and pushes the result into the existing adapter. The
 * home button opens the style selector.
 */
package com.zalnenor.morse.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zalnenor.morse.R;
import com.zalnenor.morse.activities.StyleSelectorActivity;
import com.zalnenor.morse.core.media.MediaFile;
import com.zalnenor.morse.core.media.MediaScanner;
import com.zalnenor.morse.core.media.VideoLoader;
import com.zalnenor.morse.utils.AppSettings;
import com.zalnenor.morse.widgets.BaseRecyclerView;
import com.zalnenor.morse.widgets.DividerItemDecoration;
import com.zalnenor.morse.widgets.FastScroller;

import java.util.List;

public class VideoListFragment extends Fragment {

    private BaseRecyclerView recyclerView;
    private VideoListAdapter adapter;

    private AppSettings settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once here so the sort menu can write the chosen order later.
        settings = AppSettings.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);

        Toolbar mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        // getSupportActionBar returns this toolbar's bar only after setSupportActionBar has
        // installed it, so the order of these two calls matters.
        final ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.video);

        recyclerView = (BaseRecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list_empty view, showing this message, is displayed when the list has no items.
        recyclerView.setEmptyView(getActivity(), rootView.findViewById(R.id.list_empty), "No media found");

        FastScroller fastScroller = (FastScroller) rootView.findViewById(R.id.fastscroller);
        fastScroller.setRecyclerView(recyclerView);

        // doInBackground ignores this argument.
        new VideoLoadTask().execute("");

        return rootView;
    }

    private class VideoLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // If the fragment has detached, adapter keeps its previous value, which is null on the
            // first load, and onPostExecute attaches that.
            if (getActivity() != null) {
                adapter = new VideoListAdapter((AppCompatActivity) getActivity(), MediaScanner.loadVideos(getActivity()));
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, where the RecyclerView may be changed.
            recyclerView.setAdapter(adapter);

            if (getActivity() != null) {
                // The divider is added only while the activity is still attached.
                recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            }
        }

    }

    /**
     * Depends on adapter having been built by the initial load. The list is loaded in the
     * background, then swapped in and notified on the main thread in onPostExecute.
     */
    private void reloadVideos() {
        new AsyncTask<Void, Void, List<MediaFile>>() {
            @Override
            protected List<MediaFile> doInBackground(Void... params) {
                return VideoLoader.getVideos(getActivity());
            }

            @Override
            protected void onPostExecute(List<MediaFile> mediaFileList) {
                adapter.updateVideos(mediaFileList);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The theme comes from the "dark_theme" flag in the default shared preferences, false when
        // unset; the matching key name is passed to a_2.a.
        SharedPreferences themePrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (themePrefs.getBoolean("dark_theme", false)) {
            com.afollestad.appthemeengine.a_2.a(this, "dark_theme");
        } else {
            com.afollestad.appthemeengine.a_2.a(this, "light_theme");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are
        // never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.video_sort_by, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for every case handled here; only the default branch returns the superclass
        // result instead.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_sort_by_az:
                // Each sort item saves its order string to AppSettings before reloading, so
                // VideoLoader runs only after the new order is stored.
                settings.setVideoSortOrder("title_key");
                reloadVideos();
                break;

            case R.id.menu_sort_by_za:
                settings.setVideoSortOrder("title_key DESC");
                reloadVideos();
                break;

            case R.id.menu_sort_by_artist:
                settings.setVideoSortOrder("artist");
                reloadVideos();
                break;

            case R.id.menu_sort_by_album:
                settings.setVideoSortOrder("album");
                reloadVideos();
                break;

            case R.id.menu_sort_by_year:
                settings.setVideoSortOrder("year DESC");
                reloadVideos();
                break;

            case R.id.menu_sort_by_duration:
                settings.setVideoSortOrder("duration DESC");
                reloadVideos();
                break;

            // The toolbar's home button opens the style selector.
            case android.R.id.home:
                startActivity(new Intent(getActivity(), StyleSelectorActivity.class));
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

}
