package com.ralvevo.haoqiu.domain.footprint;

import com.ralvevo.haoqiu.domain.user.UserDetailBase;

import java.io.Serializable;

/**
 * Pairs a UserDetailBase with a boolean flag. It is Serializable, so serializing it also
 * serializes the nested detail object.
 */
public class FootprintUserDetailBase implements Serializable{

    private boolean is_yungao_user;
    /**
     * Serialization throws NotSerializableException unless this object's runtime type is
     * serializable too.
     */
    private UserDetailBase userDetailBase;

    public boolean is_yungao_user() {
        return is_yungao_user;
    }

    public void setIs_yungao_user(boolean is_yungao_user) {
        this.is_yungao_user = is_yungao_user;
    }

    public UserDetailBase getUserDetailBase() {
        return userDetailBase;
    }

    public void setUserDetailBase(UserDetailBase userDetailBase) {
        this.userDetailBase = userDetailBase;
    }
}
