// 邀请会员的订单: the types that the first commit's CommodityOrderInfoBean and
// InvitedMemberOrderListBean refer to. No screen reads their fields, so they carry none.
namespace java cn.com.valralia.tf.interlocution

enum ColorfulCloudOrderStatus {
}

struct CommoditySpecInfo {
}

struct TeeTimeBookInfoBean {
}

struct GolfBagOrderInfoBean {
}
