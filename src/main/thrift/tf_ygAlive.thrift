// 分销: the type that the first commit's SubRetailListBean refers to. No screen reads it, so it
// carries no fields.
namespace java cn.com.valralia.tf.ygAlive

struct SubRetailBean {
}
