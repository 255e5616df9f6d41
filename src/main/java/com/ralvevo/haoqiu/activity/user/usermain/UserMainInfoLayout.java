/*
 * Shows the profile details block of a user page. It has basic rows (handicap, playing years,
 * industry, location, hometown, tags) and restricted rows (work history, education), which are
 * masked when the viewer's VIP level is below the profile's privilege level. setPersonInfo fills
 * each row through setShowInfo, which hides empty rows and counts filled ones in hasDataCount or
 * hasVipDataCount. showMore then uses those counts to collapse the panel to three rows behind a
 * "more" control and to pick the VIP button's text and target. The counters must be reset before
 * setPersonInfo runs, as updateViewWithData does. The view registers on EventBus after inflation,
 * onDestroy unregisters it, and a RefreshUrlEvent reloads the user detail.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.user.MemberLimitActivity;
import com.ralvevo.haoqiu.activity.vip.RefreshUrlEvent;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserBase;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.FlowLayout;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ResourceHelper;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

/**
 * @desc 用户资料页面信息显示模块
 */
public class UserMainInfoLayout extends BaseXMLLayout<UserDetail> implements View.OnClickListener {
    /**
     * Separator that replaces commas in single values and joins two values.
     */
    private static final String SPACE = "    ";
    private static final String TARGET_SKIP_TO = "MemberLimitActivity";
    /**
     * Target picked by showMore for the VIP button. onClick acts only on "BeMember" or
     * TARGET_SKIP_TO, so any other value makes the click do nothing.
     */
    private String btnClickSkipTp = TARGET_SKIP_TO;
    /**
     * Light gray bar placed between the fields of work and education lines; it renders as colored
     * markup only because restricted rows go through Html.fromHtml in setShowInfo.
     */
    private static final String GRAY_LINE_HTML = "<font color=\"#e6e6e6\">&nbsp|&nbsp</font>";
    /**
     * Number of non-empty rows left visible while the panel is collapsed.
     */
    private static final int SHOW_DEFAULT_SIZE = 3;

    TextView tvChadian;
    LinearLayout llChadian;

    TextView tvQiuling;
    LinearLayout llQiuling;

    TextView tvHangye;
    LinearLayout llHangye;

    TextView tvSuozaidi;
    LinearLayout llSuozaidi;

    TextView tvJiaxiang;
    LinearLayout llJiaxiang;


    FlowLayout flBiaoqian;
    LinearLayout llBiaoqian;

    LinearLayout parentPanel;
    View llClickMore;

    TextView tvZhiye;
    LinearLayout llZhiye;

    TextView tvJiaoyu;
    LinearLayout llJiaoyu;

    /**
     * 未登录，或登录了，不是自己
     **/
    boolean isMine = false;
    /**
     * Running count of rows made visible during a collapsed showMore pass; it is reset when the
     * loop reaches the first child.
     */
    private int hideShow = 0;
    /**
     * Number of filled basic rows, counted by setShowInfo when isNormal is true and once by
     * setLabel; it decides whether the "more" control is needed.
     */
    private int hasDataCount = 0;
    /**
     * Number of filled restricted rows (work, education); it gates the VIP part and the limit-see
     * button.
     */
    private int hasVipDataCount = 0;
    /**
     * Remembers the expanded state, so once the user taps "more", later updateViewWithData calls
     * keep the panel expanded.
     */
    private boolean isShow = false;

    LinearLayout llUserinfo;
    LinearLayout llVipPart;
    TextView setBtn;

    public UserMainInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
    }

    /**
     * Looks up the same views as findViewById(View), but from this view itself, and attaches the
     * two click listeners only when those views exist.
     */
    @Override
    protected void onFinishInflate() {
        tvChadian = (TextView) findViewById(R.id.tv_chadian);
        llChadian = (LinearLayout) findViewById(R.id.ll_chadian);
        tvQiuling = (TextView) findViewById(R.id.tv_qiuling);
        llQiuling = (LinearLayout) findViewById(R.id.ll_qiuling);
        tvHangye = (TextView) findViewById(R.id.tv_hangye);
        llHangye = (LinearLayout) findViewById(R.id.ll_hangye);
        tvSuozaidi = (TextView) findViewById(R.id.tv_suozaidi);
        llSuozaidi = (LinearLayout) findViewById(R.id.ll_suozaidi);
        tvJiaxiang = (TextView) findViewById(R.id.tv_jiaxiang);
        llJiaxiang = (LinearLayout) findViewById(R.id.ll_jiaxiang);
        flBiaoqian = (FlowLayout) findViewById(R.id.fl_biaoqian);
        llBiaoqian = (LinearLayout) findViewById(R.id.ll_biaoqian);
        parentPanel = (LinearLayout) findViewById(R.id.parentPanel);
        llClickMore = findViewById(R.id.ll_click_more);
        tvZhiye = (TextView) findViewById(R.id.tv_zhiye);
        llZhiye = (LinearLayout) findViewById(R.id.ll_zhiye);
        tvJiaoyu = (TextView) findViewById(R.id.tv_jiaoyu);
        llJiaoyu = (LinearLayout) findViewById(R.id.ll_jiaoyu);

        llUserinfo = (LinearLayout) findViewById(R.id.ll_userinfo);
        llVipPart = (LinearLayout) findViewById(R.id.ll_vip_part);
        setBtn = (TextView) findViewById(R.id.tv_to_open_vip);
        if (llClickMore != null) {
            llClickMore.setOnClickListener(this);
        }
        if (setBtn != null) {
            setBtn.setOnClickListener(this);
        }
        super.onFinishInflate();
        // Pairs with the unregister in onDestroy; until onDestroy runs, the default bus holds a
        // reference to this view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到刷新事件后重新获取用户详情
     */
    public void onEventMainThread(RefreshUrlEvent event) {
        // Starts request 170011, whose result is delivered to doProcessData.
        if (event != null) {
            run(170011);
        }
    }

    @Override
    public Object doDataConnection(int method, Object... object) throws Exception {
        // Request 170011 loads the detail of the profile currently shown, or of the logged-in
        // member when no data is set yet; any other request id goes to the base class.
        return method == 170011 ?
                UserService.getUserDetail(UserManager.getSessionId(getContext()), data != null ? data.getMember_id()
                        : UserManager.getMemberId(getContext())) : super.doDataConnection(method, object);
    }

    @Override
    public void doProcessData(int method, Object... object) {
        switch (method) {
            case 170011:
                // Expects the fetched UserDetail at index 1 of the result array. Here only the
                // rows are refilled: the counters are not reset and showMore is not rerun, unlike
                // in updateViewWithData.
                data = (UserDetail) object[1];
                setPersonInfo(data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void findViewById(View view) {
        tvChadian = (TextView) view.findViewById(R.id.tv_chadian);
        llChadian = (LinearLayout) view.findViewById(R.id.ll_chadian);
        tvQiuling = (TextView) view.findViewById(R.id.tv_qiuling);
        llQiuling = (LinearLayout) view.findViewById(R.id.ll_qiuling);
        tvHangye = (TextView) view.findViewById(R.id.tv_hangye);
        llHangye = (LinearLayout) view.findViewById(R.id.ll_hangye);
        tvSuozaidi = (TextView) view.findViewById(R.id.tv_suozaidi);
        llSuozaidi = (LinearLayout) view.findViewById(R.id.ll_suozaidi);
        tvJiaxiang = (TextView) view.findViewById(R.id.tv_jiaxiang);
        llJiaxiang = (LinearLayout) view.findViewById(R.id.ll_jiaxiang);
        flBiaoqian = (FlowLayout) view.findViewById(R.id.fl_biaoqian);
        llBiaoqian = (LinearLayout) view.findViewById(R.id.ll_biaoqian);
        parentPanel = (LinearLayout) view.findViewById(R.id.parentPanel);
        llClickMore = view.findViewById(R.id.ll_click_more);
        tvZhiye = (TextView) view.findViewById(R.id.tv_zhiye);
        llZhiye = (LinearLayout) view.findViewById(R.id.ll_zhiye);
        tvJiaoyu = (TextView) view.findViewById(R.id.tv_jiaoyu);
        llJiaoyu = (LinearLayout) view.findViewById(R.id.ll_jiaoyu);

        llUserinfo = (LinearLayout) view.findViewById(R.id.ll_userinfo);
        llVipPart = (LinearLayout) view.findViewById(R.id.ll_vip_part);
        setBtn = (TextView) view.findViewById(R.id.tv_to_open_vip);
        view.findViewById(R.id.ll_click_more).setOnClickListener(this);
        view.findViewById(R.id.tv_to_open_vip).setOnClickListener(this);
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_user_main_info;
    }

    @Override
    protected void updateViewWithData() {
        // Without data the whole block is hidden and no counter changes.
        if(this.data == null){
            llUserinfo.setVisibility(View.GONE);
            return;
        }

        // The counters are reset first because setShowInfo and setLabel only ever increment them;
        // otherwise each update would push hasDataCount further past SHOW_DEFAULT_SIZE.
        hideShow = 0;
        hasDataCount = 0;
        hasVipDataCount = 0;
        // It is the viewer's own profile when the logged-in member id equals the profile's member
        // id; getShowLevel then unmasks everything, and showMore can offer the limit-see button.
        isMine = UserManager.getMemberId(getContext()) == data.getMember_id();
        llUserinfo.setVisibility(View.VISIBLE);
        setPersonInfo(data);
        showMore(isShow);
    }

    /**
     * Children of parentPanel are matched to rows by index through isDataEmpty. Expanded, every
     * non-empty child shows. Collapsed with at most three filled basic rows, the non-empty
     * children show. Collapsed with more, only the first three non-empty children in order stay
     * visible. Example: data at children 0, 1, 3 and 5 gives hasDataCount 4, so 0, 1 and 3 show, 5
     * is hidden and "more" appears.
     */
    private void showMore(boolean isShow) {
        this.isShow = isShow;
        for (int i = 0; i < parentPanel.getChildCount(); i++) {
            if (isShow) {
                if (isDataEmpty(i)) {
                    parentPanel.getChildAt(i).setVisibility(View.GONE);
                }else {
                    parentPanel.getChildAt(i).setVisibility(View.VISIBLE);
                }
            } else {
                if(hasDataCount <= SHOW_DEFAULT_SIZE){
                    parentPanel.getChildAt(i).setVisibility(isDataEmpty(i)?View.GONE:View.VISIBLE);
                    llClickMore.setVisibility(View.GONE);
                }else {
                    if (i == 0) {
                        hideShow = 0;
                    }
                    if (!isDataEmpty(i) && hideShow < SHOW_DEFAULT_SIZE) {
                        hideShow += 1;
                        parentPanel.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        parentPanel.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
        }

        if(!isShow){
            if(hasDataCount > SHOW_DEFAULT_SIZE){
                llClickMore.setVisibility(View.VISIBLE);
            }
        }else {
            llClickMore.setVisibility(View.GONE);
        }

        // The restricted part appears only in expanded mode and only when at least one restricted
        // row has content.
        if(hasVipDataCount > 0 && getShowLevel() > 0&&isShow){
            llVipPart.setVisibility(View.VISIBLE);
        }else {
            llVipPart.setVisibility(View.GONE);
        }

        GLog.e("UserMainInfoLayout.RAOQIAN","206");
        // Buttons are chosen in priority order. An own profile with restricted content gets
        // limit-see. Otherwise, a profile privilege of 1 or 2 above the viewer's VIP level offers
        // membership; for example, privilege 2 with viewer level 1 picks the second membership
        // text. In every other case the button is hidden.
        if(isMine && hasVipDataCount > 0){
            GLog.e("UserMainInfoLayout.RAOQIAN","205");
            btnClickSkipTp = TARGET_SKIP_TO;
            setBtn.setVisibility(View.VISIBLE);
            setBtn.setText(R.string.text_limit_see);
        }else if(data.getHighInfoPrivilege() == 1 && UserManager.getVipLevel() < 1){
            GLog.e("UserMainInfoLayout.RAOQIAN","209");
            btnClickSkipTp = "BeMember";
            setBtn.setVisibility(View.VISIBLE);
            setBtn.setText(R.string.text_see_limit_btn_99);
        }else if(data.getHighInfoPrivilege() == 2 && UserManager.getVipLevel() < 2){
            GLog.e("UserMainInfoLayout.RAOQIAN","213");
            btnClickSkipTp = "BeMember";
            setBtn.setVisibility(View.VISIBLE);
            setBtn.setText(R.string.text_see_limit_btn_999);
        }else {
            setBtn.setVisibility(View.GONE);
            GLog.e("UserMainInfoLayout.RAOQIAN","217");
        }
    }

    /**
     * Indexes must follow the order of parentPanel's children: handicap, years, industry,
     * location, hometown, tags, work, education. Unknown indexes count as non-empty. Emptiness is
     * read from each TextView's current text, or from the chip count at index 5.
     */
    private boolean isDataEmpty(int index) {
        switch (index) {
            case 0:
                return ResourceHelper.isEmpty(tvChadian.getText().toString());
            case 1:
                return ResourceHelper.isEmpty(tvQiuling.getText().toString());
            case 2:
                return ResourceHelper.isEmpty(tvHangye.getText().toString());
            case 3:
                return ResourceHelper.isEmpty(tvSuozaidi.getText().toString());
            case 4:
                return ResourceHelper.isEmpty(tvJiaxiang.getText().toString());
            case 5:
                return flBiaoqian.getChildCount()<=0?true:false;
            case 6:
                return ResourceHelper.isEmpty(tvZhiye.getText().toString());
            case 7:
                return ResourceHelper.isEmpty(tvJiaoyu.getText().toString());
            default:
                return false;
        }
    }

    /**
     * Handicap and years are built by string concatenation, so they are never null, and years
     * always carry the 年 suffix. Basic rows pass isNormal true; work and education pass false and
     * render as HTML.
     */
    private void setPersonInfo(UserDetail detail) {
        setShowInfo(llChadian, tvChadian, true, detail.getHandicap() + "");
        setShowInfo(llQiuling, tvQiuling, true, detail.getGolfPlayYear() + "年");
        setShowInfo(llHangye, tvHangye, true, detail.getIndustry());
        setShowInfo(llSuozaidi, tvSuozaidi, true, detail.getLocation());
        setShowInfo(llJiaxiang, tvJiaxiang, true, detail.getHome_twon());
        if (!StringUtils.isEmpty(detail.getPersonal_tag())) {
            // Tags arrive as one comma-separated string, and each piece becomes a chip.
            String[] labels = detail.getPersonal_tag().split(",");
            setLabel(labels);
        }else {
            llBiaoqian.setVisibility(View.GONE);
        }

        setShowInfo(llZhiye, tvZhiye, false, getZhiYeShowStr(detail));

        setShowInfo(llJiaoyu, tvJiaoyu, false, getJiaoYuShowStr(detail));
    }


    private String getZhiYeShowStr(UserDetail detail){
        // Level 1 (masked) returns a fixed placeholder instead of the real entries.
        if(getShowLevel() == 1){
            return "***时间\n***公司    ***职位";
        }else {
            String retStr = "";
            if(detail != null && detail.getMemberWorkExperience() != null && detail.getMemberWorkExperience().size() > 0){
                for (int i = 0; i < detail.getMemberWorkExperience().size(); i++) {
                    UserBase.MemberWorkExperienceBean experiencBean = detail.getMemberWorkExperience().get(i);
                    // Each entry gives "start - end" on one line and "company | position" on the
                    // next, with dashes in dates turned into dots; for example, 2015-03 to 2018-06
                    // gives "2015.03 - 2018.06".
                    retStr += experiencBean.getStartDate().replace("-",".")
                                    + " - " + experiencBean.getEndDate().replace("-",".")
                                    +  "\n" + experiencBean.getCompanyName()
                                    + GRAY_LINE_HTML + experiencBean.getPosition()
                                    + "\n";

                }
                // Drops the final line break so the rendered block ends without a blank line.
                if(retStr.length() > 1 && retStr.endsWith("\n")){
                    retStr = retStr.substring(0,retStr.length()-1);
                }
            }
            return retStr;
        }
    }

    private String getJiaoYuShowStr(UserDetail detail) {
        if(getShowLevel() == 1){
            return "***时间\n***学校    ***专业(***学历)";
        }else {
            String retStr = "";
            if(detail != null && detail.getMemberEducation() != null && detail.getMemberEducation().size() > 0){

                for (int i = 0; i < detail.getMemberEducation().size(); i++) {
                    UserBase.MemberEducationBean experiencBean = detail.getMemberEducation().get(i);
                    // When the school, subject or qualification is missing, a partial entry is
                    // built. It has the date line only if both dates exist, then the school if
                    // present, then the subject if present, or else the qualification if present.
                    // A line break is appended only in the no-subject branch; for example, school
                    // "A", no subject and qualification "B" give "A | B\n".
                    if(TextUtils.isEmpty(experiencBean.getSchoolName())
                            || TextUtils.isEmpty(experiencBean.getSubject())
                            || TextUtils.isEmpty(experiencBean.getQualification())){
                        retStr += (TextUtils.isEmpty(experiencBean.getStartDate())
                                        || TextUtils.isEmpty(experiencBean.getEndDate())?"":(experiencBean.getStartDate().replace("-",".")
                                        + " - " + experiencBean.getEndDate().replace("-",".")
                                        +  "\n"))
                                + (TextUtils.isEmpty(experiencBean.getSchoolName())?"":(experiencBean.getSchoolName()))
                                +(TextUtils.isEmpty(experiencBean.getSubject())?("" + (TextUtils.isEmpty(experiencBean.getQualification())?"\n":(GRAY_LINE_HTML + experiencBean.getQualification()+"\n"))):(GRAY_LINE_HTML + experiencBean.getSubject()));
                    }else {
                        // Complete entries give the date line followed by "school | subject |
                        // qualification".
                        retStr += experiencBean.getStartDate().replace("-",".")
                                + " - " + experiencBean.getEndDate().replace("-",".")
                                +  "\n" + experiencBean.getSchoolName()
                                + GRAY_LINE_HTML + experiencBean.getSubject()
                                + GRAY_LINE_HTML + experiencBean.getQualification()
                                + "\n";
                    }
                }
                if(retStr.length() > 1 && retStr.endsWith("\n")){
                    retStr = retStr.substring(0,retStr.length()-1);
                }
            }
            return retStr;
        }
    }

    /**
     * With one value, commas become SPACE, so "a,b" shows as "a    b". With two values, the
     * non-empty ones are joined by SPACE. An empty result hides the container and leaves the
     * TextView's text as it was, and isDataEmpty later reads that text.
     */
    private void setShowInfo(View view, TextView tv, boolean isNormal, String... value) {
        String showVal = "";
        if(value.length == 1){
            showVal = ResourceHelper.isEmpty(value[0])?"":value[0].replace(",", SPACE);
        }else {
            boolean flag = false;
            if (!ResourceHelper.isEmpty(value[0])) {
                showVal += value[0];
                flag = true;
            }
            if (!ResourceHelper.isEmpty(value[1])) {
                showVal += ((flag ? SPACE : "") + value[1]);
            }
        }

        if (ResourceHelper.isEmpty(showVal)) {
            view.setVisibility(View.GONE);
        } else {
            if(isNormal){
                hasDataCount++;
                tv.setText(showVal);
            }else {
                hasVipDataCount++;
                // Restricted text is rendered as HTML so the gray separator keeps its color, with
                // line breaks turned into <br />.
                tv.setText(Html.fromHtml(showVal.replace("\n", "<br />")));
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rounds dp to pixels; for example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public int dip2px(float f) {
        return (int) ((f * getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Clears old chips first so repeated calls do not duplicate them. All tags together count as
     * one basic row, however many there are.
     */
    public void setLabel(String[] labels) {
        flBiaoqian.removeAllViews();
        if (labels != null && labels.length > 0) {
            llBiaoqian.setVisibility(VISIBLE);
            hasDataCount++;
            for (int i = 0, size = labels.length; i < size; i++) {
                String label = labels[i];
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_user_main_info_label, null);
                tv.setText(label);
                tv.setEnabled(true);
                tv.setDuplicateParentStateEnabled(true);
                flBiaoqian.addView(tv);
            }
        } else {
            llBiaoqian.setVisibility(GONE);
        }
    }

    /**
     * Returns 2 (full) for an own profile or when the viewer's VIP level reaches the profile's
     * privilege, otherwise 1 (masked); for example, privilege 1 with viewer level 0 gives 1. Reads
     * data, so data must already be set.
     */
    public int getShowLevel(){
        if(this.isMine){
            return 2;
        }else {
            return UserManager.getVipLevel() >= data.getHighInfoPrivilege()? 2 :1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_click_more:
                showMore(true);
                break;
            case R.id.tv_to_open_vip:
                // Routes by the target showMore picked: "BeMember" opens the VIP introduction, and
                // the default target opens MemberLimitActivity in see mode.
                if("BeMember".equals(btnClickSkipTp)){
                    VipManager.toVipIntroduce(getContext());
                }else if(TARGET_SKIP_TO.equals(btnClickSkipTp)){
                    MemberLimitActivity.start(getContext(), -1, MemberLimitActivity.CHOICE_MODE_SEE);
                }
                break;
        }
    }
}
