// 球场团购: the types that the first commit's CourseGroupBookDetailBean and CourseGroupPriceBean
// refer to. No screen reads them, so they carry no fields or values.
namespace java cn.com.valralia.tf.courseGroupBook

enum CourseGroupBookStatus {
}

enum CourseGroupPriceStatus {
}

enum GroupBookType {
}

struct GroupInfoBean {
}
