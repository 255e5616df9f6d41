// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.BaseDanmaku (the library is not
// served): the type of one danmaku item (the app reads none of its members).
package master.flame.danmaku.danmaku.model;

public abstract class BaseDanmaku {
}
