/*
 * A RelativeLayout that declares the danmaku view and controller interfaces, but every override
 * here either does nothing or returns a fixed false, 0 or null. Its only real behaviour is in
 * init(), which inflates live_danmaku_item into the layout and sets wrap-content LinearLayout
 * params. Only the one-argument constructor calls init().
 */
package com.ralvevo.haoqiu.activity.live.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvevo.haoqiu.R;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.controller.IDanmakuViewController;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class LiveDanmakuView extends RelativeLayout implements IDanmakuView, IDanmakuViewController {

    public LiveDanmakuView(Context context) {
        super(context);
        // Only this constructor inflates the child layout; a view built through the two- or
        // three-argument constructors has no children.
        init();
    }

    public LiveDanmakuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveDanmakuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_danmaku_item, this);
        // Wrap-content width and height, given as LinearLayout params, so the view takes the size
        // of the inflated item.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
    }


    @Override
    public void setDrawingThreadType(int type) {

    }

    @Override
    public boolean isPrepared() {
        // Always reports not prepared, so any caller that checks this before starting will not
        // start.
        return false;
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {

    }

    @Override
    public boolean isViewReady() {
        // isViewReady is false and the width and height below are 0, so a caller measuring the
        // drawing area sees an empty one.
        return false;
    }

    @Override
    public int getViewWidth() {
        return 0;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public long drawDanmakus() {
        // Nothing is drawn and 0 is returned.
        return 0;
    }

    @Override
    public void clear() {

    }

    @Override
    public boolean isDanmakuDrawingCacheEnabled() {
        return false;
    }

    @Override
    public void showFPS(boolean show) {

    }

    @Override
    public boolean isPaused() {
        return false;
    }

    /**
     * Added items are dropped and no field stores them.
     */
    @Override
    public void addDanmaku(BaseDanmaku item) {

    }

    @Override
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {

    }

    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {

    }

    @Override
    public void removeAllLiveDanmakus() {

    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        // Returns null rather than an empty collection, so callers must handle null.
        return null;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {

    }

    @Override
    public long getCurrentTime() {
        return 0;
    }

    @Override
    public DanmakuContext getConfig() {
        // No config is kept, because prepare() stores nothing.
        return null;
    }

    @Override
    public View getView() {
        // Returns null rather than this view, so code that calls getView() gets no view back.
        return null;
    }

    /**
     * Neither the parser nor the config is kept, so later start, seek or show calls have nothing
     * to act on.
     */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {

    }

    @Override
    public void seekTo(Long ms) {

    }

    @Override
    public void start() {

    }

    @Override
    public void start(long postion) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {

    }

    @Override
    public void toggle() {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void showAndResumeDrawTask(Long position) {

    }

    @Override
    public long hideAndPauseDrawTask() {
        // Returns 0 as the position whatever was shown.
        return 0;
    }

    @Override
    public void clearDanmakusOnScreen() {

    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {

    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener, float xOff, float yOff) {

    }

    @Override
    public OnDanmakuClickListener getOnDanmakuClickListener() {
        // Listeners passed to either setter are not stored, so this always returns null.
        return null;
    }

    @Override
    public float getXOff() {
        // Offsets are not stored and read back as 0.
        return 0;
    }

    @Override
    public float getYOff() {
        return 0;
    }

    @Override
    public void forceRender() {

    }
}
