/*
 * Holds a circle's group chat id, name, picture, circle id and official flag. The fields are
 * public and can be written directly, while the getters only read them.
 */
package com.ralvevo.haoqiu.imyunxinservice.entity;

/**
 * 云信群(圈子群聊)的信息
 */
public class IMYunXinGroupInfo {
    public String group_id;
    public String group_name;
    public String group_pic;
    public int circle_id;
    public int is_official;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public int getIs_official() {
        return is_official;
    }
}
