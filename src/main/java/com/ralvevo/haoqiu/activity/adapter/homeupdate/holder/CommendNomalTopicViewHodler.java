/*
 * Renders one home-feed topic cell in a RecyclerView. fillData copies the server IndexCellBean and
 * its TopicInfo into a fresh domain TopicInfo entry, inflates only the sub-views that entry needs
 * into the content container, and hands the entry to each sub-holder. The sub-holders call back
 * into this holder through the four listener interfaces it implements. Those callbacks write state
 * back into the adapter's shared list, sync follow status across cells, or remove cells and report
 * the removed topic id through DeleteDataListener. The conversion setters must run before settype,
 * which reads the fields they fill, and setModeData must run after settype so newly created
 * holders receive the data.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.FromShareBean;
import cn.com.valralia.tf.IndexInfoService.FootPrintInfoBean;
import cn.com.valralia.tf.IndexInfoService.IndexCellBean;
import cn.com.valralia.tf.IndexInfoService.IndexCellBeanType;
import cn.com.valralia.tf.IndexInfoService.LiveVideoInfo;
import cn.com.valralia.tf.IndexInfoService.TopicInfo;
import cn.com.valralia.tf.teaching.FollowStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicBottomOperateHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicContentPhotoHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicLiveShareHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicMianDistanceFromHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicScoreHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicShareHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicSourceHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicUserInfroHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.DeleteDataListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaFollowListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaMoreListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaNoLookPeopleListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaPraiseListener;
import com.ralvevo.haoqiu.domain.topic.ShareInfo;
import com.ralvevo.haoqiu.domain.topic.TopicContentEntities;
import com.ralvevo.haoqiu.domain.topic.TopicToolDetail;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommendNomalTopicViewHodler extends BaseRecyclerViewHolder<IndexCellBean> implements TopicOperaMoreListener, TopicOperaNoLookPeopleListener, TopicOperaFollowListener, TopicOperaPraiseListener {

    private final static Logger log = LoggerFactory.getLogger(CommendNomalTopicViewHodler.class);

    ImageView mIvStatus;
    TextView mTvHeadStatus;
    LinearLayout mLlTopicStatus;
    View mViewTop;
    LinearLayout content;
    LinearLayout mLlNewAll;
    Context mcontext;
    /**
     * Server topic of the cell currently bound, replaced on each fillData; the conversion setters
     * read it, and onPraiseBack writes praise state back into it so a later rebind shows the new
     * values.
     */
    TopicInfo topicInfo;
    /**
     * Receives the topic id after a cell is removed from the adapter list; it may be null and is
     * checked before each call.
     */
    public DeleteDataListener mDeleteDataListener;
    public TopicOperaFollowListener mTopicOperaFollowListener;

    public TopicUserInfroHolder mTopicUserInfroHolder;    //用户信息
    public TopicContentPhotoHolder mTopicContentPhotoHolder; //视频 图集 文字
    public TopicShareHolder mTopicShareHolder;           //分享类型
    public TopicScoreHolder mTopicScoreHolder;          //成绩卡
    public TopicLiveShareHolder mTopicLiveShareHolder;        //直播
    public TopicSourceHolder mTopicSourceHolder;         //来源
    public TopicMianDistanceFromHolder mTopicDistanceFromHolder;  //距离位置
    public TopicBottomOperateHolder mTopicBottomOperateHolder;       //底部操作


    /**
     * Only the user-info and bottom-operation holders are bound here, because their layouts are
     * fixed parts of itemView; the other holders stay null until settype inflates their layouts.
     * The context is cast to Activity, so this holder must be built with an Activity context.
     */
    public CommendNomalTopicViewHodler(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter, ViewGroup parent) {
        super(itemView, context, adapter);

        mIvStatus = itemView.findViewById(R.id.iv_status);
        mTvHeadStatus = itemView.findViewById(R.id.tv_head_status);
        mLlTopicStatus = itemView.findViewById(R.id.ll_topic_status);
        mViewTop = itemView.findViewById(R.id.view_top);
        content = itemView.findViewById(R.id.ll_topic_content);
        mLlNewAll = itemView.findViewById(R.id.ll_new_all);

        mcontext = context;
        mTopicUserInfroHolder = new TopicUserInfroHolder((Activity) context, itemView.findViewById(R.id.topic_head_user_layout),0,null,0, -1);
        mTopicContentPhotoHolder = null;
        mTopicShareHolder = null;
        mTopicScoreHolder = null;
        mTopicLiveShareHolder = null;
        mTopicSourceHolder = null;
        mTopicDistanceFromHolder = null;
        mTopicBottomOperateHolder = new TopicBottomOperateHolder((Activity) context, itemView.findViewById(R.id.topic_three_bottom_layout), 0, null);

    }

    //删除话题回调
    public void setDeleteDataListener(DeleteDataListener deleteDataListener) {
        mDeleteDataListener = deleteDataListener;
    }

    //关注取消关注回调
    public void setTopicOperaFollowListener(TopicOperaFollowListener topicOperaFollowListener) {
        mTopicOperaFollowListener = topicOperaFollowListener;
    }

    @Override
    public void fillData(IndexCellBean data, int position) {
        super.fillData(data, position);

        // A new entry is built on every bind, so no converted field carries over from an earlier
        // cell.
        com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry = new com.ralvevo.haoqiu.domain.topic.TopicInfo();
        topicInfo = data.getTopicInfo();
        content.removeAllViews();
        if (topicInfo == null) {
            return;
        }
        topicInfoEntry.setTopic_time(data.getObjTimeStr());
        topicInfoEntry.setTopic_id(topicInfo.getTopic_id());
        topicInfoEntry.setTopic_type(topicInfo.getTopic_type());
        topicInfoEntry.setComeFrom(2);
        // These setters fill the entry that settype inspects: setContentData supplies pictures and
        // text, setScoreData sets public_mode, and setBottomFromData sets source_info. Moving
        // settype above them would inflate the wrong set of views.
        setHeadData(topicInfoEntry);       //头
        setContentData(topicInfoEntry);
        setToolDetailData(topicInfoEntry);
        setYueduData(topicInfoEntry);     //阅读
        setScoreData(topicInfoEntry);  //成绩
        setBottomOperaData(topicInfoEntry);
        setBottomFromData(topicInfoEntry);
        setShareData(topicInfoEntry);
        settype(topicInfoEntry);
        setModeData(topicInfoEntry);
        setStatusTop();
        setListener();
        setLayoutBottom();
    }


    /**
     * Appends views in a fixed order: a content block when there are pictures or text, a share
     * block for topic types 14, 16, 18, 19 or 20, a score card when public_mode is 1, a live share
     * block for type 11, then the distance block, then a source block. For example, a type 16
     * topic with text, a footprint and a time string gets content, share, score card, distance and
     * source, in that order.
     */
    public void settype(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry) {

        if (topicInfoEntry != null && ((topicInfoEntry.getClick_skip_pictures() != null && !topicInfoEntry.getClick_skip_pictures().isEmpty())
                || !StringUtils.isEmpty(topicInfoEntry.getTopic_content()))) {
            View mTopicContentPhotoView = LayoutInflater.from(mcontext).inflate(R.layout.topic_item_content_layout, content, false);
            mTopicContentPhotoHolder = new TopicContentPhotoHolder((Activity) context, mTopicContentPhotoView, 0, null);
            content.addView(mTopicContentPhotoView);
        }

        if (topicInfoEntry != null &&
                (topicInfoEntry.getTopic_type() == 14 ||
                        topicInfoEntry.getTopic_type() == 16 ||
                        topicInfoEntry.getTopic_type() == 18 ||
                        topicInfoEntry.getTopic_type() == 19 ||
                        topicInfoEntry.getTopic_type() == 20)) {

            View mTopicShareView = LayoutInflater.from(mcontext).inflate(R.layout.topic_item_share_layout, content, false);
            mTopicShareHolder = new TopicShareHolder((Activity) context, mTopicShareView, 0, null);
            content.addView(mTopicShareView);

        }
        if (topicInfoEntry != null && topicInfoEntry.getPublic_mode() == 1) {
            View mTopicScoreView = LayoutInflater.from(mcontext).inflate(R.layout.topic_item_score_card_layout, content, false);
            mTopicScoreHolder = new TopicScoreHolder((Activity) context, mTopicScoreView, 0, null);
            content.addView(mTopicScoreView);
        }

        // Unlike the checks above, a null entry here throws NullPointerException instead of being
        // skipped. setToolDetailData always stores a non-null tool detail, so from fillData this
        // check depends only on the type being 11.
        if (Objects.requireNonNull(topicInfoEntry).getToolDetail() != null && topicInfoEntry.getTopic_type() == 11) {
            View mTopicLiveShareView = LayoutInflater.from(mcontext).inflate(R.layout.topic_item_live_share_layout, content, false);
            mTopicLiveShareHolder = new TopicLiveShareHolder((Activity) context, mTopicLiveShareView, 0, null);
            content.addView(mTopicLiveShareView);
        }

        // The distance block is added unconditionally, so mTopicDistanceFromHolder is non-null
        // after the first call.
        View mTopicDistanceFromView = LayoutInflater.from(mcontext).inflate(R.layout.topic_main_distance_from_layout, content, false);
        mTopicDistanceFromHolder = new TopicMianDistanceFromHolder((Activity) context, mTopicDistanceFromView, 0, null);
        content.addView(mTopicDistanceFromView);

        // topic_time holds the cell's getObjTimeStr from fillData, so any feed cell with a time
        // string gets the source block. Otherwise a topic of type 2 or above needs a non-empty
        // source_info, which setBottomFromData normalises to "" when the server value is empty.
        if (!StringUtils.isEmpty(topicInfoEntry.getTopic_time())) {
            View mTopicSourceView = LayoutInflater.from(mcontext).inflate(R.layout.topic_item_source_layout, content, false);
            mTopicSourceHolder = new TopicSourceHolder((Activity) context, mTopicSourceView, 0, null);
            content.addView(mTopicSourceView);
        } else if (topicInfoEntry.getTopic_type() >= 2) {
            if (!TextUtils.isEmpty(topicInfoEntry.getSource_info())) {
                View mTopicSourceView = LayoutInflater.from(mcontext).inflate(R.layout.topic_item_source_layout, content, false);
                mTopicSourceHolder = new TopicSourceHolder((Activity) context, mTopicSourceView, 0, null);
                content.addView(mTopicSourceView);
            }
        }


    }

    /**
     * Copies the author into both the entry and a UserHeadData. When the cell has no user info,
     * the entry still receives an empty UserHeadData, so the user holder is never given a null
     * user.
     */
    private void setHeadData(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry) {
        UserHeadData userHeadData = new UserHeadData();
        if (data.getUserInfo() != null) {
            topicInfoEntry.setDisplay_name(data.getUserInfo().getNick());
            userHeadData.setMember_id(data.getUserInfo().getMemberId());
            userHeadData.setDisplay_name(data.getUserInfo().getNick());
            userHeadData.setHead_image(data.getUserInfo().getHeadUrl());
            userHeadData.setMember_rank(data.getUserInfo().getMemberRank());
            userHeadData.setYungaoVipLevel(data.getUserInfo().getYungaoVipLevel().getValue());
            userHeadData.setEndorsement(data.getUserInfo().getEndorsement());
            // The member flag is true only for a level value above zero: a value of 0 means not a
            // member, and 2 means a member.
            userHeadData.setMember_vip(data.getUserInfo().getYungaoVipLevel().getValue() > 0);    //是不是会员
            userHeadData.setEndorsement(data.getUserInfo().getEndorsement());
            topicInfoEntry.setMember_rank(data.getUserInfo().getMemberRank());
            topicInfoEntry.setMember_id(data.getUserInfo().getMemberId());
        }
        topicInfoEntry.setUser(userHeadData); //用户信息

        // Follow status falls back to 0 when the cell carries none.
        topicInfoEntry.setIs_followed(data.getFollowStatus() != null ? data.getFollowStatus().getValue() : 0); //是否关注
    }

    private void setContentData(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry) {
        //内容
        topicInfoEntry.setClick_skip_pictures(topicInfo.getClickSkipPictures());
        topicInfoEntry.setTopic_content(topicInfo.getTopic_content());
        //视频
        topicInfoEntry.setTopic_video(topicInfo.getTopic_video());
        topicInfoEntry.setVideo_time_length(topicInfo.getVideoTimeLength());
        topicInfoEntry.setQuestion(topicInfo.getQuestion());

        // Video fallback: when the topic has no video of its own but has share info, the shared
        // video URL is used, provided it is non-empty.
        if (TextUtils.isEmpty(topicInfoEntry.getTopic_video()) && topicInfo.getFromShareInfo() != null) {
            String videoUrl = topicInfo.getFromShareInfo().getVideoUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                topicInfoEntry.setTopic_video(videoUrl);
            }
        }
    }

    /**
     * Builds the tool detail from live video info when present, otherwise from share info,
     * otherwise leaves it empty. Either way the entry always gets a non-null TopicToolDetail.
     */
    private void setToolDetailData(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry) {

        TopicToolDetail mTopicToolDetail = new TopicToolDetail();
        //直播  返回的LiveVideoInfo
        if (data.getLiveVideoInfo() != null) {
            LiveVideoInfo liveVideoInfo = data.getLiveVideoInfo();
            mTopicToolDetail.setContent(liveVideoInfo.getLiveStatusText());
            mTopicToolDetail.setJumpUrl(liveVideoInfo.getLiveVideoLink());
            mTopicToolDetail.setLeft_description(liveVideoInfo.getPayInfo());
            mTopicToolDetail.setRight_description(liveVideoInfo.getWatchInfo());
            // Live status defaults to 0 when the server omits it.
            mTopicToolDetail.setVideoStatus(liveVideoInfo.getLiveStatus() != null ? liveVideoInfo.getLiveStatus().getValue() : 0);  //直播状态
            mTopicToolDetail.setTitle(liveVideoInfo.getContentDescription());
            // The picture list always holds exactly one item, the cover URL, even when that URL is
            // null.
            List<String> ssList = new ArrayList<>();
            ssList.add(liveVideoInfo.getPicUrl());
            mTopicToolDetail.setPictures(ssList);

        } else if (topicInfo.getFromShareInfo() != null) {
            FromShareBean mFromShareBean = topicInfo.getFromShareInfo();
            //分享
            mTopicToolDetail.setJumpUrl(mFromShareBean.getShareAppLink());
            List<String> ssList = new ArrayList<>();
            // The share picture value is stored as a single list item, just as the live branch
            // stores its cover.
            ssList.add(mFromShareBean.getSharePiclist());
            mTopicToolDetail.setPictures(ssList);
            mTopicToolDetail.setContent(mFromShareBean.getShareContent());
            mTopicToolDetail.setTitle(mFromShareBean.getShareObjTitle());
            mTopicToolDetail.setLeft_description(mFromShareBean.getShareLeftDescription());
            mTopicToolDetail.setRight_description(mFromShareBean.getShareRightDescription());
            mTopicToolDetail.setShare_title_limit(mFromShareBean.getShareTitleLimit());
            mTopicToolDetail.setVideoUrl(mFromShareBean.getVideoUrl());
        }
        topicInfoEntry.setToolDetail(mTopicToolDetail);

        // This runs after setContentData, so a video set there wins. Only the share branch above
        // fills videoUrl, so after a live branch this condition is false.
        if (!TextUtils.isEmpty(mTopicToolDetail.getVideoUrl()) && TextUtils.isEmpty(topicInfoEntry.getTopic_video())) {
            topicInfoEntry.setTopic_video(mTopicToolDetail.getVideoUrl());
        }
    }

    public void setYueduData(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry) {

        // link_title is taken from the share app link and stays unset when there is no share info.
        if (topicInfo.getFromShareInfo() != null) {
            topicInfoEntry.setLink_title(topicInfo.getFromShareInfo().getShareAppLink());
        }
    }

    /**
     * public_mode is reset to 0 and raised to 1 only when a footprint exists; settype inflates the
     * score card only for 1. The card id is copied either way.
     */
    private void setScoreData(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry) {

        //是否显示成绩卡   0：不显示，1：显示
        topicInfoEntry.setPublic_mode(0);
        if (topicInfo.getFootPrintInfo() != null) {
            topicInfoEntry.setPublic_mode(1);
            FootPrintInfoBean infoBean = topicInfo.getFootPrintInfo();
            topicInfoEntry.setPushnum(infoBean.getPushnum());
            topicInfoEntry.setGrade(infoBean.getGrade());
            topicInfoEntry.setGross(infoBean.getGross());
            topicInfoEntry.setTee_date(infoBean.getTeeDate());
        }
        topicInfoEntry.setCard_id(topicInfo.getCardId());
    }

    /**
     * Each source entity becomes a TopicContentEntities. A null entry still adds an empty object,
     * so the list keeps the server list's size and positions. When the server list is null or
     * empty, source_info_entities is left unset.
     */
    private void setBottomFromData(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry) {

        //来源的高亮文字
        if (topicInfo.getSourceInfoEntities() != null && !topicInfo.getSourceInfoEntities().isEmpty()) {
            List<TopicContentEntities> list = new ArrayList<>();
            for (int i = 0; i < topicInfo.getSourceInfoEntities().size(); i++) {
                TopicContentEntities mContentEntities = new TopicContentEntities();
                if (topicInfo.getSourceInfoEntities().get(i) != null) {
                    mContentEntities.setUrl(topicInfo.getSourceInfoEntities().get(i).getGolfUrl());
                    mContentEntities.setColor(topicInfo.getSourceInfoEntities().get(i).getHighLightColor());
                    mContentEntities.setIndices(topicInfo.getSourceInfoEntities().get(i).getIndices());
                    mContentEntities.setTxtName(topicInfo.getSourceInfoEntities().get(i).getTxtName());
                }
                list.add(mContentEntities);

            }
            topicInfoEntry.setSource_info_entities(list);
        }
        // source_info is never null after this line; an empty or null server value becomes "".
        topicInfoEntry.setSource_info(TextUtils.isEmpty(topicInfo.getSource_info()) ? "" : topicInfo.getSource_info());

        topicInfoEntry.setLocation(topicInfo.getLocation());
        if (topicInfo.getCourseInfo() != null) {  //球会
            topicInfoEntry.setClub_id(topicInfo.getCourseInfo().getCourseId());
            topicInfoEntry.setClub_name(topicInfo.getCourseInfo().getCourseName());
        }
        topicInfoEntry.setDistance(topicInfo.getDistance());
    }

    /**
     * Maps the boolean praise state to 1 or 0, the encoding that onPraiseBack converts back with
     * getPraised() == 1.
     */
    private void setBottomOperaData(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry) {

        // 是否点赞 0：未点赞，1：已点赞
        topicInfoEntry.setPraised(topicInfo.isHasParised() ? 1 : 0);
        //评论
        topicInfoEntry.setComment_count(topicInfo.getComment_count());
        //分享
        topicInfoEntry.setShare_count(topicInfo.getShare_count());
        //点赞
        topicInfoEntry.setPraise_count(topicInfo.getPraise_count());

    }

    /**
     * Same placeholder rule as the source entities: a null share entry still adds an empty
     * ShareInfo. share_info stays unset when the bean or its list is null.
     */
    public void setShareData(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry) {

        List<ShareInfo> list = new ArrayList<>();

        if (topicInfo.getShareBeanList() != null && topicInfo.getShareBeanList().getShareList() != null) {

            for (int i = 0; i < topicInfo.getShareBeanList().getShareList().size(); i++) {
                ShareInfo shareInfo = new ShareInfo();
                if (topicInfo.getShareBeanList().getShareList().get(i) != null) {
                    shareInfo.setContent(topicInfo.getShareBeanList().getShareList().get(i).getContent());
                    shareInfo.setIcon(topicInfo.getShareBeanList().getShareList().get(i).getIcon());
                    shareInfo.setLink(topicInfo.getShareBeanList().getShareList().get(i).getLink());
                    shareInfo.setPic(topicInfo.getShareBeanList().getShareList().get(i).getPic());
                    shareInfo.setShareObjId(topicInfo.getShareBeanList().getShareList().get(i).getShareObjId());
                    // The share type is stored as the enum ordinal. A missing type also yields 0,
                    // the same value as the first constant.
                    shareInfo.setShareType(topicInfo.getShareBeanList().getShareList().get(i).getShareType() != null ? topicInfo.getShareBeanList().getShareList().get(i).getShareType().ordinal() : 0);
                    shareInfo.setTitle(topicInfo.getShareBeanList().getShareList().get(i).getTitle());
                    // Media size is copied only when a media bean exists; otherwise the ShareInfo
                    // keeps its default size values.
                    if (topicInfo.getShareBeanList().getShareList().get(i).getMeidaBean() != null) {
                        shareInfo.setMediaHeight(topicInfo.getShareBeanList().getShareList().get(i).getMeidaBean().imageHeight);
                        shareInfo.setMediaWidth(topicInfo.getShareBeanList().getShareList().get(i).getMeidaBean().imageWidth);
                    }
                }
                list.add(shareInfo);
            }
            topicInfoEntry.setShare_info(list);
        }
    }

    /**
     * Pushes the same entry to every holder that exists. The user and bottom holders are created
     * in the constructor, so they are called without a null check.
     */
    public void setModeData(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry) {

        if (topicInfoEntry == null) return;
        mTopicUserInfroHolder.refreshData(topicInfoEntry, 0);
        if (mTopicContentPhotoHolder != null) {
            mTopicContentPhotoHolder.refreshData(topicInfoEntry, 0);
        }
        if (mTopicShareHolder != null) {
            mTopicShareHolder.refreshData(topicInfoEntry, 0);
        }
        if (mTopicScoreHolder != null) {
            mTopicScoreHolder.refreshData(topicInfoEntry, 0);
        }
        if (mTopicLiveShareHolder != null) {
            mTopicLiveShareHolder.refreshData(topicInfoEntry, 0);
        }
        mTopicBottomOperateHolder.refreshData(topicInfoEntry, 0);
        if (mTopicDistanceFromHolder != null) {
            mTopicDistanceFromHolder.refreshData(topicInfoEntry, 0);
        }
        if (mTopicSourceHolder != null) {
            mTopicSourceHolder.refreshData(topicInfoEntry, 0);
        }

    }

    /**
     * With no mark, the status strip is hidden and the top spacer shown. With a mark, the spacer
     * is hidden and the strip shows the icon, label and colour for that mark. A mark outside the
     * three cases shows the strip with whatever icon and text the previous bind left.
     */
    private void setStatusTop() {

        if (data.getCellBeanMark() == null) {
            mLlTopicStatus.setVisibility(View.GONE);
            mViewTop.setVisibility(View.VISIBLE);
        } else {
            mViewTop.setVisibility(View.GONE);
            mLlTopicStatus.setVisibility(View.VISIBLE);
            switch (data.getCellBeanMark()) {
                case STICKMARK:                         //置顶
                    mIvStatus.setImageResource(R.mipmap.icon_zhiding);
                    mTvHeadStatus.setText("置顶");
                    mTvHeadStatus.setTextColor(ContextCompat.getColor(context, R.color.font_f96464));
                    break;
                case CHOSENMARK:                        //精选
                    mIvStatus.setImageResource(R.mipmap.icon_jingxuan);
                    mTvHeadStatus.setText("精选");
                    mTvHeadStatus.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                    break;
                case NEWTOPICMARK:                      //最新
                    mIvStatus.setImageResource(R.mipmap.icon_zuixin);
                    mTvHeadStatus.setText("最新");
                    mTvHeadStatus.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                    break;
                default:
                    break;
            }
        }

    }

    //设置监听
    public void setListener() {
        //关注
        mTopicUserInfroHolder.setTopicOperaFollowListener(this);
        //删除话题
        mTopicUserInfroHolder.setTopicOperaNoLookPeopleListener(this);
        //更多操作
        if (mTopicContentPhotoHolder != null) {
            mTopicContentPhotoHolder.setTopicOperaMoreListener(this);
        }

        //点赞回调
        mTopicBottomOperateHolder.setTopicOperaPraiseListener(this);

    }

    //设置项目底部间距
    public void setLayoutBottom() {
        // The last item in the adapter's data gets no bottom margin, and every other item gets the
        // dimension margin. For example, with 5 items, position 4 gets 0 and position 3 gets the
        // offset. The cast requires mLlNewAll's layout params to be RecyclerView.LayoutParams, so
        // it must be the item's root view.
        if (position == adapter.getData().size() - 1) {
            ((RecyclerView.LayoutParams)mLlNewAll.getLayoutParams()).bottomMargin = 0;
        } else {
            ((RecyclerView.LayoutParams)mLlNewAll.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
        }
        // Editing the margin field does not trigger a layout pass by itself, so one is requested
        // explicitly.
        mLlNewAll.requestLayout();
    }


    //点赞回调
    @Override
    public void onPraiseBack(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry, int position) {
        // Writes the new praise count and state back into the server topic held by the cell, so
        // the next fillData rebuilds the entry with them; only the bottom holder is redrawn now.
        topicInfo.setPraise_count(topicInfoEntry.getPraise_count());
        topicInfo.setHasParised(topicInfoEntry.getPraised() == 1);
        mTopicBottomOperateHolder.refreshData(topicInfoEntry, 0);
    }

    //关注回调
    @Override
    public void onFollowBack(com.ralvevo.haoqiu.domain.topic.TopicInfo topicInfoEntry, int position) {

        // Redraws the header, then walks the whole adapter list. Every topic, activity or live
        // cell by the same member id gets the new follow status and is notified, so all cells by
        // that author show the same state.
        mTopicUserInfroHolder.refreshData(topicInfoEntry, 0);
        //刷新单个话题
        adapter.notifyItemChanged(position);
        //同步 关注状态
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.TOPIC || ((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.ACTIVITY || ((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.LIVE) {
                if (((IndexCellBean) adapter.getData().get(i)).getUserInfo() != null && ((IndexCellBean) adapter.getData().get(i)).getUserInfo().getMemberId() == topicInfoEntry.getMember_id()) {
                    ((IndexCellBean) adapter.getData().get(i)).setFollowStatus(FollowStatus.findByValue(topicInfoEntry.getIs_followed()));
                    adapter.notifyItemChanged(i);
                }
            }
        }
        // For status 5, every topic cell whose follow status is the value-5 status is removed.
        // Decrementing i after a removal re-checks the same index, because later items shift left.
        // For example, if cells 2 and 3 match, removing 2 sets i to 1, and the loop's increment
        // brings it back to 2, which now holds the old cell 3.
        if (topicInfoEntry.getIs_followed() == 5) {     //拉黑用户
            for (int i = 0; i < adapter.getData().size(); i++) {
                // The try sits inside the loop, so an exception on one cell is logged and the walk
                // continues with the next index.
                try {
                    if (((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.TOPIC) {
                        if (((IndexCellBean) adapter.getData().get(i)).getFollowStatus() == FollowStatus.findByValue(5)) {
                            IndexCellBean removed = (IndexCellBean) adapter.getData().remove(i);
                            adapter.notifyItemRemoved(i);

                            if (mDeleteDataListener != null) {
                                mDeleteDataListener.onHomeListDelete(removed.getTopicInfo().getTopic_id());
                            }
                            i = i - 1;
                        }
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }

            }
        }
    }

    @Override
    public void isMoreRefresh(com.ralvevo.haoqiu.domain.topic.TopicInfo response) {
        // Only the content holder is refreshed; setListener registers this listener only when that
        // holder exists.
        mTopicContentPhotoHolder.refreshData(response, 0);
    }

    @Override
    public void onTopicOperaNoLookPeopleBack(int topicId, int position) {
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (((IndexCellBean) adapter.getData().get(i)).getCellType() == IndexCellBeanType.TOPIC) {
                    if (((IndexCellBean) adapter.getData().get(i)).getTopicInfo() != null && ((IndexCellBean) adapter.getData().get(i)).getTopicInfo().getTopic_id() == topicId) {
                        adapter.getData().remove(i);
                        adapter.notifyDataSetChanged();

                        if (i != adapter.getData().size()){
                            adapter.notifyItemRangeInserted(i, adapter.getData().size() - i);
                        }
                        if (mDeleteDataListener != null) {
                            mDeleteDataListener.onHomeListDelete(topicId);
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

    }
}
