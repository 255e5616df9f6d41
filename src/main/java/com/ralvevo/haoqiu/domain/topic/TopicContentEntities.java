/*
 * A mutable styling entry with color, indices, url and txtName, all kept as strings. Because
 * indices is a string rather than numbers, any range it encodes must be parsed by the reader.
 * Nothing here validates it.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;

public class TopicContentEntities implements Serializable {
    private String color;
    private String indices;
    private String txtName;
    private String url;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIndices() {
        return indices;
    }

    public void setIndices(String indices) {
        this.indices = indices;
    }

    public void setTxtName(String txtName) {
        this.txtName = txtName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
