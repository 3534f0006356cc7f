/*
 * Turns a standard video player into a playlist player. setUp stores the list and start index and
 * loads that item. playNextVideo and playPreviousVideo move currentIndex and reload; the previous
 * and next buttons and the b() hook call them. The playlist, index and the three mode fields are
 * copied onto the player that a(context, actionBar, statusBar) returns, and copied back in a(oldF,
 * vp, gsyVideoPlayer), so both player instances stay in step. bindViews runs at the end of
 * a(Context), after the superclass version, and looks up views by id in the layout that
 * getLayoutId names.
 */
package com.zalnenor.morse.activities;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalnenor.morse.R;
import com.shuyu.gsyvideoplayer.f.d;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MorsePlayer extends StandardGSYVideoPlayer {

    /**
     * Assigned by reference in setUpPlayList and in a(from, to), so the two players copied between
     * share one list object.
     */
    protected List<com.shuyu.gsyvideoplayer.d.b> playList = new ArrayList<>();
    /**
     * The index in playList of the loaded item; the next and previous methods keep it inside the
     * list's bounds.
     */
    protected int currentIndex;
    private ImageView scaleTypeButton, previousButton, nextButton;
    /**
     * scaleMode cycles through 0 to 4; in the shown code rotateMode and lockMode are only copied
     * between players.
     */
    private int scaleMode = 0, rotateMode = 0, lockMode = 0;
    private ViewGroup controlLayout;

    public MorsePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MorsePlayer(Context context) {
        super(context);
    }

    public MorsePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Convenience overload with no cache path and an empty header map.
     */
    public boolean setUp(List<com.shuyu.gsyvideoplayer.d.b> url, boolean cacheWithPlay, int position) {
        return setUp(url, cacheWithPlay, position, null, new HashMap<>());
    }

    public boolean setUp(List<com.shuyu.gsyvideoplayer.d.b> url, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData) {
        return setUpPlayList(url, cacheWithPlay, position, cachePath, mapHeadData, true);
    }

    /**
     * position must be a valid index into url, or url.get throws IndexOutOfBoundsException.
     * changeState goes straight to this.a: the public setUp passes true, and next and previous
     * pass false. The title from b() is written to aH only when it is non-empty.
     */
    protected boolean setUpPlayList(List<com.shuyu.gsyvideoplayer.d.b> url, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData, boolean changeState) {
        this.playList = url;
        this.currentIndex = position;
        // Storing the headers in by lets next and previous reuse them when they reload another
        // item.
        this.by = mapHeadData;
        com.shuyu.gsyvideoplayer.d.b gsyVideoModel = url.get(position);
        boolean set = this.a(gsyVideoModel.a(), cacheWithPlay, cachePath, gsyVideoModel.b(), changeState);
        if (!TextUtils.isEmpty(gsyVideoModel.b())) {
            this.aH.setText(gsyVideoModel.b());
        }

        return set;
    }

    /**
     * Picks d.a() or d.b() from the flag; nothing is stored on this player.
     */
    public void setHardwareDecoder(boolean isHardware) {
        if (isHardware) d.a(); else d.b();
    }

    /**
     * After the superclass copy, the target gets the same list and index, so navigation there
     * carries on from the same item.
     */
    @Override
    protected void a(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.a(from, to);
        MorsePlayer fromPlayer = (MorsePlayer) from;
        MorsePlayer toPlayer = (MorsePlayer) to;
        toPlayer.currentIndex = fromPlayer.currentIndex;
        toPlayer.playList = fromPlayer.playList;
    }

    /**
     * az() always runs, but super.a() runs only when currentIndex is at or past the end of
     * playList.
     */
    @Override
    public void a() {
        this.az();
        if (this.currentIndex >= this.playList.size()) {
            super.a();
        }

    }

    /**
     * super.b() runs only when there is no next item, that is, when the last entry is loaded.
     */
    @Override
    public void b() {
        if (!this.playNextVideo()) {
            super.b();
        }
    }

    @Override
    public void a(Surface surface, int width, int height) {
        super.a(surface, width, height);
    }

    /**
     * Reapplies the orientation state each time the superclass hook runs.
     */
    @Override
    public void a(Surface surface) {
        super.a(surface);
        updateOrientation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.morse_player_video;
    }

    @Override
    protected void a(Context context) {
        super.a(context);
        bindViews();
    }

    /**
     * findViewById returns null for an id missing from the layout, and the following
     * setOnClickListener would then throw, so the layout must contain all four ids.
     */
    private void bindViews(){
        controlLayout =  (ViewGroup) findViewById(R.id.layout_play_control);
        scaleTypeButton = (ImageView) this.findViewById(R.id.scaleType);
        scaleTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cycles through the five scale modes, only in fullscreen
                if (bg) {
                    // Example: a click at mode 4 goes back to 0, so five clicks return to the
                    // starting mode.
                    if (scaleMode == 0) {
                        scaleMode = 1;
                    } else if (scaleMode == 1) {
                        scaleMode = 2;
                    } else if (scaleMode == 2) {
                        scaleMode = 3;
                    }else if (scaleMode == 3){
                        scaleMode = 4;
                    }else if (scaleMode == 4){
                        scaleMode = 0;
                    }
                    applyScaleMode();
                }
            }
        });
        previousButton = (ImageView) this.findViewById(R.id.previous);
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fails at index 0, and the user gets a short toast instead.
                if (!playPreviousVideo()) {
                    Toast.makeText(getContext(), "已经是第一个视频", Toast.LENGTH_SHORT).show();
                }
            }
        });
        nextButton = (ImageView) this.findViewById(R.id.next);
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fails when the last item is loaded, and a short toast is shown instead.
                if (!playNextVideo()) {
                    Toast.makeText(getContext(), "已经最后一个视频", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The returned player gets this player's title and all three modes, and then applies scale and
     * orientation itself, so it looks the same as this one.
     */
    @Override
    public GSYBaseVideoPlayer a(Context context, boolean actionBar, boolean statusBar) {
        MorsePlayer fullPlayer = (MorsePlayer) super.a(context, actionBar, statusBar);
        if (fullPlayer != null) {
            com.shuyu.gsyvideoplayer.d.b gsyVideoModel = this.playList.get(this.currentIndex);
            if (!TextUtils.isEmpty(gsyVideoModel.b())) {
                fullPlayer.aH.setText(gsyVideoModel.b());
            }
        }

        fullPlayer.lockMode = this.lockMode;
        fullPlayer.scaleMode = this.scaleMode;
        fullPlayer.rotateMode = this.rotateMode;
        fullPlayer.applyScaleMode();
        fullPlayer.updateOrientation();
        return fullPlayer;
    }

    /**
     * The title is set before the superclass call; after it, the modes are copied back from the
     * other player and the scale is applied again here.
     */
    @Override
    protected void a(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            com.shuyu.gsyvideoplayer.d.b gsyVideoModel = this.playList.get(this.currentIndex);
            if (!TextUtils.isEmpty(gsyVideoModel.b())) {
                this.aH.setText(gsyVideoModel.b());
            }
        }

        super.a(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            MorsePlayer fullPlayer = (MorsePlayer) gsyVideoPlayer;
            this.lockMode = fullPlayer.lockMode;
            this.scaleMode = fullPlayer.scaleMode;
            this.rotateMode = fullPlayer.rotateMode;
            this.applyScaleMode();
        }

    }

    /**
     * Does nothing unless bg is true; M.a(S) runs before M.a().
     */
    private void updateOrientation() {
        if (bg) {
            M.a(S);
            M.a();
        }
    }

    /**
     * Maps scaleMode 0, 1, 2, 3, 4 to d.a arguments 0, 1, 2, 4, -4; for example, mode 3 calls
     * d.a(4). After that come W() and, if M is non-null, M.a().
     */
    private void applyScaleMode() {
        if (bg) {
            if (scaleMode == 1) {
                d.a(1);
            } else if (scaleMode == 2) {
                d.a(2);
            } else if (scaleMode == 3) {
                d.a(4);
            } else if (scaleMode == 4) {
                d.a(-4);
            }else if (scaleMode == 0) {
                d.a(0);
            }

            W();
            if (M != null) {
                M.a();
            }
        }
    }

    /**
     * Shows the stop icon only when aT equals 2, and the start icon for every other value.
     */
    @Override
    protected void c() {
        ImageView imageView = (ImageView) this.ay;
        if (this.aT == 2) {
            imageView.setImageResource(R.drawable.play_icon_stop);
        } else {
            imageView.setImageResource(R.drawable.play_icon_start);
        }
    }

    /**
     * d() and i() hide controlLayout; e(), f(), g() and h() show it along with ay, and e() hides
     * aJ where the others show it.
     */
    @Override
    protected void d() {
        super.d();
        a(this.controlLayout, View.INVISIBLE);
    }

    @Override
    protected void e() {
        super.e();
        a(this.aJ, View.INVISIBLE);
        a(this.ay, View.VISIBLE);
        a(this.controlLayout,View.VISIBLE);
    }

    @Override
    protected void f() {
        super.f();
        a(this.aJ, View.VISIBLE);
        a(this.ay, View.VISIBLE);
        a(this.controlLayout, View.VISIBLE);
    }

    @Override
    protected void g() {
        super.g();
        a(this.aJ, View.VISIBLE);
        a(this.ay, View.VISIBLE);
        a(this.controlLayout, View.VISIBLE);
    }

    @Override
    protected void h() {
        super.h();
        a(this.aJ, View.VISIBLE);
        a(this.ay, View.VISIBLE);
        a(this.controlLayout, View.VISIBLE);
    }

    @Override
    protected void i() {
        super.i();
        a(this.controlLayout, View.INVISIBLE);
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.play_icon_rotate;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.play_icon_rotate;
    }

    /**
     * Advances only while currentIndex < size - 1. Example: with 3 items, index 1 moves to 2 and
     * loads it; at index 2 the method returns false and changes nothing. bb is reset to 0 before
     * the reload, the existing bd and headers are reused, and u() is then called.
     */
    public boolean playNextVideo() {
        boolean handle = false;
        if (this.currentIndex < this.playList.size() - 1) {
            ++this.currentIndex;
            com.shuyu.gsyvideoplayer.d.b gsyVideoModel = this.playList.get(this.currentIndex);
            this.bb = 0L;
            this.setUpPlayList(this.playList, this.bd, this.currentIndex, null, this.by, false);
            if (!TextUtils.isEmpty(gsyVideoModel.b())) {
                this.aH.setText(gsyVideoModel.b());
            }

            this.u();
            handle = true;
        }

        return handle;
    }

    /**
     * Steps back only when the index is between 1 and size - 1. Example: at index 0 it returns
     * false and changes nothing; at index 2 it loads item 1.
     */
    public boolean playPreviousVideo() {
        boolean handle = false;
        if (this.currentIndex < this.playList.size() && this.currentIndex > 0) {
            --this.currentIndex;
            com.shuyu.gsyvideoplayer.d.b gsyVideoModel = this.playList.get(this.currentIndex);
            this.bb = 0L;
            this.setUpPlayList(this.playList, this.bd, this.currentIndex, null, this.by, false);
            if (!TextUtils.isEmpty(gsyVideoModel.b())) {
                this.aH.setText(gsyVideoModel.b());
            }

            this.u();
            handle = true;
        }
        return handle;
    }
}
