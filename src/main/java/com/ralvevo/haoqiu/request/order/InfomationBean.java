/*
 * Getter and setter bean. content is a list so one answer can hold several strings. Serializable
 * lets it be put into an Intent or Bundle.
 */
package com.ralvevo.haoqiu.request.order;

import java.io.Serializable;
import java.util.List;

/**
 * 活动报名时一项报名信息的答案: 选项 id 与填写/选择的内容。
 */
public class InfomationBean implements Serializable {
    private String optionId;
    private List<String> content;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
