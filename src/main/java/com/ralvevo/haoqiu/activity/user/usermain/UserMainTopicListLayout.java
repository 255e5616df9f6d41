/*
 * Shows a user's profile feed in one list that can switch between a topic adapter and a playback
 * adapter, with an emoji and keyboard comment bar. The host activity first calls setCommentView to
 * pass in the comment views and the list, which builds the TopicAdapter. Page results then arrive
 * through setTopicData or setBackPlayData, and changeAdapter chooses which adapter the list shows.
 * Publishing puts a local placeholder topic at the top and uploads off the main thread. It then
 * removes the placeholder and asks the activity to reload page one. The empty-state text is
 * refreshed after most of these changes.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MediaBean;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.compereandaudience.PersonalPlaybackSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.BaseTopicXMLLayout;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.adapter.user.UserPlayBackAdapter;
import com.ralvevo.haoqiu.activity.topic.TopicPublicActivity;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoHeadEvent;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyAsyncTask;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMainTopicListLayout extends BaseTopicXMLLayout<List<TopicInfo>> implements
        View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    ImageButton btnFace;
    Button btnSend;
    EmojiconEditText etSendmessage;
    RelativeLayout rlInput;
    RelativeLayout faceChoseRelativeLayout;
    KPSwitchPanelRelativeLayout rlRoot;
    LinearLayout llBiaoqin;
    FooterListView lvTopic;
    /**
     * Bound through the generated ViewBinder. It is the only field here filled that way; the other
     * views come from the root view passed to setCommentView.
     */
    @Bind(R.id.tv_user_main_no_topic)
    TextView tvUserMainNoTopic;
    /**
     * Created in initView, so it exists before setCommentView, unlike topicAdapter, which setView
     * creates.
     */
    private UserPlayBackAdapter mUserPlayBackAdapter;
    /**
     * The id of the profile's owner. It is compared with the logged-in member id to choose between
     * the "myself" and "ta" empty-state strings.
     */
    private int member_id;
    /**
     * Set by setPublicData and read later by shareWX, so sharing depends on the most recent
     * publish.
     */
    private TopicAddParam topicAddParam;
    /**
     * Written on the background thread in doBackGround and read in doAfter. It is reset to null
     * first, so a failed call leaves null.
     */
    AckBean ackBean;
    /**
     * The list that accumulates topic pages. It is handed to topicAdapter on each page, so the
     * adapter and this layout share the same list object.
     */
    List<TopicInfo> topicList = new ArrayList<>();
    MediaBean mediaBean;
    int last_member_id;

    /**
     * Must run before any method that touches topicAdapter or lvTopic, because setView, called at
     * the end, is what creates the adapter and attaches it.
     */
    public void setCommentView(View rootView, FooterListView lvTopic, int member_id, int last_member_id) {
        btnFace = (ImageButton) rootView.findViewById(R.id.btn_face);
        btnSend = (Button) rootView.findViewById(R.id.btn_send);
        etSendmessage = (EmojiconEditText) rootView.findViewById(R.id.et_sendmessage);
        rlInput = (RelativeLayout) rootView.findViewById(R.id.rl_input);
        faceChoseRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.faceChoseRelativeLayout);
        rlRoot = (KPSwitchPanelRelativeLayout) rootView.findViewById(R.id.rl_root);
        llBiaoqin = (LinearLayout) rootView.findViewById(R.id.ll_biaoqin);
        // Only the send button gets this class as its click listener; onClick checks for exactly
        // that view.
        btnSend.setOnClickListener(this);
        this.lvTopic = lvTopic;
        this.member_id = member_id;
        this.last_member_id = last_member_id;
        setView();
    }

    public UserMainTopicListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_user_main_topic_list;
    }

    /**
     * Adds the emoji fragment and creates the playback adapter. The comment views are still unset
     * at this point and only arrive with setCommentView.
     */
    @Override
    protected void initView() {
        setEmojiLayout();
        mUserPlayBackAdapter = new UserPlayBackAdapter(context);
    }

    @Override
    protected void updateViewWithData() {
    }


    /**
     * 设置基本视图
     */
    protected void setView() {
        // The adapter gets the emoji panel, the edit text and this layout, so comment actions
        // inside list rows can drive the shared input bar and this layout's requests.
        topicAdapter = new TopicAdapter((Activity) context, lvTopic, last_member_id);
        topicAdapter.setLl_biaoqin(llBiaoqin);
        topicAdapter.setBaseXMLLayout(UserMainTopicListLayout.this);
        topicAdapter.setEt_sendmessage(etSendmessage);
        lvTopic.setAdapter(topicAdapter);
        // When the soft keyboard appears, the host activity (which must be a UserMainActivity) is
        // told to show its title.
        KeyboardUtil.attach((Activity) context, rlRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing) {
                    ((UserMainActivity) context).setShowTitle();
                }
            }

        });
        // Links the face button, the edit text and the emoji panel. Switching to the panel drops
        // the text focus and shows a keyboard icon, so the button offers a way back. Switching
        // away restores the focus and the face icon.
        KPSwitchConflictUtil.attach(rlRoot, btnFace, etSendmessage, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                if (switchToPanel) {
                    etSendmessage.clearFocus();
                    btnFace.setImageResource(R.mipmap.icon_keyboard);
                } else {
                    etSendmessage.requestFocus();
                    btnFace.setImageResource(R.drawable.btn_insert_face);
                }
            }
        });
    }


    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        return super.doDataConnection(id, params);
    }

    @Override
    public void doProcessData(int id, Object... data) {
        super.doProcessData(id, data);
        switch (id) {
            case 109:
                tvUserMainNoTopic.setVisibility(topicAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                tvUserMainNoTopic.setText(member_id == UserUtil.getMemberId(context) ? getResources().getString(R.string.myself_has_not_published_topic) : getResources().getString(R.string.ta_has_not_published_topic));
                lvTopic.goneMore(topicAdapter.getData().size());
                break;
            case 101:
                UserFollowFlag followFlag = (UserFollowFlag) data[1];
                ((UserMainActivity) context).setFollowData(followFlag, operation);
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int id, String error) {
        super.doProcessError(id, error);
        ((BaseActivity) context).dismissLoadingDialog();
        ShowUtil.showToast(context, error);
    }

    @Override
    public void onClick(View v) {
        if (v == btnSend) {
            TopicUtils.closeInput((Activity) context, llBiaoqin);
            // The input panel is closed before request 105 starts, so the keyboard or emoji panel
            // is hidden while it runs.
            run(105);
        }
    }

    /**
     * An empty or null page 1 clears topicList, while an empty later page keeps the current items.
     * A non-empty page 1 replaces the list and a later page appends to it. For example, a page 2
     * of 15 items after 20 gives LoadView(15, 20, 35).
     */
    public void setTopicData(List<TopicInfo> listResult, int topic_page_no) {
        if (null == listResult || listResult.size() == 0) {
            if (topic_page_no == 1) {
                topicList.clear();
                // On an empty first page, topicList is cleared but topicAdapter.setData is not
                // called here; the adapter is only refreshed by notifyDataSetChanged below.
                lvTopic.LoadView(0, 20, 0);
            }
            if (topic_page_no > 1) {
                lvTopic.LoadView(0, 20, topicAdapter.getData().size());
            }
        }
        if (null != listResult && listResult.size() > 0) {
            if (topic_page_no == 1) {
                topicList.clear();
                topicList.addAll(listResult);
                topicAdapter.setData(topicList);
            } else if (topic_page_no > 1) {
                topicList.addAll(listResult);
                topicAdapter.setData(topicList);
            }
            lvTopic.LoadView(listResult.size(), 20, topicAdapter.getData().size());
        }
        // Runs for every page, empty or not, so the list redraws after each call.
        topicAdapter.notifyDataSetChanged();
        tvUserMainNoTopic.setVisibility(topicList.size() == 0 ? View.VISIBLE : View.GONE);
        tvUserMainNoTopic.setText(member_id == UserUtil.getMemberId(context) ? getResources().getString(R.string.myself_has_not_published_topic) : getResources().getString(R.string.ta_has_not_published_topic));
    }

    /**
     * A PageBean whose last flag is 0 replaces the playback items, and any other value, or a null
     * PageBean, appends them. An empty or null result only updates the footer and the visibility
     * of the empty view.
     */
    public void setBackPlayData(List<PersonalPlaybackSimpleBean> personalPlaybackSimpleBean, PageBean mPageBean) {
        if (null != personalPlaybackSimpleBean && personalPlaybackSimpleBean.size() != 0) {
            if (null != mPageBean && mPageBean.getLastFlagInt() == 0) {//刷新
                mUserPlayBackAdapter.refreshData(personalPlaybackSimpleBean);
            } else {//加载更多
                mUserPlayBackAdapter.addData(personalPlaybackSimpleBean);
            }
            tvUserMainNoTopic.setVisibility(mUserPlayBackAdapter.getData() == null || mUserPlayBackAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            // The replay strings are set only when items arrived. On an empty result, the text
            // keeps whatever was set before.
            tvUserMainNoTopic.setText(member_id == UserUtil.getMemberId(context) ? getResources().getString(R.string.myself_has_not_published_replay) : getResources().getString(R.string.ta_has_not_published_replay));
            lvTopic.LoadView(personalPlaybackSimpleBean.size(), 20, mUserPlayBackAdapter.getData().size());
        } else {
            lvTopic.LoadView(0, 20, mUserPlayBackAdapter.getData().size());
            tvUserMainNoTopic.setVisibility(mUserPlayBackAdapter.getData() == null || mUserPlayBackAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Type 0 shows topics, and any other value shows playback. LoadView receives the current size
     * twice, so 12 topics gives LoadView(12, 20, 12).
     */
    public void changeAdapter(int type) {
        lvTopic.setAdapter(type == 0 ? topicAdapter : mUserPlayBackAdapter);
        int size = type == 0 ? topicAdapter.getData().size() : mUserPlayBackAdapter.getData().size();
        lvTopic.LoadView(size, 20, size);
        if (type != 0)
            tvUserMainNoTopic.setVisibility(View.GONE);
    }

    /**
     * Restores a scroll position: the item index and its pixel offset from the top of the list.
     */
    public void fromTopView(int topicVisiblePosition, int getTop) {
        lvTopic.setSelectionFromTop(topicVisiblePosition, getTop);
    }

    public int getUserPlaySize() {
        return mUserPlayBackAdapter.getCount();
    }

    public int getTopicAdapterSize() {
        return topicAdapter.getCount();
    }

    /**
     * If the adapter holds a tag name, the publish screen is opened with club id 0, an empty club
     * name and that tag. The tag is then cleared so it is used only once. The result comes back to
     * the activity under request code 101.
     */
    public void loginToPublish() {
        Intent intent = new Intent(context, TopicPublicActivity.class);
        if (!StringUtils.isEmpty(topicAdapter.getTag_name())) {
            intent.putExtra("club_id", 0);
            intent.putExtra("club_name", "");
            intent.putExtra("tag_name", topicAdapter.getTag_name());
            topicAdapter.setTag_name("");
        }
        ((Activity) context)
                .startActivityForResult(intent, 101);
    }

    public void setTopicListIsFollow(int operation) {
        reviseFollow(operation);
    }

    public void setTopicListUserInfo() {
        topicAdapter.notifyDataSetChanged();
    }

    public void setTopicListUserInfo(UserDetail userDetail) {
        setUserInfo(userDetail);
    }

    /**
     * Event handler: passes the new head image URL of the UserInfoHeadEvent to the base class's
     * setUserHead.
     */
    public void onEventMainThread(UserInfoHeadEvent infoEvent) {
        setUserHead(infoEvent.getImage_url());
    }

    /**
     * Event handler: removes the topic carried by the event through the base class's
     * deleteTopicData.
     */
    public void onEventMainThread(TopicInfoEvent topicInfoEvent) {
        deleteTopicData(topicInfoEvent.getTopicInfo());
    }

    /**
     * With b false, topicInfo is inserted at index 0 and the adapter is refreshed. With b true on
     * a non-empty list, the first item is removed and the activity reloads page 1. Any exception
     * is caught and only printed.
     */
    public void publicData(TopicInfo topicInfo, boolean b) {
        try {
            if (null != topicAdapter) {
                List<TopicInfo> listTopicInfo = topicAdapter.getData();
                if (listTopicInfo != null && listTopicInfo.size() > 0) {
                    if (b) {
                        // The item at index 0 is expected to be the placeholder inserted by
                        // setPublicData. The adapter is not notified here, since the activity's
                        // page 1 reload replaces the list.
                        listTopicInfo.remove(0);
                        ((UserMainActivity) context).setTopicList(1);
                    } else {
                        listTopicInfo.add(0, topicInfo);
                        topicAdapter.setData(listTopicInfo);
                        topicAdapter.notifyDataSetChanged();
                    }
                } else if (listTopicInfo != null && listTopicInfo.size() == 0) {
                    listTopicInfo.add(0, topicInfo);
                    topicAdapter.setData(listTopicInfo);
                    topicAdapter.notifyDataSetChanged();
                }
                tvUserMainNoTopic.setVisibility(topicAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                tvUserMainNoTopic.setText(member_id == UserUtil.getMemberId(context) ? getResources().getString(R.string.myself_has_not_published_topic) : getResources().getString(R.string.ta_has_not_published_topic));
                lvTopic.goneMore(topicAdapter.getData().size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the share text from the display name stored under "display_name" and the topic text.
     * The link uses the "topicid" entry from the success extra map. The icon is a 70x70 thumbnail
     * of the first image or of the video, or else the app icon.
     */
    private void shareWX(AckBean ackBeans) {
        String topicCircle = getResources().getString(R.string.text_come_form) + AndroidUtils.getStringByKey(context, "display_name") + getResources().getString(R.string.text_come_from_topic);
        String topicMessage = "";
        if (mediaBean != null)
            topicMessage = mediaBean.getText();
        String weixinurl = Constants.get_server_share_url + "account/topic.jsp?topicId=" + ackBeans.getSuccess().getExtraMap().get("topicid");
        //图标
        Bitmap weixinIcon = null;
        //分享内容处理
        if (topicAddParam.getFile_list() != null && topicAddParam.getFile_list().size() > 0) {
            try {
                weixinIcon = BitmapFactory.decodeFile(topicAddParam.getFile_list().get(0));
                // OPTIONS_RECYCLE_INPUT recycles the full-size decoded bitmap once the 70x70
                // thumbnail is made.
                weixinIcon = ThumbnailUtils.extractThumbnail(weixinIcon, 70, 70, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!StringUtils.isEmpty(topicAddParam.getVideo())) {
            // The video branch is not wrapped in try/catch like the image branch above.
            weixinIcon = ThumbnailUtils.createVideoThumbnail(topicAddParam.getVideo(), MediaStore.Images.Thumbnails.MICRO_KIND);
            weixinIcon = ThumbnailUtils.extractThumbnail(weixinIcon, 70, 70, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } else {
            weixinIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        }

        ShareUtils.shareWeixin(context, topicCircle, topicMessage, weixinurl, weixinIcon, true);
    }

    /**
     * 设置数据
     */
    public void setPublicData(Intent data) {
        // A null Intent does nothing. Otherwise the intent must carry a TopicAddParam under
        // "topicAddParam".
        if (null != data) {
            topicAddParam = (TopicAddParam) data.getExtras().get("topicAddParam");
            mediaBean = new MediaBean();
            mediaBean.setText(topicAddParam.getContent());
            mediaBean.setMediatype(3);
            mediaBean.setMemberid(UserUtil.getMemberId(context));
            mediaBean.setCourseId(topicAddParam.getClub_id());
            TopicInfo topicInfo = new TopicInfo();
            // A non-empty video path makes the post a video (dtype 2) with the video as its only
            // picture path. Otherwise it is an image post (dtype 1) built from the file list.
            if (topicAddParam.getVideo() != null && !"".equals(topicAddParam.getVideo())) {//视频
                mediaBean.setDtype((short) 2);
                List<String> listVideo = new ArrayList<>();
                listVideo.add(topicAddParam.getVideo());
                MyBitmapUtils.setMediaBeanOfImg(context, mediaBean, listVideo, false);
                List<String> listResult = new ArrayList<>();
                listResult.add(topicAddParam.getVideo());
                topicInfo.setTopic_pictures(listResult);
                Bitmap bmp = ThumbnailUtils.createVideoThumbnail(topicAddParam.getVideo(), MediaStore.Images.Thumbnails.MICRO_KIND);
                if (bmp != null) {
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // The bitmap is compressed before recycle is called. Recycling first would
                    // leave no pixels to write. PNG is lossless, so the quality of 100 has no
                    // effect.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                    bmp.recycle();
                    //对生成的thumbBmpByte进行处理
                    byte[] thumbBmpByte = os.toByteArray();
                    ByteBuffer thumbBmpByteBuffer = ByteBuffer.wrap(thumbBmpByte);
                    Map<String, ByteBuffer> extroMap = new HashMap<>();
                    // The PNG bytes of the micro thumbnail are attached to the upload under the
                    // "pic" key. If no thumbnail could be made, no extra media is set.
                    extroMap.put("pic", thumbBmpByteBuffer);
                    mediaBean.setExtraMedia(extroMap);
                    try {
                        os.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else { //图片
                mediaBean.setDtype((short) 1);
                MyBitmapUtils.setMediaBeanOfImg(context, mediaBean, topicAddParam.getFile_list(), false);
                topicInfo.setTopic_pictures(topicAddParam.getFile_list());
            }
            // The placeholder topic takes its name, head image, VIP flag and rank from stored user
            // values. Its time text is the text_is_publicing string, until the reload replaces it.
            topicInfo.setDisplay_name(AndroidUtils.getStringByKey(context, "nick_name"));
            topicInfo.setTopic_content(topicAddParam.getContent());
            topicInfo.setTopic_video(topicAddParam.getVideo());
            topicInfo.setHead_image(AndroidUtils.getStringByKey(context, "head_image"));
            UserHeadData userHeadData = new UserHeadData();
            userHeadData.setDisplay_name(AndroidUtils.getStringByKey(context, "nick_name"));
            userHeadData.setHead_image(AndroidUtils.getStringByKey(context, "head_image"));
            userHeadData.setMember_vip(AndroidUtils.getBooleanByKey(context, "member_vip"));
            topicInfo.setUser(userHeadData);
            topicInfo.setMember_rank(AndroidUtils.getIntByKey(context, "member_rank"));
            topicInfo.setTopic_time(getResources().getString(R.string.text_is_publicing));
            // The placeholder is shown before the upload starts, so the new topic appears at once
            // at the top of the list.
            publicData(topicInfo, false);
            new MyAsyncTask() {
                @Override
                public void doBackGround() {
                    ackBean = null;
                    try {
                        // The location sent with the upload combines the application's current
                        // coordinates with the place text chosen on the publish screen.
                        Location location = new Location();
                        location.longitude = HaoQiuApplication.app.getLongitude();
                        location.latitude = HaoQiuApplication.app.getLatitude();
                        location.location = topicAddParam.getLocation();
                        // The upload runs off the main thread. If it throws, ackBean stays null
                        // and the failure is logged with code 21.
                        ackBean = ShowUtil.getTFInstance().client().pubDynamic(ShowUtil.getHeadBean(context, null), mediaBean, location);
                    } catch (Exception e) {
                        AndroidUtils.statistical(getContext(), 21, e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void doBefore() {
                }

                @Override
                public void doAfter() {
                    // On every path the placeholder is removed and page 1 is reloaded. A success
                    // may be followed by a WeChat share, an error reply is logged with its message
                    // and shown as a toast, and a null result shows a generic status toast.
                    if (ackBean != null) {
                        publicData(null, true);
                        if (ackBean.isSetSuccess()) {//成功
                            // Sharing happens only when the stored "share_to_wx" flag is true.
                            if (AndroidUtils.getBooleanByKey(context, "share_to_wx")) {
                                shareWX(ackBean);
                            }
                        } else if (ackBean.getErr() != null) {//接口报错
                            AndroidUtils.statistical(getContext(), 21, ackBean.getErr().getErrorMsg());
                            ShowUtil.showToast(context, ackBean.getErr().getErrorMsg());
                        }
                    } else {//接口挂了
                        publicData(null, true);
                        ShowUtil.showToast(context, getResources().getString(R.string.text_status_public_2));
                    }
                }

                @Override
                public void doCancel() {
                }
            }.execute();
        }
    }

    /**
     * Does nothing before setCommentView has set llBiaoqin. After that it hides both the keyboard
     * and the panel, then marks the panel GONE.
     */
    public void setVisibilityComment() {
        if (null != llBiaoqin) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(llBiaoqin);
            llBiaoqin.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the emoji grid fragment into faceChoseRelativeLayout with the tag "EmotionFragemnt". It
     * passes this layout as the listener, so emoji clicks come back here. The context must be a
     * BaseActivity.
     */
    public void setEmojiLayout() {
        EmojiconsFragment emotionFragemnt = EmojiconsFragment.newInstance(false, this);
        ((BaseActivity) context).getSupportFragmentManager().beginTransaction().
                add(R.id.faceChoseRelativeLayout, emotionFragemnt, "EmotionFragemnt").commit();
    }

    /**
     * Inserts the chosen emoji into the comment field taken from setCommentView.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconEditText _editText = etSendmessage;
        EmojiconsFragment.input(_editText, emojicon);
    }

    /**
     * Deletes backward in the same comment field that emoji are inserted into.
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconEditText _editText = etSendmessage;
        EmojiconsFragment.backspace(_editText);
    }
}
