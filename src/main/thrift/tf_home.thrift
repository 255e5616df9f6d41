# The thrift types of cn.com.valralia.tf.home that the first commit lacks; the build generates their Java.

include "committed/tf_simulate_committed.thrift"
include "tf.thrift"

namespace java cn.com.valralia.tf.home

struct GolfBoxBean {
  1: optional list<tf_simulate_committed.PlayDataBean> dataList;
  2: optional string title;
}

struct HomeData0733 {
  1: optional GolfBoxBean golfBoxBean;
}

struct HomeData0750 {
  1: optional WaitCommentBookBean waitCommentBookBean;
}

struct WaitCommentBookBean {
  1: optional tf.User user;
  2: optional i32 bookId;
  3: optional tf.CourseBean course;
}

service HomeService {
  HomeData0733 getHomeData0733(1: tf.HeadBean headBean, 2: tf.Location location);
  HomeData0750 getHomeData0750(1: tf.HeadBean headBean, 2: tf.Location location);
}
