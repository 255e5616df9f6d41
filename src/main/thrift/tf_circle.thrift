// 圈子: circles, their members, messages, settings, check-in and albums.
namespace java cn.com.valralia.tf.circle

include "tf.thrift"
include "committed/tf_circle_committed.thrift"

enum CircleMemberType {
  creator = 0,
  admin = 1,
  member = 2,
  outMember = 3,
}

enum JoinType {
  open = 0,
  verify = 1,
  invite = 2,
  close = 3,
}

enum PrivacyType {
  open = 0,
  close = 1,
}

// 相册权限: 0 所有人可见
enum PrivateStatus {
  open = 0,
  close = 1,
}

enum CircleMediaType {
  image = 0,
  video = 1,
}

enum CircleShareType {
  circle = 0,
  activity = 1,
  albumImage = 2,
  displayGroup = 3,
}

enum MessageType {
  text = 0,
  join_circle = 1,
}

enum MessageJoinStatus {
  wait_verify = 0,
  accept = 1,
  reject = 2,
}

struct CircleCategory {
  1: optional i32 categoryId,
  2: optional string categoryTitle,
}

struct CircleSimpleBean {
  1: optional i32 circleId,
  2: optional string circleName,
  3: optional string circleImage,
  4: optional string introduce,
  5: optional i32 memberCount,
  6: optional i32 createMemberId,
  7: optional string groupChatId,
  8: optional i32 isOfficial,
  9: optional JoinType joinType,
  10: optional PrivacyType privacyType,
  11: optional tf.Location location,
  12: optional list<string> tags,
  13: optional bool isSelected,
  14: optional i32 unreadCount,
  15: optional CircleCategory circleCategory,
}

struct CircleListBean {
  1: optional tf.Error err,
  2: optional list<CircleSimpleBean> circleBeans,
  3: optional tf.PageBean pageBean,
}

struct CircleDetailBean {
  1: optional tf.Error err,
  2: optional CircleSimpleBean circle,
  3: optional CircleMemberType circleMemberType,
  4: optional bool isMember,
  5: optional bool hasCheckIn,
  6: optional list<CircleSimpleBean> similarCircleList,
  7: optional string groupChatId,
  8: optional list<tf.User> memberList,
  9: optional list<CircleMediaBean> mediaList,
}

struct FindCircleBean {
  1: optional tf.Error err,
  2: optional list<CircleSimpleBean> nearCircleList,
  3: optional list<CircleSimpleBean> similarCircleList,
  4: optional list<CircleSimpleBean> hotCircleList,
}

struct AllCategoryBean {
  1: optional tf.Error err,
  2: optional list<CircleCategory> categoryList,
}

struct SearchCircleInitDataBean {
  1: optional tf.Error err,
  2: optional list<CircleCategory> categoryList,
  3: optional list<string> tags,
}

struct CreateCircleInitData {
  1: optional tf.Error err,
  2: optional list<CircleCategory> categorys,
  // 标签分组: 组名 -> 标签
  3: optional list<map<string, list<string>>> tags,
  4: optional i32 followedCount,
  5: optional string judgeContent,
  6: optional bool canCreate,
}

struct CreateCircleDataBean {
  1: optional string circleName,
  2: optional i32 categoryId,
  3: optional list<string> tags,
  4: optional tf.Location location,
  5: optional binary circleImage,
  6: optional string content,
  7: optional i32 courseId,
}

struct JoinCircleResultBean {
  1: optional tf.Error err,
  2: optional tf.Success success,
}

struct CircleUnReadBean {
  1: optional i32 noticeCount,
  2: optional i32 unReadActivityCount,
  3: optional i32 unReadAlbumCount,
}

struct CircleMemberProfile {
  1: optional tf.User user,
  2: optional CircleMemberType memberType,
  3: optional string joinTime,
  4: optional string mobilePhone,
  5: optional string remark,
}

struct CircleMemberProfileDetail {
  1: optional tf.Error err,
  2: optional CircleMemberProfile circleMemberProfile,
}

struct CircleMemberListBean {
  1: optional tf.Error err,
  2: optional list<CircleMemberProfile> circleMemberProfileList,
  3: optional CircleMemberType circleMemberType,
  4: optional tf.PageBean pageBean,
}

struct CircleMessageBean {
  1: optional MessageType msgType,
  2: optional string msgContent,
  3: optional string showTime,
  4: optional tf.User user,
  5: optional i32 joinMemberId,
  6: optional string joinTitle,
  7: optional string joinDescription,
  8: optional MessageJoinStatus joinStatus,
}

struct CircleMessageListBean {
  1: optional tf.Error err,
  2: optional list<CircleMessageBean> messageList,
  3: optional tf.PageBean pageBean,
}

struct CircleCheckInListBean {
  1: optional tf.Error err,
  // 本月已签到的日子 (毫秒)
  2: optional list<i64> checkInDateList,
  3: optional i64 circleCreateTime,
  4: optional i32 checkInIndex,
  5: optional i32 totalDays,
  6: optional i32 seqCheckDays,
}

struct AnnouncementSimpleBean {
  1: string title,
  2: string content,
}

struct CircleAnnouncementBean {
  1: optional tf.Error err,
  2: optional i32 announcementId,
  3: optional string title,
  4: optional string content,
  5: optional string updateTime,
  6: optional tf.User user,
}

struct CircleAnnouncementDetailBean {
  1: optional tf.Error err,
  2: optional string title,
  3: optional string content,
}

struct CircleMediaBean {
  1: optional CircleMediaType mediaType,
  2: optional string picLink,
  3: optional string videoLink,
}

struct CircleUploadMediaBean {
  1: binary picData,
  2: CircleMediaType mediaType,
  3: binary videoData,
  4: string picName,
  5: string videoName,
}

struct CircleAlbumImageBean {
  1: optional i32 albumImageId,
  2: optional CircleMediaBean circleMediaBean,
  3: optional bool isManager,
  4: optional bool isSelect,
  5: optional bool isChecked,
}

struct CircleAlbumImageSimpleBean {
  1: optional tf.Error err,
  2: optional tf.User user,
  3: optional string uploadDate,
  4: optional list<CircleAlbumImageBean> imageOrVideoList,
  5: optional bool isManager,
  6: optional bool isSelect,
}

struct CircleAlbumListBean {
  1: optional tf.Error err,
  2: optional list<tf_circle_committed.CircleAlbumBean> circleAlbumBeans,
  3: optional CircleMemberType circleMemberType,
  4: optional tf.PageBean pageBean,
}

struct CreateCircleAlbumBean {
  1: i32 circleId,
  2: string albumName,
  3: PrivateStatus privateStatus,
}

struct CircleCreateAlbumResultBean {
  1: optional tf.Error err,
  2: optional tf_circle_committed.CircleAlbumBean circleAlbumBean,
}

struct CheckAndCreateResultBean {
  1: optional tf.Error err,
  // 1: 已有个人相册
  2: optional i32 haveAlbum,
  3: optional tf_circle_committed.CircleAlbumBean circleAlbumBean,
}

struct ShareCircleAlbumBean {
  1: optional tf.Error err,
  2: optional string shareTitle,
  3: optional string sharePic,
  4: optional string shareContent,
  5: optional string albumCount,
}

// 圈子公告列表（CircleNoticeActivity）
struct CircleAnnouncementListBean {
  1: optional tf.Error err,
  2: optional list<CircleAnnouncementBean> announcementList,
  3: optional CircleMemberType circleMemberType,
  4: optional tf.PageBean pageBean,
}

// 一个圈子相册的内容，按上传分组（AlbumDetailActivity）
struct CircleAlbumDetailBean {
  1: optional tf.Error err,
  2: optional tf_circle_committed.CircleAlbumBean circleAlbumBean,
  3: optional list<CircleAlbumImageSimpleBean> imageList,
  4: optional CircleMemberType circleMemberType,
  5: optional tf.PageBean pageBean,
}

service CircleService {
  CreateCircleInitData handleInitCreateCircleData(1: tf.HeadBean headBean),
  tf.AckBean verifyCircleName(1: tf.HeadBean headBean, 2: string circleName),
  tf_circle_committed.CreateCircleResultBean createBean(1: tf.HeadBean headBean, 2: CreateCircleDataBean createCircleDataBean),
  AllCategoryBean getAllCategoryBean(1: tf.HeadBean headBean),
  SearchCircleInitDataBean searchCircleInit(1: tf.HeadBean headBean),
  CircleListBean searchCircleList(1: tf.HeadBean headBean, 2: tf.Location location, 3: i32 categoryId, 4: string searchContent, 5: tf.PageBean pageBean),
  FindCircleBean findCircleBean(1: tf.HeadBean headBean, 2: tf.Location location),
  CircleListBean getMyCircleList(1: tf.HeadBean headBean),
  CircleDetailBean getCircleDetail(1: tf.HeadBean headBean, 2: tf.Location location, 3: i32 circleId),
  CircleListBean changeCircleSimilarList(1: tf.HeadBean headBean, 2: tf.Location location, 3: i32 circleId, 4: i32 count),
  tf_circle_committed.ShareCircleBean shareCircle(1: tf.HeadBean headBean, 2: i32 circleId),
  tf.AckBean shareInCircleToTopic(1: tf.HeadBean headBean, 2: CircleShareType shareType, 3: i32 shareId, 4: string content, 5: bool syncTopic, 6: tf.Location location, 7: i32 clubId),
  CircleAnnouncementBean createAnnouncement(1: tf.HeadBean headBean, 2: i32 circleId, 3: AnnouncementSimpleBean announcement),
  CircleAnnouncementDetailBean getDetailAnnouncementDetail(1: tf.HeadBean headBean, 2: i32 announcementId),
  CircleAlbumListBean getCircleAlbumListBean(1: tf.HeadBean headBean, 2: i32 circleId, 3: tf.PageBean pageBean),
  CircleCreateAlbumResultBean circleCreateAlbum(1: tf.HeadBean headBean, 2: CreateCircleAlbumBean createCircleAlbumBean),
  CheckAndCreateResultBean checkAndCreateCircleAlbum(1: tf.HeadBean headBean, 2: i32 circleId),
  CircleAlbumImageSimpleBean uploadCircleAlbumImage(1: tf.HeadBean headBean, 2: list<CircleUploadMediaBean> mediaList, 3: i32 albumId),
  ShareCircleAlbumBean shareCircleAlbum(1: tf.HeadBean headBean, 2: i32 albumId),
  CircleAnnouncementListBean getCircleAnnouncementList(1: tf.HeadBean headBean, 2: i32 circleId, 3: tf.PageBean pageBean),
  CircleAlbumDetailBean getCircleAlbumDetail(1: tf.HeadBean headBean, 2: i32 albumId, 3: tf.PageBean pageBean),
  tf.AckBean updateCircleInfo(1: tf.HeadBean headBean, 2: i32 circleId, 3: CreateCircleDataBean circleDataBean),
}

service CircleMemberService {
  JoinCircleResultBean joinCircle(1: tf.HeadBean headBean, 2: i32 circleId, 3: string applyDescription, 4: i32 inviteMemberId),
  tf.AckBean exitCircle(1: tf.HeadBean headBean, 2: i32 circleId),
  CircleMemberListBean getCircleMemberList(1: tf.HeadBean headBean, 2: i32 circleId, 3: tf.PageBean pageBean),
  CircleMemberListBean searchCircleMemberList(1: tf.HeadBean headBean, 2: i32 circleId, 3: string searchContent),
  CircleMemberProfileDetail getMemberProfile(1: tf.HeadBean headBean, 2: i32 circleId, 3: i32 memberId),
  tf.AckBean setCircleAdmin(1: tf.HeadBean headBean, 2: i32 circleId, 3: i32 memberId, 4: bool isAdmin),
  tf.AckBean updateCircleProfile(1: tf.HeadBean headBean, 2: i32 circleId, 3: string remark, 4: string mobilePhone),
  tf.AckBean removeMember(1: tf.HeadBean headBean, 2: i32 circleId, 3: i32 memberId),
  tf.AckBean acceptJoin(1: tf.HeadBean headBean, 2: i32 circleId, 3: i32 memberId),
  tf.AckBean rejectJoin(1: tf.HeadBean headBean, 2: i32 circleId, 3: i32 memberId),
}

service CircleMessageService {
  CircleMessageListBean getCircleMessageList(1: tf.HeadBean headBean, 2: i32 circleId, 3: tf.PageBean pageBean),
}

service CircleSettingService {
  tf.AckBean changeJoinType(1: tf.HeadBean headBean, 2: i32 circleId, 3: JoinType joinType),
  tf.AckBean changePrivacy(1: tf.HeadBean headBean, 2: i32 circleId, 3: PrivacyType privacyType),
  tf.AckBean reportCircle(1: tf.HeadBean headBean, 2: i32 circleId, 3: string reportContent),
}

service CircleCheckInService {
  tf.AckBean checkIn(1: tf.HeadBean headBean, 2: i32 circleId),
  CircleCheckInListBean getCheckInDays(1: tf.HeadBean headBean, 2: i32 circleId, 3: i64 time),
}
