/*
 * Carries the four int codes reported after a share: where it was shared from, the target
 * platform, the content type and the item id. The fields have no access modifier, so code in this
 * package can also read or write them directly.
 */
package com.ralvevo.haoqiu.domain.article;

public class ShareCallBackData {
	/***
	 * 分享位置
	 * 8=>"文章详情",
	 * 9=>"付费课程"
	 */
    int platform;
    /***
     *微信:1 xin_freind
     *微信朋友圈:2 xin_crime
     *QQ:3 qq_freind
     *QQ空间:4 qq_crime
     *微博:5weibo
     */
   int share_to_shareplatform ; 
    /**
     * int（1/2/3/4/5） 1:文章，2:课程音频，3:课程视频，4:技术诊所音频，5:技术诊所视频
     */
   int share_type;
   
    /**
     * 资料id  article_id course_id answer_id 
     */
    int shareid;
    
	/**
	 * Returns the stored code unchanged; nothing checks it against the listed values.
	 */
	public int getPlatform() {
		return platform;
	}
	public void setPlatform(int platform) {
		this.platform = platform;
	}
	public int getShare_to_shareplatform() {
		return share_to_shareplatform;
	}
	public void setShare_to_shareplatform(int share_to_shareplatform) {
		this.share_to_shareplatform = share_to_shareplatform;
	}
	public int getShare_type() {
		return share_type;
	}
	public void setShare_type(int share_type) {
		this.share_type = share_type;
	}
	/**
	 * One id field serves every share type, so share_type is needed to know which kind of id this
	 * is.
	 */
	public int getShareid() {
		return shareid;
	}
	public void setShareid(int shareid) {
		this.shareid = shareid;
	}

}
