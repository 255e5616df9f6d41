/*
 * Binds a list of TopicInfo feed items to the rows of a ListView. Each row inflates one topic_item
 * layout and hands each section to its own holder: author, content and photos, share, reader,
 * score card, circle, notice, live share, distance, tags, actions and comments. The adapter
 * registers itself as the listener of those holders, so their events come back to the callback
 * methods here. Those methods edit the shared data list by removing, replacing or patching items,
 * then call notifyDataSetChanged to redraw. Some callbacks are passed on to an outer delete or
 * follow listener set by the host page. Settings such as topic_type and last_member_id are read
 * when a row is first inflated, so they should be in place before the list draws.
 */
package com.ralvevo.haoqiu.activity.adapter.topic;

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
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicUserInfroHolder;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 主要组件
 */
public class TopicAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener, TopicTagClickListener,
        TopicDeleteBlackListener, TopicAddCommentListener, TopicDeleteCommentListener, TopicDeleteListener,
        TopicOperaNoLookPeopleListener, TopicOperaMoreListener, TopicOperaFollowListener, TopicOperaPraiseListener, TopicOperaShareListener {

    private static final Logger log = LoggerFactory.getLogger(TopicAdapter.class);
    private int to_member_id = 0;
    /**
     * Handed to the action and comment holders of every row; it is null when the single-argument
     * constructor is used.
     */
    public ListView lv_data;
    /**
     * Backing list shared with callers through getData and setData; every callback below indexes
     * into it by row position, so the positions holders report must match this list.
     */
    private List<TopicInfo> data;
    private List<TopicTag> tag_list;
    private final Activity context;

    /**
     * Returned by getPosition; no code in this class assigns it, so here it keeps its default of
     * 0.
     */
    private int deal_position;
    /**
     * Passed to the user-info and distance holders and to the detail page; stays 0 unless the
     * three-argument constructor is used.
     */
    private int last_member_id;
    private MyClickListener myClickListener;
    private String tag_name = "";
    /**
     * Returned by reference from getPosition_click; this class never adds to it, so its contents
     * are whatever callers put there.
     */
    private final List<Integer> position_click = new ArrayList<>();
    /**
     * Read both when a row's user-info holder is built and on every getView; the value 3 turns on
     * the hot and recommended topic headers.
     */
    private int topic_type = 0;
    private int share_topic_tpye;
    public TopicDeleteListener mTopicDeleteListener;
    public TopicOperaFollowListener mTopicOperaFollowListener;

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

    /**
     * Does not redraw; the new tags appear the next time rows are bound.
     */
    public void setTag_list(List<TopicTag> tag_list) {
        this.tag_list = tag_list;
    }

    public int getPosition() {
        return deal_position;
    }

    public void setTopicOperaFollowListener(TopicOperaFollowListener mTopicOperaFollowListener) {
        this.mTopicOperaFollowListener = mTopicOperaFollowListener;
    }

    public void setTopicDeleteListener(TopicDeleteListener mTopicDeleteListener) {
        this.mTopicDeleteListener = mTopicDeleteListener;
    }

    /**
     * Rows already inflated keep the value their user-info holder was built with; only the header
     * logic in getView picks up the new value at once.
     */
    public void setTopic_type(int topic_type) {
        this.topic_type = topic_type;
    }

    public int getShare_topic_tpye() {
        return share_topic_tpye;
    }

    public void setShare_topic_tpye(int share_topic_tpye) {
        this.share_topic_tpye = share_topic_tpye;
    }

    /**
     * Clears and refills the same list object rather than replacing it, so a list obtained earlier
     * through getData still reflects the adapter's contents.
     */
    public void refreshData(List<TopicInfo> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<TopicInfo> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<TopicInfo> getData() {
        return data;
    }

    /**
     * Replaces the list reference without notifying; the caller must call notifyDataSetChanged for
     * the change to show.
     */
    public void setData(List<TopicInfo> data) {
        this.data = data;
    }

    public TopicAdapter(Activity context, ListView lv_data) {
        this.context = context;
        this.lv_data = lv_data;
        data = new ArrayList<>();
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public TopicAdapter(Activity context, ListView lv_data, int last_member_id) {
        this.context = context;
        data = new ArrayList<>();
        this.last_member_id = last_member_id;
        this.lv_data = lv_data;
    }

    /**
     * Delegates with a null ListView, which is then what the action and comment holders receive.
     */
    public TopicAdapter(Activity context) {
        this(context, null);
    }

    /**
     * 宿主页自己的表情栏、输入框和宿主（评论由评论框输入，这些只记下给宿主页用）
     */
    private android.widget.LinearLayout ll_biaoqin;
    private android.widget.EditText et_sendmessage;
    /**
     * Holds whichever host was set last, since both setters below write this one field.
     */
    private Object host;

    public void setLl_biaoqin(android.widget.LinearLayout ll_biaoqin) {
        this.ll_biaoqin = ll_biaoqin;
    }

    public void setEt_sendmessage(android.widget.EditText et_sendmessage) {
        this.et_sendmessage = et_sendmessage;
    }

    public void setBaseTopicActivity(com.ralvevo.haoqiu.activity.BaseTopicActivity activity) {
        this.host = activity;
    }

    public void setBaseXMLLayout(com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout layout) {
        this.host = layout;
    }

    /**
     * 自己改了昵称后，列表里自己发的动态显示新昵称
     */
    public void setNew_display_name(String display_name) {
        // An empty name is ignored; otherwise every loaded item whose author id equals the
        // logged-in member id gets the new name, then the list redraws.
        if (StringUtils.isEmpty(display_name)) {
            return;
        }
        int memberId = UserManager.getMemberId(context);
        for (TopicInfo info : data) {
            if (info.getMember_id() == memberId) {
                info.setDisplay_name(display_name);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 自己换了头像后，列表里自己发的动态显示新头像
     */
    public void setNew_head_image(String head_image) {
        // Uses the same matching as the nickname update: only items authored by the logged-in
        // member change.
        if (StringUtils.isEmpty(head_image)) {
            return;
        }
        int memberId = UserManager.getMemberId(context);
        for (TopicInfo info : data) {
            if (info.getMember_id() == memberId) {
                info.setHead_image(head_image);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws, as List.get does.
        return data.get(position);
    }

    /**
     * Uses the position as the id, so ids shift when an earlier item is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the row's ViewHolder when a recycled view is given; otherwise it inflates topic_item,
     * builds every section holder once with the settings current at that moment, and stores the
     * holder in the view's tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder = null;
        if (convertView == null) {
            v = View.inflate(context, R.layout.topic_item, null);

            holder = new ViewHolder();
            holder.ll_topic = (LinearLayout) v.findViewById(R.id.ll_topic);//主的根
            holder.mTopicUserInfroHolder = new TopicUserInfroHolder(context, v.findViewById(R.id.topic_head_user_layout),
                    position, this, last_member_id, topic_type);
            holder.mTopicContentPhotoHolder = new TopicContentPhotoHolder(context, v.findViewById(R.id.topic_content_layout),
                    position, this);
            holder.mTopicShareHolder = new TopicShareHolder(context, v.findViewById(R.id.topic_share_layout),
                    position, this);
            holder.mTopicReaderHolder = new TopicReaderHolder(context, v.findViewById(R.id.topic_reader_layout),
                    position, this);
            holder.mTopicScoreHolder = new TopicScoreHolder(context,
                    v.findViewById(R.id.topic_score_card_layout), position, this);
            holder.mTopicCircleHolder = new TopicCircleActivityHolder(context,
                    v.findViewById(R.id.topic_circle_layout), position, this);
            holder.mTopicCircleNoticeHolder = new TopicCircleNoticeHolder(context,
                    v.findViewById(R.id.topic_notice_layout), position, this);
            holder.mTopicLiveShareHolder = new TopicLiveShareHolder(context,
                    v.findViewById(R.id.topic_live_share_layout), position, this);
            holder.mTopicDistanceFromHolder = new TopicDistanceFromHolder(context,
                    v.findViewById(R.id.topic_distance_from_layout), position, this, last_member_id);
            holder.mTopicBottomOperateHolder = new TopicBottomOperateHolder(context,
                    v.findViewById(R.id.topic_three_bottom_layout), position, this,
                    lv_data);
            holder.mTopicBottomCommentHolder = new TopicBottomCommentHolder(context,
                    v.findViewById(R.id.topic_bottom_comment_layout), position, this,
                    lv_data);
            holder.mTopicTagHolder = new TopicTagHolder(context, v.findViewById(R.id.ll_new), position, this);
            holder.ll_item_topic_recommend_title = (LinearLayout) v.findViewById(R.id.ll_item_topic_recommend_title);
            holder.ll_hot_topic_title = (LinearLayout) v.findViewById(R.id.ll_hot_topic_title);
            holder.ll_bottom_hot_topic = (LinearLayout) v.findViewById(R.id.ll_bottom_hot_topic);
            holder.iv_thrid = (ImageView) v.findViewById(R.id.iv_thrid);
            holder.tv_hot_topic_more = (TextView) v.findViewById(R.id.tv_hot_topic_more);
            // The tag is what lets the else branch below recover the holders for a recycled row.
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        if (holder == null) {
            holder = new ViewHolder();
        }

        // A null entry hides the recycled row instead of binding it; a non-null item shows the
        // row again.
        final TopicInfo topicinfo = data.get(position);
        if (topicinfo == null) {//过滤空数据
            v.setVisibility(View.GONE);
            return v;
        }
        v.setVisibility(View.VISIBLE);
        // Each section holder gets the current item and position on every bind, because a recycled
        // row may have shown a different item before.
        holder.mTopicUserInfroHolder.refreshData(topicinfo, position);
        holder.mTopicContentPhotoHolder.refreshData(topicinfo, position);
        holder.mTopicShareHolder.refreshData(topicinfo, position);
        holder.mTopicReaderHolder.refreshData(topicinfo, position);
        holder.mTopicScoreHolder.refreshData(topicinfo, position);
        holder.mTopicCircleHolder.refreshData(topicinfo, position);
        holder.mTopicCircleNoticeHolder.refreshData(topicinfo, position);
        holder.mTopicLiveShareHolder.refreshData(topicinfo, position);
        // The tag holder draws from the shared tag_list rather than from the item.
        holder.mTopicTagHolder.refreshData(tag_list, position);
        holder.mTopicBottomOperateHolder.refreshData(topicinfo, position);
        holder.mTopicDistanceFromHolder.refreshData(topicinfo, position);
        holder.mTopicBottomCommentHolder.refreshData(topicinfo, position);
        holder.mTopicCircleHolder.refreshData(topicinfo, position);
        holder.mTopicCircleNoticeHolder.refreshData(topicinfo, position);
        holder.mTopicLiveShareHolder.refreshData(topicinfo, position);
        // Listeners are set again on every bind; they all point back to this adapter, so holder
        // events land in the callback methods further down.
        holder.mTopicTagHolder.setTopicTagClickListener(this);//话题点击类
        holder.mTopicUserInfroHolder.setTopicDeleteBlackListener(this);
        holder.mTopicUserInfroHolder.setTopicDeleteListener(this);
        holder.mTopicUserInfroHolder.setTopicOperaFollowListener(this);
        holder.mTopicUserInfroHolder.setTopicOperaNoLookPeopleListener(this);
        holder.mTopicContentPhotoHolder.setTopicOperaMoreListener(this);
        holder.mTopicBottomCommentHolder.setTopicAddCommentListener(this);
        holder.mTopicBottomCommentHolder.setTopicDeleteCommentListener(this);
        holder.mTopicBottomOperateHolder.setTopicAddCommentListener(this);
        holder.mTopicBottomOperateHolder.setTopicOperaPraiseListener(this);
        setLayoutBottom(v, topicinfo);

        // The hot-topic layout applies only when topic_type is 3; every other type hides all three
        // header and footer views, since a recycled row may still have one showing.
        if (topic_type == 3) {
            holder.tv_hot_topic_more.setOnClickListener(this);
            if (topicinfo.getTopic_select_type() == 1) {
                // Hot index 0 shows the hot title above the row; index 1 shows the footer that
                // opens the hot topic page.
                if (topicinfo.getTopic_hot_index() == 0) {
                    holder.ll_item_topic_recommend_title.setVisibility(View.GONE);
                    holder.ll_hot_topic_title.setVisibility(View.VISIBLE);
                    holder.ll_bottom_hot_topic.setVisibility(View.GONE);
                    if (data.size() > 1) {
                    }
                } else if (topicinfo.getTopic_hot_index() == 1) {
                    holder.ll_item_topic_recommend_title.setVisibility(View.GONE);
                    holder.ll_hot_topic_title.setVisibility(View.GONE);
                    holder.ll_bottom_hot_topic.setVisibility(View.VISIBLE);
                    holder.ll_bottom_hot_topic.setOnClickListener(this);
                    // If the item before is not a hot item, this row starts the hot block, so it
                    // takes the title instead of the footer. For example, rows 0 and 1 with select
                    // types 2 and 1 make row 1 show the title.
                    if (position > 0) {
                        TopicInfo pre_topicinfo = data.get(position - 1);
                        if (pre_topicinfo.getTopic_select_type() != 1) {
                            holder.ll_hot_topic_title.setVisibility(View.VISIBLE);
                            holder.ll_bottom_hot_topic.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (topicinfo.getTopic_select_type() == 2) {
                // Select type 2 shows only the recommended-topics title.
                holder.ll_item_topic_recommend_title.setVisibility(View.VISIBLE);
                holder.ll_hot_topic_title.setVisibility(View.GONE);
                holder.ll_bottom_hot_topic.setVisibility(View.GONE);
            } else {
                holder.ll_item_topic_recommend_title.setVisibility(View.GONE);
                holder.ll_hot_topic_title.setVisibility(View.GONE);
                holder.ll_bottom_hot_topic.setVisibility(View.GONE);
            }
        } else {
            holder.ll_item_topic_recommend_title.setVisibility(View.GONE);
            holder.ll_hot_topic_title.setVisibility(View.GONE);
            holder.ll_bottom_hot_topic.setVisibility(View.GONE);
        }
        // The separator is hidden only on the last row; with three items, rows 0 and 1 show it and
        // row 2 hides it.
        holder.iv_thrid.setVisibility(position != getData().size() - 1 ? View.VISIBLE : View.GONE);
        return v;
    }

    /**
     * 跳转详情
     */
    private void setLayoutBottom(View view, final TopicInfo topicinfo) {
        // Captures this bind's item, so a recycled row opens the topic it now shows, passing
        // last_member_id along.
        view.setOnClickListener(v -> {
            if (topicinfo == null) {
                return;//过滤null
            }
            TopicDetailActivity.startIntentActivity(context, topicinfo.getTopic_id(), last_member_id);
        });
    }

    @Override
    public void onClick(View view) {
        // While the first item's time text equals the publishing string, clicks are refused with a
        // toast; this reads item 0, so the list must hold at least one item.
        if (context.getResources().getString(R.string.text_is_publicing).equals(data.get(0).getTopic_time())) {
            ToastUtil.show(context.getResources().getString(R.string.text_is_public_toast));
            return;
        }
        switch (view.getId()) {
            case R.id.ll_bottom_hot_topic://话题到达底部
            case R.id.tv_hot_topic_more://更多热门话题
                // Reports point 39 with the current member id before opening the hot topic page.
                BuriedPointApi.setPoint(39, String.valueOf(UserManager.getMemberId(context)));
                TopicHotActivity.startIntentActivty(context);
                break;
        }
    }

    /**
     * 去设置昵称弹出框
     */
    public void confirm() {
        // On confirm, opens the profile settings page with request code 19, so the result comes
        // back to the host activity's onActivityResult.
        DialogManager.OnDialogListener onDialogListener = new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                Intent intent = new Intent(context, UserSetInfoActivity.class);
                context.startActivityForResult(intent, 19);
            }
        };
        DialogManager.systemDialogShow(context, onDialogListener, R.string.text_commplete_nike_name, R.string.text_commplete_message, R.string.text_cancel);
    }

    public void toShareTask() {
        // Shares the topic whose id is held on the application object, with this adapter passed as
        // the callback target.
        TopicOperaUtils.toShare(HaoQiuApplication.app.getTopic_id(),
                this);
    }

    /**
     * Kept in the view's tag, one per inflated row; it groups the section holders with the header,
     * footer and separator views that getView toggles.
     */
    private static class ViewHolder {
        private LinearLayout ll_topic;
        public LinearLayout getLl_topic() {
            return ll_topic;
        }

        public void setLl_topic(LinearLayout ll_topic) {
            this.ll_topic = ll_topic;
        }

        TopicUserInfroHolder mTopicUserInfroHolder;//用户信息
        TopicContentPhotoHolder mTopicContentPhotoHolder;//内容和photo
        TopicShareHolder mTopicShareHolder;//分享热力值小人
        TopicReaderHolder mTopicReaderHolder;//推荐阅读
        TopicScoreHolder mTopicScoreHolder;//记分卡
        TopicCircleActivityHolder mTopicCircleHolder;
        TopicCircleNoticeHolder mTopicCircleNoticeHolder;
        TopicLiveShareHolder mTopicLiveShareHolder;//现场分享
        TopicDistanceFromHolder mTopicDistanceFromHolder;//显示地点
        TopicBottomCommentHolder mTopicBottomCommentHolder;//评论
        TopicBottomOperateHolder mTopicBottomOperateHolder;//底部操作

        TopicTagHolder mTopicTagHolder;

        private LinearLayout ll_item_topic_recommend_title;//话题广场刷新标题
        private LinearLayout ll_hot_topic_title;
        private LinearLayout ll_bottom_hot_topic;//热门话题
        private ImageView iv_thrid;
        private TextView tv_hot_topic_more;//热门话题底部textview
    }

    @Override
    public boolean onLongClick(View v) {
        // The view's tag must hold the row position as an Integer, or the cast fails; the topic
        // text at that position is copied. Returning false leaves the event unconsumed.
        int position = (int) v.getTag();
        TopicFragment.copy(context, getData().get(position).getTopic_content());
        return false;
    }

    @Override
    public void tagOnclick(String name) {
        // Forwards the tag name only when a listener has been set.
        if (myClickListener != null) {
            myClickListener.onclick(name);
        }
    }

    @Override
    public void isMoreRefresh(TopicInfo topicInfo) {
        // Only redraws the list; the item passed in is not used here.
        notifyDataSetChanged();
    }

    @Override
    public void onDeleteAndBlackTask(int position) {
        // Removes by position and redraws; the position must still be valid in the current list.
        getData().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onDeleteBack(int topic_id, int position) {
        // Removes the row first, then passes the same id and position to the outer delete
        // listener, so that listener gets the index the item had before removal.
        getData().remove(position);//屏蔽某个话题
        notifyDataSetChanged();
        if (mTopicDeleteListener != null) {
            mTopicDeleteListener.onDeleteBack(topic_id, position);
        }
    }

    @Override
    public void onTopicOperaNoLookPeopleBack(int topic_id, int position) {
        // Handled the same way as a delete: remove, redraw, then report to the outer delete
        // listener.
        getData().remove(position);
        notifyDataSetChanged();
        if (mTopicDeleteListener != null) {
            mTopicDeleteListener.onDeleteBack(topic_id, position);
        }
    }

    @Override
    public void onAddCommentBask(TopicComment topicComment, int position) {
        // A null comment skips the update, but the list is still redrawn.
        if (topicComment != null) {
            ArrayList<TopicComment> listArrayList = getData().get(position).getComment_list();
            if (listArrayList == null) {
                listArrayList = new ArrayList<>();
            }
            // When exactly five preview comments are stored, the oldest is dropped before
            // appending. So five stay five, while comment_count still goes up by one.
            if (listArrayList.size() == 5) {
                listArrayList.remove(0);
            }
            listArrayList.add(topicComment);
            // Set back because the list may have been newly created above.
            getData().get(position).setComment_list(listArrayList);
            getData().get(position).setComment_count(getData().get(position).getComment_count() + 1);
            notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onDeleteCommentBack(TopicInfo topic_info, int pos) {
        // Replaces the whole item with the updated copy from the holder.
        getData().set(pos, topic_info);//刷新某条数据
        notifyDataSetChanged();
    }

    @Override
    public void onPraiseBack(TopicInfo topic_info, int pos) {
        getData().set(pos, topic_info);//刷新某条数据
        notifyDataSetChanged();
    }

    @Override
    public void onShareBack(TopicShareResult topicShareResult, int topic_id) {
        // The pending share event on the application is cleared first, even when one of the checks
        // below ends the method early.
        HaoQiuApplication.app.setShareEvent(null);
        if (topic_id == 0)
            return;
        if (topicShareResult == null)
            return;
        if (StringUtils.isEmpty(topicShareResult.getHead_image()))
            return;
        int position = 0;
        TopicInfo topicInfo = null;
        // The loop has no break: if several items share the id, the last one wins.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getTopic_id() == topic_id) {
                position = i;
                topicInfo = getData().get(i);
            }
        }
        if (topicInfo == null) {
            return;
        }
        UserHeadData userHeadData = new UserHeadData();
        // The sharer entry is built from the logged-in member's stored profile, but with the head
        // image from the share result.
        userHeadData.setMember_id(SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_id"));
        userHeadData.setDisplay_name(SharedPreferencesManager.getStringByKey(HaoQiuApplication.app, "display_name"));
        userHeadData.setHead_image(topicShareResult.getHead_image());
        userHeadData.setMember_rank(SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_rank"));
        userHeadData.setMember_vip(SharedPreferencesManager.getBooleanByKey(HaoQiuApplication.app, "member_vip"));
        userHeadData.setYungaoVipLevel(SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "yungao_vip_level"));
        ArrayList<UserHeadData> userInfoLists = topicInfo.getShare_list();
        if (userInfoLists == null) {
            userInfoLists = new ArrayList<>();
        }
        // If the member is already listed, nothing changes, so repeated shares don't add
        // duplicates.
        for (int i = 0; i < userInfoLists.size(); i++) {
            if (userInfoLists.get(i).getMember_id() == SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_id")) {
                return;
            }
        }
        // The new sharer goes first and share_count becomes the list size, so two earlier sharers
        // make it three.
        userInfoLists.add(0, userHeadData);
        topicInfo.setShare_list(userInfoLists);
        topicInfo.setShare_count(userInfoLists.size());
        getData().set(position, topicInfo);
        notifyDataSetChanged();
    }

    @Override
    public void onFollowBack(TopicInfo topic_info, int position) {
        // Applies the new follow state to every item by the same author, not only the one that was
        // tapped.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getMember_id() == topic_info.getMember_id()) {//同一发布者的所有话题
                getData().get(i).setIs_followed(topic_info.getIs_followed());
            }
        }
        // State 5 removes every item now in state 5. i is stepped back after each removal so the
        // item that slides into that index is checked too; states 5, 5, 1 leave only the 1.
        if (topic_info.getIs_followed() == 5) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getIs_followed() == 5) {
                    getData().remove(i);
                    i--;
                }
            }
        }
        notifyDataSetChanged();
        // The outer listener is told only after the local list has been updated and redrawn.
        if (mTopicOperaFollowListener != null) {
            mTopicOperaFollowListener.onFollowBack(topic_info, position);
        }
    }

    /**
     * Performs the same update as onFollowBack, with the author id and follow state taken from an
     * article bean, and without notifying an outer listener.
     */
    public void articlePageFollowBack(YueduArticleBean bean) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getMember_id() == bean.getUser().getMemberId()) {//同一发布者的所有话题
                getData().get(i).setIs_followed(bean.getFollowStatus().getValue());
            }
        }
        if (bean.getFollowStatus().getValue() == 5) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getIs_followed() == 5) {
                    getData().remove(i);
                    i--;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 重新登录回来的状态处理
     */
    public void onResumeRefresh(TopicInfo topic_info) {
        // Any exception, including a null topic_info, is logged, and the list keeps whatever
        // changes were made before it.
        try {
            // A member id of 0 removes the matching topic, redraws and reports it to the outer
            // delete listener, then returns; if no item matches, it falls through to the update
            // below.
            if (topic_info.getMember_id() == 0) {

                for (int i = 0; i < getData().size(); i++) {

                    if (getData().get(i).getTopic_id() == topic_info.getTopic_id()) {
                        getData().remove(i);
                        notifyDataSetChanged();
                        if (mTopicDeleteListener != null) {
                            mTopicDeleteListener.onDeleteBack(topic_info.getTopic_id(), i);
                        }
                        return;
                    }
                }
            }

            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getTopic_id() == topic_info.getTopic_id()) {
                    // The replacement takes the comeFrom value of the first item in the list.
                    topic_info.setComeFrom(getData().get(0).getComeFrom());
                    getData().set(i, topic_info);
                }
                // Follow state is copied to every item by the same author, including the one just
                // replaced.
                if (getData().get(i).getMember_id() == topic_info.getMember_id()) {//同一发布者的所有话题
                    getData().get(i).setIs_followed(topic_info.getIs_followed());
                }
            }
            for (int i = 0; i < getData().size(); i++) {
                // Items whose follow state is 3, 5 or 6 are dropped, stepping i back after each
                // removal so no neighbour is skipped.
                if (getData().get(i).getIs_followed() == 3 || getData().get(i).getIs_followed() == 5 || getData().get(i).getIs_followed() == 6) {
                    getData().remove(i);
                    i--;
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * 话题标签点击回调
     */
    private interface MyClickListener {
        /**
         * Receives the clicked tag name passed through tagOnclick.
         */
        void onclick(String string);
    }


}
