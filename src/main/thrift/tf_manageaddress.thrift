# The thrift types of cn.com.valralia.tf.manageaddress that the first commit lacks; the build generates their Java.

include "tf.thrift"

namespace java cn.com.valralia.tf.manageaddress

enum AddressType {
  COURSE_ADDRESS = 1,
  NORMAL_ADDRESS = 2
}

struct DeliveryAddressBean {
  1: optional string link_man;
  2: optional string link_phone;
  3: optional i32 is_default;
  4: optional string province_name;
  5: optional string city_name;
  6: optional string district_name;
  7: optional string address;
  8: optional AddressType addressType;
  9: optional string course_name;
  10: optional i32 address_id;
  11: optional tf.Error err;
  12: optional string post_code;
  13: optional i32 courseId;
  14: optional string course_phone;
}

struct DeliveryAddressListBean {
  1: optional tf.Error err;
  2: optional list<DeliveryAddressBean> addressList;
  3: optional tf.PageBean pageBean;
}

service ManageAddressService {
  DeliveryAddressBean getAddressByCourseId(1: tf.HeadBean headBean, 2: i32 mClubId);
  DeliveryAddressListBean searchAddressList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: string golfName);
}
