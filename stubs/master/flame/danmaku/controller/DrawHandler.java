// Stand-in for DanmakuFlameMaster's master.flame.danmaku.controller.DrawHandler (the library is not
// served): only its Callback type, which the app's danmaku view takes (nothing calls into it).
package master.flame.danmaku.controller;

public class DrawHandler {

    public interface Callback {
    }
}
