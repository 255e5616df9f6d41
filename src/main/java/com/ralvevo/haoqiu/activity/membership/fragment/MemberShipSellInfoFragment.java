/*
 * Builds the form a user fills in to sell a membership card: a club, its courses, a big membership
 * type, a price, a description and photos, all gathered into the shared cardInfoBean. Club, course
 * and photo pickers return through onActivityResult, and each handler writes its choice into
 * cardInfoBean and redraws the matching views. release() checks the form, copies price and
 * description into the bean and starts request 13007 (publish) or 13020 (edit). The same id then
 * drives doDataConnection, doProcessData and afterProcess, which stores the result and opens the
 * next page. Views are bound in onCreateView, and initView needs them, so setCardInfoBean only
 * works after that.
 */
package com.ralvevo.haoqiu.activity.membership.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * 卖会员卡-编辑会员卡信息页面
 */
public class MemberShipSellInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Price input; release() needs at least four characters here and parses the text with
     * Integer.parseInt.
     */
    EditText edMoney;//出售价格
    EmojiconEditText etCotent;//描述
    LinearLayout flAddPhoto;//添加图片
    MyGrideView gvPhoto;//图片展示
    TextView tvRelease;
    TextView tvHint;//提示文案
    LinearLayout llSelectClub;
    TextView tvClub;//会所
    LinearLayout llSelectClub1;//球场
    LinearLayout llSelectPark;//选择球场
    TextView tvHint1;
    TextView tvClubType;//会籍类型
    LinearLayout llMember;
    /**
     * Request codes for the picker activities, matched in onActivityResult; TO_AlBUM and
     * TO_SELECT_AlBUM both go to setPhotoView but read different intent extras.
     */
    public  final  int TO_AlBUM = 51;
    public final int TO_CLUB = 52;
    public final int TO_PARK = 53;
    public final int TO_SELECT_AlBUM = 54;
    /**
     * Read from the arguments and sent with either request, unless status is DRAFT, in which case
     * doDataConnection sends DRAFT_OLD_MEMBERSHIP_CARD instead.
     */
    private MembershipCardOfOperateType operateType;
    /**
     * Stays 0 when the argument is missing; release passes it to isNormalRelease, afterProcess
     * opens its detail page, and clearView resets it to 0.
     */
    private int membershipInfoId;//id
    /**
     * Local image paths for the current selection; setPhotoView clears and refills it, and
     * initData may point it at the bean's picture list.
     */
    private List<String> file_list = new ArrayList();//图片文件集合
    SelectPhotoAdapter photoAdapter;
    /**
     * Holds the converted photos; null until setPhotoView has run with a non-empty selection, and
     * reset to null by clearView.
     */
    private MediaBean mediaBean;//随发布提交的图片对象
    /**
     * The model that every selection handler fills in; initData creates an empty one when none was
     * supplied.
     */
    private OldMembershipCardInfoBean cardInfoBean;
    /**
     * Supplied from outside through the setter; while it is null, tapping the membership type row
     * does nothing.
     */
    private BigMembershipInfoBeanList bigMembershipInfoBeanList;
    private PublishMembershipCardResultBean publishMembershipCardResultBean;
    private UpdateMembershipInfoResultBean updateMembershipInfoResultBean;
    /**
     * CHECKING makes onViewCreated show a dialog, AUDIT_PASS locks the club, course and type rows
     * in onClick, and DRAFT changes the operate type sent with requests.
     */
    private MembershipCardInfoState status = null;//会员卡状态
    /**
     * Kept as a string and parsed to an int in selectClub, so when set it must hold a decimal
     * integer.
     */
    private String cityId;  //城市id
    /**
     * Every course of the chosen club, each with its own selection flag; replaced by initData,
     * setClub(Intent) and setPark, and handed to the course picker.
     */
    private List<CourseInfoBean> courseInfoList;//球场数据
    /**
     * The chosen courses. The same list object is given to cardInfoBean by setClub and addCourt,
     * so it is cleared and refilled rather than reassigned.
     */
    private final List<CourseInfoBean> courseInfoBeanList = new LinkedList<>();//已经选择的球场


    /**
     * getIntentData reads these keys from the bundle: operateType, membershipInfoId,
     * MembershipCardInfoState and city_id.
     */
    public static Fragment newInstance(Bundle mBundle) {
        MemberShipSellInfoFragment fragment = new MemberShipSellInfoFragment();
        fragment.setArguments(mBundle);
        return fragment;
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
     * initView touches gvPhoto and the other bound views, so call this only after onCreateView;
     * each call also builds a new photo adapter.
     */
    public void setCardInfoBean(OldMembershipCardInfoBean cardInfoBean) {
        this.cardInfoBean = cardInfoBean;
        // 初始化页面数据
        initView();
    }

    public BigMembershipInfoBeanList getBigMembershipInfoBeanList() {
        return bigMembershipInfoBeanList;
    }

    public void setBigMembershipInfoBeanList(BigMembershipInfoBeanList bigMembershipInfoBeanList) {
        this.bigMembershipInfoBeanList = bigMembershipInfoBeanList;
    }

    public MemberShipSellInfoFragment() {
    }

    /**
     * Reads the club name from the label, so it returns an empty string when no club has been
     * chosen.
     */
    public String getClubName(){
      return   tvClub.getText().toString().trim();
    }

    public OldMembershipCardInfoBean getOldMembershipCardInfoBean() {
        return cardInfoBean;
    }

    /**
     * Binds every view field and registers this fragment as the click listener before initView,
     * because initView and initData write into those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_memebershi_sell_info, container, false);
        tvHint = view.findViewById(R.id.tv_hint);
        tvClub = view.findViewById(R.id.tv_club);
        llSelectClub = view.findViewById(R.id.ll_select_club);
        llSelectClub1 = view.findViewById(R.id.ll_select_club1);
        tvHint1 = view.findViewById(R.id.tv_hint1);
        tvClubType = view.findViewById(R.id.tv_club_type);
        llMember = view.findViewById(R.id.ll_member);
        edMoney = view.findViewById(R.id.ed_money);
        etCotent = view.findViewById(R.id.et_cotent);
        gvPhoto = view.findViewById(R.id.gv_photo);
        flAddPhoto =  view.findViewById(R.id.fl_add_photo);
        tvRelease = view.findViewById(R.id.tv_release);
        llSelectPark = view.findViewById(R.id.ll_select_park);
        view.findViewById(R.id.ll_select_club).setOnClickListener(this);
        view.findViewById(R.id.ll_select_club1).setOnClickListener(this);
        view.findViewById(R.id.ll_member).setOnClickListener(this);
        view.findViewById(R.id.fl_add_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_release).setOnClickListener(this);
        getIntentData();
        initView();
        return view;
    }

    /**
     * Only a card that is under review at open time gets the dialog. onSureClick does nothing, so
     * the user keeps editing, and onCancelClick finishes the host activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //若打开此页面时，已有会员卡并正在审核，显示提示信息
        if (status==MembershipCardInfoState.CHECKING){
            //弹出是否继续编辑会员卡的Dialog
            DialogManager.showTwoBtnDialog(getContext(), new OnTwoBtnDialogListener() {
                @Override
                public void onSureClick() {
                }

                @Override
                public void onCancelClick() {
                    Objects.requireNonNull(getActivity()).finish();
                }
            },getString(R.string.text_tint) + "\n" + getString(R.string.text_is_checking_remind),"",getString(R.string.text_quit_user_edit_info),getString(R.string.text_continue) );
        }
    }

    /**
     * A key missing from the bundle leaves its field null; the card id falls back to 0, which
     * later routes release through isNormalRelease with that value.
     */
    private void getIntentData() {
        if (getArguments() != null) {
            operateType = (MembershipCardOfOperateType) getArguments().get("operateType");
            membershipInfoId = getArguments().getInt("membershipInfoId", 0);//编辑的会员卡id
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
     * When a bean was supplied, its fields are copied into the views one by one, and course flags
     * are restored by matching ids. For example, with courses 1, 2 and 3 and a selected list
     * holding id 2, only course 2 is flagged and addCourt shows just that one.
     */
    private void initData() {
        //若没有已发布的会员卡信息，初始化
        if (cardInfoBean == null){
            cardInfoBean = new OldMembershipCardInfoBean();
        }
        //若有已发布的会员卡信息，初始化页面数据
        else {
            //会所名称
            setClub(cardInfoBean.getClubNameOfMembershipCard());
            //出售价格
            if (cardInfoBean.getMembershipPrice()!=0){
                edMoney.setText(String.valueOf(cardInfoBean.getMembershipPrice()));
            }
            //大会籍类型
            if (cardInfoBean.getBigCardBean()!=null && cardInfoBean.getBigCardBean().getBigMembershipCardName()!=null && !cardInfoBean.getBigCardBean().getBigMembershipCardName().isEmpty()){
                setType(cardInfoBean.getBigCardBean());
            }
            //描述
            if (!TextUtils.isEmpty(cardInfoBean.getMembershipCardDescription())){
                etCotent.setText(cardInfoBean.getMembershipCardDescription());
            }
            // Stored pictures switch the page from the add-photo button to the grid.
            if (cardInfoBean.getMembershipCardPictureList()!=null && !cardInfoBean.getMembershipCardPictureList().isEmpty()){
                file_list = cardInfoBean.getMembershipCardPictureList();
                gvPhoto.setVisibility(View.VISIBLE);
                flAddPhoto.setVisibility(View.GONE);
                photoAdapter.refreshData(file_list);
            }
            //会所权益
            llSelectClub1.setVisibility(!TextUtils.isEmpty(cardInfoBean.getClubNameOfMembershipCard())?View.VISIBLE:View.GONE);
            // courseInfoList comes from the bean only when a selected-course list is present, and
            // addCourt runs only when that list is non-empty.
            if (cardInfoBean.getIsSelectedCourseList()!=null){
                courseInfoList = cardInfoBean.getCourseInfoList();
                if (!cardInfoBean.getIsSelectedCourseList().isEmpty()){
                    for (int i = 0; i < cardInfoBean.getIsSelectedCourseList().size(); i++) {
                        if (courseInfoList != null){
                            for (int j = 0; j < courseInfoList.size(); j++) {
                                if (courseInfoList.get(j).getCourseId() == cardInfoBean.getIsSelectedCourseList().get(i).getCourseId()){
                                    courseInfoList.get(j).setIsSelectState(true);
                                }
                            }
                        }
                    }
                    //展示已选择的球场
                    addCourt(courseInfoList);
                }
            }
        }
    }

    /**
     * Both requests send the header, cardInfoBean and mediaBean, and differ only in the service
     * method called. Any other id returns null.
     */
    @Override
    public Object doDataConnection(int id, Object... params)
            throws Exception {
        switch (id) {
            case 13007://发布会员卡
                return ShowUtil.getMembershipInstance().client().publishOldMembershipInfo(ShowUtil.getHeadBean(getContext(), null), cardInfoBean
                        , (status == MembershipCardInfoState.DRAFT)? MembershipCardOfOperateType.DRAFT_OLD_MEMBERSHIP_CARD:operateType,
                        mediaBean);
            case 13020://编辑会员卡
                return ShowUtil.getMembershipInstance().client().updateOldMembershipInfo(ShowUtil.getHeadBean(getContext(), null), cardInfoBean
                        , (status == MembershipCardInfoState.DRAFT)? MembershipCardOfOperateType.DRAFT_OLD_MEMBERSHIP_CARD:operateType,
                        mediaBean);
            default:
                break;
        }
        return null;
    }

    /**
     * params[1] carries the service result and is stored in a field for afterProcess. The refresh
     * event is posted and the loading dialog dismissed before the result is checked, so listeners
     * refresh even when the server reports an error.
     */
    @Override
    public void doProcessData(int id, Object... params) {
        super.doProcessData(id, params);
        switch (id) {
            case 13007:
                //通知刷新数据
                EventBus.getDefault().post(new OrderRefreshEvent());
                dismissLoadingDialog();
                publishMembershipCardResultBean = (PublishMembershipCardResultBean) params[1];
                if (publishMembershipCardResultBean == null) {return;}
                if (publishMembershipCardResultBean.getError() != null){
                    ToastUtil.show(publishMembershipCardResultBean.getError().getErrorMsg());
                }
                break;
            case 13020:
                //通知刷新数据
                EventBus.getDefault().post(new OrderRefreshEvent());
                dismissLoadingDialog();
                updateMembershipInfoResultBean = (UpdateMembershipInfoResultBean) params[1];
                if (updateMembershipInfoResultBean == null) {return;}
                if (updateMembershipInfoResultBean.getError() != null){
                    ToastUtil.show(updateMembershipInfoResultBean.getError().getErrorMsg());
                }
            default:
                break;
        }
    }

    /**
     * Request failures only show the error text; the fragment and the form stay as they are.
     */
    @Override
    public void doProcessError(int id, String err) {
        ToastUtil.show(err);
    }

    /**
     * Runs after doProcessData for the same id and navigates only when the stored result has no
     * error. The host activity is finished first, then the next page is opened with getActivity().
     */
    @Override
    public void afterProcess(int id, Object... params) {
        super.afterProcess(id, params);
        switch (id) {
            case 13007:
                // A publish opens the release result page only when the recommended-card list is
                // present.
                if (publishMembershipCardResultBean != null && publishMembershipCardResultBean.getError() == null && publishMembershipCardResultBean.getRecommendCardList()!=null) {
                    Objects.requireNonNull(getActivity()).finish();
                    //跳转到发卡信息结果页面
                    MemberShipReleaseResultActivity.startActivity(getActivity(), operateType,cardInfoBean.getClubNameOfMembershipCard(),publishMembershipCardResultBean);
                }
                break;
            case 13020:
                if (updateMembershipInfoResultBean == null || updateMembershipInfoResultBean.getError() != null) {return;}
                Objects.requireNonNull(getActivity()).finish();
                // An edit whose result type is DETAILINFO opens the card detail page for
                // membershipInfoId and asks AppManager to finish MemberShipSellCardActivity. Any
                // other edit result opens the release result page, provided the nested publish
                // result has a recommended list.
                if (updateMembershipInfoResultBean.getResultType() == ResultTypeWhenUpdateMembership.RESULT_TYPE_DETAILINFO){
                    //编辑（重新编辑）页面，跳转到当前用户的会员卡详情页
                    MemberShipSellCardActivity.startActivity(getActivity(),membershipInfoId);
                    AppManager.getAppManager().finishActivity(MemberShipSellCardActivity.class);
                }else if (updateMembershipInfoResultBean.getPublishMembershipCardResultBean() != null&& updateMembershipInfoResultBean.getPublishMembershipCardResultBean().getRecommendCardList() != null){
                    //草稿编辑页面，跳转到新建发卡成功页面
                    MemberShipReleaseResultActivity.startActivity(getActivity(), operateType,cardInfoBean.getClubNameOfMembershipCard(),updateMembershipInfoResultBean.getPublishMembershipCardResultBean());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return here, so a cancelled pick keeps the previous club, courses or
        // photos.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TO_AlBUM:
                // 回调获取添加的图片
                setPhotoView(data, requestCode);
                break;
            case TO_PARK:
                // 回调获取选中球场
                setPark(data);
                break;
            case TO_CLUB:
                // 回调获取选中会所
                setClub(data);
                break;
            case TO_SELECT_AlBUM:
                // 回调获取选中图片
                setPhotoView(data, requestCode);
                break;
            default:break;
        }
    }

    /**
     * Reads club_info and copies its logo, name, id and city id into the bean, then always drops
     * earlier course choices. With three courses the course row appears for a manual choice. With
     * exactly one, that list becomes the selection and the row is hidden. With none, the selection
     * stays empty and release stops at the course check.
     */
    private void setClub(Intent data) {
        if (data != null) {
            ClubDetailInfoBean clubInfo = (ClubDetailInfoBean) data.getSerializableExtra("club_info");
            if (clubInfo != null) {
                this.courseInfoList = clubInfo.getCourseInfoBeanList();
                setClub(clubInfo.getClubName());
                //封装会所Bean对象
                cardInfoBean.setClubLogo(clubInfo.getClubPicUrl());
                cardInfoBean.setClubNameOfMembershipCard(clubInfo.getClubName());
                cardInfoBean.setClubIdOfMembershipCard(clubInfo.getClubId());
                cardInfoBean.setClubCityId(clubInfo.getClubCityId());
                //选择会所之后，如果数据发生了变化。就应该清空原选定的球场以及之前已经选择的球场
                llSelectPark.removeAllViews();
                courseInfoBeanList.clear();
                cardInfoBean.setIsSelectedCourseList(courseInfoBeanList);
                if (courseInfoList != null) {
                    if (courseInfoList.size() > 1) {
                        llSelectClub1.setVisibility(View.VISIBLE);
                    } else if(courseInfoList.size()==1){
                        //若只有一个球场，不需要再显示球场列表让用户选择，直接显示该球场信息
                        cardInfoBean.setIsSelectedCourseList(clubInfo.getCourseInfoBeanList());
                        llSelectClub1.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * club_bean holds the whole course list with updated flags; storing it means the next picker
     * launch starts from these flags.
     */
    private void setPark(Intent data) {
        if (data != null) {
            courseInfoList = (List<CourseInfoBean>) data.getSerializableExtra("club_bean");
            addCourt(courseInfoList);
        }
    }

    /**
     * Rebuilds the selected-course views from the flags and hands the refilled list to the bean.
     * For example, three courses flagged true, false, true give two labels and a two-item list. A
     * null list leaves the views and the selection untouched.
     */
    private void addCourt(List<CourseInfoBean> courtList) {
        if (courtList != null) {
            llSelectPark.removeAllViews();
            courseInfoBeanList.clear();
            for (int i = 0; i < courtList.size(); i++) {
                CourseInfoBean courtbean = courtList.get(i);
                if (courtbean.isIsSelectState()) {
                    TextView tvPark = new TextView(getActivity());
                    tvPark.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    tvPark.setTextColor(ContextCompat.getColorStateList(Objects.requireNonNull(getActivity()), R.color.font_666666));
                    tvPark.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), 0, 0);
                    tvPark.setSingleLine();
                    tvPark.setEllipsize(TextUtils.TruncateAt.END);
                    tvPark.setText(courtbean.getCourseName());
                    tvPark.setGravity(Gravity.LEFT);
                    llSelectPark.addView(tvPark);
                    courseInfoBeanList.add(courtbean);
                }
            }
            cardInfoBean.setIsSelectedCourseList(courseInfoBeanList);
        }
    }

    /**
     * The old selection is cleared first, and also when data is null. The paths come from "path"
     * for TO_AlBUM and from "image_list" for TO_SELECT_AlBUM. An empty result shows the add button
     * again. Otherwise the grid shows the list, and only then is it cut to nine paths for upload.
     * For example, twelve paths give nine, minus the add_photo_position placeholder if it is among
     * them.
     */
    private void setPhotoView(Intent data, int requestCode) {
        //清空原来已选择的图片
        file_list.clear();
        if (data == null) {
            return;
        }
        //读取返回的图片路径
        List<String> paths;
        if (requestCode!=TO_SELECT_AlBUM){
            paths = data.getStringArrayListExtra("path");
        }else {
            paths = data.getStringArrayListExtra("image_list");
        }
        if (paths != null && !paths.isEmpty()){
            file_list.addAll(paths);
        }
        if (file_list == null) {
            gvPhoto.setVisibility(View.GONE);
            return;
        } else if (file_list.isEmpty()) {
            flAddPhoto.setVisibility(View.VISIBLE);
            gvPhoto.setVisibility(View.GONE);
            return;
        }
        List<String> newPaths = new ArrayList<>();
        mediaBean = new MediaBean();
        // A new MediaBean with dtype set to 1 is made for each non-empty pick.
        mediaBean.setDtype((short) 1);
        flAddPhoto.setVisibility(View.GONE);
        gvPhoto.setVisibility(View.VISIBLE);
        photoAdapter.refreshData(file_list);
        if (file_list != null && !file_list.isEmpty()) {
            if (file_list.size() > 9) {
                file_list = new ArrayList<>(file_list.subList(0, 9));
            }
            file_list.remove("add_photo_position");
            String newPath;
            for (int i = 0; i < file_list.size(); i++) {
                // Each path goes through getDiskBitmapNew, and empty results are left out, so
                // newPaths can be shorter than file_list.
                newPath = MyBitmapUtils.getDiskBitmapNew(getActivity(), file_list.get(i));
                if (!StringUtils.isEmpty(newPath)) {
                    newPaths.add(newPath);
                }
            }
        }
        //图片转Media类型
        MyBitmapUtils.setMediaBeanOfImg(HaoQiuApplication.app.getApplicationContext(), mediaBean, newPaths, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * For a card that has passed review, taps on the club, course or type row set flag instead of
     * opening a picker, and the dialog then offers clearView. Photo and release taps work whatever
     * the status.
     */
    @Override
    public void onClick(View view) {
        boolean flag = false;
        switch (view.getId()) {
            case R.id.ll_select_club://选择会所
                if (status == MembershipCardInfoState.AUDIT_PASS){
                    flag = true;
                }else {
                    selectClub();
                }
                break;
            case R.id.ll_select_club1://选择球场
                if (status == MembershipCardInfoState.AUDIT_PASS){
                    flag = true;
                }else {
                    selectClubEquity();
                }
                break;
            case R.id.ll_member:// 选择会员类型
                if (status == MembershipCardInfoState.AUDIT_PASS){
                    flag = true;
                }else {
                    addMemberCard();
                }
                break;
            case R.id.fl_add_photo://添加图片
                addImage();
                break;
            case R.id.tv_release://发布
                release();
                break;
            default:break;
        }
        if (flag){
            //已审核通过的会员卡不能修改该项，弹窗提示是否重新发布
            DialogManager.showTwoBtnDialog(activity, new OnTwoBtnDialogListener() {
                @Override
                public void onLeftClick() {
                    clearView();
                }
            },R.string.hint,R.string.text_member_compile_hint,R.string.text_member_new_release,R.string.text_continue);
        }
    }

    private void addImage() {
        // The current paths are passed so the album opens with the existing selection; its result
        // returns with TO_AlBUM.
        AlbumActivity1.startAlbumActivity1(getActivity(), (ArrayList<String>) file_list, TO_AlBUM);
    }

    /**
     * The picker receives courseInfoList with its flags and returns the updated list to setPark.
     */
    private void selectClubEquity() {
        //跳转到选择球场页面
        MemberShipSelectCourtActivity.startActivityForResult(getActivity(), TO_PARK ,courseInfoList);
    }

    /**
     * Without a city id the club picker opens unfiltered; otherwise it gets the parsed city id.
     */
    private void selectClub() {
        //跳转到选择会所页面
        if (TextUtils.isEmpty(cityId)){
            MemberShipSelectClubActivity.startActivityForResult(getActivity(), TO_CLUB);
        }else {
            MemberShipSelectClubActivity.startActivityForResult(getActivity(), TO_CLUB, Integer.parseInt(cityId));
        }
    }

    /**
     * The checks run in this order, and the first failure shows its toast and stops: club, price
     * present, type, price length, courses. For example, "999" fails the four-character check and
     * "1000" passes. Price and description are written into the bean only after every check
     * passes.
     */
    private void release() {
        if (TextUtils.isEmpty(tvClub.getText().toString().trim())) {
            ToastUtil.show(R.string.text_club_no_null);
            return;
        }
        if (TextUtils.isEmpty(edMoney.getText().toString().trim())) {
            ToastUtil.show(R.string.text_money_no_null);
            return;
        }
        if (TextUtils.isEmpty(tvClubType.getText().toString().trim())) {
            ToastUtil.show(R.string.text_please_select_type);
            return;
        }
        if (edMoney.getText().toString().trim().length()<4) {
            ToastUtil.show(R.string.text_money_has_four);
            return;
        }
        if (cardInfoBean.getIsSelectedCourseList()==null || cardInfoBean.getIsSelectedCourseList().isEmpty()) {
            ToastUtil.show(R.string.text_please_select_park);
            return;
        }
        //获取价格
        int money = Integer.parseInt(edMoney.getText().toString().trim());
        cardInfoBean.setMembershipPrice(money);
        //获取描述
        cardInfoBean.setMembershipCardDescription(etCotent.getText().toString().trim());
        // The loading dialog shown here is dismissed in doProcessData when a result arrives.
        showLoadingDialog();
        //正常发布走发布接口，否则走编辑接口
        if (MemberShipBuyInfoFragment.isNormalRelease(membershipInfoId,status)){
            run(13007);
        }else {
            run(13020);
        }
    }

    /**
     * Starts a fresh bean so later selections build a new card, and hides the club, course row,
     * type and grid. setType(null) and setClub("") also bring the hints back.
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
        membershipInfoId  = 0;
        status = null;
        gvPhoto.setVisibility(View.GONE);
        flAddPhoto.setVisibility(View.VISIBLE);
        photoAdapter.clear();
    }

    /**
     * A null argument only clears the label and shows the hint. A non-null one is also stored in
     * the bean, which release then relies on through the label text.
     */
    private void setType(BigMembershipInfoBean bigCardBean) {
        if (bigCardBean == null) {
            tvClubType.setText("");
            tvClubType.setVisibility(View.GONE);
            tvHint1.setVisibility(View.VISIBLE);
            return;
        }
        cardInfoBean.setBigCardBean(bigCardBean);
        tvClubType.setText(bigCardBean.getBigMembershipCardName());
        tvClubType.setVisibility(View.VISIBLE);
        tvHint1.setVisibility(View.GONE);
    }


    /**
     * tvHint ends up visible exactly when the club label is hidden, so an empty name shows the
     * hint.
     */
    private void setClub(String clubName) {
        if (TextUtils.isEmpty(clubName)) {
            tvClub.setText("");
            tvClub.setVisibility(View.GONE);
        } else {
            tvClub.setText(clubName);
            tvClub.setVisibility(View.VISIBLE);
        }
        tvHint.setVisibility(tvClub.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the dialog's names in list order, so the clicked position indexes straight back into
     * bigCardInfoBeanList. An entry that is null or has no name leaves a null slot in the array.
     */
    private void addMemberCard() {
        if (bigMembershipInfoBeanList!= null && bigMembershipInfoBeanList.getBigCardInfoBeanList()!=null){
            List<BigMembershipInfoBean> bigCardInfoBeanList = bigMembershipInfoBeanList.getBigCardInfoBeanList();
            String[] cityArry = new String[bigCardInfoBeanList.size()];
            for (int i = 0; i < bigCardInfoBeanList.size(); i++) {
                if (bigCardInfoBeanList.get(i)!=null && bigCardInfoBeanList.get(i).getBigMembershipCardName() != null){
                    cityArry[i] = bigCardInfoBeanList.get(i).getBigMembershipCardName();
                }
            }
            DialogManager.showBottomListDialog(getActivity(), new OnItemBottomClickInterface() {
                @Override
                public void onItemClick(int position) {
                    setType(bigCardInfoBeanList.get(position));
                }
            }, cityArry);
        }
    }
}
