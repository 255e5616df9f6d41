# The thrift types of cn.com.valralia.tf.OrderOldMembershipService that the first commit lacks; the build generates their Java.

include "committed/tf_CommonOldMembershipService_committed.thrift"
include "committed/tf_OrderOldMembershipService_committed.thrift"
include "tf.thrift"
include "tf_CommonOldMembershipService.thrift"

namespace java cn.com.valralia.tf.OrderOldMembershipService

struct BuyMemberInfoBean {
  1: optional string buyMemberName;
  2: optional string buyMemberTelphone;
  3: optional string content;
}

enum BuyerOrSellerWithOrderBean {

}

enum CurrentMembershipinfoStateOfSubmit {
  YES_SUBMIT = 1
}

enum NewTransactionPriceBeanState {
  OLD_MEMBERSHIP_PRICE = 1,
  NEW_MEMBERSHIP_PRICE = 2
}

enum OrderDetailInfoState {
  WAIT_CONTRACT = 1,
  SUCCESS_TRANSACTION = 2,
  CLOSED_TRANSACTION = 3,
  TRANSACTION = 4
}

struct OrderSampleInfoBean {
  1: optional OrderDetailInfoState orderState;
  2: optional string totalPriceCost;
  3: optional tf_CommonOldMembershipService_committed.RecommendMembershipCardBean membershipInfo;
  4: optional i32 orderId;
}

enum RepeatSubmitMembershipInfnOrderState {
  REPEAT_ORDER = 1
}

struct TransPriceInfoWithOrderBean {
  1: optional tf.Error error;
  2: optional tf_CommonOldMembershipService_committed.RecommendMembershipCardBean membershipInfoBean;
  3: optional tf_OrderOldMembershipService_committed.PricePartWithMembershipInfoBean pricePartBean;
}

struct TransactionProcessInfoBean {
  1: optional string transactionTime;
  2: optional string processInfoStr;
  3: optional bool isHasMore;
}

service OrderOldMembershipService {
  tf_OrderOldMembershipService_committed.OrderSampleInfoBeanList getAllOrderByMemberIdAndOrderType(1: tf.HeadBean headBean, 2: tf_CommonOldMembershipService.MembershipCardOfOperateType membershipCardOfOperateType, 3: tf.PageBean pageBean);
  TransPriceInfoWithOrderBean getTransPriceInfoWithOrderBeanBySellId(1: tf.HeadBean headBean, 2: i32 memberId);
  TransPriceInfoWithOrderBean getTransPriceInfoWithOrderBeanByBuyId(1: tf.HeadBean headBean, 2: i32 memberId);
  tf_OrderOldMembershipService_committed.OrderDetailInfoBean saveOrderWithReturnInfo(1: tf.HeadBean headBean, 2: tf_CommonOldMembershipService.MembershipCardOfOperateType membershipCardOfOperateType, 3: tf_CommonOldMembershipService_committed.RecommendMembershipCardBean recommendMembershipCardBean, 4: BuyMemberInfoBean buyMemberInfoBean);
  tf_OrderOldMembershipService_committed.OrderDetailInfoBean getOrderDetailInfoByOrderId(1: tf.HeadBean headBean, 2: i32 orderId);
}
