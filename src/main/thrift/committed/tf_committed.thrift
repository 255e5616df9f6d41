# types of cn.com.valralia.tf that the first commit holds as Java: declared here so that the generated
# files can name them; this file is included, not generated

namespace java cn.com.valralia.tf

struct CardDescBean {
}

struct CardInfo {
}

struct CicrleResultBean {
}

struct ComboResultBean {
}

struct FootBean {
}

struct FromShareBean {
}

struct Hole {
}

struct MediaBean {
}

struct MembershipCardResultBean {
}

struct Parner {
}

struct SearchResultList {
}

struct SimpleUser {
}

struct YaoBallBean {
}

struct YaoBallCurrent {
}

struct YaoBallPubBean {
}

struct YaoBallRecvBean {
}
