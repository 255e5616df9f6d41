# The thrift types of cn.com.valralia.tf.MainOldMembershipService that the first commit lacks; the build generates their Java.

include "committed/tf_CommonOldMembershipService_committed.thrift"
include "committed/tf_MainOldMembershipService_committed.thrift"
include "tf.thrift"
include "tf_CommonOldMembershipService.thrift"

namespace java cn.com.valralia.tf.MainOldMembershipService

struct CityAllMembershipInfoBean {
  1: optional tf.Error error;
  2: optional bool cityHashMore;
  3: optional list<tf_CommonOldMembershipService_committed.RecommendMembershipCardBean> cityMembershipInfoList;
  4: optional list<tf_CommonOldMembershipService_committed.ClubDetailInfoBean> clubShortNameBean;
  5: optional tf.PageBean pageBean;
}

struct GetCityClubShortNameBean {
  1: optional list<tf_CommonOldMembershipService_committed.ClubDetailInfoBean> cityMembershipInfoList;
}

struct GetMainMembershipBeanList {
  1: optional tf.Error error;
  2: optional list<tf_CommonOldMembershipService_committed.RecommendMembershipCardBean> recommendMembershipCardBean;
  3: optional tf.PageBean pageBean;
}

struct MainOldMembershipInfoBean {
  1: optional tf.Error error;
  2: optional string searchGuidanceContent;
  3: optional list<tf_CommonOldMembershipService_committed.RecommendMembershipCardBean> recommendMembershipList;
}

enum MembershipTypeOnDraft {
  BUY_ON_DRAFT = 1
}

struct MineMemberShipNewInfoBeanList {
  1: optional list<tf_MainOldMembershipService_committed.PublishedMembershipInfoBean> membershipInfoBeanList;
  2: optional i32 count;
}

struct PublishedMembershipInfoBeanList {
  1: optional list<tf_MainOldMembershipService_committed.PublishedMembershipInfoBean> membershipInfoBeanList;
  2: optional tf.PageBean pageBean;
}

service MainOldMembershipService {
  MainOldMembershipInfoBean getMainOldMembership(1: tf.Location location, 2: tf.HeadBean headBean);
  GetCityClubShortNameBean getCityClubShortNameList(1: tf.Location location, 2: tf.HeadBean headBean);
  PublishedMembershipInfoBeanList getAllPublishedCardInfoList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean);
  CityAllMembershipInfoBean getCityAllMembershipInfoList(1: tf.Location location, 2: tf.PageBean pageBean, 3: tf_CommonOldMembershipService.MembershipCardOfOperateType membershipCardOfOperateType, 4: i32 clubId, 5: tf.HeadBean headBean);
  GetMainMembershipBeanList getMainMembershipBeanList(1: i32 cityId, 2: string keyWord, 3: tf.PageBean pageBean, 4: tf_CommonOldMembershipService.MembershipCardOfOperateType membershipCardOfOperateType, 5: i32 bigCardId, 6: tf.HeadBean headBean);
}
