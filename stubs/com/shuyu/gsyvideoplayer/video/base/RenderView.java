/*
 * Stand-in for the video player library's render view: a SurfaceView that tells its player about
 * its surface and sizes itself to the show type (d.a(int)) and the video's shape.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class RenderView extends SurfaceView implements SurfaceHolder.Callback {

    private final GSYBaseVideoPlayer player;
    // Show type: 0 fit, 1 16:9, 2 4:3, 4 fill, -4 fill and crop.
    int type;
    // The video's width over its height, 0 until known.
    float ratio;

    RenderView(Context context, GSYBaseVideoPlayer player) {
        super(context);
        this.player = player;
        getHolder().addCallback(this);
    }

    public void a(float rotation) {
        setRotation(rotation);
    }

    public void a() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        float shape = type == 1 ? 16f / 9 : type == 2 ? 4f / 3 : ratio;
        if (type != 4 && shape > 0 && height > 0) {
            // Fit inside, or with -4 cover, keeping the shape.
            if ((width > height * shape) == (type == -4)) {
                height = Math.round(width / shape);
            } else {
                width = Math.round(height * shape);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.a(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        player.a(holder.getSurface(), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.a((Surface) null);
    }
}
