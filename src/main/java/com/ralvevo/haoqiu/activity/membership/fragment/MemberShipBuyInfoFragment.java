/*
 * Collects a membership card listing (club, price, big card type and free-text description) into
 * an OldMembershipCardInfoBean and sends it to the membership service, either as a new publication
 * or as an update. The arguments supply the operate type, card id, state and city id. initView
 * fills the form from any bean passed in through setCardInfoBean, and the club picker and the big
 * card type dialog write straight into that bean. release validates the form, then runs task 13008
 * (publish) or 13020 (update). doDataConnection makes the remote call, doProcessData keeps the
 * result in a field, and afterProcess reads that field to close the host activity and open the
 * next screen.
 */
package com.ralvevo.haoqiu.activity.membership.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.valralia.tf.ChangeOldMembershipService.OldMembershipCardInfoBean;
import cn.com.valralia.tf.ChangeOldMembershipService.PublishMembershipCardResultBean;
import cn.com.valralia.tf.ChangeOldMembershipService.ResultTypeWhenUpdateMembership;
import cn.com.valralia.tf.ChangeOldMembershipService.UpdateMembershipInfoResultBean;
import cn.com.valralia.tf.CommonOldMembershipService.BigMembershipInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.BigMembershipInfoBeanList;
import cn.com.valralia.tf.CommonOldMembershipService.ClubDetailInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardInfoState;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderRefreshEvent;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipBuyCardActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipReleaseResultActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSelectClubActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.OnItemBottomClickInterface;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @description 收卡还是发卡的 填写会员卡备注
 *
 */
public class MemberShipBuyInfoFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Request code passed to the club picker; onActivityResult acts on a result only when it comes
   * back with this code and RESULT_OK.
   */
  public final int TO_CLUB = 52;
  //服务器返回的类型{大卡}列表数据
  private BigMembershipInfoBeanList bigMembershipInfoBeanList;
  //填写的会员卡实体
  OldMembershipCardInfoBean cardInfoBean;
  //fragment后面对应的club
  private ClubDetailInfoBean clubDetailInfoBean;

  /**
   * Views are looked up in onCreateView. initView, setClub and the type dialog toggle each hint
   * against its value view, so only one of each pair shows.
   */
  TextView tvHint;
  TextView tvClub;
  LinearLayout llSelectClub;
  TextView tvHint1;
  TextView tvClubType;
  LinearLayout llMember;
  EditText edMoney;
  EmojiconEditText etCotent;

  TextView tvRelease;

  //卖卡或者买卡
  private MembershipCardOfOperateType operateType;
  //会员卡id
  private int membershipInfoId;
  /**
   * Card state from the arguments. Together with the card id it decides publish versus update in
   * isNormalRelease, and DRAFT also picks the operate type sent by the update call.
   */
  private MembershipCardInfoState status;
  //售卖城市ID
  private String cityId;

  public static Fragment newInstance(Bundle bundle) {
    MemberShipBuyInfoFragment memberShipBuyInfoFragment = new MemberShipBuyInfoFragment();
    memberShipBuyInfoFragment.setArguments(bundle);
    return memberShipBuyInfoFragment;
  }

  /**
   * Returns true for a card not yet saved (id 0) or one still in DRAFT, and release then publishes
   * with task 13008; otherwise release updates with 13020. Example: id 0 gives true, while id 57
   * in a non-draft state gives false.
   */
  public static boolean isNormalRelease(int id, MembershipCardInfoState state) {
    return id == 0 || state == MembershipCardInfoState.DRAFT;
  }

  public EditText getEdMoney() {
    return edMoney;
  }

  public void setEdMoney(EditText edMoney) {
    this.edMoney = edMoney;
  }

  public BigMembershipInfoBeanList getBigMembershipInfoBeanList() {
    return bigMembershipInfoBeanList;
  }

  public void setBigMembershipInfoBeanList(
      BigMembershipInfoBeanList bigMembershipInfoBeanList) {
    this.bigMembershipInfoBeanList = bigMembershipInfoBeanList;
  }

  public OldMembershipCardInfoBean getCardInfoBean() {
    return cardInfoBean;
  }

  /**
   * Replacing the bean re-runs initView so the form shows its club, price, description and type;
   * initView touches the view fields that onCreateView assigns.
   */
  public void setCardInfoBean(OldMembershipCardInfoBean cardInfoBean) {
    this.cardInfoBean = cardInfoBean;
    initView();
  }

  /**
   * Reads the club name from the on-screen label, so it reflects the latest club picked, or the
   * bean's club after initView.
   */
  public String getClubName() {
    return tvClub.getText().toString().trim();
  }

  public OldMembershipCardInfoBean getOldMembershipCardInfoBean() {
    return cardInfoBean;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.layout_memebershi_buy_info, container, false);
    tvHint = (TextView) rootView.findViewById(R.id.tv_hint);
    tvClub = (TextView) rootView.findViewById(R.id.tv_club);
    llSelectClub = (LinearLayout) rootView.findViewById(R.id.ll_select_club);
    tvHint1 = (TextView) rootView.findViewById(R.id.tv_hint1);
    tvClubType = (TextView) rootView.findViewById(R.id.tv_club_type);
    llMember = (LinearLayout) rootView.findViewById(R.id.ll_member);
    edMoney = (EditText) rootView.findViewById(R.id.ed_money);
    etCotent = (EmojiconEditText) rootView.findViewById(R.id.et_cotent);
    tvRelease = (TextView) rootView.findViewById(R.id.tv_release);

    rootView.findViewById(R.id.ll_select_club).setOnClickListener(this);
    rootView.findViewById(R.id.ll_member).setOnClickListener(this);
    rootView.findViewById(R.id.tv_release).setOnClickListener(this);

    // Arguments are read before initView, and initView creates an empty card bean when none was
    // set, so setClub and release have a bean to write into.
    getIntentData();
    initView();
    return rootView;
  }

  private void getIntentData() {
    if (getArguments() != null) {
      // Each bundle value is fetched with get and cast. membershipInfoId is unboxed to int, so the
      // bundle is expected to hold it; the other three become null when absent.
      operateType = (MembershipCardOfOperateType) getArguments().get("operateType");
      membershipInfoId = (int) getArguments().get("membershipInfoId");
      status = (MembershipCardInfoState) getArguments().get("MembershipCardInfoState");
      cityId = (String) getArguments().get("city_id");
    }
  }

  private void initView() {
    if (cardInfoBean == null) {
      cardInfoBean = new OldMembershipCardInfoBean();
    } else {
      // The club label shows only when the bean has a club name, and the hint shows exactly when
      // the label is hidden.
      tvClub.setText(cardInfoBean.getClubNameOfMembershipCard());
      tvClub.setVisibility(TextUtils.isEmpty(cardInfoBean.getClubNameOfMembershipCard()) ? View.GONE : View.VISIBLE);
      tvHint.setVisibility(tvClub.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

      // A price of 0 is treated as unset and leaves the money field empty; any other value is
      // written as its decimal string.
      if (cardInfoBean.getMembershipPrice() != 0) {
        edMoney.setText(String.valueOf(cardInfoBean.getMembershipPrice()));
      }
      if (!TextUtils.isEmpty(cardInfoBean.getMembershipCardDescription())) {
        etCotent.setText(cardInfoBean.getMembershipCardDescription());
      }
      // The type label and its hint are switched only when a big card name exists; otherwise they
      // keep their layout state.
      if (cardInfoBean.getBigCardBean() != null && !TextUtils.isEmpty(cardInfoBean.getBigCardBean().getBigMembershipCardName())) {

        tvClubType.setVisibility(View.VISIBLE);
        tvHint1.setVisibility(View.GONE);
        tvClubType.setText(cardInfoBean.getBigCardBean().getBigMembershipCardName());
      }
    }
  }

  @Override
  public Object doDataConnection(int taskId, Object... params) throws Exception {
    // Runs the remote call for the task id chosen in release; any other id returns null.
    switch (taskId) {
      case 13008:
        GLog.json(cardInfoBean);
        return ShowUtil.getMembershipInstance().client().publishOldMembershipInfo(
            ShowUtil.getHeadBean(getContext(), null),cardInfoBean,
            operateType, null);
      case 13020:
        GLog.json(cardInfoBean);
        // A card whose state is DRAFT is sent with DRAFT_OLD_MEMBERSHIP_CARD; any other state uses
        // the operate type from the arguments.
        return ShowUtil.getMembershipInstance().client().updateOldMembershipInfo(
            ShowUtil.getHeadBean(getContext(), null), cardInfoBean,
            status == MembershipCardInfoState.DRAFT ? MembershipCardOfOperateType.DRAFT_OLD_MEMBERSHIP_CARD :
                operateType, null);
    }
    return null;
  }

  @Override
  public void doProcessData(int taskId, Object... params) {
    super.doProcessData(taskId, params);
    switch (taskId) {
      case 13008:
        dismissLoadingDialog();
        // The service result arrives in params[1] and is kept in a field so afterProcess can read
        // it. A null result stops here, and so does one carrying an error, whose message is shown
        // as a toast.
        publishMembershipCardResultBean = (PublishMembershipCardResultBean) params[1];
        if (publishMembershipCardResultBean == null)
          return;
        if (publishMembershipCardResultBean.getError() != null) {
          ToastUtil.show(getActivity(), publishMembershipCardResultBean.getError().getErrorMsg());
          return;
        }
        break;
      case 13020:
        dismissLoadingDialog();
        // The update result gets the same handling and is stored for afterProcess.
        updateMembershipInfoResultBean = (UpdateMembershipInfoResultBean) params[1];
        if (updateMembershipInfoResultBean == null)
          return;
        if (updateMembershipInfoResultBean.getError() != null) {
          ToastUtil.show(getActivity(), updateMembershipInfoResultBean.getError().getErrorMsg());
          return;
        }
        break;
    }
  }

  @Override
  public void doProcessError(int taskId, String reason) {
    ToastUtil.show(getActivity(), reason);
  }

  private PublishMembershipCardResultBean publishMembershipCardResultBean;
  private UpdateMembershipInfoResultBean updateMembershipInfoResultBean;

  @Override
  public void afterProcess(int taskId, Object... prams) {
    super.afterProcess(taskId, prams);
    switch (taskId) {
      case 13008:
        // The refresh event is posted before any check, so listeners refresh even when publishing
        // failed or returned no recommendations.
        EventBus.getDefault().post(new OrderRefreshEvent());
        // Navigation needs a non-null result with no error and a recommendation list. The host
        // activity is finished first, then the result screen opens with the operate type, the club
        // name and the full publish result.
        if (publishMembershipCardResultBean == null || publishMembershipCardResultBean.getError() != null
            || publishMembershipCardResultBean.getRecommendCardList() == null)//推荐会员卡数据
          return;
        if (publishMembershipCardResultBean.getRecommendCardList() != null) {
          getActivity().finish();
          MemberShipReleaseResultActivity.startActivity(getActivity(), operateType, cardInfoBean.getClubNameOfMembershipCard(), publishMembershipCardResultBean);
        }
        break;
      case 13020:
        EventBus.getDefault().post(new OrderRefreshEvent());
        if (updateMembershipInfoResultBean == null || updateMembershipInfoResultBean.getError() != null)
          return;
        // Both branches below start after the host activity is finished; a result that matches
        // neither branch only closes the screen.
        getActivity().finish();

        // A DETAILINFO result opens the buy card screen for the edited card id and then calls
        // AppManager for MemberShipBuyCardActivity. Other results open the release result screen
        // only when a nested publish result with recommendations exists.
        if (updateMembershipInfoResultBean.getResultType() == ResultTypeWhenUpdateMembership.RESULT_TYPE_DETAILINFO) {
          MemberShipBuyCardActivity.startActivity(getActivity(), membershipInfoId);
          AppManager.getAppManager().finishActivity(MemberShipBuyCardActivity.class);

        } else if (updateMembershipInfoResultBean.getPublishMembershipCardResultBean() != null &&
            updateMembershipInfoResultBean.getPublishMembershipCardResultBean().getRecommendCardList() != null) {
          MemberShipReleaseResultActivity.startActivity(getActivity(), operateType, cardInfoBean.getClubNameOfMembershipCard(), updateMembershipInfoResultBean.getPublishMembershipCardResultBean());
        }
        break;
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, which leaves the form unchanged.
    if(resultCode != Activity.RESULT_OK)
      return;
    switch (requestCode) {
      case TO_CLUB:
        setClub(data);
        break;
    }

  }

  /**
   * Copies the picked club into both the label and the card bean: logo, name, id and city id. A
   * missing intent or a missing club_info extra leaves everything as it was.
   */
  private void setClub(Intent data) {
    if (data == null)
      return;
    clubDetailInfoBean = (ClubDetailInfoBean) data.getSerializableExtra("club_info");
    if (clubDetailInfoBean == null)
      return;

    tvHint.setVisibility(View.GONE);
    tvClub.setVisibility(View.VISIBLE);
    tvClub.setText(clubDetailInfoBean.getClubName());

    cardInfoBean.setClubLogo(clubDetailInfoBean.getClubPicUrl());
    cardInfoBean.setClubNameOfMembershipCard(clubDetailInfoBean.getClubName());
    cardInfoBean.setClubIdOfMembershipCard(clubDetailInfoBean.getClubId());
    cardInfoBean.setClubCityId(clubDetailInfoBean.getClubCityId());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_select_club:
        // Without a city id the picker opens unfiltered; otherwise the string is parsed to an int
        // and passed along, so it must hold digits.
        if (TextUtils.isEmpty(cityId)) {
          MemberShipSelectClubActivity.startActivityForResult(getActivity(), TO_CLUB);
        } else {
          MemberShipSelectClubActivity.startActivityForResult(getActivity(),TO_CLUB,Integer.parseInt(cityId));
        }
        break;
      case R.id.ll_member:
        addMemberCard();
        break;
      case R.id.tv_release:
        release();
        break;

    }
  }

  //发布或者草稿
  private void release() {
    // Checks run in the order club, price, type, price length; the first failure shows its toast
    // and nothing is sent.
    String club = tvClub.getText().toString().trim();
    String money = edMoney.getText().toString().trim();
    String bigMemberShipCardName = tvClubType.getText().toString().trim();
    if (TextUtils.isEmpty(club)) {
      ToastUtil.show(getActivity(), R.string.text_club_no_null);
      return;
    }

    if (TextUtils.isEmpty(money)) {
      ToastUtil.show(getActivity(), R.string.text_money_no_null);
      return;
    }

    if (TextUtils.isEmpty(bigMemberShipCardName)) {
      ToastUtil.show(getActivity(), R.string.text_please_select_type);
      return;
    }

    // The price text must have at least four characters: 999 is rejected, while 1000 passes and is
    // parsed to the int 1000.
    if (money.length() < 4) {
      ToastUtil.show(getActivity(), R.string.text_money_has_four);
      return;
    }
    int realMoney = Integer.parseInt(money);
    // Price and description are written into the bean only after validation; club and type were
    // set earlier by setClub and the type dialog.
    cardInfoBean.setMembershipPrice(realMoney);
    cardInfoBean.setMembershipCardDescription(etCotent.getText().toString().trim());
    // The loading dialog opened here is closed in doProcessData for either task.
    showLoadingDialog();
    if (isNormalRelease(membershipInfoId, status)) {
      run(13008);
    } else {
      run(13020);
    }
  }

  private void addMemberCard() {
    // Without a loaded type list the tap does nothing; the list comes from
    // setBigMembershipInfoBeanList.
    if (bigMembershipInfoBeanList == null || bigMembershipInfoBeanList.getBigCardInfoBeanList() == null)
      return;
    final List<BigMembershipInfoBean> bigCardInfoBeanList = bigMembershipInfoBeanList.getBigCardInfoBeanList();
    // Labels are built index for index with the list, leaving null where an entry or its name is
    // null, so the clicked position maps straight back to the same bean.
    String[] strings = new String[bigCardInfoBeanList.size()];
    for (int i = 0; i < bigCardInfoBeanList.size(); i++) {
      if (bigCardInfoBeanList.get(i) != null && bigCardInfoBeanList.get(i).getBigMembershipCardName() != null)
        strings[i] = bigCardInfoBeanList.get(i).getBigMembershipCardName();
    }
    DialogManager.showBottomListDialog(getActivity(), new OnItemBottomClickInterface() {
      @Override
      public void onItemClick(int pos) {
        // The chosen bean goes into the card bean and its name into the type label, which release
        // later checks is non-empty.
        cardInfoBean.setBigCardBean(bigCardInfoBeanList.get(pos));
        tvClubType.setText(bigCardInfoBeanList.get(pos).getBigMembershipCardName());
        tvClubType.setVisibility(View.VISIBLE);
        tvHint1.setVisibility(View.GONE);
      }
    }, strings);

  }
}
