/*
 * Contract between a topic-publishing screen and its presenter: getters expose the question text,
 * content editor, tee date and sharing or visibility switches, while the remaining calls ask the
 * screen to render tags, photos, video controls, a card, a circle name, a club and selection or
 * upload dialogs.
 */
package com.base.mvp;

import com.ralvevo.haoqiu.bean.PublishCardBean;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;

import java.util.List;

public interface TopicPublishView {
    String getQuestion();

    void showQuestion();

    EmojiconEditText getContent();

    String getTeeDate();

    boolean getDynamic();

    boolean getSyncCircle();

    boolean getSyncWx();

    void showuploadDialog();

    void dismssUploadDialog();

    boolean isOnlySelf();

    void setShareContent();

    void setCircleEnable();

    void seeOnlyMyself();

    void addChildToFlowLayout(List<TopicTag> topicTagList);

    void setPhotoView(List<String> path);

    void setViedoBtn();

    void setVideoView();

    void pubicEnable(boolean enable);

    void showNumSelectDialog(String[] scores,int select,int tag);

    void showCard(PublishCardBean card);

    void setSeeOnlyMyself();

    void setCircle(String circleName);

    void showFoot(Club club);
}
