/*
 * Member booking message with a title, content, price, booking id and status, a link and a module
 * number, filled only by parseData.
 */
package com.ralvevo.haoqiu.activity.imyunxin.custommessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 会员预订(约球)消息: module 为 2 时 link 指向会籍页面; bookStatus 是预订状态
 */
public class MemerDateAttachment extends BaseCustomAttachment {

    private String title;
    private String content;
    /**
     * The price is kept as text; fastjson getString also returns a JSON number's text form, so a
     * numeric price still parses.
     */
    private String price;
    private int bookId;
    private int bookStatus;
    private String link;
    private int module;

    public MemerDateAttachment() {
        super(CustomAttachmentType.ballInvite);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public int getBookId() {
        return bookId;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public String getLink() {
        return link;
    }

    public int getModule() {
        return module;
    }

    /**
     * A null data object leaves every field at its default.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        title = data.getString("title");
        content = data.getString("content");
        price = data.getString("price");
        // getIntValue yields 0 for a missing key, for bookId, bookStatus and module alike.
        bookId = data.getIntValue("bookId");
        bookStatus = data.getIntValue("bookStatus");
        link = data.getString("link");
        // A missing module reads as 0, which is not 2, so the link is not taken as a membership
        // page.
        module = data.getIntValue("module");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("price", price);
        data.put("bookId", bookId);
        data.put("bookStatus", bookStatus);
        data.put("link", link);
        data.put("module", module);
        return data;
    }
}
