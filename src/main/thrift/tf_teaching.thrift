// 教学: coaching classes (课程), their periods (课时) and archives (档案), and the virtual
// course (模拟高尔夫) booking orders.
namespace java cn.com.valralia.tf.teaching

include "tf.thrift"
include "tf_yuedu.thrift"
include "committed/tf_teaching_committed.thrift"

enum FollowStatus {
  FOLLOW_STATUS_FOLLOWED = 1,
  FOLLOW_STATUS_CANCELED = 2,
  FOLLOW_STATUS_BLACKLIST = 3,
  FOLLOW_STATUS_FRIEND = 4,
  FOLLOW_STATUS_BLOCK = 5,
  FOLLOW_STATUS_FORBIDDEN = 6,
}

enum BooleanStatus {
  NO = 0,
  YES = 1,
}

enum ClassType {
  CLASS_TYPE_NORMAL = 1,
  CLASS_TYPE_SPECIAL = 2,
}

enum ClassStatus {
  CLASS_STATUS_TEACHING = 1,
  CLASS_STATUS_COMPLETED = 2,
  CLASS_STATUS_EXPIRED = 3,
}

enum ClassPeriodStatus {
  CLASS_PERIOD_STATUS_WAIT_APPOINTMENT = 1,
  CLASS_PERIOD_STATUS_WAIT_COMPLETED = 2,
  CLASS_PERIOD_STATUS_COMPLETED = 3,
  CLASS_PERIOD_STATUS_EXPIRED = 4,
}

enum ClassPeriodReservationStatus {
  PERIOD_STATUS_WAIT_TEACHING = 1,
  PERIOD_STATUS_COMPLETED = 2,
  PERIOD_STATUS_UN_PRESENT = 3,
  PERIOD_STATUS_HAS_CANCLE = 4,
  PERIOD_STATUS_WAIT_COMFIRM = 5,
  PERIOD_STATUS_WAIT_EVALUATE = 6,
}

enum ArchiveType {
  CLASS_TEXT_ARCHIVE = 1,
  CLASS_PIC_ARCHIVE = 2,
  CLASS_VIDEO_ARCHIVE = 3,
}

enum ArchiveMemberType {
  CLASS_ARCHIVE_MEMBER = 1,
  CLASS_ARCHIVE_COACH = 2,
}

enum ArchiveAuthorityType {
  CLASS_ALL_VISIBLE = 1,
  CLASS_SELF_VISIBLE = 2,
}

enum OrderStatus {
  WAIT_PAY = 1,
  WAIT_COMPLETE = 2,
  COMPLETED = 3,
  CLOSED = 4,
  RETURNED = 5,
}

enum SeatSpecStatus {
  VALID = 1,
  INVALID = 2,
}

struct ArchiveImageBean {
  1: optional string picUrl,
  2: optional i32 width,
  3: optional i32 height,
  4: optional binary image_data,
}

struct ArchiveVideoBean {
  1: optional string videoUrl,
  2: optional binary video_data,
}

struct CoachBean {
  1: optional i32 coachId,
  2: optional string coachName,
  3: optional string headImage,
}

struct TeachingMemberClassInfoBean {
  1: optional i32 classId,
  2: optional ClassType classType,
  3: optional ClassStatus classStatus,
  4: optional i32 productId,
  5: optional string productName,
  6: optional string productImage,
  7: optional string productDetailUrl,
  8: optional i32 classHour,
  9: optional i32 remainHour,
  // 过期时间 (毫秒)
  10: optional i64 expireDate,
  11: optional CoachBean coach,
  12: optional i32 memberId,
  13: optional string memberNickName,
  14: optional string memberHeadImage,
  15: optional string teachingSite,
  16: optional string academyName,
  17: optional tf.Location academyLocation,
  18: optional string shareUrl,
}

struct TeachingMemberClassPeriodBean {
  1: optional i32 periodId,
  2: optional i32 periodNo,
  3: optional string periodTitle,
  4: optional i64 startTime,
  5: optional i64 endTime,
  6: optional i32 memberId,
  7: optional TeachingMemberClassInfoBean classInfo,
  8: optional ClassPeriodStatus classPeriodStatus,
  9: optional i32 reservationId,
  10: optional ClassPeriodReservationStatus reservationStatus,
  11: optional string coachEvaluate,
  12: optional string shareUrl,
}

struct TeachingMemberClassList {
  1: optional tf.Error err,
  2: optional list<TeachingMemberClassInfoBean> classList,
}

struct TeachingMemberClassInfoDetail {
  1: optional tf.Error err,
  2: optional TeachingMemberClassInfoBean classInfo,
  3: optional list<TeachingMemberClassPeriodBean> classPeriodList,
  4: optional i32 commentId,
  5: optional double coachCommentStarLevel,
  6: optional string coachCommentContent,
  7: optional string coachReplyContent,
}

struct TeachingMemberClassPeriodList {
  1: optional tf.Error err,
  2: optional list<TeachingMemberClassPeriodBean> classPeriodList,
  3: optional BooleanStatus hasMore,
  4: optional i32 lastId,
}

struct TeachingMemberClassPeriodDetail {
  1: optional tf.Error err,
  2: optional TeachingMemberClassPeriodBean classPeriod,
  3: optional string distance,
  4: optional list<tf_teaching_committed.TeachingMemberPeriodArchiveBean> periodArchives,
  5: optional list<tf_yuedu.YueduArticleBean> relationArticles,
}

struct TeachingMemberPeriodArchiveDetail {
  1: optional tf.Error err,
  2: optional tf_teaching_committed.TeachingMemberPeriodArchiveBean periodArchiveInfo,
}

struct TeachingMemberPeriodArchivePageList {
  1: optional tf.Error err,
  2: optional list<tf_teaching_committed.TeachingMemberPeriodArchiveBean> archiveList,
  3: optional BooleanStatus hasMore,
  4: optional i32 lastId,
}

struct TeachingCoachMemberDetail {
  1: optional tf.Error err,
  2: optional i32 memberId,
  3: optional string nickName,
  4: optional string headImage,
  5: optional string imAccount,
  6: optional string mobilePhone,
  7: optional FollowStatus followStatus,
  8: optional i32 complete_hour,
  9: optional i32 remain_hour,
  10: optional i32 wait_hour,
  11: optional list<TeachingMemberClassPeriodBean> periodList,
  12: optional BooleanStatus hasMore,
  13: optional i32 lastId,
}

// 特殊课
struct TeachingProductSpecialBean {
  1: optional i32 specialId,
  2: optional string specialName,
}

struct TeachingProductSpecialList {
  1: optional tf.Error err,
  2: optional list<TeachingProductSpecialBean> specialList,
}

struct BookingDateBean {
  1: optional i32 dateId,
  2: optional string date,
  3: optional string day,
}

struct VirtualSeatBean {
  1: optional i32 id,
  2: optional string name,
}

// 一个模拟器在一个时段的规格
struct VirtualSeatSpecBean {
  1: optional i32 id,
  2: optional i32 seatId,
  3: optional i64 startTime,
  4: optional i64 endTime,
  // 单位: 分
  5: optional i32 price,
  6: optional SeatSpecStatus status,
  // 模拟器(座位)名称, 订单里的规格列表带着它显示
  7: optional string seatName,
}

struct VirtualSeatSpecTimeBean {
  1: optional i64 startTime,
  2: optional i64 endTime,
  3: optional list<VirtualSeatSpecBean> seatSpecList,
}

struct VirtualSeatSpecList {
  1: optional tf.Error err,
  2: optional list<BookingDateBean> dateList,
  3: optional list<VirtualSeatBean> seatList,
  4: optional list<VirtualSeatSpecTimeBean> timeLine,
}

struct VirtualCourseOrderBean {
  1: optional i32 orderId,
  2: optional string orderNo,
  3: optional i64 orderTime,
  4: optional OrderStatus orderStatus,
  // 单位: 分
  5: optional i32 price,
  6: optional i32 courseId,
  7: optional string courseTitle,
  8: optional string courseAddress,
  9: optional string courseIcon,
  10: optional string linkMan,
  11: optional string linkPhone,
  12: optional list<VirtualSeatSpecBean> seatSpecList,
}

struct VirtualCourseOrderDetail {
  1: optional tf.Error err,
  2: optional VirtualCourseOrderBean order,
}

struct VirtualCourseOrderList {
  1: optional tf.Error err,
  2: optional list<VirtualCourseOrderBean> orderList,
  3: optional i32 waitPayCount,
}

service TeachingIServices {
  TeachingMemberClassList getTeachingMemberClassList(1: tf.HeadBean headBean, 2: ClassStatus classStatus, 3: i32 lastId, 4: i32 count),
  TeachingMemberClassInfoDetail getTeachingMemberClassInfoDetail(1: tf.HeadBean headBean, 2: i32 classId),
  TeachingMemberClassPeriodList getTeachingMemberClassPeriodList(1: tf.HeadBean headBean, 2: i32 classId, 3: ClassPeriodStatus classPeriodStatus, 4: i32 lastId, 5: i32 count),
  TeachingMemberClassPeriodDetail getTeachingMemberClassPeriodDetail(1: tf.HeadBean headBean, 2: i32 periodId, 3: tf.Location location),
  TeachingMemberPeriodArchivePageList getTeachingMemberPeriodArchiveList(1: tf.HeadBean headBean, 2: i32 lastId, 3: i32 count, 4: i32 periodId),
  TeachingMemberPeriodArchiveDetail editTeachingMemberPeriodArchive(1: tf.HeadBean headBean, 2: tf_teaching_committed.TeachingMemberPeriodArchiveBean archiveBean, 3: i32 publishTopic, 4: tf.Location location),
  tf.AckBean deleteTeachingMemberPeriodArchive(1: tf.HeadBean headBean, 2: i32 archiveId),
  TeachingProductSpecialList getClassSpecialList(1: tf.HeadBean headBean, 2: i32 classId),
  tf.AckBean editClassPeriodName(1: tf.HeadBean headBean, 2: i32 classId, 3: i32 periodId, 4: i32 specialId),
  tf.AckBean teachingMemberCommentClassCoach(1: tf.HeadBean headBean, 2: i32 classId, 3: i32 commentLevel, 4: string commentContent),
  tf.AckBean coachCommentMemberPeriod(1: tf.HeadBean headBean, 2: i32 periodId, 3: string commentContent),
  TeachingCoachMemberDetail coachGetMemberDetail(1: tf.HeadBean headBean, 2: i32 memberId, 3: i32 lastId, 4: i32 count),
  TeachingMemberClassPeriodList coachReservationPeriodListByStatus(1: tf.HeadBean headBean, 2: ClassPeriodReservationStatus status, 3: i32 lastId, 4: i32 count, 5: string keyword),
  TeachingMemberClassPeriodList getTeachingCoachTodayPeriodList(1: tf.HeadBean headBean),
  VirtualSeatSpecList getSeatSpecList(1: tf.HeadBean headBean, 2: i32 courseId, 3: BookingDateBean bookingDate),
  VirtualCourseOrderDetail confirmVirtualCourseOrder(1: tf.HeadBean headBean, 2: i32 courseId, 3: list<VirtualSeatSpecBean> seatSpecList),
  VirtualCourseOrderDetail submitVirtualCourseOrder(1: tf.HeadBean headBean, 2: VirtualCourseOrderBean order),
  VirtualCourseOrderDetail getVirtualCourseOrderDetail(1: tf.HeadBean headBean, 2: i32 orderId),
  VirtualCourseOrderDetail cancelVirtualCourseOrder(1: tf.HeadBean headBean, 2: i32 orderId),
  VirtualCourseOrderDetail virtualCourseOrderReturnMoney(1: tf.HeadBean headBean, 2: i32 orderId),
  tf.AckBean delVirtualCourseOrder(1: tf.HeadBean headBean, 2: i32 orderId),
  VirtualCourseOrderList virtualCourseOrderList(1: tf.HeadBean headBean, 2: OrderStatus orderStatus, 3: i32 pageNo, 4: i32 pageSize),
}
