/*
 * Shows one topic tag's page: a header with the tag image, name and description above a paged list
 * of that tag's topics, sorted by latest or hot. Work runs through request codes passed to run(),
 * which the base activity dispatches to doDataConnection, then doProcessData, then afterProcess.
 * Loading the tag (code 5) triggers the list load (code 110), and each list load then fetches
 * share data. Publishing shows a placeholder topic and a timed progress bar, then posts the topic
 * and uploads its files in parts. A touch listener and the scroll callbacks swap the title bar
 * between transparent and white and pick which copy of the tab row is visible.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.TopicAdd;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.VideoUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.ralvevo.haoqiu.widget.view.TouchListView;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 话题标签页
 */

public class TagTopicActivity extends BaseTopicActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Also used by the static UploadResource class, which cannot reach instance fields.
	 */
	private static final Logger log = LoggerFactory.getLogger(TagTopicActivity.class);
    /**
     * Request code for loading the tag's details; setData calls run(5), which is this code.
     */
    private static final int TAG_LIST = 5;
    private static final int TOPIC_PUBLIC = 6;
    private static final int UPLOAD_RESOURCE = 9;
    private static final int TOPIC_ADD = 8;
    private static final int TO_USERDETAIL = 11;
    private static final int TO_TOPICDETAIL = 17;//查看话题详情
    /**
     * TAG_LATELY and TAG_HOT are both tab ids and the values stored in topic_type, so the list
     * order is chosen by whichever tab was set last.
     */
    private static final int TAG_LATELY = 0;
    private static final int TAG_HOT = 1;
    /**
     * Handled only in afterProcess, where it reloads the latest list.
     */
    private static final int PUBLIC_DYNAMIC = 18;//发布动态
    private ImageView iv_back, iv_share, iv_public;
    private TouchListView lv_tag_topic;
    private View inflate, view_hot_out_yes, view_lately_out_yes, view_hot_yes, view_lately_yes;
    private CircleImageView iv_tag;
    private TextView tv_hot_out, tv_lately_out, tv_hot, tv_lately, tv_join, tv_tag_des, tv_tag_name, tv_title, status_public;
    private ProgressBar progressBar;
    private RelativeLayout rl_progressBar, rl_title;
    private LinearLayout ll_tab_out, ll_tab;
    private int white_ffffff, font_666666, blueColor;
    private List<String> file_list;
    private int res_id; // 上传视频接口返回id
    private TopicAddParam topicAddParam;
    private TopicTag topicTag;
    private int image_count;
    private boolean isAddVideo_ok;
    private int statusBarHeight;
    private View v_title_line;
    /**
     * Reused on every move event to receive window coordinates: localPoint1 for the join button,
     * localPoint2 for the inline tab row and localPoint3 for the header.
     */
    int[] localPoint1 = new int[2];
    int[] localPoint2 = new int[2];
    int[] localPoint3 = new int[2];
    /**
     * These heights stay 0 until onWindowFocusChanged first runs, so touch handling before then
     * compares against zero.
     */
    private int tvJoinHeight;
    private int height;
    /**
     * Finger y from the last ACTION_DOWN; every drag distance is measured from it.
     */
    private int y;
    private int titleHeight;
    private int tabHeight;
    private String from;
    private Bundle bundle;
    private ShareListResult mShareResult;

    /**
     * Clicked topics keyed by topic id, returned to the caller in back(); entries build up across
     * calls.
     */
    Map<Integer, TopicInfo> hashMap = new HashMap<>();
    /**
     * Main-thread handler that also drives the publish progress runnable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 comes from onScrollStateChanged when the footer is reached; the next page
            // loads only if no request is already running, so repeated scroll stops do not skip
            // pages.
            if(msg.what==0){
                if (!mConnectionTask.isConnection()) {
                    page_no++;
                    showLoadingDialog();
                    run(110);
                }
            }
        }
    };

    /**
     * 启动函数
     * @param context
     * @param from
     * @param topic_type
     * @param tag_id
     */
    public static void start(Context context, String from, int topic_type, int tag_id) {
        // Passes only from, topic_type and tag_id; the "tag" and "tag_name" extras read in setData
        // are not set on this path.
        Intent intent = new Intent(context, TagTopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from",from);
        bundle.putInt("topic_type",topic_type);
        bundle.putInt("tag_id",tag_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Lets outside code reset the drag origin used by the touch listener.
     */
    public void setY(int y){
        this.y = y;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views that sit outside the list: title bar, pinned tab row and publish
        // progress area.
        setContentView(View.inflate(this, R.layout.tag_topic, null));
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_public = (ImageView) findViewById(R.id.iv_public);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        ll_tab_out = (LinearLayout) findViewById(R.id.ll_tab_out);
        lv_tag_topic = (TouchListView) findViewById(R.id.lv_tag_topic);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rl_progressBar = (RelativeLayout) findViewById(R.id.rl_progressBar);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        status_public = (TextView) findViewById(R.id.status_public);
        tv_hot_out = (TextView) findViewById(R.id.tv_hot_out);
        tv_lately_out = (TextView) findViewById(R.id.tv_lately_out);
        tv_title = (TextView) findViewById(R.id.tv_title);
        v_title_line = findViewById(R.id.v_title_line);
        view_hot_out_yes = findViewById(R.id.view_hot_out_yes);
        view_lately_out_yes = findViewById(R.id.view_lately_out_yes);

        // Registration must come before any ShareEvent is posted; onDestroy removes it.
        EventBus.getDefault().register(this);
        BuriedPointApi.setPoint(6007,"");
        // initData must run first because initView sizes the progress area with statusBarHeight,
        // and setData needs the header built in initView.
        initData();
        initView();
        setData();
        setListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus comes after layout, so these heights are real; they are read again on each
        // focus change.
        height = inflate.getHeight();
        //标题栏高度
        titleHeight = rl_title.getHeight();
        //发布动态view高度
        tvJoinHeight = tv_join.getHeight();
        //切换列表方式tab高度
        tabHeight = ll_tab.getHeight();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void initData() {
        bundle = getIntent().getExtras();
        if(bundle != null) {
            from = bundle.getString("from");
            // topic_type comes from the caller and picks the first tab; if it is neither 0 nor 1,
            // no tab is highlighted.
            topic_type = bundle.getInt("topic_type");
        }
        statusBarHeight = ShowUtil.getStatusBarHeight(this);
        app = (HaoQiuApplication) getApplication();
        white_ffffff = ContextCompat.getColor(this, R.color.white);
        font_666666 = ContextCompat.getColor(this, R.color.font_666666);
        blueColor = ContextCompat.getColor(this, R.color.blue_55c0ea);
    }

    private void initView() {
        // The header and the load-more footer are built in code and added to the list in setData.
        inflate = View.inflate(this, R.layout.tag_topic_header, null);
        iv_tag = (CircleImageView) inflate.findViewById(R.id.iv_tag);
        tv_tag_name = (TextView) inflate.findViewById(R.id.tv_tag_name);
        tv_tag_des = (TextView) inflate.findViewById(R.id.tv_tag_des);
        ll_tab = (LinearLayout) inflate.findViewById(R.id.ll_tab);
        tv_hot = (TextView) inflate.findViewById(R.id.tv_hot);
        tv_lately = (TextView) inflate.findViewById(R.id.tv_lately);
        tv_join = (TextView) inflate.findViewById(R.id.tv_item_three);
        view_hot_yes = inflate.findViewById(R.id.view_hot_yes);
        view_lately_yes = inflate.findViewById(R.id.view_lately_yes);
        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        // The footer stays hidden until the list is scrolled to its end.
        moreView.setVisibility(View.GONE);
        // Gives the publish progress area exactly the status bar's height, so it sits in that
        // strip.
        rl_progressBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    private void setData() {
        try{
            // An optional serialized "tag" fills the header and title at once; any failure reading
            // it is only logged, and the page falls back to the tag_name and tag_id extras.
            if(bundle.getSerializable("tag") != null){
                TopicTag serializable = (TopicTag)Objects.requireNonNull(getIntent().getExtras()).getSerializable("tag");
                MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(inflate,Objects.requireNonNull(serializable).getTag_image());
                MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_tag
                        ,serializable.getTag_image());
                tv_tag_name.setText(serializable.getTag_name());
                tv_tag_des.setText(serializable.getTag_description());
                tag_name = serializable.getTag_name();
                tv_title.setText(tag_name);
            }
        }catch (Exception e){
            log.error("Error reading tag from bundle: {}", e.getMessage(), e);
        }
        // A "tag_name" extra overrides the name taken from the serialized tag.
        if(bundle.getString("tag_name") != null){
            tag_name = bundle.getString("tag_name");
            tv_title.setText(tag_name);
        }
        tag_id = bundle.getInt("tag_id");

        // With neither a name nor an id there is no tag to look up, so the list loads straight
        // away; otherwise the tag is fetched first and its afterProcess starts the list load.
        if ("".equals(tag_name) && tag_id == 0) {
            setButtonColor(topic_type, false);
        } else {
            run(5);

        }
        topicAdapter = new TopicAdapter(this, lv_tag_topic);
        // Value 5 tells the adapter that shares start from a tag page.
        topicAdapter.setShare_topic_tpye(5);
        // The header is added as unselectable, so list positions count it as item 0 and topics
        // start at 1.
        lv_tag_topic.addHeaderView(inflate, null, false);
        lv_tag_topic.addFooterView(moreView);
        lv_tag_topic.setAdapter(topicAdapter);

    }

    private void setListener() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_public.setOnClickListener(this);
        tv_hot_out.setOnClickListener(this);
        tv_lately_out.setOnClickListener(this);
        tv_join.setOnClickListener(this);
        tv_hot.setOnClickListener(this);
        tv_lately.setOnClickListener(this);
        lv_tag_topic.setOnScrollListener(this);
        // Gives a pull-to-stretch header and pull-to-refresh, and keeps the title and tab styling
        // in step with the header's position while dragging.
        lv_tag_topic.setMyTouchListener(event -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    y = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int y2 = (int) event.getY();
                    tv_join.getLocationInWindow(localPoint1);
                    ll_tab.getLocationInWindow(localPoint2);
                    inflate.getLocationInWindow(localPoint3);

                    // Drag distance so far; positive when the finger moves down.
                    int ystart = y2 - y;

                    // The join button's bottom is still below the title bar, so the header image
                    // shows through: the title is transparent, with white icons and no title text.
                    if (localPoint1[1] + tvJoinHeight > titleHeight) {
                        rl_title.setBackgroundColor(Color.parseColor("#00000000"));
                        setTitleIconColor(true);
                        tv_title.setVisibility(View.GONE);
                        v_title_line.setVisibility(View.GONE);
                    } else {
                        rl_title.setBackgroundColor(white_ffffff);
                        setTitleIconColor(false);
                        tv_title.setVisibility(View.VISIBLE);
                        v_title_line.setVisibility(View.VISIBLE);
                    }

                    // Shows the inline tab row while it is still below the title bar; once it
                    // reaches the bar, the pinned copy ll_tab_out is shown instead.
                    if ((localPoint2[1] + tabHeight / 2) != titleHeight && localPoint2[1] >= titleHeight) {
                        ll_tab_out.setVisibility(View.INVISIBLE);
                        ll_tab.setVisibility(View.VISIBLE);
                    } else {
                        ll_tab_out.setVisibility(View.VISIBLE);
                        ll_tab.setVisibility(View.INVISIBLE);
                    }

                    // Stretches the header only while it is at the top (its top equals
                    // statusBarHeight), the touch began inside it and the drag is between 11 and
                    // 299 px; for example y=200 and y2=350 give height+150.
                    if (y < (height + localPoint3[1]) && y > 0 && ystart > 10 && ystart < 300 && localPoint3[1] == statusBarHeight) {
                        inflate.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (height + ystart)));
                    }

                    // 下拉刷新的表面像
                    int ystart2 = y2 - y - (height) - statusBarHeight;

                    if (y > 0 && ystart2 > 30 && ystart2 < 300 && localPoint3[1] == statusBarHeight) {
                        inflate.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (height + (ystart2))));

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int y5 = (int) event.getY();
                    // Releasing always restores the header's measured height.
                    inflate.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (height)));

                    // A drag of more than 60 px with the header at the top reloads page 1, unless
                    // a publish progress bar is showing.
                    if ((y5 - y) > 60 && localPoint3[1] == statusBarHeight) {
                        if (rl_progressBar.getVisibility() != View.VISIBLE) {
                            page_no = 1;
                            showLoadingDialog();
                            run(110);
                        }

                    }
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * true gives white icons over the header image; false gives gray icons on the white title bar.
     */
    private void setTitleIconColor( boolean flag) {
        try {
            if (flag) {
                iv_back.setImageResource(R.drawable.ic_back_white);
                iv_public.setImageResource(R.mipmap.ic_topic_public_icon_white);
                iv_share.setImageResource(R.mipmap.ic_share_tag_detail_white);
            } else {
                iv_back.setImageResource(R.drawable.ic_back_gray);
                iv_public.setImageResource(R.mipmap.ic_topic_public_icon);
                iv_share.setImageResource(R.mipmap.ic_share_tag_detail);
            }

        } catch (Exception e) {
            // A failure is only logged, so the icons keep their previous look.
            log.error(e.getMessage(), e);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_share:
                // Sharing and publishing need an avatar and nickname first; mShareResult is filled
                // only after a list load, so it can still be null here.
                if (TopicUtils.checkAvatarAndNickName(this)) {
                    ShareNewsDialog.showDialog(context, mShareResult, false, CollectionType.SpecialTopic, TopicShareFromType.FROMTOPICTAG, ShareTypeMsgEnum.TOPIC, ShareFrom.SHARE_TOPIC_TAG);
                }
                break;
            case R.id.tv_item_three:
                BuriedPointApi.setPoint(6008,"");
                if (TopicUtils.checkAvatarAndNickName(this)) {
                    toPublic();
                }
                break;
            case R.id.tv_lately:
                setButtonColor(TAG_LATELY, true);
                break;
            case R.id.tv_hot:
                setButtonColor(TAG_HOT, true);
                break;
            case R.id.tv_lately_out:
                // The pinned tabs jump the list to the top with the header showing, so the title
                // is set transparent here before switching.
                ll_tab_out.setVisibility(View.INVISIBLE);
                ll_tab.setVisibility(View.VISIBLE);
                rl_title.setBackgroundColor(Color.parseColor("#00000000"));
                setTitleIconColor(true);
                v_title_line.setVisibility(View.GONE);
                setButtonColor(TAG_LATELY, true);
                break;
            case R.id.tv_hot_out:
                ll_tab_out.setVisibility(View.INVISIBLE);
                ll_tab.setVisibility(View.VISIBLE);
                rl_title.setBackgroundColor(Color.parseColor("#00000000"));
                setTitleIconColor(true);
                v_title_line.setVisibility(View.GONE);
                setButtonColor(TAG_HOT, true);
                break;
            case R.id.iv_public:
                if (TopicUtils.checkAvatarAndNickName(this)) {
                    toPublic();
                }
                break;
            default:
                break;
        }
    }

    /**
     * UI动作
     */

    private void back() {
        // Opened from the main screen: the main activity is started again instead of returning a
        // result.
        if (from != null && from.equals("MainActivity")) {
            startActivity(new Intent(this, MainFragmentActivity.class));
            finish();
        } else {
            // Collects the topics the user tapped so the caller can update its own copies; any
            // error while collecting is logged and the result is still sent.
            List position_click = topicAdapter.getPosition_click();
            List<TopicInfo> data = topicAdapter.getData();
            try {
                for (int i = 0; i < position_click.size(); i++) {
                    if (data.size() > i && data.get(i) != null) {
                        hashMap.put(data.get((Integer) position_click.get(i)).getTopic_id(), data.get((Integer) position_click.get(i)));
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topicInfo", (Serializable) hashMap);
            intent.putExtras(bundle);
            // -1 is the value of RESULT_OK.
            setResult(-1, intent);
            finish();
        }
    }

    private void toPublic() {
        // Guests are sent to login, and nothing returns to this page to resume publishing.
        if (UserManager.isLogin(this)) {
            Intent intent = new Intent(this, PublishTopicActivity.class);
            PublishBean mPublishBean=new PublishBean();
            // Passes the current tag name so the new topic is published under it.
            mPublishBean.setTag_name(tag_name);
            intent.putExtra("mPublishBean",mPublishBean);
            startActivityForResult(intent, TOPIC_PUBLIC);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Highlights one tab in both the inline and pinned rows, then resets paging to page 1 with
     * last id 0 and reloads; a type other than 0 or 1 changes no colors but still reloads.
     */
    private void setButtonColor(int input_type, boolean goTopicViewTop) {
        switch (input_type) {
            case TAG_LATELY:
                view_hot_out_yes.setVisibility(View.INVISIBLE);
                view_hot_yes.setVisibility(View.INVISIBLE);
                tv_hot.setTextColor(font_666666);
                tv_hot_out.setTextColor(font_666666);
                view_lately_out_yes.setVisibility(View.VISIBLE);
                view_lately_yes.setVisibility(View.VISIBLE);
                tv_lately.setTextColor(blueColor);
                tv_lately_out.setTextColor(blueColor);
                break;
            case TAG_HOT:
                view_hot_out_yes.setVisibility(View.VISIBLE);
                view_hot_yes.setVisibility(View.VISIBLE);
                tv_hot_out.setTextColor(blueColor);
                tv_hot.setTextColor(blueColor);
                view_lately_out_yes.setVisibility(View.INVISIBLE);
                view_lately_yes.setVisibility(View.INVISIBLE);
                tv_lately_out.setTextColor(font_666666);
                tv_lately.setTextColor(font_666666);
                break;
            default:
                break;
        }
        topic_type = input_type;
        page_no = 1;
        if (goTopicViewTop) {
            // Only user tab taps scroll to the top; automatic reloads keep the current position.
            lv_tag_topic.setSelection(0);
        }
        topic_list_last_id = 0;
        run(110);
        showLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result returns without calling super.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case TOPIC_PUBLIC:
                        // The placeholder is inserted only while the latest tab is shown, since a
                        // new topic would not sit first in the hot order.
                        if (topic_type == TAG_LATELY) {
                            topicAddParam = (TopicAddParam) Objects.requireNonNull(data.getExtras()).get("topicAddParam");
                            publicTag(Objects.requireNonNull(topicAddParam));
                        }
                        break;
                    case TO_USERDETAIL:
                        Bundle mBundle = data.getExtras();
                        int member_id = Objects.requireNonNull(mBundle).getInt("member_id");
                        int is_followed = mBundle.getInt("is_followed");
                        // An unfollow result (0) returns early, so the list and super are left
                        // untouched.
                        if (is_followed == 0) {
                            return;
                        }
                        List<TopicInfo> data1 = topicAdapter.getData();
                        // One member can own many topics, so every matching row gets the new
                        // follow state.
                        for (int i = 0; i < data1.size(); i++) {
                            if (data1.get(i).getMember_id() == member_id) {
                                data1.get(i).setIs_followed(is_followed);
                            }
                        }
                        topicAdapter.notifyDataSetChanged();
                        break;
                    case TO_TOPICDETAIL:
                        // Reloads the list with current paging to show changes made on the detail
                        // page.
                        run(110);
                        break;
                    default:
                        break;
                }
                break;

            default:
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 弹出刚刚发布的话题
     * @param topicAddParam
     */
    private void publicTag(TopicAddParam topicAddParam) {
        List<TopicInfo> topicList = new ArrayList<>();
        TopicInfo topicInfo = new TopicInfo();
        topicInfo.setDisplay_name(SharedPreferencesManager.getStringByKey(this, "nick_name"));
        topicInfo.setTopic_content(topicAddParam.getContent());
        List<TopicPicturesLinkInfo> picturesLinkInfos = new ArrayList<>();
        // A video becomes the only picture link; with no video, each file path becomes one link in
        // order.
        if (topicAddParam.getVideo() != null && !"".equals(topicAddParam.getVideo())) {
            List<String> pictureList = new ArrayList<>();
            pictureList.add(topicAddParam.getVideo());
            for (int i = 0; i < pictureList.size(); i++) {
                TopicPicturesLinkInfo topicPicturesLinkInfo = new TopicPicturesLinkInfo();
                topicPicturesLinkInfo.setPictureLinkUrl(pictureList.get(i));
                picturesLinkInfos.add(topicPicturesLinkInfo);
            }
        } else {
            for (int i = 0; i < topicAddParam.getFile_list().size(); i++) {
                TopicPicturesLinkInfo topicPicturesLinkInfo = new TopicPicturesLinkInfo();
                topicPicturesLinkInfo.setPictureLinkUrl(topicAddParam.getFile_list().get(i));
                picturesLinkInfos.add(topicPicturesLinkInfo);
            }
        }
        topicInfo.setClick_skip_pictures(picturesLinkInfos);
        topicInfo.setTopic_video(topicAddParam.getVideo());
        topicInfo.setHead_image(SharedPreferencesManager.getStringByKey(this, "head_image"));
        topicInfo.setMember_rank(SharedPreferencesManager.getIntByKey(this, "member_rank"));
        // The time field shows the "publishing" text until the list reloads.
        topicInfo.setTopic_time(getResources().getString(R.string.text_is_publicing));
        topicList.add(topicInfo);
        // topic_list holds the rows already loaded, so the placeholder is prepended to them.
        topicList.addAll(topic_list);
        topicAdapter.setData(topicList);
        lv_tag_topic.setAdapter(topicAdapter);
        status_public.setText("");
        progressBar.setProgress(0);
        rl_progressBar.setVisibility(View.VISIBLE);
        ShowUtil.setStatusBar(true, this, false, null, rl_progressBar);
        // Starts the progress runnable, which ticks straight away and then every second.
        handler.post(runnable);
    }
    /**
     * 网络数据访问
     */

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        // Codes not handled here, such as 110, keep whatever the base class returned.
        Object obj = super.doDataConnection(what, params);
        switch (what) {
            case TAG_LIST:
                // Looks up the tag by name and id; afterProcess uses the first tag found.
                obj = TopicService.getTag_list("", 1, tag_name, tag_id);
                break;
            case TOPIC_ADD:
                String content = topicAddParam.getContent();
                file_list = topicAddParam.getFile_list();
                // The file count goes to the server and is also checked in afterProcess to decide
                // whether an upload step is needed.
                image_count = file_list.size();
                obj = TopicService.publicTopic(UserManager.getSessionId(this), topicAddParam.getClub_id(), content, image_count, file_list, app.getLongitude(), app.getLatitude(), topicAddParam.getLocation(),
                        topicAddParam.getVideo(), VideoUtil.createSizeBitmap(topicAddParam.getVideo(), 480, 800));
                break;
            case UPLOAD_RESOURCE:
                // Runs on the data-connection thread and blocks it until every part task has
                // finished.
                ExecutorService mThreadPool = Executors.newFixedThreadPool(10);
                final ArrayList<Boolean> resultList = new ArrayList<>();
                int partNum=0;
                // More than one file: each file is one part, numbered from 1, with part size 0.
                if (file_list.size() > 1) {
                    partNum=file_list.size();
                    for (int i = 0; i < file_list.size(); i++) {
                        mThreadPool.execute(new UploadResource(res_id, i + 1, file_list.get(i), 0, resultList));
                    }
                } else if (topicAddParam.getVideo() != null && !topicAddParam.getVideo().isEmpty()) {
                    // A video is split into parts: index 0 of the result is the part count, index
                    // 1 the part size.
                    int[] videoPartInfo = ShowUtil.calcBigFilePartNumAndSize(topicAddParam.getVideo());
                    partNum=videoPartInfo[0];
                    int partSize=videoPartInfo[1];
                    for (int i = 0; i < partNum; i++) {
                        mThreadPool.execute(new UploadResource(res_id, i + 1, topicAddParam.getVideo(), partSize, resultList));
                    }
                }
                // No new tasks are accepted; the loop waits in 5-second steps until the queued
                // ones end.
                mThreadPool.shutdown();
                while (!mThreadPool.isTerminated()){
                    mThreadPool.awaitTermination(5,TimeUnit.SECONDS);
                }
                // True only if every part reported success, because failed parts add nothing; with
                // no parts at all, 0 equals 0 and the result is true.
                obj = (resultList.size() == partNum);
                break;
            default:

                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        super.doProcessData(what, params);
        switch (what) {
            case TAG_LIST:
                // Results arrive in params[1].
                List<TopicTag> mTopicTagList = (List<TopicTag>) params[1];
                if (mTopicTagList != null && !mTopicTagList.isEmpty()) {
                    // Only the first tag is used; it is kept so its id can be used for sharing.
                    topicTag = mTopicTagList.get(0);
                    if (topicTag != null) {
                        MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(inflate, topicTag.getTag_image());
                        MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_tag, topicTag.getTag_image());
                        tag_name = topicTag.getTag_name();
                        tv_tag_name.setText(topicTag.getTag_name());
                        tv_tag_des.setText(topicTag.getTag_description());
                    }

                }
                break;
            case TOPIC_ADD:
                TopicAdd topicAdd = (TopicAdd) params[1];
                // A nonzero res_id means files must still be uploaded against it; a zero result
                // leaves the stored res_id unchanged.
                if (topicAdd != null && topicAdd.getRes_id() != 0) {
                    res_id = topicAdd.getRes_id();
                }
                break;
            case UPLOAD_RESOURCE:
                boolean isSucess = (boolean) params[1];
                if (isSucess) {
                    // Read in afterProcess to finish the publish; on failure the placeholder and
                    // progress bar are left as they are.
                    isAddVideo_ok = true;
                } else {
                    ToastUtil.show(getResources().getString(R.string.text_public_pic));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int what, Object... params) {
        super.afterProcess(what, params);
        dismissLoadingDialog();
        switch (what) {
            case TAG_LIST:
                // Re-highlights only the latest tab, then the list loads for the current
                // topic_type either way.
                if (topic_type == TAG_LATELY) {
                    setButtonColor(topic_type, false);
                }
                run(110);
                showLoadingDialog();
                break;
            case TOPIC_ADD:
                // With no res_id and at most one image, nothing is left to upload: the progress is
                // stopped early and the latest list reloads.
                if (res_id == 0 && (image_count == 0 || image_count == 1)) {
                    ShowUtil.setStatusBar(false, this, true, status_public, rl_progressBar);
                    handler.removeCallbacks(runnable);
                    progressBar.setProgress(0);
                    addDataAfter();
                } else if (res_id > 0) {
                    // Uploads the files or video parts against the returned resource id.
                    run(UPLOAD_RESOURCE);
                }
                break;
            case UPLOAD_RESOURCE:
                if (isAddVideo_ok) {
                    ShowUtil.setStatusBar(false, this, true, status_public, rl_progressBar);
                    handler.removeCallbacks(runnable);
                    progressBar.setProgress(0);
                    addDataAfter();
                } else {
                    ToastUtil.show(getResources().getString(R.string.text_public_pic));
                }
                break;
            case PUBLIC_DYNAMIC:
                //发布动态
                addDataAfter();
                break;
            case 110:
                // The share id comes from the "tag" extra, else from the looked-up tag, else stays
                // 0.
                int tagId=0;
                //带着tagid进来的
                try {
                    if(bundle.getSerializable("tag") != null) {
                        TopicTag tag = (TopicTag)bundle.getSerializable("tag");
                        tagId=Objects.requireNonNull(tag).getTag_id();
                    }
                } catch (Exception e) {
                    log.error("Error reading tag from bundle in TOPIC_LIST: {}", e.getMessage(), e);
                }
                if(tagId==0){
                    if(topicTag!=null){
                        tagId=topicTag.getTag_id();
                    }
                }

                // Runs after each list load; the callback keeps the last non-null result for the
                // share button.
                GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_TOPIC_TAG, tagId + "",shareResult->{
                    if(shareResult!=null){
                        this.mShareResult=shareResult;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Reloading the latest tab without scrolling replaces the placeholder with server data.
     */
    private void addDataAfter() { // 发布动态之后，还没有联网返回进行的刷新数据
        setButtonColor(TAG_LATELY, false);
    }

    @Override
    public void doProcessError(int what, String message) {
        // Every request code shares one error path: hide the loader and show the message.
        dismissLoadingDialog();
        ToastUtil.show(message);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount counts the header and footer, so this fires when the footer becomes visible and
        // scrolling stops; for example 10 topics give a count of 12 and a last position of 11.
        if (((view.getCount() - 1) == view.getLastVisiblePosition()) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            moreView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
            // Loading goes through the handler so the page increase and the busy check happen in
            // one place.
            handler.sendEmptyMessage(0);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Subtracts one for the header and one more to turn the count into an index; for example
        // first=1 and visible=3 give 2, which switches to the solid title.
        int maxVisibleItem = (firstVisibleItem + visibleItemCount) - 1 - 1;
        // While the header is the first visible row, the title is transparent and the inline tab
        // row is used.
        if (firstVisibleItem == 0) {
            rl_title.setBackgroundResource(0);
            setTitleIconColor( true);
            v_title_line.setVisibility(View.GONE);
            tv_title.setVisibility(View.INVISIBLE);
            ll_tab.setVisibility(View.VISIBLE);
            ll_tab_out.setVisibility(View.GONE);
        } else if (maxVisibleItem > 1) {
            rl_title.setBackgroundColor(white_ffffff);
            setTitleIconColor( false);
            v_title_line.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            ll_tab.setVisibility(View.INVISIBLE);
            ll_tab_out.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 发布进度条，每秒前进10%，满后隐藏
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.VISIBLE);
            int progress = progressBar.getProgress();
            progress = progress + 10;
            progressBar.setProgress(progress);
            if (progress < 100) {
                handler.postDelayed(runnable, 1000);
            } else {
                rl_progressBar.setVisibility(View.GONE);
                handler.removeCallbacks(runnable);
                progressBar.setProgress(0);
            }

        }
    };

    /**
     * greenrobot EventBus calls methods with this name on the main thread; only tag share events
     * from a logged-in user start the adapter's share task.
     */
    public void onEventMainThread(ShareEvent se){
        if(se!=null){
            if(se.getEvent()==ShareEvent.Event.Tag){
                if(UserManager.isLogin(this)){
                    if(topicAdapter!=null){
                        topicAdapter.toShareTask();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus holds no reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 上传文件
     */
    static class UploadResource implements Runnable {
        private final int res_id;
        private final int part_id;
        private final String file_name;
        /**
         * 0 for whole-file parts; for video parts, the size from calcBigFilePartNumAndSize.
         */
        private final int part_size;
        private final ArrayList<Boolean> resultList;

        public UploadResource(int res_id, int part_id, String file_name, int part_size, ArrayList<Boolean> resultList) {
            this.res_id = res_id;
            this.part_id = part_id;
            this.file_name = file_name;
            this.part_size = part_size;
            this.resultList = resultList;
        }

        @Override
        public void run() {
            try {
                // Failures and exceptions add nothing, so the list ends up shorter than the part
                // count.
                boolean uploadResource = TopicService.uploadResource(res_id, part_id, file_name, part_size);

                if (uploadResource) {
                    // 多个上传线程共用同一个列表
                    synchronized (resultList) {
                        resultList.add(true);
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

}
