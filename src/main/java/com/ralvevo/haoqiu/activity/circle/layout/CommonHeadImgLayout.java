/*
 * Shows a reusable user header row: avatar, name, remark, rank, coach and gender icons, age,
 * location and homepage text. findViewById caches each child view once. After that, each public
 * setter writes its value straight into the matching view and keeps a copy in a field, so every
 * setter needs findViewById to have run first. A tap on the delete icon is passed to the listener
 * given through setOnDeliteClickListener.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

/********************************************************************************
 * <p>
 * 公共头像布局
 ********************************************************************************/
public class CommonHeadImgLayout extends BaseXMLLayout implements View.OnClickListener {

    ImageView mIvDelete;
    //头像的布局
    HeadImageLayout mLayoutHead;
    RelativeLayout mRlHead;
    //名字
    TextView mTvName;
    //备注
    TextView mTvMark;
    //等级图像
    ImageView mIvRank;
    //是否为教练图标
    ImageView mIvCoach;
    //女士图标
    ImageView mIvFemale;
    //男士图标
    ImageView mIvMale;
    //年龄
    TextView mTvAge;
    //地址
    TextView mTvLocation;
    //主页显示
    TextView mTvHomepage;
    //头像图像
    CircleImageView mIvHead;
    //整个控件布局
    LinearLayout mLlCommonHead;
    //删除监听事件
    private onDeleteClickListener mDeleteClickListener;
    //头像地址
    private String imgPath;
    private String head_url;
    //名字
    private String name;
    //备注
    private String make;
    //地址
    private String location;
    //年龄
    private int age;
    //主页显示
    private String des;
    //是否显示备注
    private boolean isShowMake;
    //是否显示等级图标
    private boolean isShowRank;
    //是否显示教练图标
    private boolean isShowCoach;
    //性别选择  0为女  1为男
    private static final int FEMALE = 0;
    /**
     * Gender codes that setGender accepts: 0 shows the female icon and 1 shows the male icon.
     */
    private static final int MALE = 1;
    //是否显示主页
    private boolean isShowDes;
    //是否显示快捷删除 默认是false
    private boolean isShowDelete;
    //是否显示会员图标
    private boolean isShowMemberVip;
    //头像数据
    private UserHeadData userHeadData;
    private User user;
    private int size;

    int widthCount = 0;
    private int head_draw = R.mipmap.ic_default_person_all_icon;

    public CommonHeadImgLayout(Context context) {
        super(context);
    }

    public CommonHeadImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_common_head;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View view) {
        mIvDelete = view.findViewById(R.id.iv_delete);
        mRlHead = view.findViewById(R.id.rl_head);
        mTvName = view.findViewById(R.id.tv_name);
        mTvMark = view.findViewById(R.id.tv_mark);
        mIvRank = view.findViewById(R.id.iv_rank);
        mIvCoach = view.findViewById(R.id.iv_coach);
        mIvFemale = view.findViewById(R.id.iv_female);
        mIvMale = view.findViewById(R.id.iv_male);
        mTvAge = view.findViewById(R.id.tv_age);
        mTvLocation = view.findViewById(R.id.tv_location);
        mTvHomepage = view.findViewById(R.id.tv_homepage);
        mLlCommonHead = view.findViewById(R.id.ll_common_head);
        mLayoutHead = view.findViewById(R.id.layout_head);
        mIvHead = view.findViewById(R.id.iv_head);
        // The delete icon is the only child wired to this class's onClick.
        view.findViewById(R.id.iv_delete).setOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * 设置头像数据
     *
     * @param user
     */
    public void setHeadData(User user) {
        this.user = user;
        // The avatar view draws the user itself; this class only keeps the reference.
        mLayoutHead.setHeadData(user);
    }

    /**
     * 设置头像图像
     *
     * @param url
     */

    public void setHead(String url) {
        this.imgPath = url;
        // Records the url and lets the Glide helper load it asynchronously into the round avatar
        // view.
        GlideImageUtil.Load(context, mIvHead, url);
    }

    /**
     * 是否显示删除按钮
     *
     * @param isShowDelete
     */

    public void setShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
    }

    /**
     * 是否显示会员图标
     *
     * @param isShowMemberVip
     */
    public void setShowMemberVip(boolean isShowMemberVip) {
        this.isShowMemberVip = isShowMemberVip;
    }

    /**
     * 设置名字
     *
     * @param name
     */
    public void setName(String name) {
        // Empty or null names are ignored, so the previously shown name stays on screen.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        this.name = name;
        mTvName.setText(name);
    }


    /**
     * 设置备注
     *
     * @param make
     */

    public void setMake(String make) {
        if (TextUtils.isEmpty(make)) {
            return;
        }
        this.make = make;
        // A non-empty remark forces the remark view visible, so calling this after
        // setShowMake(false) shows it again. The call order decides the final visibility.
        mTvMark.setVisibility(VISIBLE);
        mTvMark.setText(make);
    }


    /**
     * 设置备注背景
     * @param id
     */
    public void setMakeBg(int id) {
        // Checks the stored remark, not the view, so the background is applied only after setMake
        // has stored non-empty text. Otherwise the call does nothing.
        if (TextUtils.isEmpty(make)) {
            return;
        }
        mTvMark.setVisibility(VISIBLE);
        mTvMark.setBackgroundResource(id);
    }

    /**
     * 设置年龄
     *
     * @param age
     */

    public void setAge(int age) {
        this.age = age;
        // String concatenation turns the number into text, for example 25 becomes "25".
        mTvAge.setText(age + "");
    }


    /**
     * 设置地点
     *
     * @param location
     */
    public void setLocation(String location) {
        if (TextUtils.isEmpty(location)) {
            return;
        }
        this.location = location;
        mTvLocation.setText(location);
    }


    /**
     * 设置主页显示内容
     *
     * @param des
     */
    public void setHomepage(String des) {
        this.des = des;
        mTvHomepage.setText(des);

    }


    /**
     * 显示是否为等级图像
     *
     * @param isShowRank
     */
    public void setShowRank(boolean isShowRank) {
        this.isShowRank = isShowRank;
        // GONE instead of INVISIBLE so hidden badges take no room in the row. The same holds for
        // the other show setters below.
        mIvRank.setVisibility(isShowRank ? VISIBLE : GONE);
    }


    /**
     * 是否显示备注
     *
     * @param isShowMake
     */

    public void setShowMake(boolean isShowMake) {
        this.isShowMake = isShowMake;
        mTvMark.setVisibility(isShowMake ? VISIBLE : GONE);
    }

    /**
     * 显示是否为教练图标
     *
     * @param isShowCoach
     */
    public void setShowCoach(boolean isShowCoach) {
        this.isShowCoach = isShowCoach;
        mIvCoach.setVisibility(isShowCoach ? VISIBLE : GONE);
    }

    /**
     * 显示是否显示主页
     *
     * @param isShowDes
     */

    public void setShowHomepage(boolean isShowDes) {
        this.isShowDes = isShowDes;
        mTvHomepage.setVisibility(isShowDes ? VISIBLE : GONE);
    }


    /**
     * 设置性别 0为女  1为男
     *
     * @param elt
     */

    public void setGender(int elt) throws Throwable {
        // Only 0 and 1 are valid. Each valid value hides the other gender's icon so exactly one
        // icon is visible.
        if (elt == 0 || elt == 1) {
            if (elt == 0) {
                mIvMale.setVisibility(GONE);
                mIvFemale.setVisibility(VISIBLE);
            } else if (elt == 1) {
                mIvFemale.setVisibility(GONE);
                mIvMale.setVisibility(VISIBLE);
            }
        } else {
            // Throwable is a checked type here, so every caller must catch or declare it.
            throw new Throwable("只能传0或1,0代表女士,1代表男士");
        }
    }


    /**
     * 显示女士图标
     */
    public void setShowFemale() {
        // Same effect as setGender(0) without the range check or checked exception.
        mIvMale.setVisibility(GONE);
        mIvFemale.setVisibility(VISIBLE);
    }


    /**
     * 显示男士图标
     */
    public void setShowMale() {
        mIvFemale.setVisibility(GONE);
        mIvMale.setVisibility(VISIBLE);
    }


    public void setLayoutHeight(int height) {
        // Changes the root layout's own params and sets them back so the new size is applied on
        // the next layout pass.
        ViewGroup.LayoutParams params = mLlCommonHead.getLayoutParams();
        params.height = height;
        mLlCommonHead.setLayoutParams(params);
    }

    public void setLayoutwidth(int width) {
        ViewGroup.LayoutParams params = mLlCommonHead.getLayoutParams();
        params.width = width;
        mLlCommonHead.setLayoutParams(params);
    }

    /**
     * 设置头像布局的宽度
     *
     * @param width
     */
    public void setHeadWidth(int width) {
        // The cast requires the head container to sit inside a LinearLayout. Any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlHead.getLayoutParams();
        params.width = width;
        mRlHead.setLayoutParams(params);
    }


    /**
     * 设置头像布局高度
     *
     * @param height
     */

    public void setHeadHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlHead.getLayoutParams();
        params.height = height;
        mRlHead.setLayoutParams(params);
    }


    /**
     * Exposes the raw views so callers can restyle text beyond what the setters cover.
     */
    public TextView getTVName() {
        return mTvName;
    }

    public TextView getTVAge() {
        return mTvAge;
    }

    public TextView getTVMake() {
        return mTvMark;
    }

    public TextView getTVLocation() {
        return mTvLocation;
    }

    public TextView getTVHomepage() {
        return mTvHomepage;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // The tap is dropped silently when no listener has been set.
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick();
                }
                break;
        }
    }


    public interface onDeleteClickListener {
        public void onDeleteClick();
    }

    /**
     * Replaces any earlier listener; passing null turns the delete callback off.
     */
    public void setOnDeliteClickListener(onDeleteClickListener mDeleteClickListener) {
        this.mDeleteClickListener = mDeleteClickListener;
    }

}
