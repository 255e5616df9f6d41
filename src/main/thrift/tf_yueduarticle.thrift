// 会员发文章: articles and videos that members write, their drafts and media.
namespace java cn.com.valralia.tf.yueduarticle

include "tf.thrift"
include "tf_base.thrift"
include "committed/tf_yueduarticle_committed.thrift"

// 文章从哪里发出
enum YueduSourceEnum {
  APP = 1,
}

struct CreateArticleBean {
  1: optional string articleTitle,
  2: optional string articleHtml,
  3: optional string videoCoverUrl,
  4: optional tf_base.ArticleMediaBean articleMediaBean,
  5: optional YueduSourceEnum yueduSource,
}

struct ArticleDraftBean {
  1: optional i32 draftId,
  2: optional string articleTitle,
  3: optional string articleAbstract,
  4: optional string createTime,
  5: optional string videoCoverUrl,
  6: optional tf_base.ArticleMediaBean articleMediaBean,
}

struct MemberArticleBean {
  1: optional i32 mediaId,
  2: optional i64 createTime,
  3: optional tf_base.ArticleMediaBean articleMediaBean,
}

struct MemberArticleListBean {
  1: optional tf.Error err,
  2: optional list<MemberArticleBean> memberArticleBeanList,
  3: optional tf.PageBean pageBean,
}

service YueduArticleService {
  tf.AckBean createArticle(1: tf.HeadBean headBean, 2: CreateArticleBean createArticleBean, 3: i32 draftId),
  tf_yueduarticle_committed.ArticleDraftListBean getArticleDraftList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean),
  tf.AckBean deleteArticleDraft(1: tf.HeadBean headBean, 2: i32 draftId),
  // 上传图片, 图片地址在 success.msg
  tf.AckBean uploadImage(1: tf.HeadBean headBean, 2: binary image),
  tf.AckBean uploadMemberMedia(1: tf.HeadBean headBean, 2: tf_base.ArticleMediaBean articleMediaBean),
  MemberArticleListBean getMemberMediaList(1: tf.HeadBean headBean, 2: tf.PageBean pageBean),
  tf.AckBean deleteArticle(1: tf.HeadBean headBean, 2: i32 articleId),
  tf.AckBean deleteArticleNew(1: tf.HeadBean headBean, 2: i32 articleId, 3: i32 isBlock, 4: string reportReason),
  tf.AckBean reportArticle(1: tf.HeadBean headBean, 2: i32 articleId, 3: string reason),
  tf.AckBean addToRecommend(1: tf.HeadBean headBean, 2: i32 articleId),
  tf.AckBean readBySelf(1: tf.HeadBean headBean, 2: i32 articleId),
}
