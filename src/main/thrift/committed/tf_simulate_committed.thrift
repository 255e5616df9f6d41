# types of cn.com.valralia.tf.simulate that the first commit holds as Java: declared here so that the generated
# files can name them; this file is included, not generated

namespace java cn.com.valralia.tf.simulate

struct ClubBean {
}

struct PlayDataBean {
}
