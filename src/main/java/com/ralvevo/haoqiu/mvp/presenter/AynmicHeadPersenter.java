/*
 * Declares the header actions a view can trigger on a topic, its author or a comment; every method
 * returns nothing and reports its outcome only through toasts.
 */
package com.ralvevo.haoqiu.mvp.presenter;

public interface AynmicHeadPersenter {
    void toFollow(int to_member_id,String name_remark,int operation);
    void toReportAdd(String imei_num,String report_reason,int target_type,int target_id);
    void deleteTopicAndBlack(int topic_id);
    void deleteTopic( int topic_id);
    void topicRank(int topic_id);
    void topicPersenelVisible(int topic_id);
    void deleteCommend(int comment_id,int topic_id);
    void toEvaluate(int to_member_id,int topic_id,String comment_content);
    void toZan( int topic_id);
}
