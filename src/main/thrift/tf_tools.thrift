# The thrift types of cn.com.valralia.tf.tools that the first commit lacks; the build generates their Java.

include "tf.thrift"
include "tf_base.thrift"

namespace java cn.com.valralia.tf.tools

struct ShareBean {
  1: optional string title;
  2: optional string content;
  3: optional string link;
  4: optional string msgTail;
  5: optional string pic;
  6: optional string name;
  7: optional ShareType shareType;
  8: optional ToolDetail toolDetail;
  9: optional tf_base.ArticleMediaBean meidaBean;
  10: optional i32 shareObjId;
  11: optional string miniProgramLink;
  12: optional string icon;
}

enum ShareFrom {
  SHARE_ARTICLE = 1,
  SHARE_LINK = 2,
  SHARE_PERSON_CENTER = 3,
  SHARE_VIP_INTRODUCE = 4,
  SHARE_VIP_OPEN = 5,
  SHARE_SELL_GOODS = 6,
  SHARE_BUY_GOODS = 7,
  SHARE_CIRLCE = 8,
  SHARE_GROUP = 9,
  SHARE_ACTIVITY = 10,
  SHARE_ARTICLE_VIDEO = 11,
  SHARE_COMMODITY = 12,
  SHARE_COURSE = 13,
  SHARE_ALBUM = 14,
  SHARE_TOPIC_TAG = 15,
  SHARE_PLAYBACK = 16,
  SHARE_TRAVEL = 17,
  SHARE_YAOBALL = 18
}

struct ShareListResult {
  1: optional tf.WXMiniMessage wxMiniShareInfo;
  2: optional list<ShareBean> shareList;
}

enum ShareType {
  WECHAT = 0,
  TIMELINE = 1,
  WEIBO = 2,
  APP_FRIEND = 3,
  APP_TOPIC = 4,
  LINK = 5,
  APP_CIRCLE = 8,
  NONE_SHARE = 9
}

struct ToolDetail {
  1: optional string content;
  2: optional string link;
  3: optional string pic;
  4: optional tf_base.MediaType mediaType;
}

service GolfToolsService {
  ShareListResult getShareList(1: tf.HeadBean headBean, 2: ShareFrom shareFrom, 3: string relateId);
}
