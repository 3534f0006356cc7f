/*
 * Binds a list of MediaFile entries to RecyclerView rows and starts playback when a row is tapped.
 * onCreateViewHolder inflates item_video into a VideoViewHolder, and bindItem fills in its title,
 * formatted duration, Glide thumbnail and themed title color. getSectionName supplies the
 * fast-scroll label from the first character of each title. updateVideos swaps the backing list,
 * and because VideoViewHolder is an inner class, its click handler reads whatever list the adapter
 * holds at click time. A tap stores the chosen file's URL in MorseConfig and opens
 * MorsePlayerActivity.
 */
package com.zalnenor.morse.core;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnenor.morse.R;
import com.zalnenor.morse.activities.MorsePlayerActivity;
import com.zalnenor.morse.core.media.MediaFile;
import com.zalnenor.morse.utils.MorseUtils;
import com.zalnenor.morse.utils.ThemeUtils;
import com.zalnenor.morse.widgets.FastScrollAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class VideoListAdapter extends BaseRecyclerAdapter implements FastScrollAdapter {

    private List<MediaFile> videos;

    private AppCompatActivity activity;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Read once in the constructor; bindItem uses it for the title color of every row.
     */
    private String themeKey;
    private long[] videoIds;

    public VideoListAdapter(AppCompatActivity context, List<MediaFile> mediafiles) {
        videos = mediafiles;
        activity = context;
        // Runs after videos is assigned, because collectVideoIds reads the list through
        // getItemCount.
        videoIds = collectVideoIds();
        themeKey = ThemeUtils.getThemeKey(context);
    }

    private int selectedIndex = -1;

    public VideoViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list, so the item's root layout parameters (full width) apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public void bindItem(final VideoViewHolder itemHolder, int position) {

        MediaFile localItem = videos.get(position);

        itemHolder.titleView.setText(localItem.title);
        itemHolder.durationView.setText(MorseUtils.formatDuration(localItem.duration));

        RequestOptions options = new RequestOptions();

        options.placeholder(R.drawable.ic_empty_music2);
        options.error(R.drawable.ic_empty_music2);

        // Glide loads a thumbnail from the file path; the music placeholder shows while it loads
        // and also when loading fails.
        Glide.with(activity)
                .load(videos.get(position).path)
                .apply(options)
                .into(itemHolder.thumbnail);

        itemHolder.titleView.setTextColor(com.afollestad.appthemeengine.f.i(activity, themeKey));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so both collectVideoIds and the RecyclerView see zero
        // items.
        return videos != null ? videos.size() : 0;
    }

    // Method for collecting video ids
    public long[] collectVideoIds() {
        long[] ret = new long[getItemCount()];
        for (int i = 0; i < getItemCount(); i++) {
            ret[i] = videos.get(i).id;
        }
        return ret;
    }

    @Override
    public String getSectionName(int position) {
        String sectionName = "";
        if (videos != null && videos.size() != 0) {
            // All digits share one "#" section and every other character forms its own, keeping
            // its case: "3 Idiots" gives "#", "avatar" gives "a".
            Character character = videos.get(position).title.charAt(0);
            if (Character.isDigit(character)) {
                sectionName = "#";
            } else {
                sectionName = Character.toString(character);
            }
        }
        return sectionName;
    }

    @Override
    public void updateVideos(List listAll) {
        this.videos = listAll;
        // The caller must call notifyDataSetChanged afterwards; reloadVideos in VideoListFragment
        // does.
        videoIds = collectVideoIds();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView thumbnail;
        protected TextView titleView;
        protected TextView durationView;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.albumArt);
            this.titleView = (TextView) view.findViewById(R.id.video_title);
            this.durationView = (TextView) view.findViewById(R.id.video_duration);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in videos, which after updates can
            // differ from the position it was bound at.
            MediaFile model = videos.get(getAdapterPosition());
            Log.d("VideoListAdapter", "video playUrl:" + model.path + ",title:" + model.title);

            // The new MediaFile takes only the title and path from the tapped item; its id and
            // duration are fixed values.
            MediaFile fileModel = new MediaFile(
                    0L,
                    model.title,
                    100,
                    model.path);

            if (fileModel.path.startsWith("/")) {
                fileModel.path = "file://" + fileModel.path;
            }

            MorseConfig.setFileUrl(fileModel.path);

            // The intent carries no extras; the URL reaches the player only through MorseConfig's
            // static field.
            Intent intent = new Intent(activity, MorsePlayerActivity.class);

            activity.startActivity(intent);
        }
    }

}
