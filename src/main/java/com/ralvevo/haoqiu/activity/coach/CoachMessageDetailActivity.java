/*
 * Shows one coach message with its replies and the poster's coach profile, and lets the user reply
 * to or delete entries. Each request starts with run(flag): doDataConnection performs the call for
 * that flag, doProcessData takes the result from params[1], and afterProcess starts follow-up
 * actions. The reply and delete dialogs fill shared fields (operation, msg_id, reply_id,
 * to_member_id, to_member_name, msg_content), and the maintain request reads them when it runs. A
 * new reply is appended to the local list, while a delete reloads the whole detail. Both mark the
 * screen so that leaving it with back reports RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.MessageImageAdapter;
import com.ralvevo.haoqiu.domain.coach.CoachBase;
import com.ralvevo.haoqiu.domain.coach.CoachMessage;
import com.ralvevo.haoqiu.domain.coach.CoachMessageDetail;
import com.ralvevo.haoqiu.domain.coach.MessageReply;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.InputDialog;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 教练留言详情
 *
 */
public class CoachMessageDetailActivity extends BaseActivity implements View.OnClickListener {
    /** 页面刷新Progress */
    private ProgressBar running;
    /**
     * Shown only by doProcessError. Tapping it retries through mConnectionTask.
     */
    private Button refresh;
    private MineMessageDetailAdapter adapter;
    private ExpandableListView el_message;
    /** coachMessage data */
    private CoachMessageDetail coach_message_detail;
    /**
     * Group list for the adapter. A detail load rebuilds it with just the one message, so it holds
     * one group.
     */
    private List<CoachMessage> data;
    /** 获取信息 id */
    private int get_msg_id;
    /**
     * Read from the launching extras. Bundle.getInt gives 0 when the key is absent.
     */
    private int get_reply_id;
    /**
     * Name typed into the name dialog. USER_EDIT_INFO sends it.
     */
    private String member_name;

    /**
     * Target of the next reply. Set from the message on load, or from the entry the user tapped.
     */
    private int to_member_id;
    private String to_member_name = "";
    /**
     * Entry being replied to: the message's msg_id, or a reply's reply_id.
     */
    private int reply_id;
    /**
     * Entry to delete. The reply paths reset it to 0 so that a reply request carries no delete
     * target.
     */
    private int msg_id;
    /**
     * Text sent by the maintain request. Also copied into the locally appended reply after
     * success.
     */
    private String msg_content = "";
    /**
     * reply_hint is the hint for replying to the message author. hint holds the pending hint while
     * the user first sets a name, and afterProcess passes it back to reply().
     */
    private String reply_hint = "";
    private String hint = "";
    // 操作代码  1是回复  2是删除
    private int operation;
    /** 回复view */
    private LinearLayout ll_reply;
    private Button bt_reply;
    private HaoQiuApplication app;
    /** 进行过回复或删除操作，返回时需刷新列表 */
    private boolean back_refresh = false;
    /**
     * Draft kept when the reply dialog is cancelled. It refills the input next time and is cleared
     * on send.
     */
    private String default_reply = "";
    private RoundAngleImageView iv_head_image;
    private TextView tv_coach_name;
    private ImageView iv_sex;
    private TextView tv_age;
    private TextView tv_coach_level;
    private TextView tv_seniority;
    private TextView tv_class_fee;
    private RelativeLayout rl_coach;
    private ImageView iv_renzheng;
    /**
     * Coach profile header. It is inflated once and added to or removed from the list depending on
     * whether the detail has coach data.
     */
    private View header;

    /**
     * Request flags passed to run() and switched on in every callback.
     */
    private final static int COACH_MESSAGE_DETAIL = 1;
    private final static int COACH_MESSAGE_MAINTAIN = 2;
    private final static int USER_EDIT_INFO = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_message_detail);
        app = (HaoQiuApplication) getApplication();
        TextView centerTextView = findViewById(R.id.center_text);
        running = findViewById(R.id.running);
        refresh = findViewById(R.id.refresh);
        ImageView imageView = findViewById(R.id.back);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this);
        el_message = findViewById(R.id.el_message);
        header = View.inflate(this, R.layout.coach_item_header, null);
        rl_coach = header.findViewById(R.id.rl_coach);
        iv_head_image = header.findViewById(R.id.iv_head_image);
        tv_coach_name = header.findViewById(R.id.tv_coach_name);
        iv_sex = header.findViewById(R.id.iv_sex);
        tv_age = header.findViewById(R.id.tv_age);
        iv_renzheng = header.findViewById(R.id.iv_renzheng);
        tv_coach_level = header.findViewById(R.id.tv_coach_level);
        tv_seniority = header.findViewById(R.id.tv_seniority);
        tv_class_fee = header.findViewById(R.id.tv_class_fee);
        ll_reply = findViewById(R.id.ll_reply);
        bt_reply = findViewById(R.id.bt_reply);
        bt_reply.setOnClickListener(this);
        // Reply button and coach header stay disabled until the detail has loaded and allows it.
        bt_reply.setEnabled(false);
        rl_coach.setOnClickListener(this);
        rl_coach.setEnabled(false);
        adapter = new MineMessageDetailAdapter(this);
        refresh.setOnClickListener(this);
        // The activity requires extras; requireNonNull throws if it is started without them.
        get_msg_id = Objects.requireNonNull(getIntent().getExtras()).getInt("msg_id");
        get_reply_id = getIntent().getExtras().getInt("reply_id");
        String result = getIntent().getExtras().getString("to_member_name");
        // Title is the text_gei string, then the target name, then the text_liuyan string.
        String title = getResources().getString(R.string.text_gei) + result + getResources().getString(R.string.text_liuyan);
        centerTextView.setText(title);
        running.setVisibility(View.VISIBLE);
        run(COACH_MESSAGE_DETAIL);
    }

    @Override
    public Object doDataConnection(int flag, Object... params) throws Exception {
        Object data = null;
        switch (flag) {
            // 获取详情
            case COACH_MESSAGE_DETAIL:
                // Fetches the message by its ids, including its replies and the coach profile.
                data = CoachService.getCoachMessageDetail(get_msg_id,get_reply_id);
                break;
            // 留言回复、删除，  operation = 1表示回复  operation = 2表示删除
            case COACH_MESSAGE_MAINTAIN:
                // Set before the call result is known, so even a failed reply or delete makes
                // back() report RESULT_OK.
                back_refresh = true;
                // Reads the fields prepared by reply()/delete(): operation 1 with msg_id 0 replies
                // to reply_id, operation 2 deletes msg_id.
                data = CoachService.coachMessageMaintain(UserManager.getSessionId(this),operation,msg_id,to_member_id,reply_id,msg_content);
                break;
            case USER_EDIT_INFO:
                // Saves the name entered in getMemberName so that later replies carry a name.
                UserInfoParam param = new UserInfoParam();
                param.setSession_id(UserManager.getSessionId(this));
                param.setMember_name(member_name);
                data = UserService.editUserInfo(param);
                break;
            default:
                break;
        }
        return data;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        super.doProcessData(what, params);
        running.setVisibility(View.GONE);
        switch (what) {
            case COACH_MESSAGE_DETAIL:
                coach_message_detail = (CoachMessageDetail) params[1];
                if (coach_message_detail != null) {
                    data = new ArrayList<>();
                    // Status 0 is a live message. Any other status (the adapter shows such entries
                    // as deleted content) hides the reply bar.
                    if (coach_message_detail.getMessage_detail().getMsg_status() == 0) {
                        bt_reply.setEnabled(true);
                        CoachMessage coachMessage = coach_message_detail.getMessage_detail();
                        // Default reply target is the message author. msg_id 0 marks this as a
                        // reply, not a delete.
                        to_member_id = coachMessage.getMember_id();
                        to_member_name = coachMessage.getMember_name();
                        reply_id = coachMessage.getMsg_id();
                        msg_id = 0;
                        reply_hint = getResources().getString(R.string.text_reply) + coachMessage.getMember_name();
                        bt_reply.setText(reply_hint);
                        ll_reply.setVisibility(View.VISIBLE);
                    }else{
                        ll_reply.setVisibility(View.GONE);
                    }
                    data.add(coach_message_detail.getMessage_detail());
                    // 设置教练信息
                    setCoachMessage(coach_message_detail);
                    adapter.setData(data);
                    // Groups are opened programmatically. The click listener below consumes group
                    // clicks, so they cannot be collapsed.
                    for (int i = 0; i < data.size(); i++) {
                        el_message.expandGroup(i);
                        el_message.setGroupIndicator(null);
                    }
                    el_message.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
                    adapter.notifyDataSetChanged();
                }
                break;
            case COACH_MESSAGE_MAINTAIN:
                MessageReply reply = (MessageReply) params[1];
                // Only a reply is patched locally. A delete is handled in afterProcess by
                // reloading. The server result is filled in with the current user, the target and
                // the sent text before it is shown.
                if (reply != null && operation == 1 && data != null) {
                    int originalSize = data.size();
                    // With one group, this appends the reply once, to the end of that message's
                    // reply list.
                    for (int i = 0; i < originalSize; i++) {
                        List<MessageReply> replies = data.get(i).getReply_list();
                        reply.setMember_id(app.getMember_id());
                        reply.setMember_name(app.getMember_name());
                        reply.setTo_member_id(to_member_id);
                        reply.setTo_member_name(to_member_name);
                        reply.setMsg_content(msg_content);
                        // Status 0 keeps the new reply clickable and black in getChildView.
                        reply.setMsg_status(0);
                        replies.add(reply);
                    }
                    // 回复成功，刷新数据
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }
                break;
            case USER_EDIT_INFO:
                Login login = (Login) params[1];
                if (login != null) {
                    // Stores the saved name app-wide. afterProcess then checks it to reopen the
                    // reply dialog.
                    app.setMember_name(login.getMember_name());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int flag, Object... params) {
        super.afterProcess(flag, params);
        switch (flag) {
            // 刷新页面
            case COACH_MESSAGE_MAINTAIN:
                // After a delete, the thread is fetched again instead of removing the entry from
                // the list.
                if (operation == 2) {
                    running.setVisibility(View.VISIBLE);
                    run(COACH_MESSAGE_DETAIL);
                }
                break;
            case USER_EDIT_INFO:
                // Continues the reply the user started before being asked for a name, with the
                // hint saved in reply(). If the name is still empty, nothing happens.
                if (!StringUtils.isEmpty(app.getMember_name())) {
                    reply(hint);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int flag, String errorMsg) {
        super.doProcessError(flag, errorMsg);
        // Every failed request, whatever its flag, hides progress and shows the retry button.
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        ToastUtil.show(errorMsg);
    }

    /**
     * 给教练信息赋值并设置可点击 查看详情
     *
     * @param coachMessageDetail 教练信息
     */
    private void setCoachMessage(CoachMessageDetail coachMessageDetail) {
        CoachBase coachBase = coachMessageDetail.getCoach_detail();
        if (coachBase != null) {
            // The header count guards against adding the header twice when the detail is reloaded
            // after a delete.
            if (el_message.getHeaderViewsCount() == 0) {
                el_message.addHeaderView(header);
            }
            if (!StringUtils.isEmpty(coachBase.getHead_image())) {
                MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, coachBase.getHead_image());
            }
            tv_coach_name.setText(coachBase.getCoach_name());
            // Only the string "0" picks the female icon; any other value, null included, shows the
            // male icon.
            if ("0".equals(coachBase.getGender())) {
                iv_sex.setImageResource(R.mipmap.ic_female_icon);
            } else {
                iv_sex.setImageResource(R.mipmap.ic_man_icon);
            }

            // iv_renzheng shows only for current_status 3.
            if (coachBase.getCurrent_status() == 3) {
                iv_renzheng.setVisibility(View.VISIBLE);
            } else {
                iv_renzheng.setVisibility(View.GONE);
            }

            // Age 0 or below hides the age view; for example, 0 hides it and 28 shows "28".
            if (coachBase.getAge() > 0) {
                tv_age.setText(coachBase.getAge() + "");
                tv_age.setVisibility(View.VISIBLE);
            } else {
                tv_age.setVisibility(View.GONE);
            }

            tv_class_fee.setText(coachBase.getClass_fee() + getResources().getString(R.string.text_pre_class_fee_money));
            tv_coach_level.setText(StringUtils.getLevelStr(this,coachBase.getCoach_level()));
            tv_seniority.setText(getResources().getString(R.string.text_coach_seniority) + coachBase.getSeniority() + getResources().getString(R.string.text_year));
            // Enabled only here, so the rl_coach click always finds non-null coach data.
            rl_coach.setEnabled(true);
        } else {
            if (el_message.getHeaderViewsCount() == 1) {
                el_message.removeHeaderView(header);
            }
        }
        // The adapter is attached after the header is added or removed, which keeps the header
        // change in effect on platforms where headers must precede setAdapter.
        el_message.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // 回复
            case R.id.bt_reply:
                // Uses the message-author target set on load; the reply bar is visible only for a
                // live message.
                reply(reply_hint);
                break;
            case R.id.refresh:
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                mConnectionTask.connection();
                break;
            case R.id.rl_coach:
                Intent intent = new Intent(CoachMessageDetailActivity.this, CoachDetailActivity.class);
                Bundle bundle = new Bundle();
                // Passes the coach profile from the last detail load to the profile screen.
                bundle.putSerializable("coach_base",coach_message_detail.getCoach_detail());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:break;
        }
    }

    /**
     * Signals the caller to refresh its list only if a reply or delete request was made here.
     */
    private void back() {
        // 回复或删除操作后从此活动返回时通知刷新列表
        if (back_refresh) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }

    /**
     * Shows the message as a group and its replies as children. Clicks on reply, delete and reply
     * rows write the activity's shared target fields before opening a dialog.
     */
    class MineMessageDetailAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
        private final Context context;
        private List<CoachMessage> data;

        public MineMessageDetailAdapter(Context context) {
            this.context = context;
            data = new ArrayList<>();
        }

        /**
         * Keeps the caller's list by reference, so replies appended to it in doProcessData show
         * after notifyDataSetChanged.
         */
        public void setData(List<CoachMessage> data) {
            this.data = data;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Child items come from the group's get(childPosition), which getChildView treats as a
            // MessageReply.
            return data.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View view, ViewGroup parent) {
            ChildHolder holder;
            // A new row caches its views in a holder on the tag; a recycled row reuses them
            // without findViewById.
            if (view == null) {
                holder = new ChildHolder();
                view = View.inflate(context, R.layout.coach_public_message_child_item, null);
                holder.tv_reply_content = view.findViewById(R.id.tv_reply_content);
                holder.iv_bottom = view.findViewById(R.id.iv_bottom);
                view.setTag(holder);
            } else {
                holder = (ChildHolder) view.getTag();
            }
            MessageReply reply = data.get(groupPosition).get(childPosition);
            // When the reply's sender and target are the same member, the short "name：text" form
            // is used; otherwise it reads "sender reply target：text".
            if(reply.getTo_member_id() == reply.getMember_id()){
                holder.tv_reply_content.setText(setSpanString(reply.getMember_name(), reply.getMsg_content()));
            }else{
                holder.tv_reply_content.setText(setSpanString(reply.getMember_name(), reply.getTo_member_name(), reply.getMsg_content()));
            }
            holder.tv_reply_content.setOnClickListener(this);
            // Only status-0 replies are clickable and black; other replies are disabled and grey.
            if(reply.getMsg_status() == 0){
                holder.tv_reply_content.setEnabled(true);
                holder.tv_reply_content.setTextColor(ContextCompat.getColor(context,R.color.black));
            }else{
                holder.tv_reply_content.setEnabled(false);
                holder.tv_reply_content.setTextColor(ContextCompat.getColor(context,R.color.unclickable));
            }
            if(data.get(groupPosition).getSize()-1 == childPosition){
                holder.iv_bottom.setVisibility(View.GONE);
            }else{
                holder.iv_bottom.setVisibility(View.VISIBLE);
            }
            // The tag carries the reply so onClick knows whether it is the user's own (delete) or
            // someone else's (reply).
            holder.tv_reply_content.setTag(reply);
            if(data.get(groupPosition).getSize()-1 == childPosition){
                holder.iv_bottom.setVisibility(View.VISIBLE);
            }else{
                holder.iv_bottom.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // With no data, there are no children; this also covers calls made before the first
            // setData.
            if (data == null || data.isEmpty()) {
                return 0;
            }
            return data.get(groupPosition).getSize();
        }

        @Override
        public Object getGroup(int groupPosition) {
            if (data == null || data.isEmpty()) {
                return null;
            }
            return data.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            if (data == null || data.isEmpty()) {
                return 0;
            }
            return data.size();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
            GroupHolder holder;
            if (view == null) {
                holder = new GroupHolder();
                view = View.inflate(context, R.layout.coach_public_message_item, null);
                holder.tv_member_name = view.findViewById(R.id.tv_member_name);
                holder.tv_msg_content = view.findViewById(R.id.tv_msg_content);
                holder.gd_image_list = view.findViewById(R.id.gd_image_list);
                holder.tv_reply = view.findViewById(R.id.tv_reply);
                holder.tv_delete = view.findViewById(R.id.tv_delete);
                holder.tv_msg_time = view.findViewById(R.id.tv_msg_time);
                holder.tv_reply_top = view.findViewById(R.id.tv_reply_top);
                holder.iv_top = view.findViewById(R.id.iv_top);
                holder.ll_message_content = view.findViewById(R.id.ll_message_content);
                holder.tv_delete_content = view.findViewById(R.id.tv_delete_content);
                view.setTag(holder);
            } else {
                holder = (GroupHolder) view.getTag();
            }
            CoachMessage groupData = data.get(groupPosition);
            holder.tv_member_name.setText(groupData.getMember_name());
            holder.tv_msg_content.setText(groupData.getMsg_content());
            holder.tv_msg_time.setText(groupData.getMsg_time());
            holder.tv_reply.setOnClickListener(this);
            holder.tv_reply.setTag(groupData);
            holder.tv_delete.setOnClickListener(this);
            // The tag holds the message id as an Integer, which onClick unboxes with an (int)
            // cast.
            holder.tv_delete.setTag(groupData.getMsg_id());
            // A live message shows its content block; any other status shows tv_delete_content,
            // which gets the message text.
            if(groupData.getMsg_status() == 0){
                holder.tv_delete_content.setVisibility(View.GONE);
                holder.ll_message_content.setVisibility(View.VISIBLE);
            }else{
                holder.tv_delete_content.setVisibility(View.VISIBLE);
                holder.ll_message_content.setVisibility(View.GONE);
            }
            holder.tv_delete_content.setText(groupData.getMsg_content());
            if(groupPosition == 0){
                holder.iv_top.setVisibility(View.GONE);
            }else{
                holder.iv_top.setVisibility(View.VISIBLE);
            }
            // Delete is offered only when a user is logged in and is the message's author.
            if(UserManager.isLogin(CoachMessageDetailActivity.this) && app.getMember_id() == groupData.getMember_id()){
                holder.tv_delete.setVisibility(View.VISIBLE);
            }else{
                holder.tv_delete.setVisibility(View.GONE);
            }
            // Each bind makes a new image adapter and assigns the list before calling
            // HQUtil.setListViewHeightBasedOnChildren on the grid.
            if (!groupData.getImage_list().isEmpty()) {
                holder.gd_image_list.setVisibility(View.VISIBLE);
                MessageImageAdapter imageAdapter = new MessageImageAdapter(context);
                holder.gd_image_list.setAdapter(imageAdapter);
                imageAdapter.setApp(app);
                imageAdapter.setImage_list(groupData.getImage_list());
                imageAdapter.notifyDataSetChanged();
                HQUtil.setListViewHeightBasedOnChildren(holder.gd_image_list);
            } else {
                holder.gd_image_list.setVisibility(View.GONE);
            }
            // The top marker above replies shows only when the reply list is non-null and
            // non-empty.
            if(groupData.getReply_list() != null && !groupData.getReply_list().isEmpty()){
                holder.tv_reply_top.setVisibility(View.VISIBLE);
            }else{
                holder.tv_reply_top.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable; interaction goes through the click listeners on their text
            // views.
            return false;
        }

        @Override
        public void onClick(View v) {
            MessageReply reply;
            CoachMessage message_data;
            switch (v.getId()) {
                // Replying to the message itself: the author becomes the target, with reply_id set
                // to the message id.
                case R.id.tv_reply:
                    message_data = (CoachMessage) v.getTag();
                    to_member_id = message_data.getMember_id();
                    to_member_name = message_data.getMember_name();
                    reply_id = message_data.getMsg_id();
                    msg_id = 0;
                    reply(reply_hint);
                    break;
                case R.id.tv_delete:
                    msg_id = (int) v.getTag();
                    delete();
                    break;
                case R.id.tv_reply_content:
                    reply = (MessageReply)v.getTag();
                    // Tapping your own reply asks to delete it; tapping someone else's reply
                    // starts a reply to that reply's author.
                    if (reply.getMember_id() == app.getMember_id()) {
                        msg_id = reply.getMsg_id();
                        delete();
                    }else{
                        to_member_id = reply.getMember_id();
                        to_member_name = reply.getMember_name();
                        reply_id = reply.getReply_id();
                        msg_id = 0;
                        reply(context.getResources().getString(R.string.text_reply) + reply.getMember_name());
                    }
                    break;
                default:break;
            }
        }

        /**
         * Builds "from\t<text_reply>\tto：content" with both names bold and coloured
         * rgb(6,156,216). For example, "A", "B", "hi" gives A and B styled and "hi" plain.
         */
        private SpannableStringBuilder setSpanString(String from, String to, String content){
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(from);
            int end = ssb.length();
            // span set color
            ForegroundColorSpan span_color = new ForegroundColorSpan(Color.rgb(6, 156,216));
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on the name's colour and
            // bold.
            ssb.setSpan(span_color, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // span set bold
            StyleSpan span_bold = new StyleSpan(Typeface.BOLD);
            ssb.setSpan(span_bold, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("\t").append(context.getResources().getString(R.string.text_reply)).append("\t");
            int start = ssb.length();
            ssb.append(to);
            end = ssb.length();
            // members color
            ForegroundColorSpan span_color_members = new ForegroundColorSpan(Color.rgb(6,156,216));
            ssb.setSpan(span_color_members, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // span set bold
            StyleSpan span_bold_members = new StyleSpan(Typeface.BOLD);
            ssb.setSpan(span_bold_members, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("：");
            ssb.append(content);
            return ssb;
        }

        /**
         * Short form "from：content", used when a member replies to their own entry; only the
         * sender name is styled.
         */
        private SpannableStringBuilder setSpanString(String from, String content){
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(from);
            int end = ssb.length();
            // span set color
            ForegroundColorSpan span_color = new ForegroundColorSpan(Color.rgb(6, 156,216));
            ssb.setSpan(span_color, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // span set bold
            StyleSpan span_bold = new StyleSpan(Typeface.BOLD);
            ssb.setSpan(span_bold, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("：");
            ssb.append(content);
            return ssb;
        }

        /**
         * Cached row views for a message group, stored in the row's tag.
         */
        public static final class GroupHolder {
            private TextView tv_member_name;
            private TextView tv_msg_content;
            private GridView gd_image_list;
            private TextView tv_reply;
            private TextView tv_delete;
            private TextView tv_msg_time;
            private ImageView tv_reply_top;
            private ImageView iv_top;
            private LinearLayout ll_message_content;
            private TextView tv_delete_content;
        }


        /**
         * Cached row views for one reply row.
         */
        public static final class ChildHolder {
            private TextView tv_reply_content;
            private ImageView iv_bottom;
        }
    }

    /** 留言删除 */
    private void delete() {
        // Set as soon as the dialog opens, so the maintain request sent on confirm deletes msg_id.
        operation = 2;
        BottomDialog.Builder open_builder = new BottomDialog.Builder(this);
        final View view = View.inflate(this, R.layout.dialog_message, null);
        open_builder.setContentView(view);
        BottomDialog open_dialog = open_builder.create();
        Window open_window = open_dialog.getWindow();
        WindowManager.LayoutParams params = Objects.requireNonNull(open_dialog.getWindow()).getAttributes();
        // The sheet spans the full screen width and sits at the bottom.
        params.width = ScreenUtils.getScreenWidth(this);
        open_dialog.getWindow().setAttributes(params);
        open_dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
        open_dialog.show();
        Objects.requireNonNull(open_window).setGravity(Gravity.BOTTOM);
        TextView open = view.findViewById(R.id.tv_open);
        TextView close = view.findViewById(R.id.tv_cancel);
        close.setOnClickListener(v -> open_dialog.dismiss());
        // Confirming sends the delete; afterProcess then reloads the detail.
        open.setOnClickListener(v -> {
            running.setVisibility(View.VISIBLE);
            run(COACH_MESSAGE_MAINTAIN);
            open_dialog.dismiss();
        });
    }

    /** 回复 */
    private void reply(String hint) {
        // A reply needs a member name. Without one, the hint is saved and the name dialog shown,
        // and afterProcess calls back here once the name is saved.
        if (StringUtils.isEmpty(app.getMember_name())) {
            this.hint = hint;
            getMemberName();
        } else {
            operation = 1;
            InputDialog.Builder open_builder = new InputDialog.Builder(this);
            final View view = View.inflate(this, R.layout.reply_input, null);
            open_builder.setContentView(view);
            InputDialog open_dialog = open_builder.create();
            Window open_window = open_dialog.getWindow();
            WindowManager.LayoutParams params = Objects.requireNonNull(open_dialog.getWindow()).getAttributes();
            params.width = ScreenUtils.getScreenWidth(this);
            open_dialog.getWindow().setAttributes(params);
            open_dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
            open_dialog.show();
            Objects.requireNonNull(open_window).setGravity(Gravity.BOTTOM);
            final EditText reply = view.findViewById(R.id.et_reply);
            reply.setHint(hint);
            // Restores any draft kept from a cancelled dialog.
            reply.setText(default_reply);
            // 唤出输入法
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            reply.setFocusable(true);
            Button bt_reply = view.findViewById(R.id.bt_reply);
            bt_reply.setOnClickListener(v -> {
                msg_content = reply.getText().toString();
                default_reply = "";
                // Empty text is ignored and the dialog stays open; otherwise the reply is sent
                // with operation 1.
                if (!StringUtils.isEmpty(msg_content)) {
                    //关闭输入法
                    imm.hideSoftInputFromWindow(reply.getWindowToken(), 0);
                    operation = 1;
                    running.setVisibility(View.VISIBLE);
                    run(COACH_MESSAGE_MAINTAIN);
                    open_dialog.dismiss();
                }
            });
            // Cancelling keeps the typed text as the next draft.
            open_dialog.setOnCancelListener(dialog -> {
                default_reply = reply.getText().toString();
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            });
            open_dialog.show();
        }
    }

    /** 获取用户名 */
    private void getMemberName() {
        // The name dialog; an empty name keeps it open, and a non-empty one is saved through
        // USER_EDIT_INFO.
        CommonDialog.Builder open_builder = new CommonDialog.Builder(this);
        final View view = View.inflate(this, R.layout.input_name, null);
        open_builder.setContentView(view);
        CommonDialog open_dialog = open_builder.create();
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> open_dialog.dismiss());
        EditText et_name = view.findViewById(R.id.et_name);
        Button bt_confirm = view.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(et_name.getText().toString())) {
                member_name = et_name.getText().toString();
                running.setVisibility(View.VISIBLE);
                run(USER_EDIT_INFO);
                open_dialog.dismiss();
            }
        });
        open_dialog.show();
    }

}
