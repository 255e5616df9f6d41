// Stand-in for the Huawei HMS SDK: HuaweiId, the base sign-in scope a push client asks for.
package com.huawei.hms.support.api.hwid;

import com.huawei.hms.support.api.entity.auth.Scope;

public class HuaweiId {
    public static final Scope HUAEWEIID_BASE_SCOPE = new Scope("https://www.huawei.com/auth/account/base.profile");
}
