// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.IDanmakus (the library is not
// served): the type of a set of danmaku items (the app reads none of its members).
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
