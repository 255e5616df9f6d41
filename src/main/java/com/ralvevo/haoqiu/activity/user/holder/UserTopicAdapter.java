/*
 * Backs a list of a user's topics: it holds a list of TopicInfo, inflates topic_item for each row
 * and hands each part of the row to a holder object that is rebound with the row's TopicInfo and
 * position. The adapter registers itself as the listener on those holders. Their callbacks change
 * the shared list (remove rows, replace topics, append comments or share entries, update follow
 * status) and then call notifyDataSetChanged, passing delete and follow events on to optional
 * outer listeners. With topic_type 3, rows also show hot and recommended section headers and
 * footers.
 */
package com.ralvevo.haoqiu.activity.user.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicTagClickListener;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicBottomCommentHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicBottomOperateHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicCircleActivityHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicCircleNoticeHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicContentPhotoHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicDistanceFromHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicLiveShareHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicReaderHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicScoreHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicShareHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicTagHolder;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.TopicFragment;
import com.ralvevo.haoqiu.activity.topic.TopicHotActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicAddCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteBlackListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaFollowListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaMoreListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaNoLookPeopleListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaPraiseListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaShareListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicShareResult;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class UserTopicAdapter extends BaseAdapter implements View.OnClickListener,View.OnLongClickListener, TopicTagClickListener,
        TopicDeleteBlackListener,TopicAddCommentListener,TopicDeleteCommentListener,TopicDeleteListener,TopicOperaNoLookPeopleListener,TopicOperaMoreListener
        ,TopicOperaFollowListener,TopicOperaPraiseListener,TopicOperaShareListener
{

    /**
     * 点击位置
     */
    private int deal_position;
    /**
     * One tag list shared by all rows; each row's TopicTagHolder receives this list rather than
     * data taken from its own topic.
     */
    private List<TopicTag> tag_list;

    /**
     * Receives tag names through tagOnclick; while this is null, tag clicks are dropped.
     */
    private MyClickListener myClickListener;
    /**
     * 数据
     */
    private List<TopicInfo> data;

    private int to_member_id = 0;

    /**
     * Stored through setTag_name and read only through getTag_name; nothing else in the adapter
     * reads it.
     */
    private String tag_name = "";
    /**
     * 记录点击的tag位置
     */
    private List<Integer> position_click = new ArrayList<>();
    /**
     * Returns the field itself, not a copy, so callers add and remove positions on the adapter's
     * own list.
     */
    public List<Integer> getPosition_click() {
        return position_click;
    }
    public String getTag_name() {
        return tag_name;
    }
    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
    public int getTo_member_id() {
        return to_member_id;
    }
    public void setTag_list(List<TopicTag> tag_list){
        this.tag_list = tag_list;
    }
    public int getPosition() {
        return deal_position;
    }
    /**
     * 上下文
     */
    private Activity context;
    /**
     * 显示话题的控件
     */
    public ListView lv_data;
    /**
     * 话题类型，3 -- 热门
     */
    private int topic_type = 0;

    /**
     * Outer follow listener; onFollowBack calls it only after the adapter has updated and pruned
     * its own rows.
     */
    public TopicOperaFollowListener mTopicOperaFollowListener;
    public void setTopicOperaFollowListener(TopicOperaFollowListener mTopicOperaFollowListener){
        this.mTopicOperaFollowListener = mTopicOperaFollowListener;
    }
    /**
     * Outer delete listener, called by onDeleteBack, onTopicOperaNoLookPeopleBack and the delete
     * branch of onResumeRefresh after the row has already been removed.
     */
    public TopicDeleteListener mTopicDeleteListener;
    public void setTopicDeleteListener(TopicDeleteListener mTopicDeleteListener){
        this.mTopicDeleteListener = mTopicDeleteListener;
    }
    /**
     * topic_type reaches UserInfroHolder only when a new row view is inflated, so it should be set
     * before rows are built; the hot-section branch in getView reads it again on every bind.
     */
    public void setTopic_type(int topic_type) {
        this.topic_type = topic_type;
    }
    /**
     * Passed to the user-info and distance holders and to TopicDetailActivity; it stays 0 when the
     * two-argument constructor is used.
     */
    private int last_member_id;
    /**
     * Starts with an empty list of its own, so getCount is 0 until data is loaded.
     */
    public UserTopicAdapter(Activity context,ListView lv_data) {
        this.context = context;
        this.lv_data = lv_data;
        data = new ArrayList<>();
    }


    private int share_topic_tpye;

    public int getShare_topic_tpye() {
        return share_topic_tpye;
    }

    public void setShare_topic_tpye(int share_topic_tpye) {
        this.share_topic_tpye = share_topic_tpye;
    }

    /**
     * Same as the other constructor, but also records last_member_id for the holders and for the
     * detail screen.
     */
    public UserTopicAdapter(Activity context,ListView lv_data,int last_member_id){
        this.context = context;
        data = new ArrayList<>();
        this.last_member_id = last_member_id;
        this.lv_data = lv_data;
    }

    /**
     * Clears and refills the existing list instead of swapping it, so a list reference obtained
     * earlier from getData stays in use; passing null makes addAll throw.
     */
    public void refreshData(List<TopicInfo> list) {
        this.data.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of topics after the current rows and redraws.
     */
    public void addData(List<TopicInfo> list) {
        this.data.addAll(list);
        notifyDataSetChanged();
    }
    public void clearData(){
        this.data.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids move when rows are removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView,  ViewGroup viewGroup) {
        ViewHolder holder;
        View view;
        // The holders keep the position from creation time, so each refreshData call below passes
        // the current position, which lets recycled rows follow their new index.
        if(convertView == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.topic_item, null);
            holder.ll_topic = (LinearLayout) view.findViewById(R.id.ll_topic);

            holder.mTopicUserInfroHolder = new UserInfroHolder(context,view.findViewById(R.id.topic_head_user_layout),position,this,last_member_id,topic_type);
            holder.mTopicContentPhotoHolder = new TopicContentPhotoHolder(context,view.findViewById(R.id.topic_content_layout),position,this);
            holder.mTopicShareHolder = new TopicShareHolder(context,view.findViewById(R.id.topic_share_layout),position,this);
            holder.mTopicReaderHolder = new TopicReaderHolder(context,view.findViewById(R.id.topic_reader_layout),position,this); // 阅读
            holder.mTopicScoreHolder = new TopicScoreHolder(context,view.findViewById(R.id.topic_score_card_layout),position,this);// 记分卡
            holder.mTopicCircleHolder = new TopicCircleActivityHolder(context,view.findViewById(R.id.topic_circle_layout),position,this); //圈子活动
            holder.mTopicCircleNoticeHolder = new TopicCircleNoticeHolder(context,view.findViewById(R.id.topic_notice_layout),position,this); // 圈子公告
            holder.mTopicLiveShareHolder = new TopicLiveShareHolder(context,view.findViewById(R.id.topic_live_share_layout),position,this); //  实况球局
            holder.mTopicDistanceFromHolder = new TopicDistanceFromHolder(context,view.findViewById(R.id.topic_distance_from_layout),position,this,last_member_id);
            holder.mTopicBottomOperateHolder = new TopicBottomOperateHolder(context,view.findViewById(R.id.topic_three_bottom_layout),position,this,lv_data);
            holder.mTopicBottomCommentHolder = new TopicBottomCommentHolder(context,view.findViewById(R.id.topic_bottom_comment_layout),position,this,lv_data);
            holder.mTopicTagHolder = new TopicTagHolder(context,view.findViewById(R.id.ll_new),position,this);
            holder.ll_item_topic_recommend_title = (LinearLayout) view.findViewById(R.id.ll_item_topic_recommend_title);
            holder.ll_hot_topic_title = (LinearLayout) view.findViewById(R.id.ll_hot_topic_title);
            holder.ll_bottom_hot_topic = (LinearLayout) view.findViewById(R.id.ll_bottom_hot_topic);
            holder.iv_thrid = (ImageView) view.findViewById(R.id.iv_thrid);
            holder.tv_hot_topic_more = (TextView) view.findViewById(R.id.tv_hot_topic_more);


            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if(holder == null){
            holder = new ViewHolder();
        }

        // Every content holder gets the same TopicInfo, and each one decides for itself whether
        // its section applies to this topic.
        TopicInfo ti = data.get(position);
        holder.mTopicUserInfroHolder.refreshData(ti,position);
        holder.mTopicContentPhotoHolder.refreshData(ti,position);
        holder.mTopicShareHolder.refreshData(ti,position);
        holder.mTopicReaderHolder.refreshData(ti,position);
        holder.mTopicScoreHolder.refreshData(ti,position);



        holder.mTopicCircleHolder.refreshData(ti,position);
        holder.mTopicCircleNoticeHolder.refreshData(ti,position);
        holder.mTopicLiveShareHolder.refreshData(ti,position);
        // Tags come from the adapter-wide tag_list, not from ti.
        holder.mTopicTagHolder.refreshData(tag_list,position);
        holder.mTopicBottomOperateHolder.refreshData(ti,position);
        holder.mTopicDistanceFromHolder.refreshData(ti,position);
        holder.mTopicBottomCommentHolder.refreshData(ti,position);

        holder.mTopicCircleHolder.refreshData(ti,position);
        holder.mTopicCircleNoticeHolder.refreshData(ti,position);
        holder.mTopicLiveShareHolder.refreshData(ti,position);

        // Listeners are set again on every bind so that reused holders call back into this
        // adapter.
        holder.mTopicTagHolder.setTopicTagClickListener(this);//tag部分
        holder.mTopicUserInfroHolder.setTopicDeleteBlackListener(this);
        holder.mTopicUserInfroHolder.setTopicDeleteListener(this);
        holder.mTopicUserInfroHolder.setTopicOperaFollowListener(this);
        holder.mTopicUserInfroHolder.setTopicOperaNoLookPeopleListener(this);
        holder.mTopicContentPhotoHolder.setTopicOperaMoreListener(this);//显示更多
        holder.mTopicBottomCommentHolder.setTopicAddCommentListener(this);//评论
        holder.mTopicBottomCommentHolder.setTopicDeleteCommentListener(this);
        holder.mTopicBottomOperateHolder.setTopicAddCommentListener(this);
        holder.mTopicBottomOperateHolder.setTopicOperaPraiseListener(this);

        // Replaces the row's click listener on each bind, so a recycled row opens the topic it
        // currently shows.
        setLayoutBottom(view,holder,ti);


        // Hot-list mode. A topic with select_type 1 and hot_index 0 shows the hot title. One with
        // hot_index 1 shows the "more" footer, or the title instead when the row above is not
        // select_type 1. A select_type 2 topic shows the recommend title. Example: rows [type
        // 1/index 0, type 1/index 1] give row 0 a title and row 1 a footer.
        if(topic_type == 3){
            holder.tv_hot_topic_more.setOnClickListener(this);
            if(ti != null && ti.getTopic_select_type() == 1 ){
                if(ti != null && ti.getTopic_hot_index() == 0){
                    holder.ll_item_topic_recommend_title.setVisibility(View.GONE);
                    holder.ll_hot_topic_title.setVisibility(View.VISIBLE);
                    holder.ll_bottom_hot_topic.setVisibility(View.GONE);
                    if(data.size() > position + 1){
                        data.get(position + 1).getTopic_select_type();
                    }
                }else if(ti != null && ti.getTopic_hot_index() == 1){
                    holder.ll_item_topic_recommend_title.setVisibility(View.GONE);
                    holder.ll_hot_topic_title.setVisibility(View.GONE);
                    holder.ll_bottom_hot_topic.setVisibility(View.VISIBLE);
                    holder.ll_bottom_hot_topic.setOnClickListener(this);
                    // Position 0 skips this check, and a hot_index 1 topic there keeps the footer.
                    if(position > 0 && !(data.get(position - 1).getTopic_select_type() == 1)){
                        holder.ll_hot_topic_title.setVisibility(View.VISIBLE);
                        holder.ll_bottom_hot_topic.setVisibility(View.GONE);
                    }
                }
            }else if(ti != null && ti.getTopic_select_type() == 2 ){
                holder.ll_item_topic_recommend_title.setVisibility(View.VISIBLE);
                holder.ll_hot_topic_title.setVisibility(View.GONE);
                holder.ll_bottom_hot_topic.setVisibility(View.GONE);
            }else{
                holder.ll_item_topic_recommend_title.setVisibility(View.GONE);
                holder.ll_hot_topic_title.setVisibility(View.GONE);
                holder.ll_bottom_hot_topic.setVisibility(View.GONE);
            }
        }else{
            // Any other topic_type hides all three section decorations.
            holder.ll_item_topic_recommend_title.setVisibility(View.GONE);
            holder.ll_hot_topic_title.setVisibility(View.GONE);
            holder.ll_bottom_hot_topic.setVisibility(View.GONE);
        }

        // The separator image is hidden only on the last row; with 5 rows, position 4 hides it and
        // positions 0–3 show it.
        holder.iv_thrid.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);

        return view;
    }


    /**
     * ti is final so the anonymous listener captures this bind's topic and opens its detail page
     * with last_member_id.
     */
    private void setLayoutBottom(View view, ViewHolder holder, final TopicInfo ti) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopicDetailActivity.startIntentActivity(context,ti.getTopic_id(),last_member_id);
            }
        });
    }
    /**
     * Before handling any click, reads the first row's time text. If it equals text_is_publicing,
     * a post at the top is still being published, so the handler shows a toast and ignores the
     * click. This read assumes the list has at least one row.
     */
    @Override
    public void onClick(View view) {
        if(context.getResources().getString(R.string.text_is_publicing).equals(data.get(0).getTopic_time())){
            ToastUtil.show(context.getResources().getString(R.string.text_is_public_toast));
            return;
        }
        switch (view.getId()){
            case R.id.ll_bottom_hot_topic:// 查看更多热门话题
            case R.id.tv_hot_topic_more:
                // Records an analytics point with the current member id before opening the hot
                // topic list.
                BuriedPointApi.setPoint(39,String.valueOf(UserManager.getMemberId(context)));
                TopicHotActivity.startIntentActivty(context);
                break;
            default:
                break;
        }
    }
    /**
     * Shows a dialog. On confirm, UserSetInfoActivity is started with request code 19, so the
     * result goes to the hosting Activity's onActivityResult.
     */
    public void confirm() {
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                Intent intent = new Intent(context, UserSetInfoActivity.class);
                context.startActivityForResult(intent, 19);
            }
        }, R.string.text_commplete_nike_name, R.string.text_commplete_message, R.string.text_cancel);
    }

    /**
     * Stored on each inflated row through setTag and read back in getView when the row is
     * recycled.
     */
    private class ViewHolder {
        private LinearLayout ll_topic;
        private LinearLayout ll_item_topic_recommend_title,ll_hot_topic_title,ll_bottom_hot_topic;
        private ImageView iv_thrid;
        private TextView tv_hot_topic_more;

        public TopicTagHolder mTopicTagHolder;

        public UserInfroHolder mTopicUserInfroHolder;
        public TopicContentPhotoHolder mTopicContentPhotoHolder;
        public TopicShareHolder mTopicShareHolder;
        public TopicReaderHolder mTopicReaderHolder;
        public TopicScoreHolder mTopicScoreHolder; // 记分卡
        public TopicCircleActivityHolder mTopicCircleHolder; // circle-活动
        public TopicCircleNoticeHolder mTopicCircleNoticeHolder; // circle-公告
        public TopicLiveShareHolder mTopicLiveShareHolder; // 直播分享活动

        public TopicBottomCommentHolder mTopicBottomCommentHolder;
        public TopicBottomOperateHolder mTopicBottomOperateHolder;
        public TopicDistanceFromHolder mTopicDistanceFromHolder;


    }

    /**
     * The view's tag must be an Integer row position, or the cast fails. Returning false leaves
     * the long press unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        int position = (int) v.getTag();
        TopicFragment.copy(context, getData().get(position).getTopic_content());
        return false;
    }

    /**
     * Shares the topic id held on the application object; the outcome comes back through
     * onShareBack.
     */
    public void toShareTask() {
        TopicOperaUtils.toShare(HaoQiuApplication.app.getTopic_id(),this);
    }
    public List<TopicInfo> getData() {
        return data;
    }

    /**
     * Swaps the list reference without calling notifyDataSetChanged; later changes then act on the
     * caller's list.
     */
    public void setData(List<TopicInfo> data) {
        this.data = data;
    }
    public void setMyClickListener(MyClickListener mMyClickListener){
        this.myClickListener = mMyClickListener;
    }
    public interface MyClickListener{
        void onclick(String name);
    }

    /**
     * Passes the tag name outward only when a MyClickListener is set.
     */
    @Override
    public void tagOnclick(String name) {
        if(myClickListener != null){
            myClickListener.onclick(name);
        }
    }

    /**
     * Redraws all rows; the topicInfo argument is not read here.
     */
    @Override
    public void isMoreRefresh(TopicInfo topicInfo) {
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so the position must still match the current list.
     */
    @Override
    public void onDeleteAndBlackTask(int position) {
        getData().remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the row first and then tells the outer listener, passing the same position.
     */
    @Override
    public void onDeleteBack(int topicId,int position) {
        getData().remove(position);
        notifyDataSetChanged();
        if(mTopicDeleteListener != null){
            mTopicDeleteListener.onDeleteBack(topicId,position);
        }
    }

    /**
     * Hiding a person's topic follows the same removal path as a delete and reports it to the
     * outer delete listener.
     */
    @Override
    public void onTopicOperaNoLookPeopleBack(int topicId, int position) {
        getData().remove(position);
        notifyDataSetChanged();
        if(mTopicDeleteListener != null){
            mTopicDeleteListener.onDeleteBack(topicId,position);
        }
    }

    /**
     * Keeps at most five comments in the preview list by dropping the oldest at index 0 before
     * appending. Example: comments c1–c5 with count 12, adding c6 gives c2–c6 and count 13. A null
     * comment only triggers a redraw.
     */
    @Override
    public void onAddCommentBask(TopicComment topicComment,int position) {
        if(topicComment != null){
            ArrayList<TopicComment> list = getData().get(position).getComment_list();
            if(list == null){
                list = new ArrayList<>();
            }
            if(list.size() == 5){
                list.remove(0);
            }
            list.add(topicComment);
            getData().get(position).setComment_list(list);
            int comment_count = getData().get(position).getComment_count();
            comment_count = comment_count + 1;
            getData().get(position).setComment_count(comment_count);

            notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onDeleteCommentBack(TopicInfo topicComment,int position) {
        getData().set(position,topicComment);
        notifyDataSetChanged();
    }

    @Override
    public void onPraiseBack(TopicInfo topicInfo, int position) {
        // The praise callback returns the updated topic, which overwrites the row at that
        // position.
        getData().set(position,topicInfo);
        notifyDataSetChanged();
    }

    @Override
    public void onShareBack(TopicShareResult topicShareResult, int share_topic_id) {
        // The pending share event on the application object is cleared first, so it is cleared
        // even when the result below is ignored.
        HaoQiuApplication.app.setShareEvent(null);
        if(share_topic_id == 0 || topicShareResult == null || StringUtils.isEmpty(topicShareResult.getHead_image())){
            return;
        }
        int position = 0;
        TopicInfo selectTopicInfo = null;
        // The loop does not stop at the first match, so if a topic id appears more than once, the
        // last matching row is updated.
        for (int j = 0; j < getData().size(); j++){
            if( getData().get(j).getTopic_id() == share_topic_id){
                selectTopicInfo = getData().get(j);
                position = j;
            }
        }
        if(selectTopicInfo == null){
            return;
        }
        // Builds the current user's entry from values in shared preferences, using only the head
        // image from the share result.
        UserHeadData ud = new UserHeadData();
        ud.setMember_id(SharedPreferencesManager.getIntByKey(HaoQiuApplication.app,"member_id"));
        ud.setDisplay_name(SharedPreferencesManager.getStringByKey(HaoQiuApplication.app,"display_name"));
        ud.setHead_image(topicShareResult.getHead_image());
        ud.setMember_rank(SharedPreferencesManager.getIntByKey(HaoQiuApplication.app,"member_rank"));
        ud.setMember_vip(SharedPreferencesManager.getBooleanByKey(HaoQiuApplication.app,"member_vip"));
        ud.setYungaoVipLevel(SharedPreferencesManager.getIntByKey(HaoQiuApplication.app,"yungao_vip_level"));
        ArrayList<UserHeadData> share_list = selectTopicInfo.getShare_list();
        if(share_list == null){
            share_list = new ArrayList<>();
        }
        // If the current member is already in the share list, the method returns without any
        // change or redraw.
        for(int i = 0; i < share_list.size(); i++){
            if(share_list.get(i).getMember_id() == SharedPreferencesManager.getIntByKey(HaoQiuApplication.app,"member_id")){
                return;
            }
        }
        // The new sharer goes to the front, and share_count is set to the list size rather than
        // incremented; for example, 3 sharers become 4 with count 4.
        share_list.add(0,ud);
        selectTopicInfo.setShare_list(share_list);
        selectTopicInfo.setShare_count(share_list.size());
        getData().set(position,selectTopicInfo);
        notifyDataSetChanged();
    }

    @Override
    public void onFollowBack(TopicInfo topicInfo, int position) {
        // Copies the new follow status to every row by the same member, not just the row that was
        // clicked.
        for(int j = 0; j < getData().size(); j++){
            if(getData().get(j).getMember_id() == topicInfo.getMember_id()){
                getData().get(j).setIs_followed(topicInfo.getIs_followed());
            }
        }
        // Status 5 also removes every row that now has status 5. The i-- rechecks the element that
        // moved into the removed slot; for example, statuses [5,5,1] leave only [1].
        if(topicInfo.getIs_followed() == 5){
            for(int i = 0 ; i < getData().size(); i++){
                if(getData().get(i).getIs_followed() == 5){
                    getData().remove(i);
                    i--;
                }
            }
        }
        notifyDataSetChanged();
        if(mTopicOperaFollowListener != null){
            // The outer listener is called after this adapter's list has already been pruned, with
            // the original position.
            mTopicOperaFollowListener.onFollowBack(topicInfo,position);
        }
    }

    /**
     * Applies a follow change made on an article page, matching rows by the article author's
     * member id, with the same status-5 pruning as onFollowBack.
     */
    public void articlePageFollowBack(YueduArticleBean bean) {
        for(int j = 0; j < getData().size(); j++){
            if(getData().get(j).getMember_id() == bean.getUser().getMemberId()){
                getData().get(j).setIs_followed(bean.getFollowStatus().getValue());
            }
        }
        if(bean.getFollowStatus().getValue() == 5){
            for(int i = 0 ; i < getData().size(); i++){
                if(getData().get(i).getIs_followed() == 5){
                    getData().remove(i);
                    i--;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Applies a topic returned from another screen. A member_id of 0 marks a deletion: the first
     * row with that topic id is removed and reported, and the method stops. Any exception is
     * printed and swallowed, and changes made before it stay in the list.
     */
    public void onResumeRefresh(TopicInfo topic_info) {
        try {
            //是否是删除
            if(topic_info.getMember_id() == 0){
                for (int i = 0 ; i < getData().size(); i++){
                    if(getData().get(i).getTopic_id() == topic_info.getTopic_id()){
                        getData().remove(i);
                        notifyDataSetChanged();
                        if(mTopicDeleteListener != null){
                            // i is the index the row had before removal, so it matches the
                            // position the outer listener would have seen.
                            mTopicDeleteListener.onDeleteBack(topic_info.getTopic_id(),i);
                        }
                        return;
                    }
                }
            }
            //更新数据
            for (int i = 0 ; i < getData().size(); i++){
                //更新该话题数据
                if(getData().get(i).getTopic_id() == topic_info.getTopic_id()){
                    // The replacement topic takes comeFrom from row 0 of the current list before
                    // it is stored.
                    topic_info.setComeFrom(getData().get(0).getComeFrom());
                    getData().set(i,topic_info);
                }
                //更新所关注的人的关注状态
                if(getData().get(i).getMember_id() == topic_info.getMember_id()){
                    getData().get(i).setIs_followed(topic_info.getIs_followed());
                }
            }
            // Removes rows whose follow status is 3, 5 or 6, stepping i back so that the element
            // shifted into the removed slot is also checked.
            for(int i = 0 ; i < getData().size(); i++){
                if(getData().get(i).getIs_followed() == 3 || getData().get(i).getIs_followed() == 5 || getData().get(i).getIs_followed() == 6){
                    getData().remove(i);
                    i--;
                }
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
