// Stand-in for DanmakuFlameMaster's master.flame.danmaku.controller.IDanmakuViewController (the library is
// not served): the methods the app's danmaku view implements.
package master.flame.danmaku.controller;

public interface IDanmakuViewController {

    boolean isViewReady();

    int getViewWidth();

    int getViewHeight();

    long drawDanmakus();

    void clear();

    boolean isDanmakuDrawingCacheEnabled();
}
