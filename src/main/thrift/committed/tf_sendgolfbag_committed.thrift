# types of cn.com.valralia.tf.sendgolfbag that the first commit holds as Java: declared here so that the generated
# files can name them; this file is included, not generated

namespace java cn.com.valralia.tf.sendgolfbag

struct GolfBagOrderDetailBean {
}

struct SupportPriceBean {
}
