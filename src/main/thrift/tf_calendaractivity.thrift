# The thrift types of cn.com.valralia.tf.calendaractivity that the first commit lacks; the build generates their Java.

include "tf.thrift"
include "tf_cctools.thrift"

namespace java cn.com.valralia.tf.calendaractivity

struct CalendarActivityBean {
  1: optional string image;
  2: optional string leftTitle;
  3: optional string title;
  4: optional list<CalendarActivityTagBean> tagList;
  5: optional i32 is_offcail;
  6: optional i32 pay_type;
  7: optional i32 time_min_price;
  8: optional CalendarActivityType activityType;
  9: optional tf_cctools.ActivityStatus activityStatus;
  10: optional i32 yao_ball_status;
  11: optional list<string> bottomContent;
  12: optional string clickLink;
}

struct CalendarActivityDateBean {
  1: optional string startDate;
  2: optional list<string> iconList;
}

struct CalendarActivityDateListBean {
  1: optional tf.Error err;
  2: optional list<CalendarActivityDateBean> activityDateList;
}

struct CalendarActivityDayBean {
  1: optional string dateStr;
  2: optional list<CalendarActivityBean> activityBeans;
}

struct CalendarActivityDayListBean {
  1: optional tf.Error err;
  2: optional tf.PageBean pageBean;
  3: optional list<CalendarActivityDayBean> dayActivityList;
}

struct CalendarActivityTagBean {
  1: optional string tagIcon;
  2: optional string tagName;
  3: optional bool isSelected;
  4: optional i32 tagId;
}

struct CalendarActivityTagListBean {
  1: optional tf.Error err;
  2: optional list<CalendarActivityTagBean> tagList;
}

enum CalendarActivityType {
  CC_ACTIVITY = 1,
  YAO_BALL = 2
}

struct GetCalendarActivityDateListBean {
  1: optional tf.HeadBean headBean;
  2: optional i32 cityId;
  3: optional i32 provinceId;
  4: optional list<i32> tagId;
  5: optional i64 selectStartDate;
  6: optional i64 selectEndDate;
}

struct GetCalendarActivityDayListBean {
  1: optional i32 cityId;
  2: optional i32 provinceId;
  3: optional tf.HeadBean headBean;
  4: optional list<i32> tagId;
  5: optional tf.PageBean pageBean;
  6: optional i64 selectDate;
}

service CalendarActivityService {
  CalendarActivityDayListBean getCalendarActivityDayList(1: GetCalendarActivityDayListBean getCalendarActivityDayListBean);
  CalendarActivityDateListBean getCalendarActivityDateList(1: GetCalendarActivityDateListBean getCalendarActivityDateListBean);
  CalendarActivityTagListBean getAllCalendarActivityTagList(1: tf.HeadBean headBean);
}
