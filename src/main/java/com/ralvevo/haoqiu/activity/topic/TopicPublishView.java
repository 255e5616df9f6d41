/*
 * Declares what a topic publishing screen has to offer: readers for the question, the content
 * editor, the visibility and sync switches and the tee date, and commands to show tags, photos,
 * video, upload and compress progress, the circle, a player-count picker, a club footer and card,
 * and to enable publishing.
 */
package com.ralvevo.haoqiu.activity.topic;

import com.ralvevo.haoqiu.bean.PublishCardBean;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;

import java.util.List;

public interface TopicPublishView {

    /**
     * 标题(string类型)
     */
    String getQuestion();

    /**
     * Returns the editor itself, not its text as getQuestion does, so callers can read or change
     * the content directly.
     */
    EmojiconEditText getContent();

    /**
     * 添加标签
     */
    void addChildToFlowLayout(List<TopicTag> tagList);

    /**
     * 同步到动思圈
     */
    boolean getDynamic();

    /**
     * 是否只自己可见
     */
    boolean isOnlySelf();

    void showuploadDialog();

    void dismssUploadDialog();

    /**
     * 更新压缩进度
     *
     * @param videoPath
     * @param progress
     */
    void updateCompressProgress(final String videoPath, final int progress);

    void setPhotoView(List<String> photoList);

    void setVideoView();

    void setViedoBtn();

    void clearVideoView();

    /**
     * 场次
     */
    String getTeeDate();

    /**
     * 设置分享球话题
     */
    void setShareContent();

    void setSeeOnlyMyself();

    void seeOnlyMyself();

    void setCircle(String circle);

    void setCircleEnable();

    /**
     * 选择期望打球人数
     */
    void showNumSelectDialog(String[] billliards, int billilardNum, int maxNum);

    boolean getSyncCircle();

    boolean getSyncWx();

    void showFoot(Club club);

    /**
     * 球场卡片
     */
    void showCard(PublishCardBean publishCardBean);

    void showQuestion();

    void pubicEnable(boolean enable);
}
