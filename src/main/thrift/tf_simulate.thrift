# The thrift types of cn.com.valralia.tf.simulate that the first commit lacks; the build generates their Java.

include "committed/tf_simulate_committed.thrift"
include "tf.thrift"

namespace java cn.com.valralia.tf.simulate

struct BallTrajectoryBean {
}

struct ClubListData {
  1: optional tf.Error err;
  2: optional list<ClubTypeList> clubTypeList;
}

struct ClubTypeList {
  1: optional string clubType;
  2: optional list<tf_simulate_committed.ClubBean> clubList;
}

struct DatePlayDataBean {
  1: optional string date;
  2: optional i32 totalCount;
  3: optional list<tf_simulate_committed.PlayDataBean> dataList;
}

enum DayType {
  DAY = 1,
  WEEK = 2,
  MONTH = 3,
  TOTAL = 4
}

struct FavoriteDataList {
  1: optional tf.Error err;
  2: optional list<tf_simulate_committed.PlayDataBean> dataList;
  3: optional i32 lastDataId;
}

struct PlayTimeBean {
  1: optional string text;
}

struct StatDataBean {
  1: optional string key;
  2: optional string value;
  3: optional string subValue;
  4: optional string image;
}

struct PlayDataStat {
  1: optional tf.Error err;
  2: optional list<StatDataBean> statDataList;
  3: optional list<PlayTimeBean> playTimeList;
  4: optional list<DatePlayDataBean> datePlayDataList;
}

struct PlayDataDetail {
  1: optional tf.Error err;
  2: optional tf_simulate_committed.PlayDataBean playData;
}

service SimulateService {
  ClubListData getClubList(1: tf.HeadBean headBean);
  FavoriteDataList getFavoriteList(1: tf.HeadBean headBean, 2: i32 lastDataId, 3: i32 rowNumber, 4: tf_simulate_committed.ClubBean clubBean);
  PlayDataStat getPlayDataStat(1: tf.HeadBean headBean, 2: DayType dayType, 3: tf_simulate_committed.ClubBean clubBean, 4: PlayTimeBean playTimeBean);
  PlayDataDetail getPlayData(1: tf.HeadBean headBean, 2: i32 dataId);
}
