/*
 * Shows the head section of a course detail page from a ClubInfo: name, cover image, star rating,
 * score, comment and photo counts, course type and data, address and a member tip. Taps on the
 * cover or the photo count open an image viewer. The image URL list is fetched only on the first
 * such tap, through run(CLUB_PICTURE_LIST); doDataConnection serves that request from
 * TeetimeService, and doProcessData fills clubImageList and opens the viewer. Taps on the score,
 * stars and comment views open the comment list, and the address row opens map navigation.
 * clubInfo and club_id are set in updateViewWithData and are shared by the click and loading
 * paths.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.ClubDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.CommentListActivity;
import com.ralvevo.haoqiu.domain.teetime.ClubImage;
import com.ralvevo.haoqiu.domain.teetime.ClubInfo;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.CommentUtils;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroundCourtInfoLayout extends BaseXMLLayout<ClubInfo> implements View.OnClickListener {
    TextView tvFraction;
    TextView tvComment;
    TextView tvCommentBtn;
    TextView tvPhoto;
    LinearLayout llTopBottom;
    TextView tvBollCourt;
    TextView tvCourtType;
    TextView tvCourtCount;
    TextView tvCourtAddress;
    TextView tvMemberTipTitle;
    ImageView ivBg;
    ImageView ivStar1;
    ImageView ivStar2;
    ImageView ivStar3;
    ImageView ivStar4;
    ImageView ivStar5;
    LinearLayout llCourtData;
    LinearLayout llCourtAddress;
    private ClubInfo clubInfo;
    private int club_id;
    /**
     * Request code passed to run and matched in both doDataConnection and doProcessData to mark
     * the picture-list load.
     */
    private final  int CLUB_PICTURE_LIST = 11;  // 球场图片列表
    /**
     * Filled by the first picture load and then reused by later taps, so the service is called
     * only while this list is empty.
     */
    private final ArrayList<String> clubImageList = new ArrayList<>();   //球场图片

    public GroundCourtInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        tvFraction = view.findViewById(R.id.tv_fraction);
        tvComment = view.findViewById(R.id.tv_comment);
        tvCommentBtn = view.findViewById(R.id.tv_comment_btn);
        tvPhoto = view.findViewById(R.id.tv_photo);
        llTopBottom = view.findViewById(R.id.ll_top_bottom);
        tvBollCourt = view.findViewById(R.id.tv_boll_court);
        tvCourtType = view.findViewById(R.id.tv_court_type);
        tvCourtCount = view.findViewById(R.id.tv_court_count);
        tvCourtAddress = view.findViewById(R.id.tv_court_address);
        tvMemberTipTitle = view.findViewById(R.id.tv_member_tip_title);
        ivBg = view.findViewById(R.id.iv_bg);
        ivStar1 = view.findViewById(R.id.iv_star1);
        ivStar2 = view.findViewById(R.id.iv_star2);
        ivStar3 = view.findViewById(R.id.iv_star3);
        ivStar4 = view.findViewById(R.id.iv_star4);
        ivStar5 = view.findViewById(R.id.iv_star5);
        llCourtData = view.findViewById(R.id.ll_court_data);
        llCourtAddress = view.findViewById(R.id.ll_court_address);
        // Every id given this listener here and below is routed through onClick.
        view.findViewById(R.id.iv_bg).setOnClickListener(this);
        //球场资料
        view.findViewById(R.id.ll_court_data).setOnClickListener(this);
        //查看球场地图
        view.findViewById(R.id.ll_court_address).setOnClickListener(this);

        view.findViewById(R.id.tv_comment).setOnClickListener(this);
        view.findViewById(R.id.tv_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_comment_btn).setOnClickListener(this);
        view.findViewById(R.id.tv_fraction).setOnClickListener(this);
        view.findViewById(R.id.iv_star1).setOnClickListener(this);
        view.findViewById(R.id.iv_star2).setOnClickListener(this);
        view.findViewById(R.id.iv_star3).setOnClickListener(this);
        view.findViewById(R.id.iv_star4).setOnClickListener(this);
        view.findViewById(R.id.iv_star5).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Starts all five stars at a zero rating until data arrives.
        CommentUtils.parseIcon(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, 0);
    }

    @Override
    public Object doDataConnection(int method, Object... obj) throws Exception {
        Object object = null;
        switch (method) {
            case CLUB_PICTURE_LIST:
                object = TeetimeService.getClubPictureList(club_id);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int what, Object... obj) {
        super.doProcessData(what, obj);
        switch (what){
            case CLUB_PICTURE_LIST:
                // The loaded list arrives as the second argument, obj[1].
                List<ClubImage> clubImages = (List<ClubImage>) obj[1];
                if (clubImages == null || clubImages.isEmpty()) {
                    // Without bound data (clubInfo null) there is no cover image to show.
                    if (clubInfo == null) break;
                    // With no pictures from the server, the cover image alone becomes a one-entry
                    // gallery, and the photo label is overwritten with its size, "1".
                    clubImageList.add(clubInfo.getClub_image());
                    tvPhoto.setText(""+clubImageList.size());
                    toImageView();
                }else {
                    // Otherwise each picture URL is appended in server order, and the photo label
                    // keeps the pic_count set in updateViewWithData.
                    for (int i = 0; i < clubImages.size(); i++) {
                        clubImageList.add(clubImages.get(i).getPic_url());
                    }
                    toImageView();
                }
                break;
        }
    }

    @Override
    protected void updateViewWithData() {
        ClubInfo clubInfo1 = data;
        clubInfo = clubInfo1;
        // Null data leaves every view as it was, including club_id from any earlier binding.
        if (null == clubInfo) return;
        // Integer.parseInt throws NumberFormatException if the club id string is not a plain
        // decimal integer.
        club_id = Integer.parseInt(clubInfo.getClub_id());
        tvBollCourt.setText(clubInfo.getClub_name());

        //背景
        if (clubInfo.getClub_image() != null && !clubInfo.getClub_image().equals(ivBg.getTag())) {
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(ivBg, clubInfo.getClub_image());
            ivBg.setTag(clubInfo.getClub_image());
        }
        // total_level goes through Float.parseFloat for the stars and through StringUtils.getLevel
        // for the score label, so it must be a numeric string.
        CommentUtils.parseIcon(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, Float.parseFloat(clubInfo.getTotal_level()));
        tvFraction.setText(StringUtils.getLevel(clubInfo.getTotal_level()) + "分");
        tvComment.setText(clubInfo.getComment_count() + "条评论");
        tvPhoto.setText(""+clubInfo.getPic_count());
        tvCourtType.setText(clubInfo.getCourse_kind());
        tvCourtCount.setText(clubInfo.getCourse_data());
        tvCourtAddress.setText(clubInfo.getAddress());
        // The member tip shows only for course_vip_type 2; any other value hides it.
        tvMemberTipTitle.setVisibility(clubInfo.getCourse_vip_type() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bg:
            case R.id.tv_photo:
                // The first tap loads the list, and the viewer then opens from doProcessData;
                // later taps open it directly.
                if (clubImageList == null || clubImageList.isEmpty()) {
                    run(CLUB_PICTURE_LIST);
                }else {
                    toImageView();
                }
                break;

            case R.id.ll_court_data:
                ClubDetailActivity.startIntentActivity(context, clubInfo);
                break;

            case R.id.ll_court_address:
                // Without bound data, a tap on the map row is ignored.
                if (clubInfo == null) return;
                IntentUtils.toMapNav(context, clubInfo.getLongitude(), clubInfo.getLatitude(), clubInfo.getTraffic_guide(), clubInfo.getClub_name(), clubInfo.getAddress());
                break;

            case R.id.tv_comment:
            case R.id.tv_comment_btn:
            case R.id.tv_fraction:
            case R.id.iv_star1:
            case R.id.iv_star2:
            case R.id.iv_star3:
            case R.id.iv_star4:
            case R.id.iv_star5:
                if (clubInfo != null) {
                    CommentListActivity.startIntentActivity(context, club_id);
                }
                break;
        }
    }

    private void toImageView(){
        // context is cast to Activity, so the layout must be created with an Activity context or
        // this throws ClassCastException.
        IntentUtils.toImageView((Activity) context, 0, false, 0, clubImageList);
    }
    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_member_court_detail_info;
    }
}
