// 直播个人中心: the links of a member's live account pages.
namespace java cn.com.valralia.tf.live.personalcenter

include "tf.thrift"

// 提现状态 (GaoqiuWithDrawBean)
enum WithDrawStatus {
  applying = 1,
  success = 2,
  fail = 3,
}

struct PersonCenterDetailLinkBean {
  1: optional tf.Error err,
  2: optional string earningDetailLink,
  3: optional string costDetailLink,
  4: optional string incomeDetailLink,
  5: optional string purchaseRecordLink,
}

service PersonalCenterService {
  PersonCenterDetailLinkBean getPersonCenterDetailLink(1: tf.HeadBean headBean),
}
