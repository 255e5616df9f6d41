// The structs of cn.com.valralia.tf.live.compereandaudience that the first commit already holds as
// Java (src/main/java/cn/com/valralia/tf/live/compereandaudience). Included, never generated, so
// each class stands once.
namespace java cn.com.valralia.tf.live.compereandaudience

struct InitLiveRoomDataBean {}
struct LookPlayBackResultBean {}
