// The types of cn.com.valralia.tf.yueduarticle that the first commit already holds as Java
// (src/main/java/cn/com/valralia/tf/yueduarticle). Included, never generated, so each class stands once.
namespace java cn.com.valralia.tf.yueduarticle

struct ArticleDraftListBean {}
struct ArticleSimpleBean {}
struct ShortLinkInArticleBean {}

enum ArticleDraftSourceEnum {
  H5 = 1,
  APP_IOS = 2,
}
