/*
 * Screen that hosts a MorsePlayer. onCreate sets the decoder, speed, back and fullscreen buttons,
 * builds a playlist from MorseConfig.getVideos() and finds the requested URL in it; if found,
 * playback starts at that index, and otherwise only that URL is played. The h helper built from
 * the player handles fullscreen clicks, is checked in onBackPressed and is released in onDestroy.
 * The callback object logs a few events and shows a toast in r.
 */
package com.zalnenor.morse.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zalnenor.morse.R;
import com.zalnenor.morse.core.MorseConfig;
import com.zalnenor.morse.core.ToastHelper;
import com.zalnenor.morse.core.media.MediaFile;
import com.shuyu.gsyvideoplayer.a_2;
import com.shuyu.gsyvideoplayer.c.e;
import com.shuyu.gsyvideoplayer.f.h;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MorsePlayerActivity extends a_2 {

    /**
     * Found by R.id.detail_player; the cast requires that view in the layout to be a MorsePlayer.
     */
    MorsePlayer player;

    private List<com.shuyu.gsyvideoplayer.d.b> videoList;
    h orientationUtils;
    @Override
    public GSYBaseVideoPlayer e() {
        return getPlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morsel_play);

        com.shuyu.gsyvideoplayer.f.a.a(this, true, true);
        player = (MorsePlayer) findViewById(R.id.detail_player);
        player.setHardwareDecoder(MorseConfig.isHardware());
        g();
        player.setSpeed(MorseConfig.getSpeed());
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Must be created before onBackPressed can run, because that method reads it without a
        // null check.
        orientationUtils = new h(this, player);

        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.a();
            }
        });
        player.setVideoAllCallBack(videoCallback);

        videoList = new ArrayList<com.shuyu.gsyvideoplayer.d.b>();

        ArrayList<MediaFile> fileModels = MorseConfig.getVideos();
        // Intent data, when present, replaces the stored URL, so the match below uses it.
        if( getIntent().getData() != null){
            MorseConfig.setFileUrl(getIntent().getData().toString());
        }
        // There is no break, so when paths repeat, the last matching index wins. An empty video
        // list leaves position at -1. The stored URL is a path's "file://" form (setFileUrl).
        int position = -1;
        for (int i=0;i<fileModels.size();i++){
            if(MorseConfig.getFileUrl().equals("file://" + fileModels.get(i).path))position = i;
            videoList.add(new com.shuyu.gsyvideoplayer.d.b(fileModels.get(i).path, fileModels.get(i).title));
        }
       if(position > -1 ){
           player.setUp(videoList, false, position);
       }else {
           // the requested file is not in the list, so play it alone
           videoList.clear();
        // The name follows the last slash. For example, "/sdcard/a.mp4" gives "a.mp4".
        String name = MorseConfig.getFileUrl().substring(MorseConfig.getFileUrl().lastIndexOf("/") + 1);
           videoList.add(new com.shuyu.gsyvideoplayer.d.b(MorseConfig.getFileUrl(), name));
           player.setUp(videoList, false, 0);
       }
        // Runs once, after whichever setUp branch ran.
        player.u();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null)
            orientationUtils.c();
    }

    /**
     * While orientationUtils.e() returns 0, back acts as a fullscreen-button click. Otherwise the
     * callback is detached before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils.e() == 0) {
            player.getFullscreenButton().performClick();
        } else {
            player.setVideoAllCallBack(null);
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        com.shuyu.gsyvideoplayer.f.a.a(this, true, false);
    }

    public StandardGSYVideoPlayer getPlayer() {
        return player;
    }

    @Override
    public void c() {

    }

    /**
     * Only the b setting depends on configuration (MorseConfig.isAutoRotate()); the other builder
     * values are fixed.
     */
    @Override
    public com.shuyu.gsyvideoplayer.a.a b() {
        return new com.shuyu.gsyvideoplayer.a.a()
                .d(true)
                .b(MorseConfig.isAutoRotate())
                .c(false)
                .a(false)
                .e(true)
                .a(1.0f);
    }

    @Override
    public boolean d() {
        return false;
    }


    /**
     * Only l, m, n, t and u log, and r shows a toast; all other hooks are left empty.
     */
    private e videoCallback = new e() {
        @Override
        public void a(String url, Object... objects) {

        }

        @Override
        public void b(String url, Object... objects) {

        }

        @Override
        public void c(String url, Object... objects) {

        }

        @Override
        public void d(String url, Object... objects) {

        }

        @Override
        public void e(String url, Object... objects) {

        }

        @Override
        public void f(String url, Object... objects) {

        }

        @Override
        public void g(String url, Object... objects) {

        }

        @Override
        public void h(String url, Object... objects) {

        }

        @Override
        public void i(String url, Object... objects) {

        }

        @Override
        public void j(String url, Object... objects) {

        }

        @Override
        public void k(String url, Object... objects) {

        }

        @Override
        public void l(String url, Object... objects) {
            Log.i("MorsePlayerActivity", "onEnterFullscreen");
        }

        @Override
        public void m(String url, Object... objects) {
            Log.i("MorsePlayerActivity", "onQuitFullscreen");
        }

        @Override
        public void n(String url, Object... objects) {
            Log.i("MorsePlayerActivity", "onQuitSmallWidget");
        }

        @Override
        public void o(String url, Object... objects) {

        }

        @Override
        public void p(String url, Object... objects) {

        }

        @Override
        public void q(String url, Object... objects) {

        }

        @Override
        public void r(String url, Object... objects) {
            ToastHelper.showToast("视频无法播放");
        }

        @Override
        public void s(String url, Object... objects) {

        }

        @Override
        public void t(String url, Object... objects) {
            Log.i("MorsePlayerActivity", "onClickBlank");
        }

        @Override
        public void u(String url, Object... objects) {
            Log.i("MorsePlayerActivity", "onClickBlankFullscreen");
        }
    };
}
