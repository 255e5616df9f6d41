/*
 * Shows the detail screen for a second-hand membership card listed for sale, identified by an int
 * id passed in the launching intent. onCreate reads the id, binds the views and sets the title,
 * then setListener shows a loading dialog and starts task 13001. The same task number is switched
 * on in doDataConnection (the remote detail call), doProcessData (filling or hiding the layouts)
 * and afterProcess. When no server error was recorded, afterProcess starts task 13014, which
 * fetches share data and keeps it in mShareResult for the share button. errorMsg and memberCardId
 * carry state from the detail step to the share-data step.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.ChangeOldMembershipService.ChangeOldMembershipInfoService;
import cn.com.valralia.tf.ChangeOldMembershipService.MembershipDetailInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardInfoState;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.CollcetDialogListener;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.membership.coure.GroundGuaranteeLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundIntroduceClubLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundManageLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundOtherClubInfoLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundPersonalLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundSellerExplainLayout;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.membership.MemberShipAddBean;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * @description 转让二手卡详情
 */

public class MemberShipSellCardActivity extends BaseActivity implements View.OnClickListener ,GroundManageLayout.onItemAddListener{
	/**
	 * Puts the id under the key "membershipInfoId", the same key onCreate reads back, so both
	 * sides must change together.
	 */
	public static void startActivity(Context context, int membershipInfoId) {
		Intent intent = new Intent(context, MemberShipSellCardActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("membershipInfoId", membershipInfoId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	private ImageView mIvBack;
	private TextView mTvTitle;
	/**
	 * Listing id taken from the intent; it is sent in the detail request and handed to the manage
	 * layout.
	 */
	public int memberShipId;
	private LinearLayout mLayoutDetail;
	private LinearLayout mLayoutNoData;
	private TextView mTvNoData;
	private GroundManageLayout mLayoutManage;
	private ImageView mIvShare;
	private GroundPersonalLayout mLayoutPersonal;//个人信息布局
	private GroundGuaranteeLayout mLayoutGroundGuarantee;//球场保障布局
	private GroundSellerExplainLayout mLayoutExplian;//出售说明布局
	private GroundIntroduceClubLayout mLayoutIntroduce;//球场介绍布局
	private GroundOtherClubInfoLayout mClubInfoLayout;//其他卡种布局
	/**
	 * Stays null unless the detail response carries an error; afterProcess uses it to decide
	 * whether to request share data.
	 */
	private String errorMsg = null;
	/**
	 * Null until a 13014 callback delivers a non-null result; it is passed as-is to the share
	 * dialog.
	 */
	private ShareListResult mShareResult;
	/**
	 * Card info id copied from the detail bean only when the detail is shown; otherwise it stays 0
	 * and is still used as the share-data id.
	 */
	private int memberCardId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selldetails);
		// Requires the intent to carry extras; a missing key yields 0, which is then sent as the
		// listing id.
		memberShipId = getIntent().getExtras().getInt("membershipInfoId");
		initView();
		setData();
		setListener();
	}

	private void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mIvShare = (ImageView) findViewById(R.id.iv_share);
		mTvTitle = (TextView) findViewById(R.id.center_text);
		mLayoutDetail = (LinearLayout) findViewById(R.id.ll_member_ship_detail);
		mLayoutNoData = (LinearLayout) findViewById(R.id.ll_none_data);
		mTvNoData = (TextView) findViewById(R.id.tv_none_date);
		mLayoutManage = (GroundManageLayout) findViewById(R.id.layout_manage);
		//以下为二手卡的布局
		mLayoutPersonal = (GroundPersonalLayout) findViewById(R.id.layout_personal);
		mLayoutGroundGuarantee = (GroundGuaranteeLayout) findViewById(R.id.layout_ground_guarantee);
		mLayoutExplian = (GroundSellerExplainLayout) findViewById(R.id.layout_ground_explain);
		mLayoutIntroduce = (GroundIntroduceClubLayout) findViewById(R.id.layout_ground_introduce);
		mClubInfoLayout = (GroundOtherClubInfoLayout) findViewById(R.id.layout_item_other_club_info);
		// Registers this activity for add events from the manage layout; addItem below ignores
		// them.
		mLayoutManage.setAddListener(this);
	}
	

	private void setListener() {
		mIvBack.setOnClickListener(this);
		mIvShare.setOnClickListener(this);
		// The loading dialog is dismissed in afterProcess for task 13001.
		showLoadingDialog();
		run(13001);//获取详情
	}


	private void setData() {
		mIvBack.setVisibility(View.VISIBLE);
		mTvTitle.setText(R.string.membership_detail_seller_title);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
			case R.id.iv_share:
				// Stops here unless isLoginAndToLogin reports a logged-in user.
				if (!UserManager.isLoginAndToLogin(context)){
					return;
				}
				BuriedPointApi.setPoint(9014);
				// Passes whatever share data has arrived so far, which is null if task 13014 has
				// not yet returned a result.
				ShareNewsDialog.showDialog(context, mShareResult, true, CollectionType.SELLGOODS, TopicShareFromType.FROMSELLMEMBERSHIP, ShareTypeMsgEnum.SELLGOODS, ShareFrom.SHARE_SELL_GOODS,
				new CollcetDialogListener() {

					@Override
					public void collcetOpera(String collectStatus) {
						// An empty collect status is ignored; otherwise the manage layout is
						// updated to match the dialog's collect action.
						if (!TextUtils.isEmpty(collectStatus)){
							mLayoutManage.setCollectStatus(collectStatus);
						}
					}
				});
				break;
		default:
			break;
		}
	}

	@Override
	public Object doDataConnection(int what, Object... obj) throws Exception {
		switch (what) {
		default:
			break;
		case 13001:
			// Requests the listing detail with the header bean and the SELL_OLD_MEMBERSHIP_CARD
			// operate type; the returned bean is what doProcessData reads.
			ChangeOldMembershipInfoService.Iface serviceClient= ShowUtil.getMembershipInstance().client();
			MembershipDetailInfoBean membershipDetailInfoBea= serviceClient.getMembershipDetailInfoById(ShowUtil.getHeadBean(context,null),memberShipId, MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);//会籍卡主键ID
			return membershipDetailInfoBea;
		}
		return null;

	}


	@Override
	public void doProcessData(int what, Object... obj) {
		super.doProcessData(what, obj);
		switch (what) {
		default:
			break;
		case 13001:
			// The detail bean is expected at index 1; a null bean returns early and leaves every
			// layout as it was.
			MembershipDetailInfoBean membershipDetailInfoBean = (MembershipDetailInfoBean) obj[1];
			if (membershipDetailInfoBean==null) {
				return;
			}
			// On a server error the detail and manage areas are hidden, and the message goes to
			// the empty-state text and a toast. Recording errorMsg blocks the share-data request.
			if (membershipDetailInfoBean.getError()!=null) {
				//隐藏详情布局
				mLayoutDetail.setVisibility(View.GONE);
				mLayoutManage.setVisibility(View.GONE);
				mLayoutNoData.setVisibility(View.VISIBLE);
				mTvNoData.setVisibility(View.VISIBLE);
				mTvNoData.setText(membershipDetailInfoBean.getError().getErrorMsg());
				mIvShare.setVisibility(View.GONE);
				errorMsg = membershipDetailInfoBean.getError().getErrorMsg();
				ToastUtil.show(membershipDetailInfoBean.getError().getErrorMsg());
			} else {
				// Share is hidden for listings that failed audit, are under review or are sold
				// out, and shown for every other state.
				if (membershipDetailInfoBean.getMembershipInfoState()==MembershipCardInfoState.AUDIT_NO_PASS||membershipDetailInfoBean.getMembershipInfoState()==MembershipCardInfoState.CHECKING
						||membershipDetailInfoBean.getMembershipInfoState()==MembershipCardInfoState.SOLD_OUT) {
					mIvShare.setVisibility(View.GONE);
				}else{
					mIvShare.setVisibility(View.VISIBLE);
				}
				// A card id of 0, a sold-out state or a null operate type shows the off-shelf text
				// instead of details. The return skips the sub-layouts, memberCardId stays 0 and
				// errorMsg stays null, so share data is still requested with "0".
				if (membershipDetailInfoBean.getMembershipCardInfoId() == 0||membershipDetailInfoBean.getMembershipInfoState()== MembershipCardInfoState.SOLD_OUT|| membershipDetailInfoBean.getOperateType() == null) {
					//隐藏详情布局
					mLayoutDetail.setVisibility(View.GONE);
					mLayoutManage.setVisibility(View.GONE);
					mLayoutNoData.setVisibility(View.VISIBLE);
					mTvNoData.setVisibility(View.VISIBLE);
					mTvNoData.setText(getString(R.string.text_lower_frame));
					return;
				}
				mLayoutDetail.setVisibility(View.VISIBLE);
				mLayoutManage.setVisibility(View.VISIBLE);
				mLayoutNoData.setVisibility(View.GONE);
				mTvNoData.setVisibility(View.GONE);
				memberCardId = membershipDetailInfoBean.getMembershipCardInfoId();
				// Every sub-layout gets the same SELL_OLD_MEMBERSHIP_CARD type, and most also get
				// the self-or-other flag, so they can vary their content by viewer.
				mLayoutPersonal.setType(membershipDetailInfoBean.getMyselfOrOther(), membershipDetailInfoBean.getSellCardResultBean(),membershipDetailInfoBean.getUserBean(), MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
				mLayoutExplian.setType(membershipDetailInfoBean.getMembershipCardInfoId(), membershipDetailInfoBean.getSellCardResultBean(), membershipDetailInfoBean.getMyselfOrOther(),MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
				mLayoutIntroduce.setType(membershipDetailInfoBean.getClubDetailInfoBean(),MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
				mLayoutGroundGuarantee.setType(membershipDetailInfoBean.getMyselfOrOther(),MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
				// The manage layout gets the listing id (memberShipId, not the card id), the chat
				// count and the collection flag, plus this activity as its context.
				mLayoutManage.setType(this, membershipDetailInfoBean.getMembershipInfoState(),membershipDetailInfoBean.getMyselfOrOther(),MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD,memberShipId,membershipDetailInfoBean.getHasChattingSizeWhitMembershipInfo(),membershipDetailInfoBean.getCollectionFlag(),membershipDetailInfoBean.getUserBean());
				mClubInfoLayout.setType(membershipDetailInfoBean.getMyselfOrOther(), membershipDetailInfoBean.getRecommendCardList(),MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
				
			}
			break;
		}
	}

	@Override
	public void afterProcess(int what, Object... obj) {
		switch (what) {
		default:
			break;
		case 13001:
			// The dialog is closed here whichever branch doProcessData took.
			dismissLoadingDialog();
			// Share data is fetched only when no server error message was stored.
			if (TextUtils.isEmpty(errorMsg)) {
				run(13014);
			}
			break;
			case 13014:
				// doDataConnection has no case for 13014 and returns null, so the real request is
				// made here. The card id is sent as a string, so 12345 becomes "12345".
				GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_SELL_GOODS, String.valueOf(memberCardId), new GetShareDataUtils.onResultListener() {
					@Override
					public void onShareResult(ShareListResult mShareResult) {
						// A null result keeps any earlier share data instead of clearing it.
						if (mShareResult != null) {
							MemberShipSellCardActivity.this.mShareResult = mShareResult;
						}
					}
				});
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void addItem(MemberShipAddBean memberShipAddBean) {

	}
}
