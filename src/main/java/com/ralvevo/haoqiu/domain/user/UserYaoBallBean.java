/*
 * A read-only record with an int yaoId, a title, a status string and content as a String array,
 * which is returned without copying.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class UserYaoBallBean implements Serializable {
    private String[] content;
    private String status;
    private String title;
    private int yaoId;

    public String[] getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getYaoId() {
        return yaoId;
    }
}
