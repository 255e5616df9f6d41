// 约球: members invite a course member (会员) to play; bookings, refunds and comments.
namespace java cn.com.valralia.tf.invite

include "tf.thrift"
include "committed/tf_invite_root_committed.thrift"
include "committed/tf_invite_committed.thrift"

enum PayType {
  AA = 1,
  My_Treat = 2,
}

enum BookStatus {
  CREATE_INVITE = 1,
  ORDER_STATUS_WAITPAY = 2,
  PAY_SUCCESS = 3,
  PAY_TIMEOUT = 4,
  CONFIRM_TIMEOUT = 5,
  REJECT = 6,
  ORDER_STATUS_CANCELED = 7,
  COMPLETED = 8,
  WAIT_RETURN = 9,
  RETURN = 10,
}

struct InviteBookBean {
  1: optional i32 memberId,
  2: optional i32 courseId,
  3: optional i32 personCount,
  4: optional PayType payType,
  5: optional string remark,
  6: optional string memberIntro,
  // 开球时间 (毫秒)
  7: optional i64 teeTime,
}

struct InviteBookDetailBean {
  1: optional tf.Error err,
  2: optional tf_invite_committed.InviteBookDetail bookDetail,
}

struct BallInviteBookList {
  1: optional tf.Error err,
  2: optional list<tf_invite_committed.InviteBookDetail> bookList,
}

struct ReturnBean {
  1: optional tf.User user,
  2: optional string time,
  3: optional string returnContent,
}

struct SubmitCommentBean {
  1: optional i32 bookId,
  2: optional string comment,
  3: optional i32 star,
  4: optional bool syncTopic,
  5: optional list<binary> pictures,
}

struct BookCommentBean {
  1: optional i32 commentId,
  2: optional tf.User user,
  3: optional double star,
  4: optional string comment,
  // 评论时间 (毫秒)
  5: optional i64 commentTime,
  6: optional i32 courseId,
  7: optional string courseName,
  8: optional string remote,
  9: optional list<string> pictures,
}

struct BookCommentList {
  1: optional tf.Error err,
  2: optional list<BookCommentBean> commentList,
}

struct BookCommentTotal {
  1: optional tf.Error err,
  2: optional double star,
  3: optional i32 commentCount,
}

struct CourseInviteBean {
  1: optional tf.Error err,
  2: optional bool isVip,
  3: optional i32 vipCount,
  4: optional list<tf.User> vipUserList,
  5: optional i32 yaoCount,
  6: optional list<tf_invite_root_committed.YaoBallBean> yaoList,
}

struct CourseVipListBean {
  1: optional tf.Error err,
  2: optional list<tf.User> vipUserList,
  3: optional string courseVerifyVipLink,
}

struct CourseYaoList {
  1: optional tf.Error err,
  2: optional list<tf_invite_root_committed.YaoBallBean> yaoList,
}

struct UserVipDetailBean {
  1: optional tf.Error err,
  2: optional tf.User user,
  // 会员所在球场: 球场 id -> 球场名
  3: optional map<i32, string> courseMap,
}

service BallInviteService {
  UserVipDetailBean getUserVipDetail(1: tf.HeadBean headBean, 2: i32 memberId),
  tf.AckBean inviteVip(1: tf.HeadBean headBean, 2: InviteBookBean inviteBookBean),
  BallInviteBookList getInviteMeBookList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: tf.Location location),
  BallInviteBookList getMyInviteBookList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: tf.Location location),
  InviteBookDetailBean getBookDetail(1: tf.HeadBean headBean, 2: i32 bookId, 3: tf.Location location),
  tf.AckBean confirmBook(1: tf.HeadBean headBean, 2: i32 bookId, 3: i64 teeTime, 4: i32 personCount, 5: i32 payAmount),
  tf.AckBean modPrice(1: tf.HeadBean headBean, 2: i32 bookId, 3: i32 payAmount, 4: i64 teeTime),
  tf.AckBean modPersonCount(1: tf.HeadBean headBean, 2: i32 bookId, 3: i32 personCount),
  tf.AckBean cancelInvite(1: tf.HeadBean headBean, 2: i32 bookId, 3: string reason),
  tf.AckBean rejectInvite(1: tf.HeadBean headBean, 2: i32 bookId, 3: string reason),
  tf.AckBean returnBook(1: tf.HeadBean headBean, 2: i32 bookId, 3: string reason),
  tf.AckBean cancelAndReturnAmount(1: tf.HeadBean headBean, 2: i32 bookId, 3: string reason),
  tf.AckBean disAgreeReturnAmount(1: tf.HeadBean headBean, 2: i32 bookId, 3: string reason),
  tf_invite_committed.BallInviteReturnBookDetail getReturnDetail(1: tf.HeadBean headBean, 2: i32 bookId),
  tf.AckBean submitComment(1: tf.HeadBean headBean, 2: SubmitCommentBean submitCommentBean),
  tf.AckBean cancelComment(1: tf.HeadBean headBean, 2: i32 bookId),
  BookCommentList getCommentList(1: tf.HeadBean headBean, 2: i32 memberId, 3: tf.Location location, 4: i32 lastCommentId),
  BookCommentTotal getCommentTotal(1: tf.HeadBean headBean, 2: i32 memberId),
  CourseInviteBean getCourseInviteBean(1: tf.HeadBean headBean, 2: i32 courseId, 3: tf.Location location),
  CourseVipListBean getAllVipList(1: tf.HeadBean headBean, 2: i32 courseId, 3: i32 page),
  CourseYaoList getCourseYaoList(1: tf.HeadBean headBean, 2: i32 courseId, 3: i32 page, 4: tf.Location location),
  // 会员的邀约通道: 是否接受邀约和邀约留言
  tf.AckBean setInviteSetting(1: tf.HeadBean headBean, 2: bool openInvite, 3: string inviteRemark),
}
