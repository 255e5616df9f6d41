// The structs of cn.com.valralia.tf.teaching that the first commit already holds as Java
// (src/main/java/cn/com/valralia/tf/teaching). Included, never generated, so each class stands once.
namespace java cn.com.valralia.tf.teaching

struct TeachingMemberPeriodArchiveBean {}
