/*
 * Stand-in for the video player library's player view (its names shortened in the build this app
 * came from; no registry serves it), written from the app's calls. Playback hands on to
 * android.media.MediaPlayer; the picture goes to a RenderView. The layout of getLayoutId() holds
 * the ids title, back, fullscreen, start, layout_bottom and surface_container.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.c.e;
import com.shuyu.gsyvideoplayer.f.d;

import java.io.File;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    protected TextView aH;
    // The start button, and the bar that preparing hides.
    protected View ay, aJ;
    protected View back;
    protected ImageView fullscreen;
    protected RenderView M;
    // The picture's rotation in degrees.
    protected int S;
    // True for the fullscreen player.
    protected boolean bg;
    // Request headers, cache flag, where to seek on start (ms).
    protected Map<String, String> by;
    protected boolean bd;
    protected long bb;
    // 0 normal, 1 preparing, 2 playing, 3 buffering, 5 paused, 6 completed, 7 error.
    protected int aT;
    public float speed = 1f;
    // The screen follows the sensor (the option builder's b).
    public boolean rotateWithSensor;
    // The player shown fullscreen over the activity, while it is.
    public GSYVideoPlayer fullPlayer;
    protected String url;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private e callback;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        bg = fullFlag;
        a(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        a(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context);
    }

    public abstract int getLayoutId();

    public abstract int getShrinkImageRes();

    public abstract int getEnlargeImageRes();

    protected void a(Context context) {
        View.inflate(context, getLayoutId(), this);
        aH = (TextView) findViewById(R.id.title);
        ay = findViewById(R.id.start);
        aJ = findViewById(R.id.layout_bottom);
        back = findViewById(R.id.back);
        fullscreen = (ImageView) findViewById(R.id.fullscreen);
        fullscreen.setImageResource(bg ? getShrinkImageRes() : getEnlargeImageRes());
        M = new RenderView(context, this);
        ((ViewGroup) findViewById(R.id.surface_container)).addView(M,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aT == 2) {
                    mediaPlayer.pause();
                    setState(5);
                } else if (aT == 5) {
                    mediaPlayer.start();
                    setState(2);
                } else if (aT == 0 || aT >= 6) {
                    u();
                }
            }
        });
        setState(0);
    }

    // Sets up a video to play with u().
    public boolean a(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        this.url = url;
        bd = cacheWithPlay;
        aH.setText(title);
        if (changeState) {
            setState(0);
        }
        return true;
    }

    // Plays the video set up last; the one before it is done with.
    public void u() {
        if (mediaPlayer != null) {
            a();
        }
        mediaPlayer = new MediaPlayer();
        listen();
        try {
            Uri uri = Uri.parse(url);
            if ("file".equals(uri.getScheme())) {
                mediaPlayer.setDataSource(uri.getPath());
            } else {
                mediaPlayer.setDataSource(getContext(), uri, by);
            }
            mediaPlayer.prepareAsync();
            setState(1);
        } catch (Exception ex) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void listen() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setSurface(surface);
    }

    // Lets the decoder go.
    protected void az() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // The video is done with: the decoder goes and the view is back to normal.
    public void a() {
        az();
        setState(0);
    }

    // The video played to its end.
    public void b() {
        setState(6);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (bb > 0) {
            mp.seekTo((int) bb);
        }
        setState(2);
        setSpeed(speed);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        b();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        az();
        setState(7);
        if (callback != null) {
            callback.r(url);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setState(3);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setState(2);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        M.ratio = height > 0 ? width / (float) height : 0;
        M.a();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (aT == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    private void setState(int state) {
        aT = state;
        c();
        switch (state) {
            case 0: d(); break;
            case 1: e(); break;
            case 2: f(); break;
            case 5: g(); break;
            case 3: h(); break;
            default: i();
        }
    }

    // The start button's look; then one of normal, preparing, playing, paused, buffering, completed or error.
    protected void c() {
    }

    protected void d() {
    }

    protected void e() {
    }

    protected void f() {
    }

    protected void g() {
    }

    protected void h() {
    }

    protected void i() {
    }

    protected void a(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    // The render view's surface is there (null when it goes).
    public void a(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    // The surface changed size: the render view measures itself, so nothing is needed here.
    public void a(Surface surface, int width, int height) {
    }

    // Applies the show type set with d.a(int).
    public void W() {
        M.type = d.type;
        M.a();
    }

    public View getBackButton() {
        return back;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    public void setVideoAllCallBack(e callback) {
        this.callback = callback;
    }

    // Shows a new player of this class fullscreen over the activity's content, and hands it the video.
    public GSYBaseVideoPlayer a(Context context, boolean actionBar, boolean statusBar) {
        com.shuyu.gsyvideoplayer.f.a.a(context, actionBar, statusBar);
        try {
            fullPlayer = (GSYVideoPlayer) getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(fullPlayer,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        a(this, fullPlayer);
        // Its buttons act as this player's.
        fullPlayer.fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fullscreen.performClick();
            }
        });
        fullPlayer.back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back.performClick();
            }
        });
        if (callback != null) {
            callback.l(url);
        }
        return fullPlayer;
    }

    // Hands the video and this player's state from one player to the other.
    protected void a(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.url = from.url;
        to.by = from.by;
        to.bd = from.bd;
        to.S = from.S;
        to.speed = from.speed;
        to.rotateWithSensor = from.rotateWithSensor;
        to.callback = from.callback;
        to.aH.setText(from.aH.getText());
        to.mediaPlayer = from.mediaPlayer;
        from.mediaPlayer = null;
        if (to.mediaPlayer != null) {
            to.listen();
        }
        to.setState(from.aT);
    }

    // Takes the video back from the fullscreen player and removes it.
    protected void a(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        vp.removeView(oldF);
        fullPlayer = null;
        if (gsyVideoPlayer != null) {
            a(gsyVideoPlayer, this);
        }
        if (callback != null) {
            callback.m(url);
        }
    }

    public void quitFullscreen() {
        if (fullPlayer != null) {
            a(fullPlayer, (ViewGroup) fullPlayer.getParent(), fullPlayer);
        }
    }
}
