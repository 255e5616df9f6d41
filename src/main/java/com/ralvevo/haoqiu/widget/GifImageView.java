/*
 * Plays a GIF resource by decoding it into a Movie and drawing the frame for the current time in
 * onDraw, which keeps posting redraws while playing. play stores the loop target and start time,
 * and onDraw derives the frame and the loop count from elapsed uptime. pause and stop only clear
 * the playing flag, so the last drawn frame stays on screen. If decoding fails or yields no
 * duration, the resource is shown as an ordinary image and the playback calls only fire callbacks.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

/**
 * 播放 GIF 资源的 ImageView。setGifResource 设置资源与播放回调，play(n) 播放 n 遍（-1 一直循环）。
 * 资源不是 GIF 时按普通图片显示。
 */
public class GifImageView extends AppCompatImageView {

    public interface OnPlayListener {
        void onPlayStart();

        void onPlayPause(boolean stop);

        void onPlaying(float progress);

        void onPlayRestart();

        void onPlayEnd();
    }

    private Movie movie;
    private OnPlayListener onPlayListener;
    private long startTime;
    /**
     * Loop count requested by play; a negative value means loop forever.
     */
    private int loops;
    private int playedLoops;
    private boolean playing;
    /**
     * Movie time of the last frame drawn, reused while not playing so the view stays on that
     * frame.
     */
    private int lastTime;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGifResource(int resId, OnPlayListener listener) {
        onPlayListener = listener;
        movie = null;
        lastTime = 0;
        try (InputStream in = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(in);
        } catch (Exception | LinkageError e) {
            // 解码不了（不是 GIF，或当前环境没有解码器）时按普通图片显示
            movie = null;
        }
        if (movie == null || movie.duration() <= 0) {
            movie = null;
            setImageResource(resId);
        } else {
            // Clears any earlier drawable so it is not drawn under the movie frames.
            setImageDrawable(null);
        }
        requestLayout();
    }

    /** 播放 times 遍，-1 表示一直循环。 */
    public void play(int times) {
        loops = times;
        playedLoops = 0;
        playing = true;
        // Playback always restarts from the first frame; pause keeps no position to resume from.
        startTime = SystemClock.uptimeMillis();
        if (onPlayListener != null) {
            onPlayListener.onPlayStart();
        }
        invalidate();
    }

    public void pause() {
        playing = false;
        if (onPlayListener != null) {
            onPlayListener.onPlayPause(false);
        }
    }

    public void stop() {
        playing = false;
        if (onPlayListener != null) {
            onPlayListener.onPlayPause(true);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Uses the GIF's own pixel size, bounded by the parent's spec through resolveSize.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        int duration = movie.duration();
        int time = lastTime;
        if (playing) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // Number of completed passes. With a duration of 1000 ms and 2500 ms elapsed, loop is
            // 2, the frame time is 500 and the reported progress is 0.5.
            int loop = (int) (elapsed / duration);
            if (loop > playedLoops) {
                playedLoops = loop;
                // Checked only when a pass completes, so play(0) and play(1) both stop after the
                // first pass. A jump over several passes fires only one callback.
                if (loops >= 0 && playedLoops >= loops) {
                    playing = false;
                    if (onPlayListener != null) {
                        onPlayListener.onPlayEnd();
                    }
                } else if (onPlayListener != null) {
                    onPlayListener.onPlayRestart();
                }
            }
            // Once the last pass ends, the view freezes on the final frame, duration - 1.
            time = playing ? (int) (elapsed % duration) : duration - 1;
            lastTime = time;
            if (onPlayListener != null && playing) {
                onPlayListener.onPlaying(time / (float) duration);
            }
        }
        movie.setTime(time);
        // Fits the movie inside the view while keeping its aspect ratio, anchored at the top-left
        // corner.
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        int save = canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);
        if (playing) {
            // Schedules the next frame; redrawing stops once playing is false.
            postInvalidateOnAnimation();
        }
    }
}
