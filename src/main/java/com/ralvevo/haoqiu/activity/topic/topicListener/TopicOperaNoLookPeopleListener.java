package com.ralvevo.haoqiu.activity.topic.topicListener;

/**
 * Callback that reports an integer style code and a list position, with no other data.
 */
public interface TopicOperaNoLookPeopleListener {
    public void onTopicOperaNoLookPeopleBack(int style, int position);

}
