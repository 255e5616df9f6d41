# The thrift types of cn.com.valralia.tf.sendgolfbag that the first commit lacks; the build generates their Java.

include "committed/tf_sendgolfbag_committed.thrift"
include "tf.thrift"
include "tf_manageaddress.thrift"

namespace java cn.com.valralia.tf.sendgolfbag

struct Error {
  1: optional i32 code;
  2: optional string errorMsg;
}

struct GolfBagAddressBean {
  1: optional tf_manageaddress.DeliveryAddressBean sendAddress;
  2: optional tf_manageaddress.DeliveryAddressBean receiveAddress;
}

enum GolfBagBookStatus {
  IN_THE_TRANSPORT = 1,
  SIGNSUCCESS = 2,
  RETURN = 3,
  WAIT_RETURN = 4,
  PAY_SUCCESS = 5,
  ORDER_STATUS_CANCELED = 6
}

struct GolfBagOrderDetailListBean {
  1: optional tf.Error err;
  2: optional tf.PageBean pageBean;
  3: optional list<tf_sendgolfbag_committed.GolfBagOrderDetailBean> golfBagOrderDetailBeanList;
  4: optional map<GolfBagOrderType,i32> orderStatusCountMap;
}

enum GolfBagOrderType {
  ALL_ORDER = 1,
  WAIT_PAY = 2
}

struct GolfBagSimpleBean {
  1: optional GolfBagAddressBean golfBagAddressBean;
  2: optional string sendTime;
  3: optional GolfBagBookStatus bookStatus;
  4: optional string promiseArriveTime;
  5: optional i32 bagNum;
}

enum InvoiceStatus {

}

struct LogisticsDate {
  1: optional string remark;
  2: optional string acceptTime;
}

service SendGolfBagService {
  tf_sendgolfbag_committed.GolfBagOrderDetailBean getGolfBagOrderDetail(1: tf.HeadBean headBean, 2: i32 mGolfBagId);
  GolfBagOrderDetailListBean getGolfBagOrderList(1: tf.HeadBean headBean, 2: GolfBagOrderType golfBagOrderType, 3: tf.PageBean pageBean);
  tf.AckBean golfBagOrderDelete(1: tf.HeadBean headBean, 2: i32 golfBagOrderId);
}
