// Stand-in for DanmakuFlameMaster's master.flame.danmaku.controller.IDanmakuView (the library is not
// served): the methods the app's danmaku view implements.
package master.flame.danmaku.controller;

import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Lists the danmaku view's methods, but not the library's thread-type constants.
 */
public interface IDanmakuView {

    boolean isPrepared();

    boolean isPaused();

    void setDrawingThreadType(int type);

    void enableDanmakuDrawingCache(boolean enable);

    boolean isDanmakuDrawingCacheEnabled();

    void showFPS(boolean show);

    void addDanmaku(BaseDanmaku item);

    void invalidateDanmaku(BaseDanmaku item, boolean remeasure);

    void removeAllDanmakus(boolean isClearDanmakusOnScreen);

    void removeAllLiveDanmakus();

    IDanmakus getCurrentVisibleDanmakus();

    void setCallback(DrawHandler.Callback callback);

    long getCurrentTime();

    DanmakuContext getConfig();

    View getView();

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void seekTo(Long ms);

    void start();

    void start(long postion);

    void stop();

    void pause();

    void resume();

    void release();

    void toggle();

    void show();

    void hide();

    void showAndResumeDrawTask(Long position);

    long hideAndPauseDrawTask();

    void clearDanmakusOnScreen();

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener, float xOff, float yOff);

    OnDanmakuClickListener getOnDanmakuClickListener();

    float getXOff();

    float getYOff();

    void forceRender();

    /**
     * Empty in this stub, whereas the library's listener declares callbacks for a clicked danmaku,
     * a long-pressed one and a click on the view.
     */
    interface OnDanmakuClickListener {
    }
}
