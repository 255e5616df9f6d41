/*
 * Builds the screen for composing a post: text with highlighted #tag# runs, up to a grid of photos
 * or one video, a place, an optional circle and several sharing toggles, then hands publishing to
 * TopicPublishPresenter. The activity implements TopicPublishView, so the presenter drives the UI
 * through these overrides while reading the toggles back through the getters. onCreate must create
 * the presenter, run initView, then call the presenter's init before asking for location and
 * starting the type-0 tag fetch. Child screens report back through onActivityResult by request
 * code, and circle picks arrive through EventBus. The publish button's enabled state is recomputed
 * by pubicEnable from the text watchers and the photo and video updates.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.OnLocationCompleteListener;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.topic.SelectPhotoAdapter;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.DynamicFlagHolder;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.footprint.ClubNearbyActivity;
import com.ralvevo.haoqiu.activity.footprint.FootprintAddActivity;
import com.ralvevo.haoqiu.activity.footprint.SelectCourseActivity;
import com.ralvevo.haoqiu.activity.topic.video.VideoViewActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.PublishCardBean;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SoftKeyBoardListener;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.view.BottomDateDialog;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.baidu.location.BDLocation;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;


/**
 * 发布话题页面
 */
public class PublissTopicActivity extends BaseActivity implements TopicPublishView, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, OnSelectNumListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    public static final String ADD_PHOTO_POSITION = "add_photo_position";
    /**
     * Origin values matched against the PublishBean's from_where; initView only checks
     * FROM_CIRCLE, which swaps the content hint.
     */
    public static final int FROM_TOPIC = 0;
    public static final int FROM_CIRCLE = 1;
    public static final String FROM_FOOTPOINTTAG = "FOOTPOINT";
    public static final String FROM_PUBLISHCARD = "PUBLISHCARD";
    public static final String FROM_SHARE_TYPE = "from_share_type";
    /**
     * Request codes for child screens. onActivityResult dispatches on them, so each must stay
     * distinct from the others and from the permission codes 200 and 300.
     */
    private static final int TO_FLOW_TAG_SEARCH = 50;
    public static final int TO_AlBUM = 51;
    private static final int TO_VIDEO = 52;
    private static final int TO_AGAIN_VIDEO = 53;
    public static final int TO_AGAIN_AlBUM = 54;
    private static final int TO_CHOOSE_ADDRESS = 55;
    public static final int TO_CHOOSE_CIRCLE = 56;
    public static final int TO_CHOOSE_COURTS = 57;
    /**
     * Emoji picker, added once in initView into faceChoseRelativeLayout; its clicks come back
     * through onEmojiconClicked and onEmojiconBackspaceClicked.
     */
    EmojiconsFragment emojiconsFragment;
    /**
     * Thumbnail of the chosen video, set in setVideoView. Being non-null also serves as the
     * has-video test in the publish-enable checks, and onDestroy recycles it.
     */
    Bitmap video_bitmap;
    /**
     * Created lazily by showuploadDialog and reused on later uploads rather than rebuilt.
     */
    Dialog progressDialog;
    TopicPublishPresenter mPresenter;

    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.gv_photo)
    MyGrideView gvPhoto;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.fl_add_viedio)
    LinearLayout llAddPhotoVideo;
    @Bind(R.id.fl_add_photo)
    LinearLayout flAddPhoto;
    @Bind(R.id.flowl_tags)
    RecyclerView flowlTags;
    @Bind(R.id.btn_face)
    ImageButton btnFace;
    @Bind(R.id.btn_fold_face)
    ImageButton btnFoldFace;
    @Bind(R.id.et_cotent)
    EmojiconEditText etCotent;
    @Bind(R.id.rl_root)
    KPSwitchPanelRelativeLayout rlRoot;
    @Bind(R.id.tv_club_name)
    TextView tvClubName;
    @Bind(R.id.ll_club)
    RelativeLayout llClub;
    @Bind(R.id.tv_gross)
    TextView tv_gross;
    @Bind(R.id.sync_dynamic_btn)
    ImageView syncdynamicBtn;
    @Bind(R.id.sync_to_weixin_btn)
    ImageView syncweixinBtn;
    @Bind(R.id.sync_to_circle_btn)
    ImageView synccirclecBtn;
    @Bind(R.id.tv_club_name_footpoint)
    TextView footpoint;
    @Bind(R.id.footpoint_layout)
    RelativeLayout mFootpointLayout;
    @Bind(R.id.fl_share_layout)
    LinearLayout fl_share_layout;
    @Bind(R.id.publish_emoji_layout)
    LinearLayout publish_emoji_layout;
    @Bind(R.id.fl_share_circle_layout)
    RelativeLayout fl_share_circle_layout;
    @Bind(R.id.see_myself_btn)
    ImageView see_myself_btn;
    @Bind(R.id.fl_share_circle_num)
    TextView mCircleSelectName;
    @Bind(R.id.question_title_layout)
    LinearLayout question_layout;
    @Bind(R.id.question_title_text)
    EditText question_title_text;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.seemyself_layout)
    RelativeLayout seemyself_layout;
    @Bind(R.id.tv_sync_topic)
    RelativeLayout tvSyncTopic;
    @Bind(R.id.fl_share_image)
    ImageView myCircleShareImg;
    @Bind(R.id.fl_share_text)
    TextView myCircleShareTxt;
    @Bind(R.id.sync_dynamic_btn_text)
    TextView mSyncDynamicBtnText;
    @Bind(R.id.ll_footprint_add_ground_name)
    LinearLayout ll_footprint_add_ground_name;


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.center_text)
    TextView centerText;
    @Bind(R.id.titlebar_right_btn)
    TextView titlebarRightBtn;
    /**
     * Photo grid adapter, created in initView and refilled by setPhotoView whenever the list is
     * non-empty.
     */
    SelectPhotoAdapter adapter;
    private final int TAG_LIST = 1;
    /**
     * Chip labels in display order: a fixed first entry, then up to three server tags, then a
     * fixed last entry. onConnectParameter tells the cases apart by index 0 and by size minus one.
     */
    List<String> flaglist = new ArrayList<>();
    /**
     * Read from the "PASS_DATA_FROM_THIS" extra and passed unchanged to setPublicData when
     * publishing.
     */
    private boolean isFromMainDialog = false;
    //防止标题输入框setText时重复触发
    private boolean isRun = false;

    /**
     * 分享进入的类型
     */
    public static final String SHARE_FROM = "share_from";
    public static final String SHARE_TYPE = "share_type";
    public static final String SHARE_CONTENT = "share_content";
    private static final String SHARE_CIRCLE = "share_circle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default false when the extra is missing.
        isFromMainDialog = getIntent().getBooleanExtra("PASS_DATA_FROM_THIS", false);

        BuriedPointApi.setPoint(8);
        setContentView(R.layout.activity_publish_topic);
        ButterKnife.bind(this);
        // The presenter must exist before initView(), because initView() sets the place's id and
        // location on it.
        mPresenter = new TopicPublishPresenter();
        initView();
        mPresenter.init(this, getIntent(), this);
        // Request code 300 must match the @PermissionSuccess and @PermissionFail handlers for
        // location below; the city lookup only starts once the grant arrives. A grant already held
        // answers at once, so this comes after the presenter has its club.
        PermissionGen.needPermission(PublissTopicActivity.this,
                300,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION});
        // Appends the presenter's tag name to the content and leaves the cursor after it. A null
        // tag leaves the field and keyboard untouched.
        setEditTextContent(mPresenter.getTag_name(), false, null);

        // Registration is needed for onEvent(CircleSimpleBean) to receive circle picks; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // Type 0 matches the type-0 branches of doDataConnection and doProcessData, which fetch
        // the tag list and turn it into chips.
        run(0);
        // Restores the dynamic and WeChat toggles from saved preferences.
        setFlag();
        // Circle sync starts selected. onActivityResult clears it on any cancelled result while no
        // circle bean is held.
        synccirclecBtn.setSelected(true);
    }

    @Override
    public void seeOnlyMyself() {
        seemyself_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public EmojiconEditText getContent() {
        return etCotent;
    }

    @Override
    public String getQuestion() {
        return question_title_text.getText().toString();
    }

    @Override
    public String getTeeDate() {
        return tv_date.getText().toString();
    }

    /**
     * Backed by the only-myself selector.
     */
    @Override
    public boolean isOnlySelf() {
        return see_myself_btn.isSelected();
    }

    /**
     * These getters return the selection state of the toggle views themselves; no separate field
     * keeps the settings.
     */
    @Override
    public boolean getDynamic() {
        return syncdynamicBtn.isSelected();
    }

    @Override
    public boolean getSyncCircle() {
        return synccirclecBtn.isSelected();
    }

    @Override
    public boolean getSyncWx() {
        return syncweixinBtn.isSelected();
    }

    /**
     * Shows the shared item's picture and title. The publish button is enabled directly, without
     * pubicEnable's colour and bold change.
     */
    @Override
    public void setShareContent() {
        fl_share_layout.setVisibility(View.VISIBLE);
        GlideImageUtil.Load(this, myCircleShareImg, mPresenter.getMsharebean().getPic());
        myCircleShareTxt.setText(mPresenter.getMsharebean().getTitle());
        titlebarRightBtn.setEnabled(true);
    }

    @Override
    public void setViedoBtn() {
        llAddPhotoVideo.setVisibility(View.GONE);
    }

    /**
     * Besides showing the circle name, this reveals the sync-topic row and turns on dynamic sync.
     */
    @Override
    public void setCircle(String name) {
        mCircleSelectName.setText(name);
        mCircleSelectName.setTextColor(getResources().getColor(R.color.black));
        tvSyncTopic.setVisibility(View.VISIBLE);
        syncdynamicBtn.setSelected(true);
    }

    /**
     * The dialog is built once with no title and ignores outside taps. It takes this window's
     * layout attributes as its content params. The isShowing check keeps repeated calls from
     * showing it twice.
     */
    @Override
    public void showuploadDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.add_dialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(this, R.layout.publish_load, null);
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            progressDialog.addContentView(view, params);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismssUploadDialog() {
        // The null check covers a dismiss that arrives before any upload dialog was ever built.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A null list only removes the chip views. Otherwise a horizontal list adapter is attached and
     * flaglist is extended with the fixed first label, at most three tag names and the fixed last
     * label. For example, five server tags give 1 + 3 + 1 = 5 chips, and two tags give 4.
     */
    @Override
    public void addChildToFlowLayout(List<TopicTag> list_tag) {
        if (list_tag == null) {
            flowlTags.removeAllViews();
        } else {
            BaseRecylerViewItemAdapter flagadapter = new BaseRecylerViewItemAdapter(this, DynamicFlagHolder.class, R.layout.dynamic_flag_item);
            flowlTags.setAdapter(flagadapter);
            flowlTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            flaglist.add(getString(R.string.text_tag_public_1));
            int i;
            // Caps the server tags at three, i.e. min(size, 3).
            if (list_tag.size() <= 3)
                i = list_tag.size();
            else
                i = 3;
            for (int j = 0; j < i; j++) {
                String tagText = list_tag.get(j).getTag_name();
                flaglist.add(tagText);
            }
            flaglist.add(getString(R.string.text_tag_public_4));
            flagadapter.refreshData(flaglist);
            flagadapter.setOnConnectionTaskListener(this);

        }
    }

    /**
     * Besides enabling, switches the button between blue bold text and grey plain text, so callers
     * use this rather than setEnabled alone.
     */
    @Override
    public void pubicEnable(boolean enable) {
        titlebarRightBtn.setEnabled(enable);
        if (enable) {
            titlebarRightBtn.setTextColor(getResources().getColor(R.color.color_249df3));
            titlebarRightBtn.getPaint().setFakeBoldText(true);
        } else {
            titlebarRightBtn.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            titlebarRightBtn.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public void showNumSelectDialog(String[] mArray, int type, int x) {
        NumSelectDialog numDialog = new NumSelectDialog(this);
        numDialog.setNums(mArray);
        numDialog.setCurrentItem(x);
        numDialog.setOnSelectNumListener(type, this);
        numDialog.show();
        // Cancelling resets gross to 0 only while the user has never confirmed a value; an earlier
        // confirmed gross survives a cancel.
        numDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mPresenter.isGrossEdit() == false)
                    mPresenter.setGross(0);
            }
        });
    }

    @Override
    public void updateCompressProgress(String videoPath, int progress) {
        // 此页没有压缩进度框
    }

    /**
     * Clearing the path to "" makes setVideoView take its empty branch and restore the add tiles.
     */
    @Override
    public void clearVideoView() {
        mPresenter.setVideo_data("");
        setVideoView();
    }

    @Override
    public void setVideoView() {
        // An empty path hides the video tile and shows both add tiles. Publishing stays possible
        // only with photos or non-empty content.
        if (StringUtils.isEmpty(mPresenter.getVideo_data())) {
            video_bitmap = null;
            flAddPhoto.setVisibility(View.VISIBLE);
            llAddPhotoVideo.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            pubicEnable(((mPresenter.getFile_list() != null && mPresenter.getFile_list().size() > 0) || !StringUtils.isEmpty(etCotent.getText().toString())));

        } else {
            llAddPhotoVideo.setVisibility(View.GONE);
            flAddPhoto.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            // A video alone is enough content, so publishing is enabled at once.
            pubicEnable(true);
            video_bitmap = ShowUtil.createVideoThumbnail(mPresenter.getVideo_data());
            // The tile is a quarter of the screen width less 30dp, minus 10dp. For example, a
            // 360dp-wide screen gives (360 − 30) / 4 − 10 = 72.5dp, truncated after pixel
            // conversion.
            int width = ScreenUtils.getScreenWidth(this) - DataTools.dip2px(this, 30.0f);
            int iv_width = width / 4 - DataTools.dip2px(this, 10.0f);
            rlVideo.getLayoutParams().height = iv_width;
            rlVideo.getLayoutParams().width = iv_width;
            ivVideo.setImageBitmap(video_bitmap);
            // Tapping the thumbnail opens the player with isChoice "NO". Its result returns under
            // TO_AGAIN_VIDEO and goes through ViedoBack like a new recording.
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PublissTopicActivity.this, VideoViewActivity.class);
                    intent.putExtra("path", mPresenter.getVideo_data());
                    intent.putExtra("isChoice", "NO");
                    startActivityForResult(intent, TO_AGAIN_VIDEO);
                }
            });
        }
    }

    @Override
    public void setPhotoView(List<String> file_list) {
        // Both null and empty lists hide the grid and show the add tiles. Only the empty case also
        // shows flAddPhoto again. Publishing then depends on a video thumbnail or non-empty
        // content.
        if (file_list == null) {
            gvPhoto.setVisibility(View.GONE);
            llAddPhotoVideo.setVisibility(View.VISIBLE);
            pubicEnable((video_bitmap != null || !StringUtils.isEmpty(etCotent.getText().toString())));
        } else if (file_list.size() == 0) {
            flAddPhoto.setVisibility(View.VISIBLE);
            gvPhoto.setVisibility(View.GONE);
            llAddPhotoVideo.setVisibility(View.VISIBLE);
            pubicEnable((video_bitmap != null || !StringUtils.isEmpty(etCotent.getText().toString())));
        } else {
            // Any photo enables publishing and hides both add tiles, so photos and video are
            // offered one at a time.
            pubicEnable(true);
            flAddPhoto.setVisibility(View.GONE);
            llAddPhotoVideo.setVisibility(View.GONE);
            gvPhoto.setVisibility(View.VISIBLE);
            adapter.refreshData(file_list);
        }
    }

    @Override
    public void onSelectNum(int type, int[] num) {
        switch (type) {
            // Type 4 is the gross picker. The chosen index is offset by 30, so index 42 stores 72
            // and shows it followed by the gross suffix string. Marking it edited stops a later
            // cancel from resetting it.
            case 4:
                mPresenter.setGrossEdit(true);
                mPresenter.setGross(num[0] + 30);
                tv_gross.setText(mPresenter.getGross() + getResources().getString(R.string.text_gross));
                break;
        }
    }

    /**
     * Called by the chip adapter's listener when a chip is tapped. A null map is ignored, and only
     * runParameter 0 is handled.
     */
    @Override
    public void onConnectParameter(BundleMap map, int runParameter) {
        if (map == null)
            return;
        switch (runParameter) {
            case 0:
                int position = (Integer) map.get("position");
                // The first chip inserts "##" for a new tag. The last chip opens tag search,
                // answered under TO_FLOW_TAG_SEARCH. A middle chip inserts its own trimmed text.
                if (position == 0) {
                    setEditTextContent("##", true, null);
                } else if (position == flaglist.size() - 1) {
                    startActivityForResult(new Intent(this, SelectTagActivity.class), TO_FLOW_TAG_SEARCH);

                } else {
                    setEditTextContent(flaglist.get(position).trim(), false, null);
                }
                break;
        }
    }


    /**
     * Appends tagText to the trimmed content, so trailing spaces and line breaks are dropped
     * first. The field is focused and the keyboard shown even when the length check fails. The
     * check adds the untrimmed length to the tag length against 1000. The third argument is not
     * read.
     */
    private void setEditTextContent(String tagText, boolean isNewTag, View tv) {
        if (tagText != null) {
            String cotent = etCotent.getText().toString().trim();
            int textLength = cotent.length();
            int tagLength = tagText.length();
            etCotent.requestFocus();
            KeyboardUtil.showKeyboard(etCotent);
            if (etCotent.getText().toString().length() + tagText.length() <= 1000) {
                etCotent.setText(cotent + tagText);
                // For a new tag the cursor lands between the two #. With content "abc" and tag
                // "##" the text becomes "abc##", and both selection ends are 3 + 1 = 4 and 3 + 2 −
                // 1 = 4. An existing tag puts the cursor at the end; "abc" plus "#golf#" gives
                // position 9.
                if (isNewTag)
                    etCotent.setSelection(textLength + 1, textLength + tagLength - 1);
                else
                    etCotent.setSelection(textLength + tagLength);
            } else {
                ShowUtil.showToast(this, getResources().getString(R.string.text_input_content_length_long_tint));

            }
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(etCotent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(etCotent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before the result-code check and for every request code. Any cancelled child
        // screen, while no circle bean is held, turns circle sync off.
        if (resultCode == RESULT_CANCELED && mPresenter.getCircleSimpleBean() == null) {
            synccirclecBtn.setSelected(false);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_FLOW_TAG_SEARCH:
                    if (data != null) {
                        String name = data.getStringExtra("name");
                        setEditTextContent(name, false, etCotent);
                    }
                    break;
                case TO_AlBUM:
                    // The list is emptied first so the album result replaces the earlier selection
                    // rather than adding to it.
                    mPresenter.getFile_list().clear();
                    mPresenter.AlbumBack(data);
                    break;
                case TO_VIDEO:
                    // A new recording and a re-viewed video share the same handling in ViedoBack.
                    mPresenter.ViedoBack(data);
                    break;
                case TO_AGAIN_VIDEO:
                    mPresenter.ViedoBack(data);
                    break;
                case TO_AGAIN_AlBUM:
                    if (data != null) {
                        // The list returned as "image_list" replaces the presenter's list outright
                        // and is rendered straight away.
                        mPresenter.setFile_list(data.getExtras().getStringArrayList("image_list"));
                        setPhotoView(mPresenter.getFile_list());
                    }
                    break;

                case TO_CHOOSE_ADDRESS:
                    setLoacion(data);

                    break;
                case TO_CHOOSE_CIRCLE:
                    // The returned intent is not read here. setCircle uses the circle bean held by
                    // the presenter, which onEvent stores.
                    setCircle();
                    break;
                case TO_CHOOSE_COURTS:
                    if (resultCode == RESULT_OK && data != null) {
                        // The chosen course replaces the presenter's club, and its name is shown
                        // in the footprint row.
                        mPresenter.setClub((Club) data.getExtras().getSerializable("club"));
                        footpoint.setText(mPresenter.getClub().getClub_name());
                    }
                    break;

            }
        }
    }

    /**
     * The circle bean must be non-null here, since its name is read directly. A named circle
     * stores its id and shows the sync-topic row, except in card or footprint mode. It also turns
     * off circle sync and only-myself. A bean without a name falls back to the placeholder, with
     * id -1 meaning no circle.
     */
    public void setCircle() {
        if (mPresenter.getCircleSimpleBean().getCircleName() != null) {
            mCircleSelectName.setText(mPresenter.getCircleSimpleBean().getCircleName());
            mCircleSelectName.setTextColor(getResources().getColor(R.color.black));
            mPresenter.setCircleId(mPresenter.getCircleSimpleBean().getCircleId());
            if (mPresenter.isCard() || mPresenter.isFootPoint()) {
                tvSyncTopic.setVisibility(View.GONE);
            } else {
                tvSyncTopic.setVisibility(View.VISIBLE);

            }
            synccirclecBtn.setSelected(false);
            see_myself_btn.setSelected(false);
        } else {
            mCircleSelectName.setText(R.string.publish_circle_select);
            mCircleSelectName.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            mPresenter.setCircleId(-1);
            tvSyncTopic.setVisibility(View.GONE);
            synccirclecBtn.setSelected(false);
        }
    }

    /**
     * The club id picks the meaning. A positive id is a real club: its id and name are kept and
     * the free-text location is cleared. An id of 0 means no place, so both are cleared. A
     * negative id is a free-text place, whose name is kept as club_name, matching the -1 that
     * initView and the location callback use for a city.
     */
    public void setLoacion(Intent data) {
        if (data != null) {
            Club c = (Club) data.getExtras().getSerializable("club");
            if (c.getClub_id() > 0) {
                mPresenter.setClub_id(c.getClub_id());
                tvClubName.setText(c.getClub_name());
                mPresenter.setLocation("");
            } else if (c.getClub_id() == 0) {
                mPresenter.setClub_id(0);
                tvClubName.setText("");
                mPresenter.setLocation("");
            } else {
                mPresenter.setClub_id(-1);
                tvClubName.setText(c.getClub_name());
                mPresenter.setClub_name(c.getClub_name());
            }
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the presenter decides whether and how the screen closes; the
        // back arrow takes the same path.
        mPresenter.back();
    }

    /**
     * Switches to private posting: every sharing toggle is cleared, the circle id becomes -1 and
     * the bean null. share_to_wx is saved as false, so the next visit does not preselect WeChat.
     */
    @Override
    public void setSeeOnlyMyself() {
        see_myself_btn.setSelected(true);
        syncdynamicBtn.setSelected(false);
        synccirclecBtn.setSelected(false);
        syncweixinBtn.setSelected(false);
        mCircleSelectName.setText(R.string.publish_circle_select);
        mCircleSelectName.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        mPresenter.setCircleId(-1);
        mPresenter.setCircleSimpleBean(null);
        AndroidUtils.saveBooleanByKey(this, "share_to_wx", false);
    }

    /**
     * Locks the circle selector and its row against taps and forces dynamic sync on.
     */
    @Override
    public void setCircleEnable() {
        mCircleSelectName.setEnabled(false);
        fl_share_circle_layout.setEnabled(false);
        syncdynamicBtn.setSelected(true);

    }

    @OnClick({R.id.titlebar_right_btn, R.id.tv_club_name_footpoint, R.id.sync_to_weixin_btn, R.id.fl_share_circle_layout, R.id.sync_to_circle_btn, R.id.fl_add_photo, R.id.fl_add_viedio, R.id.tv_gross, R.id.btn_fold_face, R.id.tv_club_name, R.id.sync_dynamic_btn, R.id.see_myself_btn, R.id.fl_share_circle_num, R.id.back, R.id.ll_club_footpoint, R.id.tv_sync_topic,
            R.id.tv_date})
    public void onClick(View view) {
        // Each toggle case flips its own selected state. Turning on any sharing option except
        // WeChat sets the presenter's ispublic to false. Turning on only-myself sets it to true.
        // Turning a toggle off leaves the flag as it was.
        switch (view.getId()) {
            case R.id.back:
                mPresenter.back();
                break;
            case R.id.btn_fold_face:
                KPSwitchConflictUtil.hidePanelAndKeyboard(rlRoot);
                btnFoldFace.setVisibility(View.GONE);
                break;
            case R.id.tv_date:
                // The builder starts from the presenter's tee date. The chosen date is stored in
                // the presenter first, then shown from it.
                BottomDateDialog.Builder builder = new BottomDateDialog.Builder(PublissTopicActivity.this, mPresenter.getTee_date());
                BottomDialog dialog = builder.create();
                dialog.show();
                builder.setOnDialogClick(new BottomDateDialog.Builder.OnDialogClick() {
                    @Override
                    public void onClick(String date) {
                        mPresenter.setTee_date(date);
                        tv_date.setText("" + mPresenter.getTee_date());
                    }
                });
                break;
            case R.id.tv_club_name:
                // Opens the nearby-club list with the current club id. The result returns under
                // TO_CHOOSE_ADDRESS and goes to setLoacion.
                ClubNearbyActivity.startIntentActivity(PublissTopicActivity.this, true, mPresenter.getClub_id(), TO_CHOOSE_ADDRESS);
                break;

            case R.id.tv_gross:
                mPresenter.setGross();
                break;
            case R.id.fl_add_photo:
                // The current list goes along to the album. The result replaces it in
                // onActivityResult under TO_AlBUM.
                AlbumActivity1.startAlbumActivity1(this, mPresenter.getFile_list(), TO_AlBUM);
                break;
            case R.id.ll_club_footpoint:
            // Both footprint views open course selection with "from" set to FootprintAddActivity's
            // class name. The result returns under TO_CHOOSE_COURTS.
            case R.id.tv_club_name_footpoint:
                Intent intent = new Intent(this, SelectCourseActivity.class);
                intent.putExtra("from", FootprintAddActivity.class.getName());
                startActivityForResult(intent, TO_CHOOSE_COURTS);
                break;
            case R.id.fl_add_viedio:
                mPresenter.addViedo();

                break;
            case R.id.see_myself_btn:
                see_myself_btn.setSelected(see_myself_btn.isSelected() ? false : true);
                //设置私人话题标记
                if (see_myself_btn.isSelected()) {
                    mPresenter.setIspublic(true);
                }
                break;
            case R.id.sync_dynamic_btn:
                syncdynamicBtn.setSelected(syncdynamicBtn.isSelected() ? false : true);
                if (syncdynamicBtn.isSelected()) {
                    mPresenter.setIspublic(false);
                    see_myself_btn.setSelected(false);
                }
                // Persisted so setFlag restores dynamic sync on the next visit.
                AndroidUtils.saveBooleanByKey(this, "SHARE_TO_DYNAMIC", syncdynamicBtn.isSelected());
                break;
            case R.id.fl_share_circle_layout:

                CircleSelectActivity.startCircleSelectActivityForResult(this, mPresenter.getCircleId());

                break;
            case R.id.fl_share_circle_num:
                if (mPresenter.getCircleSimpleBean() != null) {
                    CircleSelectActivity.startCircleSelectActivityForResult(this, mPresenter.getCircleSimpleBean().getCircleId());
                } else {
                    // With no circle held, 0 is passed as the current circle id.
                    CircleSelectActivity.startCircleSelectActivityForResult(this, 0);
                }
                break;
            case R.id.tv_sync_topic:
                tvSyncTopic.setSelected(tvSyncTopic.isSelected() ? false : true);
                if (tvSyncTopic.isSelected()) {
                    mPresenter.setIspublic(false);
                    see_myself_btn.setSelected(false);
                }
                break;
            case R.id.sync_to_circle_btn:
                synccirclecBtn.setSelected(synccirclecBtn.isSelected() ? false : true);
                if (synccirclecBtn.isSelected()) {
                    mPresenter.setIspublic(false);
                    see_myself_btn.setSelected(false);
                }
                break;
            case R.id.sync_to_weixin_btn:
                syncweixinBtn.setSelected(syncweixinBtn.isSelected() ? false : true);
                if (syncweixinBtn.isSelected())
                    see_myself_btn.setSelected(false);
                // Persisted under the same key that initView and setFlag read back.
                AndroidUtils.saveBooleanByKey(this, "share_to_wx", syncweixinBtn.isSelected());
                break;
            case R.id.titlebar_right_btn:
                onSaveWhenDone();
                break;
        }
    }

    private void onSaveWhenDone() {
        // All content and toggle reading happens in the presenter through this view's getters.
        mPresenter.setPublicData(isFromMainDialog);
    }

    /**
     * 接收选中的圈子
     */
    public void onEvent(CircleSimpleBean event) {

        mPresenter.setCircleSimpleBean(event);
    }

    @Override
    protected void onDestroy() {
        // The thumbnail bitmap's pixels are released here, and unregistering stops circle events
        // reaching a destroyed screen.
        super.onDestroy();

        if (video_bitmap != null) {
            video_bitmap.recycle();
            video_bitmap = null;
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        // Only type 0 does work, fetching tags with fixed arguments; any other type returns null.
        Object object = null;
        switch (type) {
            case 0:
                object = TopicService.getTag_list("", 1, "", 0);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        switch (type) {
            case 0:
                // The tag list is expected at index 1 of values, and the cast is unchecked.
                List<TopicTag> list_tag = (List<TopicTag>) values[1];
                addChildToFlowLayout(list_tag);
                break;

        }

    }

    @Override
    public void doProcessError(int type, String errorMsg) {
        ShowUtil.showToast(PublissTopicActivity.this, errorMsg);
        // Re-enables publishing after the error toast so the user can try again.
        pubicEnable(true);
    }

    private void initView() {
        emojiconsFragment = EmojiconsFragment.newInstance(false);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.faceChoseRelativeLayout, emojiconsFragment, "EmotionFragemnt").commit();
        // Each tile is a quarter of the width left after two outer margins and three 20px gaps.
        // With a 1080px screen and 30px and 20px dimens, that is (1080 − 60 − 60) / 4 = 240px
        // square.
        int photoWidth = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) * 2;
        photoWidth = (photoWidth - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px) * 3) / 4;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) flAddPhoto.getLayoutParams();
        lp.width = photoWidth;
        lp.height = photoWidth;
        flAddPhoto.setLayoutParams(lp);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) llAddPhotoVideo.getLayoutParams();

        lp2.width = photoWidth;
        lp2.height = photoWidth;
        llAddPhotoVideo.setLayoutParams(lp2);
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_public_topic));
        titlebarRightBtn.setVisibility(View.VISIBLE);
        titlebarRightBtn.setText(getResources().getString(R.string.text_public));
        // Publishing starts disabled until content, photos or a video turn it on.
        titlebarRightBtn.setEnabled(false);
        adapter = new SelectPhotoAdapter(this);
        gvPhoto.setAdapter(adapter);
        // The presenter takes the page's bean only after initView, so the origin and a preset club
        // are read from the bean here, as the presenter's init reads them.
        PublishBean publishBean = (PublishBean) getIntent().getSerializableExtra("mPublishBean");
        if (publishBean.getFrom_where() == PublissTopicActivity.FROM_CIRCLE) {
            etCotent.setHint(getString(R.string.circle_publish_hint));
        }
        etCotent.addTextChangedListener(new TextWatcher() {
            private int length;
            private SpannableStringBuilder spannableString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The length before each edit is recorded so onTextChanged can tell a real edit
                // from its own restyling.
                length = etCotent.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = etCotent.getText().toString();
                // Restyling replaces the text with the same characters, so the length is
                // unchanged. The nested callback then skips this block, which stops it from
                // looping.
                if (trim.length() != length) {
                    //编辑文本未改变，是格式化会改变文本
                    Pattern pattern = Pattern
                            .compile("\\#[^#\\s]{2,20}\\#");
                    if (pattern.matcher(trim).find()) {
                        int color = Color.parseColor("#249df3");
                        spannableString = mPresenter.getSpannableString(trim, color);
                        etCotent.setText(spannableString);
                        // setText moves the cursor, so it is put back at the end of the inserted
                        // text: start + count.
                        etCotent.setSelection(start + count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In question mode the title watcher controls publishing, so these branches only
                // act for ordinary posts. Empty content leaves publishing enabled only with photos
                // or a video.
                if (StringUtils.isEmpty(s.toString())) {

                    if (!mPresenter.isQuestion()) {
                        pubicEnable((mPresenter.getFile_list().size() > 0 || video_bitmap != null));

                    }

                } else {
                    // The toast fires at 1000 characters and beyond; the text is not cut here.
                    if (s.toString().length() > 1000 || s.toString().length() == 1000) {
                        ShowUtil.showToast(getApplicationContext(), getResources().getString(R.string.text_input_content_length_long_tint));
                    }
                    if (!mPresenter.isQuestion()) {

                        pubicEnable(true);
                    }
                }
            }


        });
        btnFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible panel means emoji mode. The tap returns to the keyboard and shows the
                // face icon, or else hides the keyboard, shows the panel and switches to the
                // keyboard icon.
                if (rlRoot.getVisibility() == View.VISIBLE) {
                    KeyboardUtil.showKeyboard(getCurrentFocus());
                    rlRoot.setVisibility(View.INVISIBLE);
                    btnFace.setImageResource(R.drawable.btn_insert_face);
                } else {
                    KeyboardUtil.hideKeyboard(getCurrentFocus());
                    rlRoot.setVisibility(View.VISIBLE);
                    btnFace.setImageResource(R.mipmap.icon_keyboard);
                }
            }

        });

        btnFoldFace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the whole emoji bar and the keyboard together.
                publish_emoji_layout.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(getCurrentFocus());
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Opening the keyboard always hides the emoji panel and resets the face icon.
                publish_emoji_layout.setVisibility(View.VISIBLE);
                rlRoot.setVisibility(View.INVISIBLE);
                btnFace.setImageResource(R.drawable.btn_insert_face);

            }

            @Override
            public void keyBoardHide(int height) {
                // The emoji bar is hidden with the keyboard only when the panel is not open, so
                // choosing emoji keeps the bar on screen.
                if (rlRoot.getVisibility() == View.INVISIBLE || rlRoot.getVisibility() == View.GONE) {
                    publish_emoji_layout.setVisibility(View.GONE);
                    rlRoot.setVisibility(View.GONE);
                }

            }
        });

        if (!StringUtils.isEmpty(mPresenter.getTag_name())) {
            etCotent.setText(mPresenter.getTag_name());
        }
        // A preset club needs both a name and a non-zero id. Otherwise the app's city becomes a
        // free-text place with id -1, or with no city the place is blank with id 0.
        if (!StringUtils.isEmpty(publishBean.getClub_name()) && publishBean.getClub_id() != 0) {
            tvClubName.setText(publishBean.getClub_name());

        } else {
            if (!StringUtils.isEmpty(app.getCity())) {
                mPresenter.setClub_id(-1);
                tvClubName.setText(app.getCity().trim());
                mPresenter.setLocation(app.getCity().trim());
            } else if (StringUtils.isEmpty(app.getCity())) {
                mPresenter.setClub_id(0);
                tvClubName.setText("");
            }
        }
        boolean share_to_wx = AndroidUtils.getBooleanByKey(this, "share_to_wx");
        // Restores the last saved WeChat choice.
        syncweixinBtn.setSelected(share_to_wx);
    }

    @Override
    public void showFoot(Club club) {
        centerText.setText(getResources().getString(R.string.text_public_footerprint));
        llClub.setVisibility(View.GONE);
        ll_footprint_add_ground_name.setVisibility(View.VISIBLE);
        mFootpointLayout.setVisibility(View.VISIBLE);
        syncdynamicBtn.setSelected(true);
        footpoint.setText(club.getClub_name());
        tvClubName.setText(club.getClub_name());
        tv_gross.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Publishing needs a gross value that is neither empty nor the text_grade
                // placeholder, plus at least photos, content or a video. For example, a gross of
                // "72" with empty content and no media still disables it.
                if(!"".equals(s.toString()) && !s.toString().equals(getResources().getString(R.string.text_grade))){
                    if(mPresenter.getFile_list().size() == 0 && "".equals(etCotent.getText().toString()) && StringUtils.isEmpty(mPresenter.getVideo_data())){
                        pubicEnable(false);
                    }else {
                        pubicEnable(true);
                    }
                }else{
                    pubicEnable(false);
                }
            }
        });

    }

    @Override
    public void showCard(PublishCardBean mCardBean) {
        centerText.setText(getResources().getString(R.string.text_public_footerprint));
        llClub.setVisibility(View.GONE);
        ll_footprint_add_ground_name.setVisibility(View.VISIBLE);
        mFootpointLayout.setVisibility(View.VISIBLE);
        footpoint.setText(mCardBean.getCourse_name());
        tvClubName.setText(mCardBean.getCourse_name());
        tv_date.setText(mCardBean.getPlayed_time());
        tv_gross.setText(mCardBean.getPole_num() + getResources().getString(R.string.text_gross));
    }

    @Override
    public void showQuestion() {
        question_layout.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.publish_question));
        etCotent.setHint(getString(R.string.input_question_hint_text));

        // Keeps a trailing '?' on the question title.
        question_title_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag skips the callback that follows a call which set it. This swallows the
                // re-entry caused by setText below.
                if (isRun) {
                    isRun = false;
                    return;
                }
                isRun = true;
                // start 0 with before ≤ start means text was inserted at the front with nothing
                // removed, such as the first character typed. Typing "W" yields "W?" with the
                // cursor at 1, before the mark.
                if (start == 0 && before <= start) {
                    question_title_text.setText(s + "?");
                    question_title_text.setSelection(s.length());
                } else if (s.length() > 0) {
                    // When the title already ends in '?', the cursor is kept in front of it.
                    if (s.charAt(s.length() - 1) == '?') {
                        question_title_text.setSelection(s.length() - 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (StringUtils.isEmpty(s.toString())) {
                    pubicEnable((mPresenter.getFile_list().size() > 0 || video_bitmap != null));
                } else {
                    // The toast fires from 40 characters upward; nothing is cut.
                    if (s.toString().length() > 40 || s.toString().length() == 40) {
                        ShowUtil.showToast(PublissTopicActivity.this, getResources().getString(R.string.publish_question_length));
                    }
                    pubicEnable(true);
                }
                // A title of only "?" counts as empty. The field is cleared and publishing again
                // depends on photos or a video.
                if (s.toString().equals("?")) {
                    question_title_text.setText("");
                    pubicEnable((mPresenter.getFile_list().size() > 0 || video_bitmap != null));
                    return;
                }
            }
        });
    }

    private void setFlag() {
        // Only turns toggles on; a saved false leaves the current state as it is.
        if (AndroidUtils.getBooleanByKey(context, "SHARE_TO_DYNAMIC")) {
            syncdynamicBtn.setSelected(true);
        }
        if (AndroidUtils.getBooleanByKey(this, "share_to_wx")) {
            syncweixinBtn.setSelected(true);
        }
    }
    /**
     * PermissionGen calls this when request code 200 is granted. It opens the recorder, whose
     * result returns under TO_VIDEO.
     */
    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {

        Intent intent_video = new Intent(this, VideoRecordActivity.class);
        startActivityForResult(intent_video, TO_VIDEO);
    }
    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
        AndroidUtils.showMissingPermissionDialog(this,R.string.tips_fail_open_camera);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to PermissionGen, which calls the @PermissionSuccess or @PermissionFail method
        // whose requestCode matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {
        // Location is looked up only when the presenter holds no club name, so a preset or chosen
        // place is not overwritten.
        if(TextUtils.isEmpty(mPresenter.getClub_name())) {
            app.startLocation(new OnLocationCompleteListener() {
                @Override
                public void onLocationComplete(BDLocation location) {

                    try {
                        // A known city is used as a free-text place with id -1. Without one, the
                        // saved "LOCAL_LOCATION" string is shown, still with id -1. Exceptions are
                        // only logged, leaving the place label as it was.
                        if (!StringUtils.isEmpty(app.getCity())) {
                            mPresenter.setClub_id(-1);
                            tvClubName.setText(app.getCity().trim());
                            mPresenter.setLocation(app.getCity().trim());
                        } else if (StringUtils.isEmpty(app.getCity())) {
                            mPresenter.setClub_id(-1);
                            tvClubName.setText(AndroidUtils.getStringByKey(context, "LOCAL_LOCATION"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }
    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile() {
        // A refused location permission only shows the missing-permission dialog; the place stays
        // as initView set it.
        AndroidUtils.showMissingPermissionDialog(this,R.string.tips_fail_open_location);
    }
}
