// 直播首页: live videos, playbacks (回放), menus and rank lists.
namespace java cn.com.valralia.tf.live.index

include "tf.thrift"
include "tf_tools.thrift"
include "tf_teaching.thrift"

enum LiveVideoStatus {
  living = 1,
  playBack = 2,
  offLine = 3,
}

enum IsHasIntroduction {
  noIntroduction = 0,
  introduction = 1,
}

// 直播结束后是否生成回放
enum PlayBackMark {
  notMake = 0,
  make = 1,
}

enum RankList {
  newest = 1,
  hottest = 2,
  superStar = 3,
  tuHao = 4,
  fansContribution = 5,
}

enum RankListOrderBy {
  day = 1,
  week = 2,
  allRecord = 3,
}

struct LiveVideoSimpleBean {
  1: optional i32 videoId,
  2: optional string title,
  3: optional string imageUrl,
  4: optional string videoUrl,
  5: optional tf.User user,
  6: optional tf.Location location,
  7: optional LiveVideoStatus liveVideoStatus,
  8: optional tf_teaching.FollowStatus followStatus,
  // 单位: 分
  9: optional i32 price,
  10: optional i32 voiceUntiPrice,
  11: optional string watchNumber,
  // 聊天室 id
  12: optional i32 groupId,
}

struct LiveVideoListBean {
  1: optional tf.Error err,
  2: optional list<LiveVideoSimpleBean> liveVideoBeans,
  3: optional tf.PageBean pageBean,
}

struct GetIndexVideoListParamBean {
  1: i32 liveVideoId,
  2: LiveVideoStatus liveVideoStatus,
}

struct IndexThreeSuperStarInfoBean {
  1: optional tf.Error err,
  2: optional list<tf.User> users,
}

struct CreateLiveDataBean {
  1: optional string liveTitle,
  2: optional tf.Location location,
  // 单位: 分
  3: optional i32 liveVideoPrice,
  4: optional i32 voiceUntiPrice,
  5: optional PlayBackMark playBackMark,
  6: optional tf_tools.ShareType shareType,
}

struct CreateLiveResultBean {
  1: optional tf.Error err,
  2: optional i32 liveVideoId,
  3: optional tf_tools.ShareBean shareBean,
}

struct CloseLiveResultBean {
  1: optional tf.Error err,
  2: optional string liveExpenditureTime,
  3: optional i32 watchNumber,
  // 单位: 分
  4: optional i32 gaoqiuBalance,
}

struct VoicePriceBean {
  1: optional i32 voicePrice,
}

struct VoicePriceResultBean {
  1: optional tf.Error err,
  2: optional list<VoicePriceBean> voicePriceBean,
  3: optional string inputTips,
  4: optional i32 maxLivePrice,
}

struct LiveMenu {
  1: optional i32 menuId,
  2: optional string name,
  3: optional string imageUrl,
}

struct LiveIndexMenuLocationOneInitData {
  1: optional tf.Error err,
  2: optional list<LiveMenu> liveMenus,
}

struct PlayBackSimpleBean {
  1: optional i32 videoId,
  2: optional string playBackTitle,
  3: optional string imageUrl,
  4: optional i32 playBackPrice,
  5: optional string watchNumber,
  6: optional tf.User user,
}

struct ShowLocationTwoBean {
  1: optional LiveMenu menu,
  2: optional list<PlayBackSimpleBean> playBackListBean,
}

struct LiveIndexMenuLocationTwoInitData {
  1: optional tf.Error err,
  2: optional list<ShowLocationTwoBean> showLocationTwoBean,
  3: optional tf.PageBean pageBean,
}

struct PlayBackListBean {
  1: optional tf.Error err,
  2: optional list<PlayBackSimpleBean> playBackListBean,
  3: optional tf.PageBean pageBean,
}

struct LiveRankBean {
  1: optional tf.User user,
  2: optional i32 gaoQiuCount,
  3: optional i32 yunBiCount,
  4: optional tf_teaching.FollowStatus isFollow,
  5: optional LiveVideoStatus liveSate,
}

struct MemberInfoSortListBean {
  1: optional tf.Error err,
  2: optional list<LiveRankBean> rankBean,
  3: optional tf.PageBean pageBean,
}

service LiveIndexService {
  LiveVideoListBean getLiveVideoList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: tf.Location location),
  LiveVideoListBean getRecommendLiveVideoList(1: tf.HeadBean headBean, 2: GetIndexVideoListParamBean paramBean),
  IndexThreeSuperStarInfoBean getIndexThreeSuperStarInfo(1: tf.HeadBean headBean),
  LiveIndexMenuLocationOneInitData getLiveIndexMenuLocationOneInitData(1: tf.HeadBean headBean),
  LiveIndexMenuLocationTwoInitData getLiveIndexMenuLocationTwoInitData(1: tf.HeadBean headBean, 2: tf.PageBean pageBean),
  LiveIndexMenuLocationTwoInitData getLiveIndexMenuLocationThreeInitData(1: tf.HeadBean headBean, 2: tf.PageBean pageBean),
  PlayBackListBean getPlayBackList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: i32 menuId, 4: RankList rankList),
  MemberInfoSortListBean getMemberInfoSortList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: RankList rankList, 4: RankListOrderBy orderBy, 5: i32 liveVideoId),
  VoicePriceResultBean getVoicePriceResult(1: tf.HeadBean headBean),
  CreateLiveResultBean createLive(1: tf.HeadBean headBean, 2: CreateLiveDataBean createLiveDataBean),
  CloseLiveResultBean closeLiveBean(1: tf.HeadBean headBean, 2: i32 liveVideoId),
}
