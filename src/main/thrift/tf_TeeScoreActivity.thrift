# The thrift types of cn.com.valralia.tf.TeeScoreActivity that the first commit lacks; the build generates their Java.

namespace java cn.com.valralia.tf.TeeScoreActivity

struct Error {
  1: optional i32 code;
  2: optional string errorMsg;
}

struct MemberGroup {
}

struct MemberLocationInfo {
}
