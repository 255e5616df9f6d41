# The thrift types of cn.com.valralia.tf.CommonOldMembershipService that the first commit lacks; the build generates their Java.

include "committed/tf_CommonOldMembershipService_committed.thrift"
include "tf.thrift"

namespace java cn.com.valralia.tf.CommonOldMembershipService

struct BigAndSmallCardTpyeBeanList {
  1: optional i32 bigMembershipCardId;
  2: optional string bigMembershipCardName;
  3: optional list<smallMembershipInfoBean> smallCardInfoBeanList;
}

struct BigMembershipInfoBean {
  1: optional string bigMembershipCardName;
  2: optional i32 bigMembershipCardId;
}

struct BigMembershipInfoBeanList {
  1: optional list<BigMembershipInfoBean> bigCardInfoBeanList;
  2: optional tf.Error error;
}

struct CourseInfoBean {
  1: optional bool isSelectState;
  2: optional i32 courseId;
  3: optional string courseName;
}

struct Error {
  1: optional i32 code;
  2: optional string errorMsg;
}

struct GetMembershipTypeByClubIdAndAll {
  1: optional tf.Error error;
  2: optional list<BigAndSmallCardTpyeBeanList> bigAndSmallCardTpyeBeanList;
}

struct InterestSizeOfMembershipIdBean {
  1: optional tf.Error error;
  2: optional i32 peopleSize;
}

enum MakesureMyselfOrOther {
  MYSELF = 1,
  OTHER = 2
}

enum MembershipCardInfoState {
  AUDIT_NO_PASS = 1,
  CHECKING = 3,
  SOLD_OUT = 5,
  DRAFT = 6,
  AUDIT_PASS = 2
}

enum MembershipCardOfOperateType {
  SELL_OLD_MEMBERSHIP_CARD = 1,
  BUY_OLD_MEMBERSHIP_CARD = 2,
  DRAFT_OLD_MEMBERSHIP_CARD = 3,
  FIND_SELLANDBUYMEMBERSHIP = 4
}

enum MembershipCardTpye {
  ONLY_DEFAULT = 1,
  OTHER_AND_DEFAULT = 2,
  ALL_AND_DEFAULT = 3
}

struct MoreClubInfoBean {
  1: optional tf.Error error;
  2: optional list<tf_CommonOldMembershipService_committed.ClubDetailInfoBean> clubInfoList;
  3: optional tf.PageBean pageBean;
}

struct RecommendMembershipCardBeanList {
  1: optional tf.Error error;
  2: optional list<tf_CommonOldMembershipService_committed.RecommendMembershipCardBean> recommendMembershipCardBeanList;
  3: optional tf.PageBean pageBean;
}

struct TransPricePerfiveMonthOfCardBean {
  1: optional string month;
  2: optional double newAvgPrice;
  3: optional double avgPrice;
}

struct TransactionRecentlyOfCard {
  1: optional string transactionPrice;
  2: optional string transactionTime;
}

enum TranscationCardType {

}

struct smallMembershipInfoBean {
  1: optional i32 smallMembershipCardId;
  2: optional string smallMembershipCardName;
}

service CommonOldMembershipService {
  tf_CommonOldMembershipService_committed.TranscationPriceInfoBean getTranscationPriceRangeOfMembershipCard(1: tf.HeadBean headBean, 2: i32 bigCardId, 3: i32 smallCardId, 4: i32 clubId, 5: tf.PageBean pageBean);
  GetMembershipTypeByClubIdAndAll getMembershipTypeByClubIdAndAll(1: i32 clubId, 2: MembershipCardTpye membershipCardTpye, 3: tf.HeadBean headBean);
  BigMembershipInfoBeanList getBigMembershipInfoBeanList(1: tf.HeadBean headBean, 2: MembershipCardTpye membershipCardTpye);
  InterestSizeOfMembershipIdBean getPeopleSizeByMembershipId(1: tf.HeadBean headBean, 2: i32 membershipInfoId, 3: MembershipCardOfOperateType membershipCardOfOperateType);
  MoreClubInfoBean searchClubByKeywordOrLocation(1: tf.HeadBean headBean, 2: string keyword, 3: tf.PageBean pageBean, 4: tf.Location location);
  RecommendMembershipCardBeanList getMoreCardInfoOfTransction(1: tf.HeadBean headBean, 2: i32 bigCardId, 3: MembershipCardOfOperateType membershipCardOfOperateType, 4: i32 clubId, 5: tf.PageBean pageBean);
}
