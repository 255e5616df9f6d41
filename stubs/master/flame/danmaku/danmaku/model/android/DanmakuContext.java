// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.DanmakuContext (the library
// is not served): the type of a danmaku view's settings (the app reads none of its members).
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
}
