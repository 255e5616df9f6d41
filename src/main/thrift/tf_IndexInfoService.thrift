# The thrift types of cn.com.valralia.tf.IndexInfoService that the first commit lacks; the build generates their Java.

include "committed/tf_IndexInfoService_committed.thrift"
include "tf.thrift"
include "tf_base.thrift"
include "tf_yuedu.thrift"

namespace java cn.com.valralia.tf.IndexInfoService

struct ArticleInfoBean {
  1: optional i32 articleId;
  2: optional tf_yuedu.ArticleType articleType;
  3: optional string title;
  4: optional string articleDesc;
  5: optional list<tf_base.ArticleMediaBean> mediaList;
  6: optional string videoUrl;
  7: optional tf_yuedu.VideoUserPlayerType videoUsePlayer;
}

struct CollectCellBean {
  1: optional i32 collectId;
  2: optional string sourceInfo;
  3: optional string picUrl;
  4: optional string content;
  5: optional string collectionTime;
  6: optional string collectionObjLink;
  7: optional CollectionType collectionType;
  8: optional i32 collectObjId;
}

enum CollectionType {
  ARTICLE = 1,
  SELLGOODS = 2,
  BUYGOODS = 3,
  COMMODITY = 4,
  TOPIC = 5,
  SpecialTopic = 6,
  COURSE = 7,
  ACTIVITY = 8,
  TravalPackage = 9
}

struct FootPrintInfoBean {
  1: optional i32 pushnum;
  2: optional string grade;
  3: optional i32 gross;
  4: optional string teeDate;
}

struct GetIndexInfoParams {
  1: i32 typeId;
  2: tf.Location location;
}

enum IndexCellBeanType {
  ARTICLE = 1,
  TOPIC = 2,
  ACTIVITY = 3,
  LIVE = 4,
  ADVERTISEMENTTOPIC = 5,
  RECOMMEND = 6
}

enum IndexCellShowType {
  AREA_SHAPE_SMALLIMG = 1
}

struct IndexIconStrBean {
  1: optional UnReadMsgTypeBean unReadMsgTypeBean;
  2: optional string iconLink;
  3: optional string picDescription;
  4: optional string picStr;
  5: optional i32 buriedPointId;
}

struct IndexIconStrResultBean {
  1: optional tf.Error err;
  2: optional list<IndexIconStrBean> indexIconList;
  3: optional list<IndexTagBean> indexTabList;
}

struct IndexInfoResultBean {
  1: optional tf.Error err;
  2: optional list<tf_IndexInfoService_committed.IndexCellBean> indexCellBeanList;
  3: optional tf.PageBean pageBean;
  4: optional list<tf_IndexInfoService_committed.IndexCellBean> stickCellBeanList;
}

struct IndexTagBean {
  1: optional string tagInfo;
  2: optional i32 tagId;
  3: optional i32 buriedPointId;
}

struct IndexTagResultBean {
  1: optional list<IndexTagBean> tagList;
}

struct PersonCollectlistBean {
  1: optional tf.Error err;
  2: optional list<CollectCellBean> collectionList;
  3: optional tf.PageBean pageBean;
}

struct RecommendListBean {
  1: optional i32 buriedPointId;
  2: optional string recommendTitle;
  3: optional list<tf_IndexInfoService_committed.RecommendInfoBean> beanList;
}

enum RecommendTitleIcon {

}

enum SpecialCellBeanMarkType {
  STICKMARK = 1,
  CHOSENMARK = 2,
  NEWTOPICMARK = 3
}

struct TopicPicturesLinkInfo {
  1: optional string pictureLinkUrl;
  2: optional string appClickLinkUrl;
}

enum UnReadMsgMarkType {
  SHOW_DIGIT = 1,
  SHOW_RED_POINT = 2
}

struct UnReadMsgTypeBean {
  1: optional UnReadMsgMarkType msgMarkType;
  2: optional i32 unReadMsgCount_2;
}

service IndexInfoService {
  IndexTagResultBean getIndexRecommendTag(1: tf.HeadBean headBean, 2: IndexTagBean indexTagBean);
  tf.AckBean submitPersonalTags(1: tf.HeadBean headBean, 2: list<IndexTagBean> selectLabelList);
  tf.AckBean cancelCollectionInfo(1: tf.HeadBean headBean, 2: list<i32> collentList);
  IndexIconStrResultBean getIndexIconStrListOtherOne(1: tf.HeadBean headBean);
  tf.AckBean submitCollectionInfo(1: tf.HeadBean headBean, 2: CollectCellBean collectCellBean);
  IndexInfoResultBean getIndexInfoList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: GetIndexInfoParams getIndexInfoParams);
  PersonCollectlistBean getPersonalCollectionInfo(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: CollectionType collectionType);
}
