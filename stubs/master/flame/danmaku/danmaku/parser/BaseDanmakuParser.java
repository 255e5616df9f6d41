// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.BaseDanmakuParser (the library is
// not served): the type of the source a danmaku view is prepared with (the app reads none of its members).
package master.flame.danmaku.danmaku.parser;

public abstract class BaseDanmakuParser {
}
