/*
 * Compound view that shows a round avatar with a member badge and an endorsement image, inflated
 * from layout_head_image_data through the BaseXMLLayout hooks findViewById, getViewLayoutId and
 * initView. The setHeadData overloads map several user types onto setData and setHeadYun, treating
 * a null user as no image, vip level 0 and endorsement 0. onMeasure sizes both badges from the
 * measured size, and setHeadUrl and setHeadDrawable hide the member badge. Clicks on the head area
 * reach a listener only after setOnHeadClickListener receives a non-null one.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

/**
 * description:  通用的加载头像
 */
public class HeadImageLayout extends BaseXMLLayout implements View.OnClickListener {

    CircleImageView ivHead;
    ImageView ivIsMember;
    RelativeLayout rlHead;
    LinearLayout llAll;
    int width, height;
    ImageView iv_head_yun;

    public HeadImageLayout(Context context) {
        super(context);
    }

    public HeadImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor reads the CircleImageView border attributes; the two shorter ones keep
     * width 0 and white, which initView passes to ivHead.
     */
    public HeadImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        // index 1: border width, index 0: border color
        mBorderWidth = a.getDimensionPixelSize(1, DEFAULT_BORDER_WIDTH);
        mBorderColor = a.getColor(0, DEFAULT_BORDER_COLOR);
        a.recycle();
    }

    public void setHeadData(UserHeadData userHeadData) {
        setData(userHeadData != null ? userHeadData.getHead_image() : "", userHeadData != null ? userHeadData.getYungaoVipLevel() : 0);
        setHeadYun(userHeadData != null ? userHeadData.getEndorsement() : 0);
    }

    public void setHeadData(UserDetail userDetail) {
        setData(userDetail != null ? userDetail.getHead_image() : "", userDetail != null ? userDetail.getYungaoVipLevel() : 0);
        setHeadYun(userDetail != null ? userDetail.getEndorsement() : 0);
    }

    public void setHeadData(User user) {
        // User carries the vip level as an object, so a null level becomes 0 and a non-null one
        // gives its getValue().
        setData(user != null ? user.getHeadUrl() : "", user != null ? (user.getYungaoVipLevel() != null ? user.getYungaoVipLevel().getValue() : 0) : 0);
        setHeadYun(user != null ? user.getEndorsement() : 0);
    }

    public void setHeadData(UserDetailBase userDetailBase) {
        setData(userDetailBase != null ? userDetailBase.getHead_image() : "", userDetailBase != null ? userDetailBase.getYungaoVipLevel() : 0);
        setHeadYun(userDetailBase != null ? userDetailBase.getEndorsement() : 0);
    }

    private String head_url;

    public void setHeadUrl(String head_url) {
        this.head_url = head_url;
        setHeadUrl();
    }

    /**
     * Placeholder resource that setHeadDrawable shows until another one is set.
     */
    private int head_draw = R.mipmap.ic_default_person_all_icon;

    public void setHeadDrawable(int head_draw) {
        this.head_draw = head_draw;
        setHeadDrawable();
    }

    @Override
    protected void findViewById(View view) {
        ivHead = (CircleImageView) view.findViewById(R.id.iv_head);
        ivIsMember = (ImageView) view.findViewById(R.id.iv_is_member);
        rlHead = (RelativeLayout) view.findViewById(R.id.rl_head);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        iv_head_yun = (ImageView) view.findViewById(R.id.iv_head_yun);

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_head_image_data;
    }

    @Override
    protected void initView() {
        ivHead.setBorderWidth(mBorderWidth);
        ivHead.setBorderColor(mBorderColor);
    }


    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.WHITE;
    private int mBorderWidth = DEFAULT_BORDER_WIDTH;
    private int mBorderColor = DEFAULT_BORDER_COLOR;

    public void setBorderColor(int borderColor) {
        ivHead.setBorderColor(borderColor);
    }

    public void setBorderWidth(int borderWidth) {
        ivHead.setBorderWidth(borderWidth);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Both badges scale with the space offered: the member badge is a square one third of the
        // smaller side, and the endorsement image is two thirds of the width by one third of the
        // height. For example, 90 by 60 gives a 20 by 20 badge and a 60 by 20 image.
        if (width > 0 || height > 0) {
            RelativeLayout.LayoutParams rl_params = (RelativeLayout.LayoutParams) ivIsMember.getLayoutParams();
            rl_params.width = width > height ? height / 3 : width / 3;
            rl_params.height = width > height ? height / 3 : width / 3;
            ivIsMember.setLayoutParams(rl_params);
            RelativeLayout.LayoutParams rl_params2 = (RelativeLayout.LayoutParams) iv_head_yun.getLayoutParams();
            rl_params2.width = width * 2 / 3;
            rl_params2.height = height / 3;
            iv_head_yun.setLayoutParams(rl_params2);
        }
    }

    @Override
    protected void updateViewWithData() {

    }

    /**
     * A level of 0 or below hides the member badge and sets resource 0; level 1 shows one icon and
     * any higher level shows the other.
     */
    private void setData(String headImage, int vipLevel) {
        GlideImageUtil.LoadHead(context, ivHead, headImage);
        if (ivIsMember != null) {
            ivIsMember.setVisibility(vipLevel > 0 ? View.VISIBLE : View.GONE);
            ivIsMember.setImageResource(vipLevel > 0 ? vipLevel == 1 ? R.mipmap.icon_touxianghuiyuan : R.mipmap.icon_touxiangvip : 0);
        }
    }

    private void setHeadUrl() {
        GlideImageUtil.LoadHead(context, ivHead, head_url);
        ivIsMember.setVisibility(View.GONE);
    }

    private void setHeadDrawable() {
        // Tags ivHead with the resource id under key R.id.iv_head; border color 0 makes the border
        // transparent while keeping the configured width.
        ivHead.setTag(R.id.iv_head, head_draw);
        ivHead.setBorderWidth(mBorderWidth);
        ivHead.setBorderColor(0);
        ivHead.setImageResource(head_draw);
        ivIsMember.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head:
                if (listener != null) {
                    listener.onHeadClick(v);
                }
                break;
        }
    }

    private onHeadClickListener listener;

    public void setOnHeadClickListener(onHeadClickListener listener) {
        this.listener = listener;
        // rlHead gets this view as its click handler only for a non-null listener; setting null
        // later keeps rlHead clickable, but onClick then does nothing.
        if (listener != null) {
            rlHead.setOnClickListener(this);
        }
    }

    public interface onHeadClickListener {
        public abstract void onHeadClick(View v);
    }

    /**
     * 头像高度与宽度取相同（固定宽度时才改）
     */
    public void setVheightWidth() {
        // Only an explicit positive width counts, so MATCH_PARENT and WRAP_CONTENT, which are
        // negative, leave the size alone; a 100 px width with any other height becomes 100 by 100.
        android.view.ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.width > 0 && lp.height != lp.width) {
            lp.height = lp.width;
            setLayoutParams(lp);
        }
    }

    /**
     * Same badge rule as setData, without touching the avatar image.
     */
    public void setVipLevel(int vipLevel) {
        if (ivIsMember != null) {
            ivIsMember.setVisibility(vipLevel > 0 ? View.VISIBLE : View.GONE);
            ivIsMember.setImageResource(vipLevel > 0 ? vipLevel == 1 ? R.mipmap.icon_touxianghuiyuan : R.mipmap.icon_touxiangvip : 0);
        }
    }

    /**
     * The endorsement image shows for any value above 0 and hides otherwise; its resource is set
     * either way.
     */
    public void setHeadYun(int endorsement) {
        if (iv_head_yun != null) {
            iv_head_yun.setVisibility(endorsement > 0 ? View.VISIBLE : View.GONE);
            iv_head_yun.setImageResource(R.drawable.ic_head_yun);
        }
    }

}
