/*
 * Holds the title, text, link and picture for a Weibo share, and is Serializable so the whole bean
 * can be serialized at once.
 */
package com.ralvevo.haoqiu.bean;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class ShareWeiBoBean implements Serializable {
    private String content;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 分享图片 (微博的图片与缩略图用), 存为 PNG 字节。 */
    private byte[] pic;

    public byte[] getPic() {
        return pic;
    }

    /**
     * Stores the bitmap as PNG bytes because Bitmap is not Serializable; a null bitmap clears any
     * earlier picture.
     */
    public void setPic(Bitmap bitmap) {
        if (bitmap == null) {
            pic = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole image is compressed into memory, so a large bitmap yields a large array.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        pic = out.toByteArray();
    }
}
