// The structs of cn.com.valralia.tf.cctools that the first commit already holds as Java
// (src/main/java/cn/com/valralia/tf/cctools). Included, never generated, so each class stands once.
namespace java cn.com.valralia.tf.cctools

struct ActivityMemberInformationBean {}
struct CreateActivityResultBean {}
