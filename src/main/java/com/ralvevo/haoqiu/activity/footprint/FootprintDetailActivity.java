/*
 * Shows one footprint post that arrives fully in the launching Intent: the poster's avatar, name
 * and badge level, the text, a grid of pictures, the club name, and a line built from tee date and
 * gross score. No network call is made to load the page; the only server calls are delete and
 * follow. Both go through the base class's `run`, keyed by the two task-id constants:
 * `doDataConnection` makes the service call, `doProcessData` updates the screen or finishes, and
 * `afterProcess` sends a local broadcast after a follow. `onCreate` must finish first, because it
 * sets `fInfo`, `member_id` and the broadcast manager that later clicks and callbacks use.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.DynamicActivity;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FootprintDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Task id shared by `delete`, `doDataConnection` and `doProcessData`; it must stay distinct
     * from `USER_FOLLOW_ADD`, since each callback switches on it.
     */
    private static final int FOOTPRINT_DELETE = 3;
    private ProgressBar running;
    private Button refresh;
    private ImageView iv_more;
    private TextView tv_followed, tv_gross, tv_public_time;
    /**
     * The footprint read from the "fi" extra; every later click and the delete request read its
     * ids and lists.
     */
    private FootprintInfo fInfo;
    private static final int USER_FOLLOW_ADD = 5;
    /**
     * `member_id` is the poster's id, used for the owner check and the follow request;
     * `is_followed` starts from the extra and is replaced by the server's answer after a follow.
     */
    private int member_id,is_followed;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footprint_detail);
        RoundImageView iv_header_image = (RoundImageView) this.findViewById(R.id.iv_header_image);
        TextView tv_display_name = (TextView) this.findViewById(R.id.tv_display_name);
        ImageView ivv_badge = (ImageView) this.findViewById(R.id.iv_vip);
        TextView tv_topic_content = (TextView) this.findViewById(R.id.tv_topic_content);
        LinearLayout ll_image_lay = (LinearLayout) this.findViewById(R.id.ll_images);
        TextView tv_travel_cost = findViewById(R.id.tv_travel_cost);
        tv_gross = findViewById(R.id.tv_gross);
        tv_public_time = findViewById(R.id.tv_public_time);
        TextView center_text = (TextView) this.findViewById(R.id.center_text);
        ImageView back = (ImageView) this.findViewById(R.id.back);
        iv_more = (ImageView) this.findViewById(R.id.iv_more);

        tv_followed = (TextView) this.findViewById(R.id.tv_followed);
        tv_followed.setOnClickListener(this);
        TextView tv_club_name = (TextView) this.findViewById(R.id.tv_club_name);

        // `requireNonNull` throws at once if the activity was started without extras, so callers
        // must always pass a bundle, and "fi" must hold a serializable `FootprintInfo`.
        fInfo = (FootprintInfo) Objects.requireNonNull(getIntent().getExtras()).getSerializable("fi");
        member_id = getIntent().getExtras().getInt("member_id");
        is_followed = getIntent().getExtras().getInt("is_followed");
        String display_name = getIntent().getExtras().getString("display_name");
        String head_image = getIntent().getExtras().getString("head_image");
        int level = getIntent().getExtras().getInt("vip");

        // When the stored `member_id` equals the poster's, the user owns the post and gets the
        // more menu (delete) instead of the follow button; when logged out neither view's
        // visibility is changed here, so the layout defaults apply.
        if (UserManager.isLogin(this)){
            int fid = SharedPreferencesManager.getIntByKey(this,"member_id");
            if (member_id == fid){
                iv_more.setOnClickListener(this);
                iv_more.setVisibility(View.VISIBLE);
                tv_followed.setVisibility(View.GONE);}
            else {
                iv_more.setVisibility(View.GONE);
                tv_followed.setVisibility(View.VISIBLE);
            }
        }


        // Runs whether or not the user is logged in, so the follow button's text and enabled state
        // always reflect the passed `is_followed` value.
        userDetailIsFollowed(is_followed);

        running = (ProgressBar) this.findViewById(R.id.running);
        refresh = (Button) this.findViewById(R.id.refresh);
        refresh.setOnClickListener(this);

        center_text.setText(getResources().getString(R.string.text_footprint_detail));
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);

        // An empty URL gets the default avatar as a background; otherwise the image is loaded from
        // `head_image`.
        if (StringUtils.isEmpty(head_image)) {
            iv_header_image.setBackgroundResource(R.mipmap.default_personer_header);
        } else {
            MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_header_image, head_image);
        }

        tv_display_name.setText(display_name);
        VipManager.setIconShow(ivv_badge, level);

        // The text view is hidden rather than left blank when the post has no text.
        if (StringUtils.isEmpty(fInfo.getTopic_content())) {
            tv_topic_content.setVisibility(View.GONE);
        } else {
            tv_topic_content.setText(fInfo.getTopic_content());
            tv_topic_content.setVisibility(View.VISIBLE);
        }

        // Cleared first so the grid is built from nothing each time `onCreate` runs.
        ll_image_lay.removeAllViews();
        if (fInfo.getTopic_pictures() != null) {
            // Width left for pictures once 90dp of side space is taken from the screen width;
            // every tile size below is derived from it.
            int screen_width = ScreenUtils.getScreenWidth(this) - DataTools.dip2px(this, 90);
            if (!fInfo.getTopic_pictures().isEmpty()) {
                ll_image_lay.setVisibility(View.VISIBLE);
                // A single picture is shown at its natural size (`WRAP_CONTENT`) rather than as a
                // square tile.
                if (fInfo.getTopic_pictures().size() == 1) {
                    ImageView iv = new ImageView(this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    String url1 = fInfo.getTopic_pictures().get(0);
                    MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv, url1);
                    iv.setOnClickListener(view -> toImage(url1, fInfo.getTopic_pictures()));
                    ll_image_lay.addView(iv);
                } else if (fInfo.getTopic_pictures().size() == 4) {
                    for (int j = 0; j < 2; j++) {
                        LinearLayout ll_row = new LinearLayout(this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        ll_row.setLayoutParams(layoutParams);
                        if (j > 0) {
                            layoutParams.setMargins(0, DataTools.dip2px(this, 4), 0, 0);
                        }
                        ll_row.setOrientation(LinearLayout.HORIZONTAL);

                        for (int i = 0; i < 2; i++) {
                            ImageView iv = new ImageView(this);
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            // Square tile of one third of the width minus a third of 8dp; for
                            // example, with `screen_width` 900px and 8dp = 24px, each side is 300
                            // - 8 = 292px.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screen_width / 3 - DataTools.dip2px(this, 8) / 3, screen_width / 3 - DataTools.dip2px(this, 8) / 3);
                            if (i == 0) {
                                params.setMargins(0, 0, DataTools.dip2px(this, 2), 0);
                            } else {
                                params.setMargins(DataTools.dip2px(this, 2), 0, 0, 0);
                            }
                            iv.setLayoutParams(params);
                            String url = fInfo.getTopic_pictures().get(2 * j + i);
                            MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv, url);
                            iv.setOnClickListener(view -> toImage(url, fInfo.getTopic_pictures()));
                            ll_row.addView(iv);
                        }
                        ll_image_lay.addView(ll_row);
                    }
                } else {
                    // Rows of three, rounded up: 7 pictures give `row` = 2 and `mod` = 1, so three
                    // rows.
                    int row = fInfo.getTopic_pictures().size() / 3, mod = fInfo.getTopic_pictures().size() % 3;
                    if (mod > 0) {
                        row += 1;
                    }

                    for (int j = 0; j < row; j++) {
                        LinearLayout ll_row = new LinearLayout(this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (j > 0) {
                            layoutParams.setMargins(0, DataTools.dip2px(this, 4), 0, 0);
                        }
                        ll_row.setLayoutParams(layoutParams);
                        ll_row.setOrientation(LinearLayout.HORIZONTAL);

                        int col = 3;
                        // Only the last row is short when the count is not a multiple of three;
                        // with 7 pictures, rows 0 and 1 hold 3 tiles and row 2 holds 1.
                        if (mod > 0 && j == row - 1) {
                            col = mod;
                        }

                        for (int i = 0; i < col; i++) {
                            ImageView iv = new ImageView(this);
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            // Unlike the four-picture case, width and height are reduced by
                            // different amounts here, so tiles need not be exactly square.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screen_width / 3 - DataTools.dip2px(this, 8f / 3) / 2, screen_width / 3 - DataTools.dip2px(this, 4f / 3));
                            // The first tile gets a right gap, the third a left gap, and the
                            // middle one both, leaving 2dp either side of the middle tile.
                            if (i == 0) {
                                params.setMargins(0, 0, DataTools.dip2px(this, 2), 0);
                            } else if (i == 2) {
                                params.setMargins(DataTools.dip2px(this, 2), 0, 0, 0);
                            } else {
                                params.setMargins(DataTools.dip2px(this, 2), 0, DataTools.dip2px(this, 2), 0);
                            }
                            iv.setLayoutParams(params);
                            // Row-major index: row `j`, column `i` maps to `3*j + i`, so with 7
                            // pictures the last row reads index 6.
                            String url = fInfo.getTopic_pictures().get(3 * j + i);
                            iv.setOnClickListener(view -> toImage(url, fInfo.getTopic_pictures()));
                            MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv, url);
                            ll_row.addView(iv);
                        }
                        ll_image_lay.addView(ll_row);
                    }
                }
            } else {
                ll_image_lay.setVisibility(View.GONE);
            }
        }

        tv_club_name.setText(fInfo.getClub_name());
        tv_club_name.setOnClickListener(this);

        // The gross text becomes a clickable blue link only when score-card images exist;
        // otherwise it has no click listener.
        if (!fInfo.getScore_cards().isEmpty()) {
            tv_gross.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
            tv_gross.setEnabled(true);
            tv_gross.setOnClickListener(this);
        }

        //上场时间 总杆初始化处理
        setTimeAndGross();

        tv_travel_cost.setText("0.00km");


        initializeData();
    }

    private void initializeData() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    /**
     * Builds the "from footprint" line and the gross label from four cases: tee date present or
     * empty, and gross above zero or not. A gross of zero or less hides `tv_gross` entirely.
     */
    private void setTimeAndGross() {
        StringBuilder s1 = new StringBuilder(getResources().getString(R.string.text_come_from_footprint));
        StringBuilder s2 = new StringBuilder();
        if (TextUtils.isEmpty(fInfo.getTee_date()) && fInfo.getGross() <= 0) {
            tv_public_time.setText(R.string.text_come_from_footprint);
            tv_gross.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(fInfo.getTee_date()) && fInfo.getGross() <= 0) {
            s1.append(" · ").append(fInfo.getTee_date()).append(getResources().getString(R.string.text_xiachang));
            tv_public_time.setText(s1.toString());
            tv_gross.setVisibility(View.GONE);

        } else if (TextUtils.isEmpty(fInfo.getTee_date()) && fInfo.getGross() > 0) {
            s1.append(" · ");
            tv_public_time.setText(s1.toString());
            s2.append(fInfo.getGross()).append(getResources().getString(R.string.text_gross));
            tv_gross.setVisibility(View.VISIBLE);
            tv_gross.setText(s2.toString());
        } else if (!TextUtils.isEmpty(fInfo.getTee_date()) && fInfo.getGross() > 0) {
            s1.append(" · ").append(fInfo.getTee_date()).append(getResources().getString(R.string.text_xiachang)).
                    append(" · ");
            tv_public_time.setText(s1.toString());
            s2.append(fInfo.getGross()).append(getResources().getString(R.string.text_gross));
            tv_gross.setVisibility(View.VISIBLE);
            tv_gross.setText(s2.toString());
        }
    }

    /**
     * Opens the picture viewer at the tapped picture, passing large URLs for display and the
     * original URLs as the small list.
     */
    private void toImage(String currUrl, List<String> list) {
        List<String> imageList = new ArrayList<>();
        List<String> smallList = new ArrayList<>();
        int pos = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // No `break`, so when a URL appears twice the last match sets `pos`; if none
                // matches, `pos` stays 0.
                if (currUrl.equals(list.get(i))) {
                    pos = i;
                }

                // Both lists keep the order of `list`, so `pos` indexes the same picture in each.
                imageList.add(AndroidUtils.getLargeUrl(list.get(i)));
                smallList.add(list.get(i));
            }
        }

        Intent intent = new Intent(this, ImageViewActivity.class);
        intent.putExtra("pos", pos);
        intent.putStringArrayListExtra("image_list", (ArrayList<String>) imageList);
        intent.putExtra("small_list_url", (ArrayList<String>) smallList);
        startActivity(intent);
    }

    @Override
    public Object doDataConnection(int taskId, Object... objects) throws Exception {
        switch (taskId) {
            case FOOTPRINT_DELETE:
                return FootprintService.deleteFootprint(UserManager.getSessionId(this), fInfo.getFootprint_id(), fInfo.getClub_id());
            case USER_FOLLOW_ADD:
                // Follows the poster `member_id` with an empty string and 1 as the last two
                // arguments.
                return UserService.userFollowAdd(UserManager.getSessionId(this), member_id, "", 1);
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int taskId, Object... objects) {
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);
        switch (taskId) {
            case FOOTPRINT_DELETE:
                // Only a true second argument finishes the page with `RESULT_OK`, telling the
                // caller the footprint is gone; false leaves the page open.
                if ((boolean) objects[1]) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case USER_FOLLOW_ADD:
                UserFollowFlag uff = (UserFollowFlag) objects[1];
                // The button is updated only for states 1 and 4; any other value changes
                // `is_followed` but leaves the button as it was.
                is_followed = uff.getIs_followed();
                if (is_followed == 1){
                    ToastUtil.show(getResources().getString(R.string.text_has_set_follow));
                    tv_followed.setEnabled(false);
                    tv_followed.setText(R.string.text_has_set_follow);
                    tv_followed.setTextColor(ContextCompat.getColor(this, R.color.font_cccccc));
                    tv_followed.setBackgroundResource(0);
                    tv_followed.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_topic_follow_added_icon, 0, 0, 0);
                } else if (is_followed == 4){
                    ToastUtil.show(getResources().getString(R.string.text_followed_huxiang));
                    tv_followed.setEnabled(false);
                    tv_followed.setText(R.string.text_followed_huxiang);
                    tv_followed.setTextColor(ContextCompat.getColor(this, R.color.font_cccccc));
                    tv_followed.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_topic_follow_huxiang_icon, 0, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int taskId, Object... objects) {
        switch (taskId) {
            case USER_FOLLOW_ADD:
                Intent intent = new Intent();
                localBroadcastManager.sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int taskId, String errorMsg) {
        super.doProcessError(taskId, errorMsg);
        ToastUtil.show(errorMsg);
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                // The popup's single entry is relabelled as delete; tapping it closes the popup
                // before the confirmation dialog opens.
                View contentView = View.inflate(this, R.layout.pop_more, null);
                PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                TextView tv = contentView.findViewById(R.id.tv_more);
                tv.setText(getResources().getString(R.string.text_delete_message));
                tv.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    delete();
                });
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));

                popupWindow.showAsDropDown(iv_more);
                popupWindow.showAsDropDown(iv_more, 10, 0);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                break;
            case R.id.tv_club_name:
                // Opens the club's page by `fInfo`'s club id.
                DynamicActivity.startIntentActivity(context,fInfo.getClub_id());
                break;
            case R.id.tv_followed:
                // The spinner is shown before the login check; `run` is called only when logged
                // in, otherwise the login screen opens.
                running.setVisibility(View.VISIBLE);
                if (UserManager.isLogin(this)){
                    run(USER_FOLLOW_ADD);
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_gross:
                // Shows the score-card images from the first one, converted to large URLs; this
                // listener is set only when the list is non-empty.
                Intent iMatch = new Intent(this, ImageViewActivity.class);
                iMatch.putExtra("type", 0);
                iMatch.putExtra("edit", false);
                iMatch.putExtra("pos", 0);
                List<String> mlist = new ArrayList<>();
                for (int i = 0; i < fInfo.getScore_cards().size(); i++) {
                    mlist.add(AndroidUtils.getLargeUrl(fInfo.getScore_cards().get(i)));
                }
                iMatch.putStringArrayListExtra("image_list", (ArrayList<String>) mlist);
                startActivity(iMatch);
                break;
            default:
                break;
        }
    }


    /**
     * 删除动态
     */
    private void delete() {
        // Deletion starts only from the dialog's confirm button, which shows the spinner and
        // queues the `FOOTPRINT_DELETE` task.
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                running.setVisibility(View.VISIBLE);
                run(FOOTPRINT_DELETE);
            }
        }, R.string.text_confirm_delete_footprint, R.string.text_confrim, R.string.text_cancel);
    }

    /**
     * States 0 and 2 give an enabled follow button; 1 and 4 give a disabled grey button with
     * different text and icons. State 0 or 2 does not reset the text colour or background.
     */
    private void userDetailIsFollowed(int state){
        switch (state){
            case 0:
            case 2:
                tv_followed.setEnabled(true);
                tv_followed.setText(R.string.text_follow);
                tv_followed.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_topic_follow_add_icon, 0, 0, 0);
                break;

            case 1:
                tv_followed.setEnabled(false);
                tv_followed.setText(R.string.text_has_set_follow);
                tv_followed.setTextColor(ContextCompat.getColor(this, R.color.font_cccccc));
                tv_followed.setBackgroundResource(0);
                tv_followed.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_topic_follow_added_icon, 0, 0, 0);
                break;

            case 4:
                tv_followed.setEnabled(false);
                tv_followed.setText(R.string.text_followed_huxiang);
                tv_followed.setTextColor(ContextCompat.getColor(this, R.color.font_cccccc));
                tv_followed.setBackgroundResource(0);
                tv_followed.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_topic_follow_huxiang_icon, 0, 0, 0);
                break;
            // Any other state leaves the button as the layout defines it.
            default:
                break;
        }
    }


}
