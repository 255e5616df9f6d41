# The thrift types of cn.com.valralia.tf.ChangeOldMembershipService that the first commit lacks; the build generates their Java.

include "committed/tf_ChangeOldMembershipService_committed.thrift"
include "committed/tf_CommonOldMembershipService_committed.thrift"
include "committed/tf_committed.thrift"
include "tf.thrift"
include "tf_CommonOldMembershipService.thrift"

namespace java cn.com.valralia.tf.ChangeOldMembershipService

struct ClubMemberShipBean {
  1: optional tf_CommonOldMembershipService_committed.RecommendMembershipCardBean recommendMembershipCardBean;
}

struct ClubMemberShipResultBeanList {
  1: optional tf.Error error;
  2: optional list<ClubMemberShipBean> clubMemberShipList;
}

enum CollectionFlagOfMembershipInfo {
  NOT_COLLECTED = 0,
  COLLECTED = 1
}

struct Error {
  1: optional i32 code;
  2: optional string errorMsg;
}

struct OldMembershipCardInfoBean {
  1: optional tf.Error error;
  2: optional i32 membershipPrice;
  3: optional string clubNameOfMembershipCard;
  4: optional tf_CommonOldMembershipService.BigMembershipInfoBean bigCardBean;
  5: optional string membershipCardDescription;
  6: optional list<string> membershipCardPictureList;
  7: optional list<tf_CommonOldMembershipService.CourseInfoBean> isSelectedCourseList;
  8: optional list<tf_CommonOldMembershipService.CourseInfoBean> courseInfoList;
  9: optional string clubLogo;
  10: optional i32 clubIdOfMembershipCard;
  11: optional i32 clubCityId;
}

struct PublishMembershipCardResultBean {
  1: optional bool transactionPriceHasMore;
  2: optional list<tf_CommonOldMembershipService_committed.RecommendMembershipCardBean> recommendCardList;
  3: optional bool isSeeMore;
  4: optional i32 firstTypecardId;
  5: optional i32 clubId;
  6: optional i32 cardInfoId;
  7: optional tf.Error error;
}

enum ResultTypeWhenUpdateMembership {
  RESULT_TYPE_DETAILINFO = 1
}

struct UpdateMembershipInfoResultBean {
  1: optional tf.Error error;
  2: optional ResultTypeWhenUpdateMembership resultType;
  3: optional PublishMembershipCardResultBean publishMembershipCardResultBean;
}

service ChangeOldMembershipInfoService {
  tf_ChangeOldMembershipService_committed.MembershipDetailInfoBean getMembershipDetailInfoById(1: tf.HeadBean headBean, 2: i32 memberShipId, 3: tf_CommonOldMembershipService.MembershipCardOfOperateType membershipCardOfOperateType);
  PublishMembershipCardResultBean publishMembershipinfoByDraftId(1: tf.HeadBean headBean, 2: i32 draftId);
  tf.AckBean saveMembershipinfoTODraft(1: tf.HeadBean headBean, 2: OldMembershipCardInfoBean oldMembershipCardInfoBean, 3: tf_CommonOldMembershipService.MembershipCardOfOperateType membershipCardOfOperateType, 4: tf_committed.MediaBean mediaBean);
  OldMembershipCardInfoBean getPublisedMembershipInfoById(1: tf.HeadBean headBean, 2: i32 membershipInfoId, 3: tf_CommonOldMembershipService.MembershipCardOfOperateType membershipCardOfOperateType);
  tf.AckBean deleteOldMembershipInfoById(1: tf.HeadBean headBean, 2: i32 cardInfoId, 3: tf_CommonOldMembershipService.MembershipCardOfOperateType membershipCardOfOperateType);
  PublishMembershipCardResultBean publishOldMembershipInfo(1: tf.HeadBean headBean, 2: OldMembershipCardInfoBean oldMembershipCardInfoBean, 3: tf_CommonOldMembershipService.MembershipCardOfOperateType membershipCardOfOperateType, 4: tf_committed.MediaBean mediaBean);
  UpdateMembershipInfoResultBean updateOldMembershipInfo(1: tf.HeadBean headBean, 2: OldMembershipCardInfoBean oldMembershipCardInfoBean, 3: tf_CommonOldMembershipService.MembershipCardOfOperateType operateType, 4: tf_committed.MediaBean mediaBean);
  ClubMemberShipResultBeanList getClubMemberShipBeanList(1: tf.HeadBean headBean, 2: i32 club_id);
}
