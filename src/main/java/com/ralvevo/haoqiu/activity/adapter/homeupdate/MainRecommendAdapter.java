/*
 * Home feed adapter that mixes several kinds of IndexCellBean rows. getItemType turns each cell's
 * type, and for some types its topic, article or display shape, into a numeric view-type code.
 * genViewHolder maps that code to a holder and layout, and bindHolder fills the matching holder.
 * For article-style rows, bindHolder also tells the holder whether the next row is article-style,
 * and it wires the row tap to open the cell's app link or ask for a refresh. refreshTopicData and
 * onShareBack change the cell objects in place and notify only the rows they changed. toShareTask
 * starts a share with this adapter as the callback that receives the result.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.IndexInfoService.IndexCellBean;
import cn.com.valralia.tf.IndexInfoService.IndexCellBeanType;
import cn.com.valralia.tf.IndexInfoService.IndexCellShowType;
import cn.com.valralia.tf.teaching.FollowStatus;
import cn.com.valralia.tf.yuedu.ArticleType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.CommendEssayViewHodler;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.CommendLiveViewHodler;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.CommendManyEssayViewHolder;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.CommendNomalTopicViewHodler;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.CommendRecommendViewHodler;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.CommendSingleEssayViewHodler;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.CommendTopicViewHodler;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.CommentActivityViewHodler;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.holder.CommentVisualViewHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.DeleteDataListener;
import com.ralvevo.haoqiu.activity.homeupdate.utils.RefreshDataListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaShareListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * 首页-动态
 */
public class MainRecommendAdapter extends BaseRecyclerViewHeadFootAdapter<BaseRecyclerViewHolder> implements TopicOperaShareListener{

    /**
     * Public and also set through setRefreshDataListener. It is read when the tap happens, so it
     * may be set after binding.
     */
    public RefreshDataListener mRefreshDataListener;
    /**
     * Passed to some holders during bind. Rows bound before this is set keep a null listener until
     * they are rebound.
     */
    public DeleteDataListener mDeleteDataListener;

    public MainRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        // A cell with no type gets code 0. genViewHolder's final branch renders code 0 as a normal
        // topic row.
        if(((IndexCellBean)mDataList.get(position)).getCellType() == null){
            return 0;
        }
        switch ( ((IndexCellBean)mDataList.get(position)).getCellType()) {
            case ADVERTISEMENTTOPIC:
                // Ads with the small-image shape get 102, which genViewHolder draws with the
                // single-article layout. Every other ad shape gets 101, the visual layout.
                if(((IndexCellBean)mDataList.get(position)).getCellBeanShowType() == IndexCellShowType.AREA_SHAPE_SMALLIMG){
                    return 102;
                }else{
                    return 101;
                }
            case RECOMMEND:
                return 201;
            case TOPIC:
                // Topic id 0 gives 302, the conversation layout. Any other id, or a missing topic
                // info, gives 301.
                if(((IndexCellBean)mDataList.get(position)).getTopicInfo() != null){
                    if(((IndexCellBean)mDataList.get(position)).getTopicInfo().getTopic_id() == 0){
                        //聊聊
                        return 302;
                    }else{
                        //话题
                        return 301;
                    }
                }else{
                    return 301;
                }
            case ARTICLE:
                // NORMAL gives 501, VIDEO gives 502 and PICTURE gives 503. A null article info or
                // any other article type falls through to 501.
                if(((IndexCellBean)mDataList.get(position)).getArticleInfo() != null){
                    if(((IndexCellBean)mDataList.get(position)).getArticleInfo().getArticleType() == ArticleType.NORMAL){
                        //文章
                        return 501;
                    }else if(((IndexCellBean)mDataList.get(position)).getArticleInfo().getArticleType() == ArticleType.VIDEO){
                        //视频
                        return 502;
                    }else if(((IndexCellBean)mDataList.get(position)).getArticleInfo().getArticleType() == ArticleType.PICTURE){
                        //图集
                        return 503;
                    }
                }
                return 501;
            case LIVE:
                //直播
                return 401;
            case ACTIVITY:
                //活动
                return 601;
            // Cell types not listed above get 0, the same as a null type.
            default:
                return 0;
        }
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        // Each code has its own holder and layout, except that 102 shares the single-article
        // holder with 501. Any unmatched code, including 0, gets the normal topic holder, which is
        // the only one that also receives the parent view.
        if(viewType == 101){
            return new CommentVisualViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commend_visual, parent, false), context, this);
        }else if(viewType == 201){
            return new CommendRecommendViewHodler(LayoutInflater.from(context).inflate(R.layout.item_commend_recommend, parent, false), context, this);
        }else if(viewType == 301){
            //话题
            return new CommendNomalTopicViewHodler(LayoutInflater.from(context).inflate(R.layout.item_commend_topic, parent, false), context, this, parent);
        }else if(viewType == 302){
            //聊聊
            return new CommendTopicViewHodler(LayoutInflater.from(context).inflate(R.layout.item_commend_topic_conversation, parent, false), context, this);
        }else if(viewType == 401){
            //直播
            return new CommendLiveViewHodler(LayoutInflater.from(context).inflate(R.layout.item_commend_live, parent, false), context, this);
        }else if(viewType == 502){
            //视频
            return new CommendEssayViewHodler(LayoutInflater.from(context).inflate(R.layout.item_commend_eassy, parent, false), context, this);
        }else if(viewType == 501 || viewType == 102){
            //单张图文 文章
            return new CommendSingleEssayViewHodler(LayoutInflater.from(context).inflate(R.layout.item_commend_single_essay, parent, false), context, this);
        }else if(viewType == 503){
            //图集 多张图文
            return new CommendManyEssayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commend_many_essay, parent, false), context, this);
        }else if(viewType == 601){
            //活动
            return new CommentActivityViewHodler(LayoutInflater.from(context).inflate(R.layout.item_commend_activity, parent, false), context, this);
        }else{
            //默认按话题显示
            return new CommendNomalTopicViewHodler(LayoutInflater.from(context).inflate(R.layout.item_commend_topic, parent, false), context, this, parent);
        }

    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, final int position) {
        // The codes tested below are the ones getItemType produces. Code 0 matches no branch, so
        // those rows get no fillData and only the click listener.
        int itemType = getItemViewType(position);
        if(itemType == 101){
            //广告区域
            CommentVisualViewHolder holder1 = (CommentVisualViewHolder) holder;
            holder1.fillData((IndexCellBean)mDataList.get(position), position);
        }else if(itemType == 201){
            //话题推荐
            CommendRecommendViewHodler holder1 = (CommendRecommendViewHodler) holder;
            holder1.fillData((IndexCellBean)mDataList.get(position), position);
        }else if(itemType == 301){
            //话题
            CommendNomalTopicViewHodler holder1 = (CommendNomalTopicViewHodler) holder;
            holder1.fillData((IndexCellBean)mDataList.get(position), position);
            // The delete listener is attached on every bind, so a listener set later reaches a row
            // the next time that row is bound.
            holder1.setDeleteDataListener(mDeleteDataListener);
        }else if(itemType == 302){
            //聊聊
            CommendTopicViewHodler holder1 = (CommendTopicViewHodler) holder;
            holder1.fillData((IndexCellBean)mDataList.get(position), position);
        }else if(itemType == 401){
            //直播
            CommendLiveViewHodler holder1 = (CommendLiveViewHodler) holder;
            holder1.fillData((IndexCellBean)mDataList.get(position), position);
        }else if(itemType == 502){
            //视频
            CommendEssayViewHodler holder1 = (CommendEssayViewHodler) holder;
            holder1.fillData((IndexCellBean)mDataList.get(position), position);
            // True only when a next row exists and its code is 501, 502 or 503. For example, a
            // video at position 3 followed by a picture set at 4 gives true, while the last row
            // gives false. The size check comes first, so getItemViewType is never called past the
            // end.
            holder1.setLayoutBottom(position + 1 < mDataList.size() && (getItemViewType(position + 1) == 503 || getItemViewType(position + 1) == 501 || getItemViewType(position + 1) == 502) ? true : false);

            holder1.setDeleteDataListener(mDeleteDataListener);
        }else if(itemType == 501 || itemType == 102){
            //单张图文
            CommendSingleEssayViewHodler holder1 = (CommendSingleEssayViewHodler) holder;
            holder1.fillData((IndexCellBean)mDataList.get(position), position);
            // The same check as for video rows, except that here a next row with code 102, the
            // small-image ad, also counts.
            holder1.setLayoutBottom(position + 1 < mDataList.size() && (getItemViewType(position + 1) == 102 || getItemViewType(position + 1) == 503 || getItemViewType(position + 1) == 501 || getItemViewType(position + 1) == 502) ? true : false);
            holder1.setDeleteDataListener(mDeleteDataListener);
        }else if(itemType == 503){
            //多张图文
            CommendManyEssayViewHolder holder1 = (CommendManyEssayViewHolder) holder;
            holder1.fillData((IndexCellBean)mDataList.get(position), position);
            holder1.setLayoutBottom(position + 1 < mDataList.size() && (getItemViewType(position + 1) == 503 || getItemViewType(position + 1) == 501 || getItemViewType(position + 1) == 502) ? true : false);
            holder1.setDeleteDataListener(mDeleteDataListener);
        }else if(itemType == 601){
            //活动
            CommentActivityViewHodler holder1 = (CommentActivityViewHodler) holder;
            holder1.fillData((IndexCellBean)mDataList.get(position), position);
        }

        // The bind-time position is used again inside the click, so the cell is read from
        // mDataList at the moment of the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app link is opened only when the cell, its link and its type are all
                // present. Otherwise the cell may be the refresh entry checked below.
                if((IndexCellBean)mDataList.get(position) != null && ((IndexCellBean)mDataList.get(position)).getCellApplink() != null && ((IndexCellBean)mDataList.get(position)).getCellType() != null) {
                    switch (((IndexCellBean) mDataList.get(position)).getCellType()) {
                        case ADVERTISEMENTTOPIC:
                            //广告
                            BuriedPointApi.setPoint(18, ((IndexCellBean) mDataList.get(position)).getCellId() + "");
                            MyURLSpan.HandlerUrl(context, ((IndexCellBean) mDataList.get(position)).getCellApplink());
                            break;
                        case LIVE:
                            //直播
                            if (UserManager.isLoginAndToLogin(context)) {
                                MyURLSpan.HandlerUrl(context, ((IndexCellBean) mDataList.get(position)).getCellApplink());
                            }
                            break;
                        case ACTIVITY:
                            //活动
                            if(UserManager.isLoginAndToLogin(context)){
                                MyURLSpan.HandlerUrl(context, ((IndexCellBean)mDataList.get(position)).getCellApplink());
                            }
                            break;
                        case ARTICLE:
                            MyURLSpan.HandlerUrl(context, ((IndexCellBean) mDataList.get(position)).getCellApplink());
                            break;
                        case RECOMMEND:
                            MyURLSpan.HandlerUrl(context, ((IndexCellBean) mDataList.get(position)).getCellApplink());
                            break;
                        case TOPIC:
                            MyURLSpan.HandlerUrl(context, ((IndexCellBean) mDataList.get(position)).getCellApplink());
                            // Cell types not listed in this switch do nothing when tapped.
                            break;
                    }
                }else if(((IndexCellBean)mDataList.get(position)).getCellId() == -1){
                    //刷新按钮
                    if(mRefreshDataListener != null){
                        mRefreshDataListener.onHomeListRefresh();
                    }
                }

            }
        });

    }

    /**
     * 刷新数据
     */
    public void refreshTopicData(TopicInfo topicInfo){
        // A null topic leaves every row unchanged.
        if(topicInfo == null){
            return;
        }
            // The whole scan is inside one try block. Any exception stops the scan for the
            // remaining rows and is only printed.
            try {
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i) != null) {
                        // A row whose topic id matches takes this branch and never reaches the
                        // member check below. That branch updates only rows that show the same
                        // author with type TOPIC, ACTIVITY or LIVE.
                        if(((IndexCellBean)getData().get(i)).getTopicInfo() != null && ((IndexCellBean)getData().get(i)).getTopicInfo().getTopic_id() == topicInfo.getTopic_id()){
                            //刷新话题详情信息
                            if (((IndexCellBean) getData().get(i)).getCellType() == IndexCellBeanType.TOPIC && (((IndexCellBean) getData().get(i)).getFollowStatus() != FollowStatus.findByValue(topicInfo.getIs_followed()) || ((IndexCellBean) getData().get(i)).getTopicInfo().getShare_count() != topicInfo.getShare_count()
                                    || ((IndexCellBean) getData().get(i)).getTopicInfo().getPraise_count() != topicInfo.getPraise_count() || ((IndexCellBean) getData().get(i)).getTopicInfo().getComment_count() != topicInfo.getComment_count())) {
                                ((IndexCellBean) getData().get(i)).setFollowStatus(FollowStatus.findByValue(topicInfo.getIs_followed()));
                                ((IndexCellBean) getData().get(i)).getTopicInfo().setShare_count(topicInfo.getShare_count());
                                ((IndexCellBean) getData().get(i)).getTopicInfo().setPraise_count(topicInfo.getPraise_count());
                                ((IndexCellBean) getData().get(i)).getTopicInfo().setHasParised(topicInfo.getPraised() == 1);
                                ((IndexCellBean) getData().get(i)).getTopicInfo().setComment_count(topicInfo.getComment_count());
                                // Only the changed row is rebound, so other rows keep their scroll
                                // state and views.
                                notifyItemChanged(i);
                            }
                        }else if(((IndexCellBean)getData().get(i)).getUserInfo() != null && ((IndexCellBean)getData().get(i)).getUserInfo().getMemberId() == topicInfo.getMember_id() && (((IndexCellBean) getData().get(i)).getCellType() == IndexCellBeanType.TOPIC || ((IndexCellBean) getData().get(i)).getCellType() == IndexCellBeanType.ACTIVITY || ((IndexCellBean) getData().get(i)).getCellType() == IndexCellBeanType.LIVE)){
                            //刷新人的关注状态
                            if(((IndexCellBean) getData().get(i)).getFollowStatus() != FollowStatus.findByValue(topicInfo.getIs_followed())){
                                ((IndexCellBean) getData().get(i)).setFollowStatus(FollowStatus.findByValue(topicInfo.getIs_followed()));
                                // Only the follow status changes for author rows; their counts
                                // stay as they are.
                                notifyItemChanged(i);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The error is only printed, so rows before the failure keep their changes and the
                // rest are skipped.
                e.printStackTrace();
            }
    }

    /**
     * 刷新底部入口监听
     * @param listener 监听
     */
    public void setRefreshDataListener(RefreshDataListener listener){
        this.mRefreshDataListener = listener;
    }

    /**
     * 删除数据
     * @param listener 监听
     */
    public void setDeleteDataListener(DeleteDataListener listener){
        this.mDeleteDataListener = listener;
    }

    /**
     * 选择分享内容
     */
    public void toShareTask(){
        // The topic id comes from application-wide state, not from an argument. Passing this
        // adapter routes the result to onShareBack.
        TopicOperaUtils.toShare(HaoQiuApplication.app.getTopic_id(), this);
    }

    /**
     * 分享回调
     */
    @Override
    public void onShareBack(TopicShareResult result, int topic_id) {
        // The pending share event is cleared first, whatever the result turns out to be.
        HaoQiuApplication.app.setShareEvent(null);
        // The rows are updated only for a non-zero topic id, a non-null result and a non-empty
        // head image.
        if (topic_id != 0 && result != null && !StringUtils.isEmpty(result.getHead_image())) {
            for(int i = 0; i < getData().size(); i++){
                if(getData().get(i) != null){
                    if(((IndexCellBean) getData().get(i)).getTopicInfo() != null && ((IndexCellBean) getData().get(i)).getTopicInfo().getTopic_id() == topic_id){
                        //刷新话题详情信息
                        if (((IndexCellBean) getData().get(i)).getCellType() == IndexCellBeanType.TOPIC) {
                            // The hasShared flag makes each row count a share at most once. For
                            // example, a count of 7 becomes 8 and the flag is set, and a second
                            // callback leaves it at 8.
                            if(!((IndexCellBean) getData().get(i)).getTopicInfo().isHasShared()){
                                ((IndexCellBean) getData().get(i)).getTopicInfo().setHasShared(true);
                                int shareCount = ((IndexCellBean) getData().get(i)).getTopicInfo().getShare_count() + 1;
                                ((IndexCellBean) getData().get(i)).getTopicInfo().setShare_count(shareCount);
                                notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }
    }
}
