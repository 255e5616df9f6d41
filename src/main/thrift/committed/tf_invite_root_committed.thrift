// The first commit's cn.com.valralia.tf.YaoBallBean (src/main/java/cn/com/valralia/tf/YaoBallBean.java),
// declared for tf_invite.thrift, which lists it. Included, never generated.
namespace java cn.com.valralia.tf

struct YaoBallBean {}
