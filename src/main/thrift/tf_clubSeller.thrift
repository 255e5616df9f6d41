// 球会销售: the type that the first commit's CustomerInfoDetailResult refers to. No screen reads
// it, so it carries no fields.
namespace java cn.com.valralia.tf.clubSeller

struct CustomerInfoBean {
}
