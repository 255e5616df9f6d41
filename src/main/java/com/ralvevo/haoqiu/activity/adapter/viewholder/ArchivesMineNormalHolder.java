/*
 * Binds one archive entry into a recycler row that shows the publish time, collapsible text,
 * either a single photo, a photo grid or a video cover, and a footer of share, edit and more
 * actions. fillData is the entry point: it stores the bean and position in fields, hides both
 * media sections, and computes a clamped display size from the first image. It then fills the
 * text, video, photos and footer in that order, so the media setters can read picWidth and
 * picHeight. Footer, single-photo and play clicks all go through onClick, which reads the stored
 * bean, while each grid image gets its own listener that opens the viewer at that picture. The
 * mode given at construction decides which footer controls and whether the more menu appear.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.ArchiveAuthorityType;
import cn.com.valralia.tf.teaching.ArchiveImageBean;
import cn.com.valralia.tf.teaching.ArchiveMemberType;
import cn.com.valralia.tf.teaching.ArchiveType;
import cn.com.valralia.tf.teaching.TeachingMemberPeriodArchiveBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.coach.ArchivesDetailClassHourActivity;
import com.ralvevo.haoqiu.activity.coach.CoachUtils;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.ExpandableTextView;
import com.ralvevo.haoqiu.widget.exoplayer.ExoVideoActivity;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are reused by the RecyclerView, so each bind must reset every view it may change. Image
 * views carry the last loaded URL as their tag so a rebind with the same picture skips reloading.
 */
public class ArchivesMineNormalHolder extends BaseRecyclerViewHolder implements View.OnClickListener {

    TextView tvTime;
    TextView expandableText;
    TextView expandCollapse;
    ExpandableTextView tvContent;
    ImageView ivAlone;
    LinearLayout llAllPhoto;
    ImageView ivBack;
    ImageView imagePlay;
    ImageView ivCanSee;
    TextView tvShare;
    View viewBottomLine;
    TextView tvEdit;
    LinearLayout layout_archives_photo;
    LinearLayout layout_archives_video;
    LinearLayout llBottom;
    TextView tvMore;
    private Context context;
    /**
     * Handed to ExpandableTextView together with the row position, which keys each row's expanded
     * or collapsed state.
     */
    private SparseBooleanArray mCollapsedStatus;
    /**
     * Screen width minus 110dp, the room the photo grid sizes its cells from; each cell is about a
     * third of it.
     */
    private int width = 0;
    /**
     * Display size of the first image, recomputed by setWidthHeight on each bind; keeps its
     * previous value when the bean has no images or a zero dimension.
     */
    private int picWidth = 0;
    private int picHeight = 0;
    private int width_max = 460;
    private int height_max = 304;
    TeachingMemberPeriodArchiveBean data;
    private int mStudentOrCoach = 0;//0 学员，1 教练端
    /**
     * Logged-in member id read from preferences, only in the four-argument constructor; stays 0
     * with the three-argument one.
     */
    private int coachId;

    /**
     * Leaves mStudentOrCoach at 0, so the row always uses student mode and never compares against
     * coachId.
     */
    public ArchivesMineNormalHolder(View view, Context context, SparseBooleanArray collapsedStatus) {
        super(view);
        LayoutInflater.from(context).inflate(R.layout.item_archives_mine_normal, null);
        this.context = context;
        this.mCollapsedStatus = collapsedStatus;
        // Example: if the screen is 1080px and dip2px(110) yields 330px, width is 750px.
        width = ScreenUtils.getScreenWidth(context)- DataTools.dip2px(context,110);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        expandableText = (TextView) view.findViewById(R.id.expandable_text);
        expandCollapse = (TextView) view.findViewById(R.id.expand_collapse);
        tvContent = (ExpandableTextView) view.findViewById(R.id.tv_content);
        ivAlone = (ImageView) view.findViewById(R.id.iv_alone);
        llAllPhoto = (LinearLayout) view.findViewById(R.id.ll_all_photo);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        imagePlay = (ImageView) view.findViewById(R.id.image_play);
        ivCanSee = (ImageView) view.findViewById(R.id.iv_can_see);
        tvShare = (TextView) view.findViewById(R.id.tv_share);
        viewBottomLine = view.findViewById(R.id.view_bottom_line);
        tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        layout_archives_photo = (LinearLayout) view.findViewById(R.id.layout_archives_photo);
        layout_archives_video = (LinearLayout) view.findViewById(R.id.layout_archives_video);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tvMore = (TextView) view.findViewById(R.id.tv_more);
    }

    /**
     * Coach mode is any studentOrCoach above 0; it also loads coachId for the ownership check in
     * setNormalData.
     */
    public ArchivesMineNormalHolder(View view, Context context, SparseBooleanArray collapsedStatus,int studentOrCoach) {
        super(view);
        this.context = context;
        this.mCollapsedStatus = collapsedStatus;
        width = ScreenUtils.getScreenWidth(context)- DataTools.dip2px(context,110);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        expandableText = (TextView) view.findViewById(R.id.expandable_text);
        expandCollapse = (TextView) view.findViewById(R.id.expand_collapse);
        tvContent = (ExpandableTextView) view.findViewById(R.id.tv_content);
        ivAlone = (ImageView) view.findViewById(R.id.iv_alone);
        llAllPhoto = (LinearLayout) view.findViewById(R.id.ll_all_photo);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        imagePlay = (ImageView) view.findViewById(R.id.image_play);
        ivCanSee = (ImageView) view.findViewById(R.id.iv_can_see);
        tvShare = (TextView) view.findViewById(R.id.tv_share);
        viewBottomLine = view.findViewById(R.id.view_bottom_line);
        tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        layout_archives_photo = (LinearLayout) view.findViewById(R.id.layout_archives_photo);
        layout_archives_video = (LinearLayout) view.findViewById(R.id.layout_archives_video);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tvMore = (TextView) view.findViewById(R.id.tv_more);
        this.mStudentOrCoach = studentOrCoach;
        coachId = SharedPreferencesManager.getIntByKey(context,"member_id");
    }



    /**
     * position must be stored before setNormalData, which keys collapse state by it, and
     * setWidthHeight must run before setVideoData and setPohtoData, which size their image views
     * from picWidth and picHeight.
     */
    public void fillData(TeachingMemberPeriodArchiveBean data, int position) {
        this.data = data;
        this.position = position;
        // Hides both media sections first so a recycled row that showed a photo or video does not
        // keep it; only the setter matching the archive type makes one visible again.
        layout_archives_video.setVisibility(View.GONE);
        layout_archives_photo.setVisibility(View.GONE);
        setWidthHeight();
        setNormalData(data);
        setVideoData(data);
        setPohtoData(data);
        setBottomData(data,mStudentOrCoach);

    }

    /**
     * Scales the first image's stored size, keeping its aspect ratio, toward the 100–150dp range:
     * sides below 100dp are scaled up first, then sides above 150dp scaled down, and the last step
     * applied wins. Example with dip2px(100)=300 and dip2px(150)=450: 200x600 becomes 300x900
     * after the width step, then the height step gives 150x450, so a tall narrow image can end
     * below 100dp wide.
     */
    private void setWidthHeight(){
        if (data.getArchivePhotoImages()!=null&&data.getArchivePhotoImages().size()>0) {
            picWidth = data.getArchivePhotoImages().get(0).getWidth();
            picHeight = data.getArchivePhotoImages().get(0).getHeight();
            // A zero dimension skips all scaling, which also keeps the ratios below from dividing
            // by zero.
            if (picHeight != 0 && picWidth != 0) {
                if (picWidth < DataTools.dip2px(context, 100)) {
                    picHeight = (int) (picHeight * (DataTools.dip2px(context, 100) / Double.valueOf(picWidth)));
                    picWidth = DataTools.dip2px(context, 100);
                }
                if (picHeight < DataTools.dip2px(context, 100)) {
                    picWidth = (int) (picWidth * (DataTools.dip2px(context, 100) / Double.valueOf(picHeight)));
                    picHeight = DataTools.dip2px(context, 100);
                }
                if (picWidth > DataTools.dip2px(context, 150)) {
                    picHeight = (int) (picHeight * (DataTools.dip2px(context, 150) / Double.valueOf(picWidth)));
                    picWidth = DataTools.dip2px(context, 150);
                }
                if (picHeight > DataTools.dip2px(context, 150)) {
                    picWidth = (int) (picWidth * (DataTools.dip2px(context, 150) / Double.valueOf(picHeight)));
                    picHeight = DataTools.dip2px(context, 150);
                }

            }
        }
    }

    /**
     * Every branch acts on the bean stored by the latest fillData, so a click refers to the row's
     * current content.
     */
    @Override
    public void onClick(View view) {
        if (view == tvShare) {
            CoachUtils.shareArchives(context,data);
        } else if (view == tvEdit) {
            gotoEditArchives();
        } else if (view == ivAlone) {
            gotoImage();
        } else if (view == imagePlay) {
            gotoPlay();
        } else if (view == tvMore) {
            // Forwards the stored row position and archive id to the delete menu.
            showDeleteDialog(position, data.getArchiveId());
        }
    }

    /**
     * Opens the viewer on the first image; does nothing when the bean has no images.
     */
    private void gotoImage(){
        if (data.getArchivePhotoImages()!=null&&data.getArchivePhotoImages().size()>0){
            toImage(data.getArchivePhotoImages().get(0).getPicUrl(), data.getArchivePhotoImages());
        }
    }

    /**
     * Needs both a cover image and video info; otherwise the click is ignored.
     */
    private void gotoPlay() {
        if (data.getArchivePhotoImages()!=null&&data.getArchivePhotoImages().size()>0&&data.getArchiveVideoInfo()!=null)
        ExoVideoActivity.setStartVideoActivity(context, data.getArchivePhotoImages().get(0).toString(),
                data.getArchiveVideoInfo().getVideoUrl(), "0");

    }

    private void gotoEditArchives() {
    }

    /**
     * Row index set by fillData; used for collapse state and the delete callback.
     */
    private int position;

    private void setNormalData(TeachingMemberPeriodArchiveBean data) {
        // In student mode (0) the menu always shows; in coach mode only when the archive was
        // posted by a coach whose member id equals the logged-in coachId.
        tvMore.setVisibility(mStudentOrCoach==0||(mStudentOrCoach>0&&data.getArchiveMemberType()== ArchiveMemberType.CLASS_ARCHIVE_COACH&&data.getMemberId()==coachId)?View.VISIBLE:View.GONE);
        tvMore.setOnClickListener(this);
        tvContent.setFocusable(false);
        tvTime.setText(DateUtil.formaTime(data.getArchivePublishTime()));
        // The expandable text reads and records its state in mCollapsedStatus under this row's
        // position.
        tvContent.setText(data.getArchiveContent(), mCollapsedStatus, position);
        // Swaps the toggle label between the collapse and read-full-text strings each time the
        // state changes.
        tvContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded) {
                    ((TextView) tvContent.getExpandView()).setText("收起");
                } else {
                    ((TextView) tvContent.getExpandView()).setText("查看全文");
                }
            }
        });
    }

    /**
     * Runs only for picture archives and chooses a layout by image count: exactly 1 shows ivAlone
     * at the clamped size, exactly 4 builds a 2x2 grid, any other count builds rows of three. The
     * image list must be non-null here, since size() is called without a check.
     */
    private void setPohtoData(TeachingMemberPeriodArchiveBean data) {
        if (data.getArchiveType() != ArchiveType.CLASS_PIC_ARCHIVE) {
            return;
        }
        layout_archives_photo.setVisibility(View.VISIBLE);
        layout_archives_video.setVisibility(View.GONE);
        if (data.getArchivePhotoImages().size() == 1) {
            llAllPhoto.setVisibility(View.GONE);
            ivAlone.setVisibility(View.VISIBLE);
            ivAlone.getLayoutParams().width = picWidth;
            ivAlone.getLayoutParams().height = picHeight;
            ivAlone.requestLayout();
            ivAlone.setOnClickListener(this);
            // The tag holds the URL last loaded into this view, so a recycled row showing the same
            // picture skips the reload.
            if (!data.getArchivePhotoImages().get(0).getPicUrl().equals(ivAlone.getTag()))
            MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).
                    display(ivAlone, data.getArchivePhotoImages().get(0).getPicUrl());
            ivAlone.setTag(data.getArchivePhotoImages().get(0).getPicUrl());
        } else if (data.getArchivePhotoImages().size() == 4) {
            ivAlone.setVisibility(View.GONE);
            llAllPhoto.setVisibility(View.VISIBLE);
            // Grid cells are rebuilt on each bind, so a recycled row never keeps cells from its
            // previous archive.
            llAllPhoto.removeAllViews();
            for (int i = 0; i < 2; i++) {
                LinearLayout layout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParams);
                if (i>0) {
                    layoutParams.setMargins(0, DataTools.dip2px(context, 4), 0, 0);
                }
                layout.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 2; j++) {
                    final ImageView view = new ImageView(context);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each cell is width/3 minus a third of 8dp, the same as in the three-column
                    // grid, so a 2x2 grid fills two thirds of the row. Example: width 750 and
                    // 8dp=24px gives 250-8=242px per side.
                    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(width / 3 - DataTools.dip2px(context, 8) / 3, width / 3 - DataTools.dip2px(context, 8) / 3);
                    // 2dp on the inner side of each cell gives a 4dp gap between neighbours,
                    // matching the 4dp top margin between rows.
                    if (j == 0) {
                        imageLayoutParams.setMargins(0, 0, DataTools.dip2px(context, 2), 0);
                    } else {
                        imageLayoutParams.setMargins(DataTools.dip2px(context, 2), 0, 0, 0);
                    }
                    view.setLayoutParams(imageLayoutParams);
                    // i*2+j maps row and column to list index 0..3 in reading order.
                    final String pic = data.getArchivePhotoImages().get(i*2+j).getPicUrl();
                    if (!pic.equals(view.getTag()))
                    MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(view, pic);
                    view.setTag(pic);
                    // Each cell opens the viewer at its own picture, captured in the final pic.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toImage(pic,data.getArchivePhotoImages());
                        }
                    });
                    layout.addView(view);
                }
                llAllPhoto.addView(layout);
            }
        } else {
            ivAlone.setVisibility(View.GONE);
            llAllPhoto.setVisibility(View.VISIBLE);
            llAllPhoto.removeAllViews();
            // Row count rounds up: 7 images give 2 full rows plus remainder 1, so 3 rows with the
            // last holding one image; 2 images give a single row of two, and an empty list gives
            // no rows.
            int layoutNum = data.getArchivePhotoImages().size() / 3;
            int imageNum = data.getArchivePhotoImages().size() % 3;
            if (imageNum > 0) {
                layoutNum++;
            }
            for (int i = 0; i < layoutNum; i++) {
                LinearLayout layout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    layoutParams.setMargins(0, DataTools.dip2px(context, 4), 0, 0);
                }
                layout.setLayoutParams(layoutParams);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                int num = 3;
                // Only the last row shrinks to the remainder; all others hold three.
                if (imageNum > 0 && i == layoutNum - 1) {
                    num = imageNum;
                }
                for (int j = 0; j < num; j++) {
                    final ImageView view = new ImageView(context);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(width / 3 - DataTools.dip2px(context, 8) / 3, width / 3 - DataTools.dip2px(context, 8) / 3);
                    // The middle cell gets 2dp on both sides, so each gap in a row is 4dp.
                    if (j == 0) {
                        imageLayoutParams.setMargins(0, 0, DataTools.dip2px(context, 2), 0);
                    } else if (j == 2) {
                        imageLayoutParams.setMargins(DataTools.dip2px(context, 2), 0, 0, 0);
                    } else {
                        imageLayoutParams.setMargins(DataTools.dip2px(context, 2), 0, DataTools.dip2px(context, 2), 0);
                    }
                    view.setLayoutParams(imageLayoutParams);
                    // Placeholder background stays visible until the image loads over it.
                    view.setBackgroundResource(R.mipmap.ic_default_temp_image);
                    // i*3+j gives the list index in reading order.
                    final String pic = data.getArchivePhotoImages().get(i * 3 + j).getPicUrl();
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toImage(pic,data.getArchivePhotoImages());
                            }
                        });
                    if (!pic.equals(view.getTag()))
                    MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(view, pic);
                    view.setTag(pic);
                    layout.addView(view);
                }
                llAllPhoto.addView(layout);
            }
        }
    }

    /**
     * Runs only for video archives; sizes the cover to picWidth and picHeight, then loads the
     * first image into ivBack unless its tag already holds that URL.
     */
    private void setVideoData(TeachingMemberPeriodArchiveBean data) {
        if (data.getArchiveType() != ArchiveType.CLASS_VIDEO_ARCHIVE) {
            return;
        }
        imagePlay.setVisibility(data.getArchiveType() == ArchiveType.CLASS_VIDEO_ARCHIVE ? View.VISIBLE : View.GONE);
        layout_archives_video.setVisibility(View.VISIBLE);
        layout_archives_photo.setVisibility(View.GONE);
        ivBack.getLayoutParams().width = picWidth;
        ivBack.getLayoutParams().height = picHeight;
        ivBack.requestLayout();
        if (data.getArchivePhotoImages() != null&&data.getArchivePhotoImages().size()>0
                && !data.getArchivePhotoImages().get(0).getPicUrl().equals(ivBack.getTag())) {
            MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image)
                    .display(ivBack, data.getArchivePhotoImages().get(0).getPicUrl());
            ivBack.setTag(data.getArchivePhotoImages().get(0).getPicUrl());
        }
        imagePlay.setOnClickListener(this);
    }

    /**
     * ivCanSee shows whenever the archive is not visible to all. In student mode every control
     * shows; in coach mode the footer and edit show only for coach-posted archives, and share plus
     * its divider line stay hidden.
     */
    private void setBottomData(TeachingMemberPeriodArchiveBean data, int mStudentOrCoach) {
        ivCanSee.setVisibility(data.getAuthorityType() == ArchiveAuthorityType.CLASS_ALL_VISIBLE ? View.GONE : View.VISIBLE);
        llBottom.setVisibility(mStudentOrCoach==0||data.getArchiveMemberType()== ArchiveMemberType.CLASS_ARCHIVE_COACH?View.VISIBLE:View.GONE);
        tvEdit.setVisibility(mStudentOrCoach == 0 || data.getArchiveMemberType() == ArchiveMemberType.CLASS_ARCHIVE_COACH ? View.VISIBLE : View.GONE);
        tvShare.setVisibility(mStudentOrCoach == 0 ? View.VISIBLE : View.GONE);
        viewBottomLine.setVisibility(mStudentOrCoach == 0 ? View.VISIBLE : View.GONE);
        tvShare.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
    }

    /**
     * Builds two parallel lists, large-size URLs for display and the original URLs, and starts the
     * viewer at the index whose URL equals url. No match leaves index 0 and a repeated URL gives
     * its last match. context must be a BaseActivity for the cast.
     */
    private  void toImage(String url,List<ArchiveImageBean> list){
        ArrayList<String> urllist = new ArrayList<String>();
        ArrayList<String> original = new ArrayList<String>();
        int position = 0;
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i)!=null&&url.equals(list.get(i).getPicUrl())) {
                    position = i;
                }
                urllist.add(AndroidUtils.getLargeUrl(list.get(i).getPicUrl()));
                original.add(list.get(i).getPicUrl());
            }
        }
        IntentUtils.toImageView((BaseActivity) context, 0, false, position, urllist, original);
    }

    /**
     * Kept so the delete item's click handler can dismiss its own dialog; replaced each time the
     * menu opens.
     */
    private Dialog dialog = null;
    /**
     * Choosing delete forwards position and id to deletaArchivesData only when the host context is
     * ArchivesDetailClassHourActivity; with any other host the click just dismisses the menu.
     */
    public void showDeleteDialog(final int position, final int id) {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.conversation_delete, null);
        builder.setItem1(R.string.conversation_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof ArchivesDetailClassHourActivity){
                    ((ArchivesDetailClassHourActivity) context).deletaArchivesData(position,id);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });

        dialog = builder.create();
        dialog.show();
    }
}
