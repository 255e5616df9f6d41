// 分销: the type that the first commit's SubRetailListBean refers to. No screen reads it, so it
// carries no fields.
namespace java cn.com.valralia.tf.ygAlive

include "tf.thrift"

struct SubRetailBean {
}

service YgLifeService {
    tf.AckBean stickieCommodityTopic(1: tf.HeadBean headBean, 2: i32 topicId, 3: i32 type)
}
