/*
 * Holds a product card sent as a custom message: an integer id plus image, title, content and url
 * strings. parseData fills the fields from the nested data object, and packData writes them back
 * under the same public_ keys, which also serve as the field names. The fields are public and also
 * have getters and setters, so callers may set them either way before packing.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 商品消息
 */
public class ShopAttachment extends BaseCustomAttachment {

    /**
     * Read with getIntValue, so a missing public_id becomes 0 rather than null.
     */
    public int  public_id;
    public String  public_image;
    public String  public_title;
    public String  public_content;
    public String  public_url;


    public ShopAttachment(){
        super(CustomAttachmentType.commdity);
    }

    public int getPublic_id() {
        return public_id;
    }

    public void setPublic_id(int public_id) {
        this.public_id = public_id;
    }

    public String getPublic_image() {
        return public_image;
    }

    public void setPublic_image(String public_image) {
        this.public_image = public_image;
    }

    public String getPublic_title() {
        return public_title;
    }

    public void setPublic_title(String public_title) {
        this.public_title = public_title;
    }

    public String getPublic_content() {
        return public_content;
    }

    public void setPublic_content(String public_content) {
        this.public_content = public_content;
    }

    public String getPublic_url() {
        return public_url;
    }

    public void setPublic_url(String public_url) {
        this.public_url = public_url;
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            // Absent string keys give null. A null data object makes the first read throw, and the
            // catch leaves every field unchanged.
            public_image = data.getString("public_image");
            public_title = data.getString("public_title");
            public_id = data.getIntValue("public_id");
            public_content=data.getString("public_content");
            public_url=data.getString("public_url");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The keys here must match those in parseData exactly. A renamed key would still pack,
            // but it would read back as null or 0.
            jsonObject.put("public_image",public_image);
            jsonObject.put("public_title", public_title);
            jsonObject.put("public_id",public_id);
            jsonObject.put("public_content",public_content);

            jsonObject.put("public_url",public_url);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }
}
