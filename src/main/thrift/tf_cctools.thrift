// 圈子工具: activities (活动) of a circle, their sign-up and the display groups (分组).
namespace java cn.com.valralia.tf.cctools

include "tf.thrift"
include "tf_base.thrift"
include "tf_circle.thrift"
include "committed/tf_cctools_committed.thrift"

enum ActivityStatus {
  signUping = 0,
  cutOffSignUp = 1,
  activityEnd = 2,
  close = 3,
}

enum ActivityPrivacyType {
  openAll = 0,
  onlyCircle = 1,
}

enum ActivitySignUpVipType {
  ALL_MEMBER = 0,
  YGVIP_AND_VIP = 1,
  ONLY_VIP = 2,
}

// 0 报名 (免费报名直接成功)
enum ActivityMemberApplyStatus {
  all = -1,
  hadApply = 0,
  waitVerify = 1,
  refuse = 2,
  cancelApply = 3,
  waitpay = 4,
  refunding = 5,
  refunded = 6,
}

// values as CircleGroupDetailActivity reads them (100 creator, 200 admin)
enum ActivityMemberType {
  creator = 100,
  admin = 200,
  member = 300,
  outMember = 400,
}

enum PaymentType {
  free = 0,
  payOnline = 1,
  payDouwLine = 2,
}

enum NecessaryEnum {
  NO = 0,
  YES = 1,
}

enum OptionTypeEnum {
  INPUT = 0,
  RADIO = 1,
  SELECT = 2,
}

// 0 活动分组, 1 自定义分组
enum GroupType {
  activityGroup = 0,
  customGroup = 1,
}

enum GroupMemberType {
  creator = 0,
  admin = 1,
  member = 2,
  outMember = 3,
}

struct ActivityLinkMan {
  1: optional string name,
  2: optional string mobilePhone,
}

// 报名时要填的一项
struct ActivityDisplayOption {
  1: optional i32 optionId,
  2: optional string title,
  3: optional OptionTypeEnum optionType,
  4: optional NecessaryEnum necessary,
  5: optional list<string> option,
}

struct ActivityDisplayOptionResult {
  1: optional i32 optionId,
  2: optional list<string> content,
}

struct ActivityOptionResultBean {
  1: optional string optionName,
  2: optional string optionValue,
}

struct ActivitySimpleBean {
  1: optional i32 activityId,
  2: optional i32 circleId,
  3: optional i32 groupId,
  4: optional string activityTitle,
  5: optional string activityIntroduction,
  6: optional string activityPicture,
  7: optional string startTime,
  8: optional string endTime,
  9: optional string showTime,
  10: optional tf.Location location,
  11: optional i32 memberCount,
  // 单位: 分
  12: optional i32 unitPrice,
  13: optional string costDescription,
  14: optional PaymentType paymentType,
  15: optional ActivityPrivacyType activityPrivacyType,
  16: optional ActivitySignUpVipType signUpVipType,
  17: optional ActivityStatus activityStatus,
  18: optional ActivityMemberType activityMemberType,
  19: optional ActivityMemberApplyStatus activityMemberApplyStatus,
  20: optional tf_base.BooleanValue needReview,
}

struct ActivityMember {
  1: optional tf.User user,
  2: optional ActivityMemberType activityMemberType,
  3: optional ActivityMemberApplyStatus applyStatus,
}

struct ActivityDetailBean {
  1: optional tf.Error err,
  2: optional ActivitySimpleBean activitySimpleBean,
  3: optional tf_circle.CircleSimpleBean circleSimpleBean,
  4: optional tf.User creator,
  5: optional ActivityMemberType activityMemberType,
  6: optional ActivityMemberApplyStatus activityMemberApplyStatus,
  7: optional tf_circle.CircleMemberType loginCircleMemberType,
  8: optional i32 joinMemberNum,
  9: optional list<ActivityMember> activityMemberList,
  10: optional list<ActivityLinkMan> linkManList,
  11: optional list<ActivityDisplayOption> optionList,
}

struct ActivityListBean {
  1: optional tf.Error err,
  2: optional list<ActivitySimpleBean> circleBeans,
  3: optional tf.PageBean pageBean,
}

struct DayActivityListBean {
  1: optional string dateStr,
  2: optional list<ActivitySimpleBean> activityBeans,
}

struct CalendarActivityListBean {
  1: optional tf.Error err,
  2: optional list<DayActivityListBean> dayActivityList,
  3: optional tf.PageBean pageBean,
}

struct ActivityStartDateListBean {
  1: optional tf.Error err,
  // 有活动的日子 (毫秒)
  2: optional list<i64> startDateList,
}

struct CreateActivityInitData {
  1: optional tf.Error err,
}

struct CreateActivityDataBean {
  1: optional i32 activityId,
  2: optional i32 circleId,
  3: optional string activityTitle,
  4: optional string activityIntroduction,
  5: optional binary activityPicture,
  6: optional i64 startTime,
  7: optional i64 endTime,
  8: optional tf.Location location,
  9: optional i32 memberCount,
  // 单位: 分
  10: optional i32 unitPrice,
  11: optional string costDescription,
  12: optional PaymentType paymentType,
  13: optional ActivityPrivacyType activityPrivacyType,
  14: optional ActivitySignUpVipType signUpVipType,
  15: optional bool syncCalendar,
  16: optional tf_base.BooleanValue needReview,
  17: optional list<ActivityLinkMan> linkManList,
  18: optional list<ActivityDisplayOption> optionList,
}

struct ApplyActivityInfomationBean {
  1: optional i32 activityId,
  2: optional i32 activityMemberApplyStatus,
  3: optional list<ActivityDisplayOptionResult> optionResultList,
}

struct ActivityMemberListResultBean {
  1: optional tf.Error err,
  2: optional list<ActivityMember> memberList,
  3: optional list<tf_cctools_committed.ActivityMemberInformationBean> memberInformationList,
  // 各报名状态的人数: 状态值 -> 人数
  4: optional map<i32, i32> statusCount,
  5: optional tf.PageBean pageBean,
}

struct ActivityGroupMemberProfile {
  1: optional tf.User user,
  2: optional bool hasGroup,
}

struct ActivityMemberListBean {
  1: optional tf.Error err,
  2: optional list<ActivityGroupMemberProfile> activityGroupMemberProfileList,
}

struct CirleActivityDetailBean {
  1: optional tf.Error err,
  2: optional string activityDetailLink,
}

struct ShareActivityBean {
  1: optional tf.Error err,
  2: optional ActivitySimpleBean activitySimpleBean,
  3: optional string shareLinkApp,
  4: optional string shareContent,
  5: optional tf.WXMiniMessage wxMiniMessage,
}

struct GroupInfoSimpleBean {
  1: optional i32 groupId,
  2: optional i32 circleId,
  3: optional i32 activityId,
  4: optional string groupTitle,
  5: optional string activityPicture,
  6: optional string startTime,
  7: optional string createTime,
  8: optional tf.Location location,
  9: optional i32 personNum,
  10: optional i32 everTeamPersonNum,
  11: optional string remarks,
}

struct GroupInfoDetailBean {
  1: optional tf.Error err,
  2: optional GroupInfoSimpleBean groupInfoSimpleBean,
  3: optional tf.User creator,
  4: optional GroupMemberType groupMemberType,
  5: optional ActivityMemberType activityMemberType,
  6: optional ActivityStatus activityStatus,
  7: optional i32 applyMemberCount,
  8: optional i32 nowMemberCount,
}

struct GroupInfoListBean {
  1: optional tf.Error err,
  2: optional list<GroupInfoDetailBean> groupInfoDetailBeanList,
  3: optional tf.PageBean pageBean,
}

struct GroupInfoCreateBean {
  1: optional i32 circleId,
  2: optional string groupTitle,
  3: optional i64 startTime,
  4: optional tf.Location location,
  5: optional i32 personNum,
  6: optional i32 everTeamPersonNum,
  7: optional string remarks,
}

// 分组里的一个位置
struct MemberSeatBean {
  1: optional i32 seatId,
  2: optional i32 groupId,
  3: optional i32 teamId,
  4: optional i32 position,
  5: optional i32 memberId,
  6: optional string memberName,
  7: optional tf.User user,
}

struct MemberGroupBean {
  1: optional tf.Error err,
  2: optional GroupInfoDetailBean groupInfoBean,
  3: optional list<MemberSeatBean> memberSeatBeanList,
}

struct MemberGroupChangeBean {
  1: tf.Error err,
  2: i32 groupId,
  3: list<MemberSeatBean> addMemberSeatBeanList,
  4: list<MemberSeatBean> updateMemberSeatBeanList,
  5: list<i32> deleteMemberSeatIds,
}

struct ShareGroupBean {
  1: optional tf.Error err,
  2: optional GroupInfoDetailBean groupInfoDetailBean,
  3: optional string shareLinkApp,
  4: optional string shareTitle,
  5: optional string sharePic,
  6: optional string shareContent,
  7: optional string additionalContent,
  8: optional tf.WXMiniMessage wxMiniMessage,
}

service CcToolsService {
  CreateActivityInitData handleInitCcActivityCircleData(1: tf.HeadBean headBean),
  tf_cctools_committed.CreateActivityResultBean activityCreate(1: tf.HeadBean headBean, 2: CreateActivityDataBean createActivityDataBean),
  ActivityDetailBean saveActivityInfo(1: tf.HeadBean headBean, 2: CreateActivityDataBean createActivityDataBean),
  ActivityDetailBean getActivityBean(1: tf.HeadBean headBean, 2: i32 activityId),
  ActivityListBean getActivityList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: i32 rowNum, 4: i32 circleId),
  tf.AckBean applyActivity(1: tf.HeadBean headBean, 2: i32 activityId, 3: i32 applyStatus),
  tf.AckBean applyActivityWithInfomation(1: tf.HeadBean headBean, 2: ApplyActivityInfomationBean applyActivityInfomationBean),
  tf.AckBean closeActivity(1: tf.HeadBean headBean, 2: i32 activityId),
  ActivityMemberListResultBean getActivityMemberListByStatus(1: tf.HeadBean headBean, 2: i32 activityId, 3: tf.PageBean pageBean, 4: string searchContent, 5: ActivityMemberApplyStatus status),
  tf.AckBean updateActivityMember(1: tf.HeadBean headBean, 2: i32 activityMemberId, 3: ActivityMemberApplyStatus status),
  ActivityStartDateListBean getActivityStartDateList(1: tf.HeadBean headBean, 2: i64 startTime, 3: i64 endTime),
  CalendarActivityListBean getCalendarActivityList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: i64 selectTime),
  CirleActivityDetailBean getCirleActivityDescriptionLink(1: tf.HeadBean headBean),
  ShareActivityBean shareActivity(1: tf.HeadBean headBean, 2: i32 activityId),
  ActivityMemberListBean getCircleGroupMember(1: tf.HeadBean headBean, 2: i32 activityId, 3: tf.PageBean pageBean),
  GroupInfoListBean getGroupList(1: tf.HeadBean headBean, 2: i32 circleId, 3: tf.PageBean pageBean, 4: GroupType groupType),
  GroupInfoDetailBean displayGroupCreate(1: tf.HeadBean headBean, 2: GroupInfoCreateBean groupInfoCreateBean),
  GroupInfoDetailBean updateDisplayGroup(1: tf.HeadBean headBean, 2: GroupInfoCreateBean groupInfoCreateBean, 3: i32 groupId),
  GroupInfoDetailBean getDisplayGroupDetail(1: tf.HeadBean headBean, 2: i32 groupId),
  tf.AckBean deleteDisplayGroup(1: tf.HeadBean headBean, 2: i32 groupId),
  tf.AckBean leaveDisplayGroup(1: tf.HeadBean headBean, 2: i32 groupId),
  MemberGroupBean getMemberGroupBean(1: tf.HeadBean headBean, 2: i32 groupId, 3: tf.PageBean pageBean),
  tf.AckBean memberSeatChange(1: tf.HeadBean headBean, 2: MemberGroupChangeBean memberGroupChangeBean),
  ShareGroupBean shareGroup(1: tf.HeadBean headBean, 2: i32 groupId),
  // 个人主页: 某个会员发起或参加的活动, 删除自己列表里的活动
  ActivityListBean getMemberActivityList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: i32 memberId),
  tf.AckBean deleteMemberActivity(1: tf.HeadBean headBean, 2: i32 activityId),
}
