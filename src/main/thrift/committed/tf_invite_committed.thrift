// The structs of cn.com.valralia.tf.invite that the first commit already holds as Java
// (src/main/java/cn/com/valralia/tf/invite). Included, never generated, so each class stands once.
namespace java cn.com.valralia.tf.invite

struct InviteBookDetail {}
struct BallInviteReturnBookDetail {}
