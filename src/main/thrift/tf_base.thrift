# The thrift types of cn.com.valralia.tf.base that the first commit lacks; the build generates their Java.

namespace java cn.com.valralia.tf.base

struct ArticleMediaBean {
  1: optional i32 imageHeight;
  2: optional i32 imageWidth;
  3: optional MediaType mediaType;
  4: optional string videoLink;
  5: optional string videoLength;
  6: optional string image;
}

enum BooleanValue {
  YES = 1,
  NO = 2
}

enum CommodityOrderStatus {

}

enum FollowStatus {
  FOLLOW_STATUS_FOLLOWED = 1,
  FOLLOW_STATUS_CANCELED = 2,
  FOLLOW_STATUS_BLACKLIST = 3,
  FOLLOW_STATUS_FRIEND = 4,
  FOLLOW_STATUS_BLOCK = 5,
  FOLLOW_STATUS_FORBIDDEN = 6
}

enum MediaType {
  PICTURE = 1,
  VIDEO = 2
}

enum TeeTimeBookOrderStatus {
  BOOK_STATUS_CANCELED = 1,
  BOOK_STATUS_COMPLETED = 2,
  BOOK_STATUS_WAITCOMPLETE = 3,
  BOOK_STATUS_WAITCONFIRM = 4,
  BOOK_STATUS_WAITPAY = 5,
  BOOK_STATUS_WAITRETURN = 6,
  BOOK_STATUS_RETURNED = 7,
  BOOK_STATUS_ABSENT = 8
}

enum TeeTimePayType {

}
