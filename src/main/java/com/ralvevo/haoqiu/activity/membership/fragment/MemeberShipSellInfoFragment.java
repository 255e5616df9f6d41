/*
 * Runs an edit screen for a membership card being offered for sale: club, price, card type,
 * courses, description and photos are collected into one OldMembershipCardInfoBean, which every
 * picker writes into. Pickers are other activities started for a result, and onActivityResult
 * routes their replies by request code into the setters that update both the views and the bean.
 * release validates the form and calls run with 13007 (publish) or 13020 (update).
 * doDataConnection then sends the bean and the media built from the chosen photos, doProcessData
 * stores the reply, and afterProcess uses that stored reply to decide where to navigate.
 */
package com.ralvevo.haoqiu.activity.membership.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.ChangeOldMembershipService.OldMembershipCardInfoBean;
import cn.com.valralia.tf.ChangeOldMembershipService.PublishMembershipCardResultBean;
import cn.com.valralia.tf.ChangeOldMembershipService.ResultTypeWhenUpdateMembership;
import cn.com.valralia.tf.ChangeOldMembershipService.UpdateMembershipInfoResultBean;
import cn.com.valralia.tf.CommonOldMembershipService.BigMembershipInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.BigMembershipInfoBeanList;
import cn.com.valralia.tf.CommonOldMembershipService.ClubDetailInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.CourseInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardInfoState;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.MediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.topic.SelectPhotoAdapter;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderRefreshEvent;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipReleaseResultActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSelectClubActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSelectCourtActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellCardActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.OnItemBottomClickInterface;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.TwoButtonTipDialog;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Description :会籍卡编辑页
 */

public class MemeberShipSellInfoFragment extends BaseFragment {

    /**
     * Request codes that onActivityResult uses to tell the replies apart. The two album codes
     * differ in which extra carries the paths.
     */
    public final int TO_AlBUM = 51;
    public final int TO_CLUB = 52;
    public final int TO_PARK = 53;
    public final int TO_SELECT_AlBUM = 54;

    @Bind(R.id.ll_member)
    LinearLayout llMember;

    @Bind(R.id.ed_money)
    EditText edMoney;

    @Bind(R.id.tv_hint)
    TextView tvHint;

    @Bind(R.id.tv_club_type)
    TextView tvClubType;

    @Bind(R.id.tv_club)
    TextView tvClub;

    @Bind(R.id.tv_release)
    TextView tvRelease;

    @Bind(R.id.nd_content)
    EmojiconEditText etCotent;
    @Bind(R.id.tv_hint1)
    TextView tvHint1;

    /**
     * Paths of the chosen photos, which back the grid adapter. setPhotoView may replace this list
     * with a view of its first nine entries.
     */
    private List<String> file_list = new ArrayList<>();

    @Bind(R.id.gv_photo)
    MyGrideView gvPhoto;
    @Bind(R.id.fl_add_photo)
    LinearLayout flAddPhoto;
    @Bind(R.id.ll_select_club)
    LinearLayout llSelectClub;
    @Bind(R.id.ll_select_club1)
    LinearLayout llSelectClub1;
    @Bind(R.id.ll_select_park)
    LinearLayout llSelectPark;

    /**
     * Rebuilt on every initView call, so a card handed in later through setCardInfoBean gets a
     * fresh adapter.
     */
    SelectPhotoAdapter photoAdapter;
    private ClubDetailInfoBean clubDetailInfoBean;
    private OldMembershipCardInfoBean cardInfoBean;
    /**
     * All courses of the current club, which the course picker offers; courseInfoBeanList holds
     * only the selected ones.
     */
    private List<CourseInfoBean> courseInfoList;
    private MembershipCardOfOperateType operateType;
    private UpdateMembershipInfoResultBean updateMembershipInfoResultBean;
    private PublishMembershipCardResultBean publishMembershipCardResultBean;
    private MediaBean mediaBean;
    private int membershipInfoId;
    /**
     * Read from the arguments. AUDIT_PASS locks the club, type and course pickers, and DRAFT
     * forces the draft operate type on submit.
     */
    private MembershipCardInfoState status = null;
    private List<CourseInfoBean> courseInfoBeanList = new LinkedList<>();
    //获取大卡种类的数据信息
    private BigMembershipInfoBeanList bigMembershipInfoBeanList;

    /**
     * Callers pass operateType, membershipInfoId, MembershipCardInfoState and city_id in the
     * bundle; getIntentData reads them.
     */
    public static Fragment newInstance(Bundle bundle) {
        MemeberShipSellInfoFragment firstReleaseFragment = new MemeberShipSellInfoFragment();
        firstReleaseFragment.setArguments(bundle);
        return firstReleaseFragment;
    }

    public EditText getEdMoney() {
        return edMoney;
    }

    public void setEdMoney(EditText edMoney) {
        this.edMoney = edMoney;
    }

    public OldMembershipCardInfoBean getCardInfoBean() {
        return cardInfoBean;
    }

    /**
     * Re-runs initView, so it must only be called after onCreateView has bound the views.
     * Otherwise gvPhoto and the other bound fields are still null.
     */
    public void setCardInfoBean(OldMembershipCardInfoBean cardInfoBean) {
        this.cardInfoBean = cardInfoBean;
        initView();
    }

    public BigMembershipInfoBeanList getBigMembershipInfoBeanList() {
        return bigMembershipInfoBeanList;
    }

    /**
     * Supplies the card types that addMemberCard lists; until this is set, tapping the type row
     * does nothing.
     */
    public void setBigMembershipInfoBeanList(BigMembershipInfoBeanList bigMembershipInfoBeanList) {
        this.bigMembershipInfoBeanList = bigMembershipInfoBeanList;
    }

    /**
     * Reads the displayed club name, trimmed, rather than the value stored in the bean.
     */
    public String getClubName() {
        return tvClub.getText().toString().trim();
    }

    public OldMembershipCardInfoBean getOldMembershipCardInfoBean() {
        return cardInfoBean;
    }

    private String cityId;

    public MemeberShipSellInfoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, because initView and initData write to the bound
        // views straight away.
        View view = inflater.inflate(R.layout.layout_memebershi_sell_info, container, false);
        ButterKnife.bind(this, view);
        getIntentData();
        initView();
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a card whose state is CHECKING gets this prompt. Its left button closes the host
        // activity, while the right button has no listener, so the user stays and keeps editing.
        if (status == MembershipCardInfoState.CHECKING) {
            if (status == MembershipCardInfoState.CHECKING) {
                TwoButtonTipDialog twoButtonTipDialog = new TwoButtonTipDialog(getContext(), getString(R.string.text_tint) + "\n" + getString(R.string.text_is_checking_remind), getString(R.string.text_quit_user_edit_info),
                        getString(R.string.text_continue), new TwoButtonTipDialog.OnViewLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        getActivity().finish();
                    }
                }, null);
            }
        }

    }

    /**
     * When arguments exist, membershipInfoId is unboxed into an int, so the bundle must carry that
     * key. city_id is kept as a string and parsed only when a club is being picked.
     */
    private void getIntentData() {
        if (getArguments() != null) {
            operateType = (MembershipCardOfOperateType) getArguments().get("operateType");
            membershipInfoId = (int) getArguments().get("membershipInfoId");
            status = (MembershipCardInfoState) getArguments().get("MembershipCardInfoState");
            cityId = (String) getArguments().get("city_id");

        }
    }


    private void initView() {
        photoAdapter = new SelectPhotoAdapter(getActivity());

        gvPhoto.setAdapter(photoAdapter);
        initData();
    }

    /**
     * With no card yet, an empty bean is created for the pickers to fill. Otherwise every field of
     * the given card is copied into the views.
     */
    private void initData() {

        if (cardInfoBean == null) {
            cardInfoBean = new OldMembershipCardInfoBean();
        } else {
            setClub(cardInfoBean.getClubNameOfMembershipCard());
            // A price of 0 counts as unset and leaves the field empty, so the hint shows.
            if (cardInfoBean.getMembershipPrice() != 0) {
                edMoney.setText(String.valueOf(cardInfoBean.getMembershipPrice()));
            }
            // A type is shown only when its name is non-empty; otherwise the type hint stays
            // visible.
            if (cardInfoBean.getBigCardBean() != null && cardInfoBean.getBigCardBean().getBigMembershipCardName() != null && !cardInfoBean.getBigCardBean().getBigMembershipCardName().equals("")) {
                setType(cardInfoBean.getBigCardBean());
            }
            if (!TextUtils.isEmpty(cardInfoBean.getMembershipCardDescription())) {
                etCotent.setText(cardInfoBean.getMembershipCardDescription());
            }
            if (cardInfoBean.getMembershipCardPictureList() != null) {
                if (cardInfoBean.getMembershipCardPictureList().size() > 0) {
                    // The grid is shown only when pictures exist; with none, the add-photo button
                    // keeps its default visibility.
                    file_list = cardInfoBean.getMembershipCardPictureList();
                    gvPhoto.setVisibility(View.VISIBLE);
                    flAddPhoto.setVisibility(View.GONE);
                    photoAdapter.refreshData(file_list);
                }
            }
            // The course row is shown only once a club name is known, since courses belong to a
            // club.
            if (TextUtils.isEmpty(cardInfoBean.getClubNameOfMembershipCard())) {
                llSelectClub1.setVisibility(View.GONE);
            } else {
                llSelectClub1.setVisibility(View.VISIBLE);
            }
            // Marks every course of the club whose id appears in the saved selection. For example,
            // courses 1, 2 and 3 with a saved selection of [2] flag course 2, and addCourt then
            // lists only course 2.
            if (cardInfoBean.getIsSelectedCourseList() != null) {
                courseInfoList = cardInfoBean.getCourseInfoList();
                if (cardInfoBean.getIsSelectedCourseList().size() > 0) {
                    for (int i = 0; i < cardInfoBean.getIsSelectedCourseList().size(); i++) {
                        if (courseInfoList != null) {
                            for (int j = 0; j < courseInfoList.size(); j++) {
                                if (courseInfoList.get(j).getCourseId() == cardInfoBean.getIsSelectedCourseList().get(i).getCourseId()) {
                                    courseInfoList.get(j).setIsSelectState(true);
                                }
                            }
                        }
                    }
                    addCourt(courseInfoList);
                }
            }

        }


    }

    @Override
    public Object doDataConnection(int serviceCode, Object... param) throws Exception {
        Object object = null;
        switch (serviceCode) {
            case 13007:
                object = ShowUtil.getMembershipInstance().client().publishOldMembershipInfo(ShowUtil.getHeadBean(getContext(), null),
                        cardInfoBean, status == MembershipCardInfoState.DRAFT ? MembershipCardOfOperateType.DRAFT_OLD_MEMBERSHIP_CARD : operateType, mediaBean);
                break;
            case 13020:
                object = ShowUtil.getMembershipInstance().client().updateOldMembershipInfo(ShowUtil.getHeadBean(getContext(), null),
                        cardInfoBean, status == MembershipCardInfoState.DRAFT? MembershipCardOfOperateType.DRAFT_OLD_MEMBERSHIP_CARD : operateType, mediaBean);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int what, Object... obj) {
        // The reply object sits at obj[1]. It is stored in a field because afterProcess reads it
        // afterwards to decide where to navigate.
        super.doProcessData(what, obj);
        switch (what) {
            case 13007:
                // The refresh event is posted before the reply is checked, so listeners refresh
                // even when the server reports an error.
                EventBus.getDefault().post(new OrderRefreshEvent());
                dismissLoadingDialog();
                publishMembershipCardResultBean = (PublishMembershipCardResultBean) obj[1];
                if (publishMembershipCardResultBean == null) {
                    return;
                }
                // A server error is only shown as a toast; the form stays as it is so the user can
                // correct it and submit again.
                if (publishMembershipCardResultBean.getError() != null) {
                    ToastUtil.show(getActivity(), publishMembershipCardResultBean.getError().getErrorMsg());
                }
                break;
            case 13020:
                EventBus.getDefault().post(new OrderRefreshEvent());
                dismissLoadingDialog();
                updateMembershipInfoResultBean = (UpdateMembershipInfoResultBean) obj[1];
                if (updateMembershipInfoResultBean == null) {
                    return;
                }
                if (updateMembershipInfoResultBean.getError() != null) {
                    ToastUtil.show(getActivity(), updateMembershipInfoResultBean.getError().getErrorMsg());
                }
                break;

        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void afterProcess(int what, Object... obj) {
        super.afterProcess(what, obj);
        switch (what) {
            case 13007:
                // Leaves only on success that comes with a recommendation list. finish does not
                // detach the fragment at once, so getActivity still returns the activity for the
                // following start call.
                if (publishMembershipCardResultBean != null && publishMembershipCardResultBean.getError() == null && publishMembershipCardResultBean.getRecommendCardList() != null) {
                    getActivity().finish();
                    MemberShipReleaseResultActivity.startActivity(getActivity(), operateType, cardInfoBean.getClubNameOfMembershipCard(), publishMembershipCardResultBean);
                }
                break;

            case 13020:
                if (updateMembershipInfoResultBean != null && updateMembershipInfoResultBean.getError() == null) {
                    getActivity().finish();
                    // A DETAILINFO result reopens the sell-card screen for this id. Any other
                    // result shows the release-result screen, but only if the nested publish
                    // result carries a recommendation list.
                    if (updateMembershipInfoResultBean.getResultType() == ResultTypeWhenUpdateMembership.RESULT_TYPE_DETAILINFO) {
                        MemberShipSellCardActivity.startActivity(getActivity(), membershipInfoId);
                        AppManager.getAppManager().finishActivity(MemberShipSellCardActivity.class);
                    } else {
                        if (updateMembershipInfoResultBean.getPublishMembershipCardResultBean() != null && updateMembershipInfoResultBean.getPublishMembershipCardResultBean().getRecommendCardList() != null) {
                            MemberShipReleaseResultActivity.startActivity(getActivity(), operateType, cardInfoBean.getClubNameOfMembershipCard(), updateMembershipInfoResultBean.getPublishMembershipCardResultBean());
                        }

                    }
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, so the previous club, courses and photos stay.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TO_AlBUM:
                setPhotoView(data, requestCode);
                break;
            case TO_CLUB:
                setClub(data);
                break;
            case TO_PARK:
                setPark(data);
                break;
            case TO_SELECT_AlBUM:
                setPhotoView(data, requestCode);
                break;
        }

    }


    /**
     * Switching clubs replaces the course list and clears any earlier course selection, both on
     * screen and in the bean. A club with one course gets it selected automatically and the course
     * row hidden. With several courses the row is shown for the user to choose. With none, or a
     * null list, the row keeps its current visibility.
     */
    private void setClub(Intent data) {

        if (data != null) {
            clubDetailInfoBean = (ClubDetailInfoBean) data.getSerializableExtra("club_info");
            if (clubDetailInfoBean != null) {
                courseInfoList = clubDetailInfoBean.getCourseInfoBeanList();
                setClub(clubDetailInfoBean.getClubName());
                cardInfoBean.setClubLogo(clubDetailInfoBean.getClubPicUrl());
                cardInfoBean.setClubNameOfMembershipCard(clubDetailInfoBean.getClubName());
                cardInfoBean.setClubIdOfMembershipCard(clubDetailInfoBean.getClubId());
                cardInfoBean.setClubCityId(clubDetailInfoBean.getClubCityId());
                llSelectPark.removeAllViews();
                courseInfoBeanList.clear();
                cardInfoBean.setIsSelectedCourseList(courseInfoBeanList);
                if (courseInfoList != null) {
                    if (courseInfoList.size() > 1) {
                        llSelectClub1.setVisibility(View.VISIBLE);
                    } else if (courseInfoList.size() == 1) {
                        cardInfoBean.setIsSelectedCourseList(clubDetailInfoBean.getCourseInfoBeanList());
                        llSelectClub1.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The course picker returns the full list with selection flags, and addCourt keeps only the
     * flagged entries.
     */
    private void setPark(Intent data) {
        if (data != null) {
            courseInfoList = (List<CourseInfoBean>) data.getSerializableExtra("club_bean");
            addCourt(courseInfoList);
        }
    }


    /**
     * The parameter shadows the field of the same name, so the field is reached through this. The
     * layout and the selected list are rebuilt from scratch, so calling this twice with the same
     * input gives the same result.
     */
    private void addCourt(List<CourseInfoBean> courseInfoBeanList) {

        if (courseInfoBeanList != null) {
            llSelectPark.removeAllViews();
            this.courseInfoBeanList.clear();
            for (int i = 0; i < courseInfoBeanList.size(); i++) {
                CourseInfoBean courseInfoBean = courseInfoBeanList.get(i);
                // Each selected course becomes a 16sp single-line label, cut with an ellipsis if
                // too long, and is also kept for submission.
                if (courseInfoBean.isIsSelectState()) {
                    TextView textView = new TextView(getActivity());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.font_666666));
                    textView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), 0, 0);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(courseInfoBean.getCourseName());
                    textView.setGravity(Gravity.LEFT);
                    llSelectPark.addView(textView);
                    this.courseInfoBeanList.add(courseInfoBean);
                }
            }
            // Runs even when nothing is selected, so an empty list replaces any earlier selection
            // and release will then refuse to submit.
            this.cardInfoBean.setIsSelectedCourseList(this.courseInfoBeanList);
        }

    }

    /**
     * 选择上传图片
     */
    private void setPhotoView(Intent data, int requesetCode) {

        // The list is emptied before data is checked, so a reply always replaces the earlier photo
        // selection rather than adding to it.
        file_list.clear();
        if (data == null) {
            return;
        }
        List<String> paths = null;
        // TO_AlBUM replies carry paths under "path", and TO_SELECT_AlBUM replies under
        // "image_list".
        if (requesetCode != TO_SELECT_AlBUM) {
            paths = data.getStringArrayListExtra("path");
        } else {
            paths = data.getStringArrayListExtra("image_list");
        }
        if (paths != null && paths.size() > 0) {
            file_list.addAll(paths);
        }
        if (file_list == null) {
            gvPhoto.setVisibility(View.GONE);
            return;
        }
        // An empty result brings back the add-photo button and hides the grid; mediaBean is left
        // as it was.
        if (file_list.size() == 0) {
            flAddPhoto.setVisibility(View.VISIBLE);
            gvPhoto.setVisibility(View.GONE);
            return;
        }
        List<String> imgs = new ArrayList<>();
        // A new MediaBean replaces any earlier one each time photos are chosen.
        mediaBean = new MediaBean();
        mediaBean.setDtype((short) 1);
        flAddPhoto.setVisibility(View.GONE);
        gvPhoto.setVisibility(View.VISIBLE);

        // The adapter is refreshed before the cap below, so the grid shows every returned path
        // while only the first nine are uploaded. For example, with 11 paths the grid shows 11 and
        // the upload carries 9.
        photoAdapter.refreshData(file_list);

        if (file_list != null && file_list.size() > 0) {
            if (file_list.size() > 9) {
                file_list = file_list.subList(0, 9);
            }
            // Drops the adapter's add-photo placeholder entry so it is never sent as a file.
            if (file_list.contains("add_photo_position")) {
                file_list.remove("add_photo_position");
            }
            for (int i = 0; i < file_list.size(); i++) {
                // Each path is turned into a disk copy through MyBitmapUtils. Paths that yield an
                // empty result are skipped, so imgs can be shorter than file_list.
                String zip_file_path = MyBitmapUtils.getDiskBitmapNew(getActivity(), file_list.get(i));
                if (!StringUtils.isEmpty(zip_file_path)) {
                    imgs.add(zip_file_path);
                }
            }
        }
        MyBitmapUtils.setMediaBeanOfImg(HaoQiuApplication.app.getApplicationContext(), mediaBean, imgs, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_release, R.id.ll_member, R.id.ll_select_club1, R.id.fl_add_photo, R.id.ll_select_club})
    public void onViewClicked(View view) {
        // For an approved card (AUDIT_PASS), the club, type and course rows open a prompt instead
        // of a picker. Release and add-photo always work.
        boolean isCanSelect = false;
        switch (view.getId()) {
            case R.id.tv_release:
                release();
                break;
            case R.id.ll_member:
                if (status == MembershipCardInfoState.AUDIT_PASS) {
                    isCanSelect = true;
                } else {
                    addMemberCard();
                }
                break;
            case R.id.ll_select_club1:
                if (status == MembershipCardInfoState.AUDIT_PASS) {
                    isCanSelect = true;
                } else {
                    selectClubEquity();
                }
                break;
            case R.id.fl_add_photo:
                addImage();
                break;
            case R.id.ll_select_club:
                if (status == MembershipCardInfoState.AUDIT_PASS) {
                    isCanSelect = true;
                } else {
                    selectClub();
                }
                break;
        }
        if (isCanSelect) {
            // The left button wipes the form through clearView so a new card can be started. The
            // other button leaves the approved card untouched.
            DialogManager.showTwoBtnDialog(activity, new OnTwoBtnDialogListener() {
                @Override
                public void onLeftClick() {
                    clearView();
                }

                @Override
                public void onSureClick() {

                }
            }, R.string.hint, R.string.text_member_compile_hint, R.string.text_member_new_release, R.string.text_continue);
        }
    }

    private void addImage() {
        // The album gets a copy of the list, so it cannot change this fragment's list; its result
        // comes back under TO_AlBUM.
        AlbumActivity1.startAlbumActivity1(getActivity(), new ArrayList<>(file_list), TO_AlBUM);
    }

    private void selectClubEquity() {
        //可选择的全部球场
        MemberShipSelectCourtActivity.startActivityForResult(getActivity(), TO_PARK, courseInfoList);
    }

    private void selectClub() {
        // Without a city id the club picker is opened unfiltered. Otherwise the id must be
        // numeric, because Integer.parseInt throws on anything else.
        if (TextUtils.isEmpty(cityId)) {
            MemberShipSelectClubActivity.startActivityForResult(getActivity(), TO_CLUB);
        } else {
            MemberShipSelectClubActivity.startActivityForResult(getActivity(), TO_CLUB, Integer.parseInt(cityId));
        }

    }

    /**
     * Checks run in this order: club, price present, type, price at least four characters, then at
     * least one course. Only the first failing check shows a toast. For example, "999" is rejected
     * and "1000" is accepted.
     */
    private void release() {

        if (TextUtils.isEmpty(tvClub.getText().toString().trim())) {
            ToastUtil.show(getActivity(), R.string.text_club_no_null);
            return;
        }
        if (TextUtils.isEmpty(edMoney.getText().toString().trim())) {
            ToastUtil.show(getActivity(), R.string.text_money_no_null);
            return;
        }

        if (TextUtils.isEmpty(tvClubType.getText().toString().trim())) {
            ToastUtil.show(getActivity(), R.string.text_please_select_type);
            return;
        }
        if (edMoney.getText().toString().trim().length() < 4) {
            ToastUtil.show(getActivity(), R.string.text_money_has_four);
            return;
        }
        String money = edMoney.getText().toString().trim();
        if (money.length() < 4) {
            ToastUtil.show(getActivity(), R.string.text_money_has_four);
            return;
        }

        if (cardInfoBean.getIsSelectedCourseList() == null || cardInfoBean.getIsSelectedCourseList().size() < 1) {
            ToastUtil.show(getActivity(), R.string.text_please_select_park);
            return;
        }
        // Price and description are written into the bean only here; club, type and courses were
        // written when they were picked.
        int premium = Integer.parseInt(edMoney.getText().toString().trim());
        cardInfoBean.setMembershipPrice(premium);
        cardInfoBean.setMembershipCardDescription(etCotent.getText().toString().trim());
        showLoadingDialog();
        // The shared check from the buy fragment chooses between publishing a new card (13007) and
        // updating an existing one (13020).
        if (MemberShipBuyInfoFragment.isNormalRelease(membershipInfoId, status)) {
            run(13007);
        } else {
            run(13020);
        }


    }

    /**
     * Starts a fresh card. Clearing the id and setting status to null removes the AUDIT_PASS lock,
     * and the next release is routed by isNormalRelease using 0 and null.
     */
    private void clearView() {
        cardInfoBean = new OldMembershipCardInfoBean();
        mediaBean = null;
        edMoney.setText("");
        setType(null);
        setClub("");
        tvClub.setVisibility(View.GONE);
        llSelectClub1.setVisibility(View.GONE);
        tvClubType.setVisibility(View.GONE);
        gvPhoto.setVisibility(View.GONE);
        flAddPhoto.setVisibility(View.VISIBLE);
        membershipInfoId = 0;
        status = null;
        gvPhoto.setVisibility(View.GONE);
        flAddPhoto.setVisibility(View.VISIBLE);
        photoAdapter.clear();
    }

    /**
     * Passing null clears the type and shows its hint, but leaves the bean's existing type in
     * place. A non-null type is stored in the bean as well as displayed.
     */
    private void setType(BigMembershipInfoBean string) {
        if (string == null) {
            tvClubType.setText("");
            tvClubType.setVisibility(View.GONE);
            tvHint1.setVisibility(View.VISIBLE);
        } else {
            cardInfoBean.setBigCardBean(string);
            tvClubType.setText(string.getBigMembershipCardName());
            tvClubType.setVisibility(View.VISIBLE);
            tvHint1.setVisibility(View.GONE);
        }

    }

    /**
     * An empty name hides the club text and shows the hint; a non-empty name does the reverse.
     */
    private void setClub(String string) {
        tvClub.setText(string);
        tvClub.setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE);
        tvHint.setVisibility(tvClub.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void addMemberCard() {
        if (bigMembershipInfoBeanList != null && bigMembershipInfoBeanList.getBigCardInfoBeanList() != null) {
            final List<BigMembershipInfoBean> bigCardInfoBeanList = bigMembershipInfoBeanList.getBigCardInfoBeanList();

            // The array has one slot per card type, so a tapped position maps straight back to the
            // same index in the list. Types with a null name leave their slot null.
            String[] titles = new String[bigCardInfoBeanList.size()];

            for (int i = 0; i < bigCardInfoBeanList.size(); i++) {
                if (bigCardInfoBeanList.get(i) != null && bigCardInfoBeanList.get(i).getBigMembershipCardName() != null) {
                    titles[i] = bigCardInfoBeanList.get(i).getBigMembershipCardName();
                }
            }
            DialogManager.showBottomListDialog(getActivity(), new OnItemBottomClickInterface() {
                @Override
                public void onItemClick(int position) {
                    setType(bigCardInfoBeanList.get(position));
                }
            }, titles);
        }

    }

}
