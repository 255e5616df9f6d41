// 直播实名认证: identity check of a member before going live.
namespace java cn.com.valralia.tf.live.certify

include "tf.thrift"

enum IsVerify {
  no = 0,
  yes = 1,
}

struct LiveIdentityBean {
  1: optional string name,
  2: optional string identityNumber,
  3: optional string telephoneNumber,
  4: optional string returnUrl,
  5: optional string alipayKey,
  6: optional IsVerify isVerify,
}

struct CertifyUrlResultBean {
  1: optional tf.Error err,
  2: optional string certifyUrl,
}

struct CommitInfoResultBean {
  1: optional tf.Error err,
  2: optional IsVerify isVerify,
}

struct CheckVerifyResultBean {
  1: optional tf.Error err,
  2: optional IsVerify isVerify,
}

service IdentityService {
  CertifyUrlResultBean certifyUrl(1: tf.HeadBean headBean, 2: LiveIdentityBean identityBean),
  CommitInfoResultBean commitVerifyInfo(1: tf.HeadBean headBean, 2: LiveIdentityBean identityBean),
  CheckVerifyResultBean appCheckVerify(1: tf.HeadBean headBean),
}
