# The thrift types of cn.com.valralia.tf.kefu that the first commit lacks; the build generates their Java.

include "tf.thrift"

namespace java cn.com.valralia.tf.kefu

struct KeFuObject {
  1: optional i32 memberid;
  2: optional string display_name;
  3: optional string head_image;
  4: optional string sayhi;
  5: optional string im_account;
  6: optional string btn_titile;
  7: optional string btn_image;
}

service KefuIServices {
  KeFuObject getKefuResult(1: tf.HeadBean headBean);
}
