/*
 * One segment of displayable text with a type code, the text and a URL. The two constructors
 * either leave everything at defaults or set all three fields directly.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;

public class TextBean implements Serializable {
    private String content;
    private int type;
    private String url;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Leaves type at 0, which is outside the 1 to 4 codes listed on the other constructor, and
     * leaves content and url null.
     */
    public TextBean() {
    }

    /**
     * @param type    1 普通文字, 2 网页链接, 3 golfapi 内部链接, 4 #话题#
     * @param content 显示的文字
     * @param url     链接地址, 没有时为空串
     */
    public TextBean(int type, String content, String url) {
        this.type = type;
        this.content = content;
        this.url = url;
    }
}
