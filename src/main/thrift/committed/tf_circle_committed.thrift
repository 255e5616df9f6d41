// The structs of cn.com.valralia.tf.circle that the first commit already holds as Java
// (src/main/java/cn/com/valralia/tf/circle). Declared here for the IDL that refers to them;
// this file is included, never generated, so each class stands once.
namespace java cn.com.valralia.tf.circle

struct CircleAlbumBean {}
struct CreateCircleResultBean {}
struct ShareCircleBean {}
