/*
 * Collects a one-to-five star rating for the book_id passed in, plus an optional comment, up to
 * nine photos and a sync-to-topic flag, then publishes or cancels it. onCreate binds views, reads
 * user, book_id and course from the intent and fills the header; the first star tap slides the
 * star row up and fades in the bottom panel. Publishing copies the inputs into a
 * SubmitCommentBean, converts photo paths to ByteBuffers on a background task, then calls
 * run(SUBMIT_COMMENT); doDataConnection sends the request and doProcessData opens the success
 * screen or re-enables publishing. Cancelling asks for confirmation, runs CLOSE_COMMENT and closes
 * the screen.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.CourseBean;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.invite.SubmitCommentBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.coach.CoachUtils;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 约球评价1
 */
public class DateGolfAssessDialogActivity extends BaseActivity implements View.OnClickListener{
    /**
     * View fields bound by findViewById in onCreate; only listener registration there checks them
     * for null, later methods use them directly.
     */
    EditText etComment;
    ImageView ivClose;
    ImageView ivPhoto;
    ImageView ivStar1;
    ImageView ivStar2;
    ImageView ivStar3;
    ImageView ivStar4;
    ImageView ivStar5;
    ImageView ivSynchronization;
    LinearLayout llAll;
    LinearLayout llBottom;
    LinearLayout llClose;
    HeadImageLayout llHeadImageLayout;
    LinearLayout llIamges;

    LinearLayout llStart;
    LinearLayout llSynchronization;
    RelativeLayout rlTitle;
    TextView tvName;
    TextView tvPublish;
    TextView tvStarBottom;
    TextView tvStatrContent;
    /**
     * Created on the first publish and reused on retries; setCommit overwrites every field it sets
     * each time.
     */
    private SubmitCommentBean mSubmitCommentBean;
    /**
     * Request codes passed to run and switched on in doDataConnection, doProcessData and
     * doProcessError.
     */
    private final int SUBMIT_COMMENT=1;
    private final int CLOSE_COMMENT=2;
    private CourseBean course;
    private User user;
    private int book_id;
    /**
     * Stays 0 until a star is tapped, then holds 1 to 5; it is sent as the star value even if no
     * star was chosen.
     */
    private int startCount;
    /**
     * Captured in onWindowFocusChanged and used as the start offset of the star-row slide; remains
     * 0 if that callback has not run yet.
     */
    private int llCloseHeight=0;
    /**
     * onActivityResult codes: the album result appends paths, the edit result replaces the whole
     * list.
     */
    public static final int SELECT_PICTURE = 101;
    public static final int SELECT_EDIT_PICTURE = 102;
    /**
     * Chosen image paths; album requests ask only for 9 minus the current count, which keeps this
     * at nine or fewer.
     */
    private final List<String> list_url = new ArrayList<>();
    /**
     * Filled by the background task in setCommit and cleared before each attempt, so a retry never
     * resends old buffers.
     */
    private final List<ByteBuffer> list_byte = new ArrayList<>();


    /**
     * Extra keys here must match those read back in getIntentData: "user", "book_id" and
     * "club_data".
     */
    public static void startIntentActivity(Context ctx, User user, int book_id, CourseBean courseBean){
        Intent intent = new Intent(ctx, DateGolfAssessDialogActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("book_id", book_id);
        intent.putExtra("club_data", courseBean);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_golf_assess_one);
        etComment = (EditText)findViewById(R.id.et_comment);
        ivClose = (ImageView)findViewById(R.id.iv_close);
        ivPhoto = (ImageView)findViewById(R.id.iv_photo);
        ivStar1 = (ImageView)findViewById(R.id.iv_star1);
        ivStar2 = (ImageView)findViewById(R.id.iv_star2);
        ivStar3 = (ImageView)findViewById(R.id.iv_star3);
        ivStar4 = (ImageView)findViewById(R.id.iv_star4);
        ivStar5 = (ImageView)findViewById(R.id.iv_star5);
        ivSynchronization = (ImageView)findViewById(R.id.iv_synchronization);
        llAll = (LinearLayout)findViewById(R.id.ll_all);
        llBottom = (LinearLayout)findViewById(R.id.ll_bottom);
        llClose = (LinearLayout)findViewById(R.id.ll_close);
        llHeadImageLayout = (HeadImageLayout)findViewById(R.id.ll_HeadImageLayout);
        llIamges = (LinearLayout)findViewById(R.id.ll_iamges);
        llStart = (LinearLayout)findViewById(R.id.ll_start);
        llSynchronization = (LinearLayout)findViewById(R.id.ll_synchronization);
        rlTitle = (RelativeLayout)findViewById(R.id.rl_title);
        tvName = (TextView)findViewById(R.id.tv_name);
        tvPublish = (TextView)findViewById(R.id.tv_publish);
        tvStarBottom = (TextView)findViewById(R.id.tv_star_bottom);
        tvStatrContent = (TextView)findViewById(R.id.tv_statr_content);
        if(ivClose!=null)ivClose.setOnClickListener(this);
        if(ivPhoto!=null)ivPhoto.setOnClickListener(this);
        if(ivStar1!=null)ivStar1.setOnClickListener(this);
        if(ivStar2!=null)ivStar2.setOnClickListener(this);
        if(ivStar3!=null)ivStar3.setOnClickListener(this);
        if(ivStar4!=null)ivStar4.setOnClickListener(this);
        if(ivStar5!=null)ivStar5.setOnClickListener(this);
        if(llClose!=null)llClose.setOnClickListener(this);
        if(llSynchronization!=null)llSynchronization.setOnClickListener(this);
        if(tvPublish!=null)tvPublish.setOnClickListener(this);
        // Intent data must be read before initData, which passes user to the header layout.
        getIntentData();
        initView();
        initData();
    }

    public void getIntentData(){
        user = (User)getIntent().getSerializableExtra("user");
        // book_id falls back to 0 when the extra is missing.
        book_id = getIntent().getIntExtra("book_id",0);
        course = (CourseBean)getIntent().getSerializableExtra("club_data");
    }

    private void initView(){
        // The tag holds the sync flag as a Boolean; onClick and setCommit unbox it, so it must be
        // set here before any click or publish.
        llSynchronization.setTag(false);//默认不同步到话题

    }

    private void initData(){
        llHeadImageLayout.setHeadData(user);
    }

    @Override
    public Object doDataConnection(int dataType, Object... params) throws Exception {
        // Returns null for any dataType other than the two request codes.
        AckBean bean = null;
        switch (dataType){
            case SUBMIT_COMMENT://提交评论
                // Sends the bean prepared by setCommit, including the picture buffers set in
                // onPostExecute.
                bean = ShowUtil.getTFBallInviteInstance().client().submitComment(ShowUtil.getHeadBean(context,null),mSubmitCommentBean);
                break;
            case CLOSE_COMMENT://关闭评论
                // Cancelling needs only book_id, not the comment bean.
                bean = ShowUtil.getTFBallInviteInstance().client().cancelComment(ShowUtil.getHeadBean(context,null),book_id);
                break;
        }
        return bean;
    }

    @Override
    public void doProcessData(int dataType, Object... values) {
        // Closes the loading dialog shown by setCommit or setCancelDialog before handling the
        // reply.
        dismissLoadingDialog();
        super.doProcessData(dataType, values);
        switch (dataType){
            case SUBMIT_COMMENT:
                // The reply is read from values[1]; a null reply or one carrying an error
                // re-enables the publish button so the user can retry.
                AckBean ackBean = (AckBean) values[1];
                if(ackBean==null){
                    tvPublish.setEnabled(true);
                    return;
                }
                if(ackBean.getErr()!=null){
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                    tvPublish.setEnabled(true);
                    return;
                }
                // Success passes course on to the success screen and closes this one.
                DateGolfAssessSuccessActivity.startIntentActivity(context, course);
                finish();
                break;
            case CLOSE_COMMENT:
               AckBean  ackBean1 = (AckBean) values[1];
                // The screen closes before the reply is checked, so it ends whether or not the
                // cancel succeeded; errors are only toasted.
                finish();
                if(ackBean1==null){
                    return;
                }
                if(ackBean1.getErr()!=null){
                    ToastUtil.show(ackBean1.getErr().getErrorMsg());
                    return;
                }

                break;
        }
    }

    @Override
    public void doProcessError(int dataType, String errorMsg) {
        super.doProcessError(dataType, errorMsg);
        // Only a failed submit dismisses the loading dialog and re-enables publishing; the toast
        // is shown for both request types.
        if(dataType==SUBMIT_COMMENT){
            dismissLoadingDialog();
            tvPublish.setEnabled(true);
        }
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close://关闭
                setCancelDialog();
                break;
            case R.id.iv_photo://插入图片
                // Asks the album for the remaining capacity, e.g. 3 photos already chosen lets 6
                // more be picked.
                AlbumActivity1.startAlbumActivity1((Activity) context, 9 - list_url.size(), SELECT_PICTURE);
                break;
            case R.id.iv_star1://1颗星
                setChooseStar(1);
                break;
            case R.id.iv_star2://2颗星
                setChooseStar(2);
                break;
            case R.id.iv_star3://3颗星
                setChooseStar(3);
                break;
            case R.id.iv_star4://4颗星
                setChooseStar(4);
                break;
            case R.id.iv_star5://5颗星
                setChooseStar(5);
                break;
            case R.id.ll_synchronization://同步话题
                // Flips the Boolean tag, then shows the blue icon when syncing is on and the gray
                // one when off.
                llSynchronization.setTag(!(Boolean) llSynchronization.getTag());
                ivSynchronization.setImageResource((Boolean)llSynchronization.getTag()?R.drawable.ic_dynamic_blue:R.drawable.ic_dynamic_gray);
                break;
            case R.id.tv_publish://提交
                setCommit();
                break;
        }
    }
    //取消发布的dialog
    private void setCancelDialog() {
        // Only the confirm button is handled: it shows the loading dialog and starts the
        // CLOSE_COMMENT request.
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                showLoadingDialog();
                run(CLOSE_COMMENT);
            }

        }, "确认取消发布吗", "", "继续发布", "确认取消");
    }

    /**
     * Records the count, lets CoachUtils draw the five star images and sets the matching label; a
     * value outside 1 to 5 leaves the label unchanged.
     */
    private void setChooseStar(int star) {
        this.startCount = star;
        CoachUtils.setBigStarLevel(context, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, star);
        switch (star){
            case 1:
                tvStatrContent.setText("\"差 \"");
                break;
            case 2:
                tvStatrContent.setText("\"感觉一般\"");
                break;
            case 3:
                tvStatrContent.setText("\"不错的球友\"");
                break;
            case 4:
                tvStatrContent.setText("\"很好的球友 \"");
                break;
            case 5:
                tvStatrContent.setText("\"完美球友 \"");
                break;
            }
        // llBottom starts hidden, so only the first tap hides llClose and runs the reveal
        // animation; once llBottom is visible, later taps just update the stars.
        if(llBottom.getVisibility()!=View.VISIBLE){//初始是摊开状态
            llClose.setVisibility(View.GONE);
            setAnimation();
            }
        }


    //选中后会把评价星星向上移动效果
    private void setAnimation() {

        // Fades the bottom panel from alpha 0 to 1 over 500 ms; it is started only from the
        // slide's end callback, so the fade follows the slide.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llBottom, "alpha", new float[]{0, 1});//底部出现动画
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // 评价星星平移动画
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(llAll, "translationY", new float[]{llCloseHeight, 0});//底部关闭的高度
        // Moves llAll from translationY llCloseHeight to 0, covering the space llClose had; e.g.
        // with llClose 120 px tall the row starts 120 px lower and rises to its laid-out spot.
        translationAnimator.setDuration(500);
        translationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Swaps the hint text for the rating label as the slide begins.
                tvStatrContent.setVisibility(View.VISIBLE);
                tvStarBottom.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel must be visible before the fade starts, otherwise the alpha change
                // would not be seen.
                llBottom.setVisibility(View.VISIBLE);
                objectAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        translationAnimator.start();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case SELECT_PICTURE://选择照片
                // A cancelled picker returns no data and leaves the list unchanged; requireNonNull
                // throws if the result lacks a "path" list.
                if (data == null)
                    return;
                ArrayList<String> tmp_list = data.getStringArrayListExtra("path");
                list_url.addAll(Objects.requireNonNull(tmp_list));
                setBitmap(list_url);
                break;
            case SELECT_EDIT_PICTURE://处理照片后的处理
                if (data == null)
                    return;
                // The edit screen returns the complete list after edits, so it replaces rather
                // than appends.
                ArrayList<String> editList = data.getStringArrayListExtra("image_list");
                list_url.clear();
                list_url.addAll(Objects.requireNonNull(editList));
                setBitmap(list_url);
                break;
        }

    }

    private void setCommit() {
        if(mSubmitCommentBean==null){
            mSubmitCommentBean = new SubmitCommentBean();
        }
        // Disabled until the reply or an error re-enables it, so repeated taps cannot send
        // duplicate submissions.
        tvPublish.setEnabled(false);
        mSubmitCommentBean.setBookId(book_id);
        mSubmitCommentBean.setComment(etComment.getText().toString());
        // Unboxes the Boolean tag set in initView and toggled in onClick.
        mSubmitCommentBean.setSyncTopic((Boolean) llSynchronization.getTag());
        mSubmitCommentBean.setStar(startCount);
        list_byte.clear();
        showLoadingDialog();

        //图片转二进制
        new SimpleAsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Two passes: first each path is resolved through getDiskBitmapNew and empty
                // results are dropped, then each surviving path becomes a ByteBuffer; images that
                // fail the first step are left out of the submission.
                List<String> listPath = new ArrayList<>();
                for (int i = 0, l=list_url.size(); i < l; i++) {
                    String s = MyBitmapUtils.getDiskBitmapNew(context,list_url.get(i));
                    if(!StringUtils.isEmpty(s)){
                        listPath.add(s);
                    }
                }
                for(int i=0,l=listPath.size();i<l;i++ ){
                    ByteBuffer byteBuffer = ShowUtil.image2byte(listPath.get(i));//图片转二进制
                    list_byte.add(byteBuffer);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs after the background work finishes, so list_byte is complete before it is
                // attached and the request starts.
                mSubmitCommentBean.setPictures(list_byte);
                // The request is started here; the reply handler opens the success screen or
                // shows the error.
                run(SUBMIT_COMMENT);
            }
        }.execute();


    }

    /**
     * Rebuilds the thumbnail grid four per row, with an add tile after the images unless nine are
     * already chosen; an empty or null list hides the grid and shows the single photo button
     * instead.
     */
    private void setBitmap(final List<String> list) {
        if (list == null || list.isEmpty()) {
            llIamges.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
            return;
        }
        ivPhoto.setVisibility(View.GONE);
        llIamges.setVisibility(View.VISIBLE);
        llIamges.removeAllViews();
        // Usable width is the screen width less 30 dp of side padding.
        final int sWidth = ScreenUtils.getScreenWidth(context)- DataTools.dip2px(this,30);
        // Tile count includes the add tile; e.g. 5 images give 6 tiles, 6 / 4 = 1 with remainder
        // 2, so 2 rows with 2 tiles in the last, while 9 images give 9 tiles in 3 rows with 1 in
        // the last.
        int allCount = (list.size() == 9) ? 9 : list.size() + 1;
        int rowNum = allCount / 4;
        int mod = allCount % 4;
        if (mod > 0) rowNum++;
        for (int i = 0; i < rowNum; i++) {

            LinearLayout lineLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rows after the first get a 10 dp top gap.
            if (i > 0) layoutParmas.setMargins(0, DataTools.dip2px(this, 10), 0, 0);
            lineLayout.setLayoutParams(layoutParmas);
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);

            int max = 4;
            // Only a partial last row uses the remainder as its tile count.
            if (mod > 0 && i == rowNum - 1) {
                max = mod;
            }

            for (int j = 0; j < max; j++) {

                // Index into the list; in the non-full case the tile at pos equal to list.size()
                // is the add tile.
                final int pos = i * 4 + j;
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Square tiles of a quarter of the usable width minus 10 dp, leaving room for the
                // 5 dp side margins.
                int bitWidth = sWidth / 4 - DataTools.dip2px(this, 10);
                LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(bitWidth, bitWidth);

                // Outer edges get no margin: the first tile has only a right margin, the fourth
                // only a left one, the middle two both.
                if (j == 0) {
                    rParams.setMargins(0, 0, DataTools.dip2px(this, 5), 0);
                } else if (j == 3) {
                    rParams.setMargins(DataTools.dip2px(this, 5), 0, 0, 0);
                } else {
                    rParams.setMargins(DataTools.dip2px(this, 5), 0, DataTools.dip2px(this, 5), 0);
                }

                imageView.setLayoutParams(rParams);
                // With nine images every tile is an image and no add tile exists.
                if (list.size() == 9) {
                    MyBitmapUtils.getBitmapUtils(this,true, R.mipmap.ic_default_temp_image).display(imageView, list.get(pos) );
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ImageViewActivity.class);
                            intent.putExtra("type",1);
                            intent.putExtra("edit", true);
                            intent.putExtra("pos", pos);
                            // The cast holds because both callers pass list_url, an ArrayList; the
                            // edit screen's result comes back under SELECT_EDIT_PICTURE.
                            intent.putStringArrayListExtra("image_list", (ArrayList<String>) list);
                            startActivityForResult(intent, SELECT_EDIT_PICTURE);

                        }
                    });


                }else{
                    // Positions inside the list show an image; the one extra position becomes the
                    // add tile.
                    if(pos<list.size()){
                        MyBitmapUtils.getBitmapUtils(this,true, R.mipmap.ic_default_temp_image).display(imageView, list.get(pos) );
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ImageViewActivity.class);
                                intent.putExtra("type",1);
                                intent.putExtra("edit", true);
                                intent.putExtra("pos", pos);
                                intent.putStringArrayListExtra("image_list", (ArrayList<String>) list);
                                startActivityForResult(intent, SELECT_EDIT_PICTURE);
                            }
                        });
                    }else {

                        imageView.setImageResource(R.mipmap.ic_add_topic_photo_btn);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The add tile requests only the remaining capacity, the same as
                                // the photo button.
                                AlbumActivity1.startAlbumActivity1((Activity) context, 9 - list_url.size(), SELECT_PICTURE);
                            }
                        });

                    }

                }

                lineLayout.addView(imageView);
            }

            llIamges.addView(lineLayout);
        }
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Read here because the layout has been measured once the window gains focus; before
        // layout the height would still be 0.
        llCloseHeight = llClose.getHeight();
        super.onWindowFocusChanged(hasFocus);
    }
}
