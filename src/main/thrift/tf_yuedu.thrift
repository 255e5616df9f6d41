// 阅读: articles (文章), albums (专辑), columns and categories of the news area.
namespace java cn.com.valralia.tf.yuedu

include "tf.thrift"
include "tf_base.thrift"

enum ArticleType {
  NORMAL = 1,
  PICTURE = 2,
  VIDEO = 3,
}

enum BooleanType {
  NO = 0,
  YES = 1,
}

// 视频用哪种播放器打开
enum VideoUserPlayerType {
  NORMAL = 1,
  MEDIAPLAYER = 2,
  WEBVIEW = 3,
}

struct YueduArticleImageBean {
  1: optional string name,
}

struct YueduCategoryBean {
  1: optional i32 id,
  2: optional string name,
}

struct YueduColumnBean {
  1: optional i32 id,
  2: optional string name,
  3: optional list<YueduCategoryBean> categoryList,
}

struct YueduColumnList {
  1: optional tf.Error err,
  2: optional list<YueduColumnBean> columnList,
}

struct YueduAlbumBean {
  1: optional i32 id,
  2: optional string name,
  3: optional string des,
  4: optional YueduArticleImageBean cover,
  5: optional i32 articleCount,
  6: optional YueduCategoryBean category,
  7: optional BooleanType likeFlag,
}

struct YueduAlbumDetail {
  1: optional tf.Error err,
  2: optional YueduAlbumBean albumBean,
}

struct YueduAlbumList {
  1: optional tf.Error err,
  2: optional list<YueduAlbumBean> albumList,
}

struct YueduArticleBean {
  1: optional i32 id,
  2: optional string name,
  3: optional ArticleType type,
  4: optional string source,
  5: optional i32 sourceType,
  6: optional string link,
  // 发布时间 (毫秒)
  7: optional i64 createdAt,
  // 收藏时间 (毫秒)
  8: optional i64 likeTime,
  9: optional list<YueduArticleImageBean> pictures,
  10: optional string readScore,
  11: optional YueduCategoryBean category,
  12: optional YueduAlbumBean album,
  13: optional tf.User user,
  14: optional tf_base.FollowStatus followStatus,
  15: optional string videoUrl,
  16: optional VideoUserPlayerType videoUsePlayer,
}

struct YueduArticleList {
  1: optional tf.Error err,
  2: optional list<YueduArticleBean> articleList,
}

struct YueduHotTopicBean {
  1: optional string name,
}

struct YueduHotTopicList {
  1: optional tf.Error err,
  2: optional list<YueduHotTopicBean> hotTopics,
}

struct YueduSearchResult {
  1: optional tf.Error err,
  2: optional list<YueduArticleBean> articleList,
  3: optional list<YueduAlbumBean> albumList,
}

service YueduIServices {
  YueduArticleList getArticleList(1: tf.HeadBean headBean, 2: i32 columnId, 3: i32 categoryId, 4: i32 albumId, 5: i32 lastId, 6: i32 count),
  YueduArticleList relationArticleList(1: tf.HeadBean headBean, 2: i32 articleId, 3: i32 lastId, 4: i32 count),
  YueduAlbumList getAlbumList(1: tf.HeadBean headBean, 2: i32 categoryId, 3: i32 lastId, 4: i32 count),
  YueduAlbumDetail getAlbumDetail(1: tf.HeadBean headBean, 2: i32 albumId),
  YueduHotTopicList getHotTopics(1: tf.HeadBean headBean),
  YueduSearchResult search(1: tf.HeadBean headBean, 2: string keyword, 3: i32 type, 4: i32 lastId, 5: i32 count),
  tf.AckBean likeArticle(1: tf.HeadBean headBean, 2: i32 articleId),
  tf.AckBean dislikeArticle(1: tf.HeadBean headBean, 2: i32 articleId),
  tf.AckBean likeAlbum(1: tf.HeadBean headBean, 2: i32 albumId),
  tf.AckBean dislikeAlbum(1: tf.HeadBean headBean, 2: i32 albumId),
  YueduArticleList getLikeArticleList(1: tf.HeadBean headBean, 2: i32 lastId, 3: i32 count),
  YueduAlbumList getLikeAlbumList(1: tf.HeadBean headBean, 2: i32 lastId, 3: i32 count),
  // 个人主页: 某个会员发表的文章
  YueduArticleList getMemberArticleList(1: tf.HeadBean headBean, 2: i32 memberId, 3: i32 lastId, 4: i32 count),
}
