# types of cn.com.valralia.tf.MainOldMembershipService that the first commit holds as Java: declared here so that the generated
# files can name them; this file is included, not generated

namespace java cn.com.valralia.tf.MainOldMembershipService

struct PublishedMembershipInfoBean {
}
