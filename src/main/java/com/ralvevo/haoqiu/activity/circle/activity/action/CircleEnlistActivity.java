/*
 * Collects a member's sign-up answers for a circle activity and submits them either as a free
 * application or as a paid order. The launcher puts the activity detail, ids, payment type and fee
 * into intent extras. onCreate reads them and builds one form row per display option in the
 * container, tagging each row with its option type and each answer view with its required flag.
 * Every edit or choice reruns checkIsHasData, which enables the three submit buttons only when all
 * required rows are filled. Submitting gathers the rows into request beans and runs request 1829
 * (apply) or 1840 (create an order, then pay); a successful result opens the apply-results screen
 * and closes this one.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.base.BooleanValue;
import cn.com.valralia.tf.cctools.ActivityDetailBean;
import cn.com.valralia.tf.cctools.ActivityDisplayOption;
import cn.com.valralia.tf.cctools.ActivityDisplayOptionResult;
import cn.com.valralia.tf.cctools.ApplyActivityInfomationBean;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.NecessaryEnum;
import cn.com.valralia.tf.cctools.OptionTypeEnum;
import cn.com.valralia.tf.cctools.PaymentType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.ItemSelectBean;
import com.ralvevo.haoqiu.activity.circle.SelectCircleBean;
import com.ralvevo.haoqiu.activity.circle.SingleBean;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityDetailUpdateEvent;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.order.CircleActivityOrderBean;
import com.ralvevo.haoqiu.request.order.InfomationBean;
import com.ralvevo.haoqiu.request.order.InfomationListBean;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.Arrays;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名填写信息页面
 *
 */
public class CircleEnlistActivity extends BaseActivity implements View.OnClickListener {

	private EditText edit_input_name ,edit_input_phone;
	private Button btn_circle_enlist,btn_circle_activity,btn_circle_activity_status;
	private LinearLayout ll_pay_circle_ment,ll_pay_circle_pay_ment,addHotelNameView;
	private TextView tv_money,tv_pay_money;
	private ActivityDetailBean activityDetailBean;

	/**
	 * Display options from the activity detail, in their given order. Container row i is built
	 * from element i, and the submit code relies on that one-to-one order to look up option ids.
	 */
	private List<ActivityDisplayOption> listOption;
    /**
     * Choice strings of the radio row tapped last. They are rebuilt on every tap and read again by
     * the dialog callback, so they belong to the most recently opened dialog.
     */
    private String[] single_select_limit = null;
	private int activityId;
	private int mPaymentType;
	private int payMoney;
	private int circleId;
	private int mGroupId;
	private ImageView mIvBack;
	private TextView mTvTitle;
	private LinearLayout  ll_limit_explain;
	/**
	 * applyActivityInfomationBean and optionResultList feed request 1829, while infoBean and
	 * infoList feed request 1840. All four are reused across taps and are cleared before each
	 * submit.
	 */
	private ApplyActivityInfomationBean applyActivityInfomationBean =new ApplyActivityInfomationBean();
	private List<ActivityDisplayOptionResult> optionResultList =new ArrayList<>();
	private InfomationListBean infoBean=new InfomationListBean();
	private List<InfomationBean> infoList=new ArrayList<>();
	/**
	 * Required answer views found by the last checkIsHasData pass, with textHasData counting how
	 * many of them passed. The buttons are enabled only when the two counts match.
	 */
	private List<TextView> listTextView =new ArrayList<TextView>();
	protected int textHasData=0;
	/**
	 * Row position that came back with the latest multi-choice result.
	 */
	private int selectPosition;
	/**
	 * Scratch buffer for the comma-joined selections built in setDoubleItemView.
	 */
	String select_msg = "";
	/**
	 * The multi-choice bean being edited. It is replaced by the copy returned from the selection
	 * screen and then copied back into listCircleBean for its position.
	 */
	private SelectCircleBean circleBean;
	/**
	 * Holds one SelectCircleBean per multi-choice row, matched to its row by position.
	 */
	private List<SelectCircleBean> listCircleBean =new ArrayList<>();
	private NecessaryEnum doubleNecessaryEnum;
	/**
	 * Intent extra keys shared by startIntentActivity and getIntentData.
	 */
	private static final String ACTIVITY_DETAIL_BEAN = "activityDetailBean";
	private static final String ACTIVITYID = "activityId";
	private static final String PAYMENTTYPE = "paymentType";
	private static final String PAY_MONEY = "payMoney";
	private static final String CIRCLE_ID = "circleId";
	private static final String GROUP_ID = "mGroupId";
	/**
	 * Share details for the paid path. They are set when the order is created and read when the
	 * payment screen returns.
	 */
	private CircleShareFriendsBean mCircleShareFriendsBean;
	/**
	 * Holds one SingleBean per radio row, keeping its position and choice strings.
	 */
	private List<SingleBean> listBean =new ArrayList<>();


	/**
	 * Packs the detail bean as a Serializable extra, together with the ids, payment type and fee,
	 * under the keys above. getIntentData must read back the same keys.
	 */
	public static void startIntentActivity(Activity mContext, ActivityDetailBean activityDetailBean , int activityId, int paymentType, int payMoney, int circleId, int mGroupId){
		Intent intent = new Intent(mContext, CircleEnlistActivity.class);
		intent.putExtra(ACTIVITY_DETAIL_BEAN, activityDetailBean);
		intent.putExtra(ACTIVITYID, activityId);
		intent.putExtra(PAYMENTTYPE, paymentType);
		intent.putExtra(PAY_MONEY, payMoney);
		intent.putExtra(CIRCLE_ID, circleId);
		intent.putExtra(GROUP_ID, mGroupId);
		mContext.startActivity(intent);
	}

	/**
	 * getIntentData has to run before initView, which reads the payment type, fee and detail bean.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_enlist);
		// The guard matters because greenrobot EventBus throws when the same subscriber registers
		// twice.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		getIntentData();
		initView();
	}

	/**
	 * Missing int extras read as 0, which initView treats as payment type 0. Without a detail bean
	 * listOption stays null, and addItemView then adds no rows.
	 */
	private void getIntentData() {
		activityDetailBean = (ActivityDetailBean) getIntent().getSerializableExtra(ACTIVITY_DETAIL_BEAN);
		activityId = getIntent().getExtras().getInt(ACTIVITYID);
		mPaymentType = getIntent().getExtras().getInt(PAYMENTTYPE);
		payMoney = getIntent().getExtras().getInt(PAY_MONEY);
		circleId = getIntent().getExtras().getInt(CIRCLE_ID);
		mGroupId = getIntent().getExtras().getInt(GROUP_ID);
		if (activityDetailBean != null) {
			listOption = activityDetailBean.getOptionList();
		}
	}


	/**
	 * The two fixed name and phone fields are not inside the container, so checkIsHasData never
	 * counts them. Their watchers rerun the container check when text is typed, or disable the
	 * buttons when a field is cleared.
	 */
	private void initView(){
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvTitle = (TextView) findViewById(R.id.center_text);
		edit_input_name = (EditText)findViewById(R.id.et_input_name);
		edit_input_phone = (EditText)findViewById(R.id.et_input_phone);
		addHotelNameView= (LinearLayout) findViewById(R.id.ll_container);
		btn_circle_enlist = (Button) findViewById(R.id.btn_circle_enlist);
		btn_circle_activity_status = (Button) findViewById(R.id.btn_circle_activity_status);
		ll_pay_circle_ment = (LinearLayout) findViewById(R.id.ll_pay_circle_ment);
		tv_money = (TextView) findViewById(R.id.tv_money);
		btn_circle_activity = (Button) findViewById(R.id.btn_circle_activity);
		ll_pay_circle_pay_ment = (LinearLayout) findViewById(R.id.ll_pay_circle_pay_ment);
		tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
		ll_limit_explain = (LinearLayout) findViewById(R.id.ll_limit_explain);
		mIvBack.setVisibility(View.VISIBLE);
		mTvTitle.setVisibility(View.VISIBLE);
		mTvTitle.setText(R.string.text_circle_title);
		mIvBack.setOnClickListener(this);

		// Payment type 0 shows only the enlist button, 2 shows the pay-payment layout, and any
		// other value shows the payment layout.
		if (mPaymentType==0){
			btn_circle_enlist.setVisibility(View.VISIBLE);
		}else if(mPaymentType==2){
			ll_pay_circle_pay_ment.setVisibility(View.VISIBLE);
		}else {
			ll_pay_circle_ment.setVisibility(View.VISIBLE);
		}
		if (activityDetailBean.getActivitySimpleBean().getNeedReview() == BooleanValue.YES) {// 需要审核
			ll_limit_explain.setVisibility(View.VISIBLE);
		} else {
			ll_limit_explain.setVisibility(View.GONE);
		}
		// Both fee labels show payMoney through the same format string.
		tv_money.setText(getString(R.string.text_money_tips, payMoney));
		tv_pay_money.setText(getString(R.string.text_money_tips, payMoney));
		btn_circle_enlist.setOnClickListener(this);
		btn_circle_activity_status.setOnClickListener(this);
		btn_circle_activity.setOnClickListener(this);

		setEditStyle(edit_input_name, OptionTypeEnum.INPUT,NecessaryEnum.YES);
		setEditStyle(edit_input_phone,OptionTypeEnum.INPUT,NecessaryEnum.YES);

		addItemView();

	}


	/**
	 * Text options become input rows, RADIO options become single-choice rows, and every other
	 * type becomes a multi-choice row tagged SELECT. The loop index is passed as the row position.
	 * It equals the row's child index in the container because each option adds exactly one view,
	 * in order.
	 */
	private void addItemView() {
		if (activityDetailBean != null && listOption != null && listOption.size() > 0) {
			for (int i = 0; i < listOption.size(); i++) {
				if (listOption.get(i).getOptionType()==OptionTypeEnum.INPUT){
					addEditInputItemView(OptionTypeEnum.INPUT,listOption.get(i).getTitle(),listOption.get(i).getNecessary());
				}else if (listOption.get(i).getOptionType()==OptionTypeEnum.RADIO){
					addSelectItemView(i,listOption.get(i).getNecessary(),OptionTypeEnum.RADIO,listOption.get(i),listOption.get(i).getTitle());
				}else {
					addDoubleSelectItemView(i,listOption.get(i).getNecessary(),OptionTypeEnum.SELECT,listOption.get(i),listOption.get(i).getTitle());
				}
			}
		}

	}

	/**
	 * The EditText carries the required flag as its tag and the row carries the option type;
	 * checkIsHasData and getInputData find it through these tags.
	 */
	private void addEditInputItemView(OptionTypeEnum optionTypeEnum,String title,NecessaryEnum necessaryEnum){
		View  view = View.inflate(this, R.layout.item_circle_edit_input_layout, null);
		EditText edit_input_circle = (EditText) view.findViewById(R.id.edit_input_circle);
		TextView tv_edit_input_tips = (TextView) view.findViewById(R.id.tv_edit_input_tips);
		tv_edit_input_tips.setText(title);
		edit_input_circle.setTag(necessaryEnum);
		// A title containing the phone-number text gets a phone keyboard, an 11-character limit
		// and the stored phone number. A title containing the name text gets a 10-character limit
		// and the stored nickname.
		if (title!=null&&title.contains("手机号码")){
			edit_input_circle.setInputType(InputType.TYPE_CLASS_PHONE);
			edit_input_circle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
			edit_input_circle.setText(!TextUtils.isEmpty( UserManager.getPhoneNum(context) )? UserManager.getPhoneNum(context):"");
		}else if (title!=null&&title.contains("名字")){
			edit_input_circle.setInputType(InputType.TYPE_CLASS_TEXT);
			edit_input_circle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
			edit_input_circle.setText(!TextUtils.isEmpty( UserManager.getNickName(context) )? UserManager.getNickName(context):"");
		}
		edit_input_circle.setHint(necessaryEnum == NecessaryEnum.YES ? R.string.text_inputs_hint : R.string.text_circle_input_optional);
		// Prefilled text is set before the watcher is attached, so it fires no watcher. Only the
		// explicit check below validates it, and only for required rows.
		setEditStyle(edit_input_circle,optionTypeEnum,necessaryEnum);
		view.setTag(optionTypeEnum);
		this.addHotelNameView.addView(view);
		if (necessaryEnum==NecessaryEnum.YES){
			checkIsHasData(addHotelNameView);
		}
	}

	//多选item
	private void addDoubleSelectItemView(final int position,final NecessaryEnum necessaryEnum,OptionTypeEnum optionTypeEnum, ActivityDisplayOption i, String title){
		// The choices become unselected ItemSelectBeans in one SelectCircleBean for this position.
		// That bean is added to listCircleBean once per choice, and removeList then drops the
		// repeats. An option with no choices adds no bean, so tapping its row opens nothing.
		final SelectCircleBean bean =new SelectCircleBean();
		List<ItemSelectBean> listItem = new ArrayList<>();
		View view = View.inflate(this, R.layout.item_circle_select_layout, null);
		view.setTag(optionTypeEnum);
		TextView tv_edit_input_tips =(TextView) view.findViewById(R.id.tv_edit_input_tips);
		final TextView tv_select_circle =(TextView) view.findViewById(R.id.tv_select_circle);
		tv_select_circle.setHint(necessaryEnum == NecessaryEnum.YES ? R.string.text_please_select : R.string.text_circle_select_optional);
		tv_edit_input_tips.setText(title);
		tv_select_circle.setTag(necessaryEnum);
		bean.setPosition(position);
		for (int j = 0; j < i.getOption().size(); j++) {
			ItemSelectBean itemSelectBean = new ItemSelectBean();
			itemSelectBean.setTip(i.getOption().get(j));
			itemSelectBean.setSelect(false);
			listItem.add(itemSelectBean);
			bean.getItemBean().add(itemSelectBean);
			bean.setPosition(position);
			listCircleBean.add(bean);
		}
		removeList(listCircleBean);
		tv_select_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				doubleNecessaryEnum = necessaryEnum;
				// The handler reuses circleBean when it already belongs to this position.
				// Otherwise it looks up this position's bean in listCircleBean, so each row's
				// selections stay with that row's bean.
				if (circleBean==null){
					for (int j = 0; j < listCircleBean.size(); j++) {
					if (position==listCircleBean.get(j).getPosition()){
						circleBean= listCircleBean.get(j);
						CircleSelectActivity.startIntentActivity(CircleEnlistActivity.this,circleBean,position);
					}
				}
				}else if (circleBean.getPosition()==position){
					CircleSelectActivity.startIntentActivity(CircleEnlistActivity.this,circleBean,position);
				}else {
					for (int j = 0; j < listCircleBean.size(); j++) {
						if (position==listCircleBean.get(j).getPosition()){
							circleBean= listCircleBean.get(j);
							CircleSelectActivity.startIntentActivity(CircleEnlistActivity.this,circleBean,position);
						}
					}
				}

			}
		});
		this.addHotelNameView.addView(view);
		// Unlike the other row types, a multi-choice row triggers the check whether it is required
		// or not.
		checkIsHasData(addHotelNameView);
	}

	/**
	 * Removes every element equal to an earlier one, keeping first occurrences in order. j runs
	 * from the end, so a removal never shifts an index still to be visited. For [a, b, a, a], i =
	 * 0 removes indexes 3 and 2, leaving [a, b]. The list is changed in place and also returned.
	 */
	private static List removeList(List list) {
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = list.size() - 1; j > i; j--) {
				if (list.get(j).equals(list.get(i))) {
					list.remove(j);
				}
			}
		}
		return list;
	}

	/**
	 * position is the container child index of the multi-choice row.
	 */
	private void setDoubleItemView(int position){
		if (addHotelNameView.getChildAt(position).getTag()== OptionTypeEnum.SELECT){
			final TextView tv_select_circle =(TextView) addHotelNameView.getChildAt(position).findViewById(R.id.tv_select_circle);
			if (circleBean!=null){
				select_msg ="";
				// Selected tips are joined with commas, so selecting A and C builds "A,C," and the
				// trimmed text shows "A,C".
				for (int i = 0; i < circleBean.getItemBean().size(); i++) {
					if (circleBean.getItemBean().get(i).getSelect()==true){
						select_msg +=circleBean.getItemBean().get(i).getTip()+",";
					}
				}
				String select_temp ="";
				// With nothing selected the buffer is empty; the guard skips substring(0, -1) and
				// the row text is cleared.
				if (!TextUtils.isEmpty(select_msg)){
					select_temp =select_msg.substring(0,select_msg.length()-1);
				}
				tv_select_circle.setText(select_temp);
				checkIsHasData(addHotelNameView);
			}

		}
		// Copies the edited selection back into the stored bean for this position, so the next tap
		// reopens the row with it.
		if (listCircleBean!=null){
			for (int i = 0; i < listCircleBean.size(); i++) {
				if (position==listCircleBean.get(i).getPosition()){
					listCircleBean.get(i).setItemBean(circleBean.getItemBean());
				}
			}
		}
	}

	/**
	 * Builds a single-choice row whose SingleBean keeps the position and choice strings for the
	 * tap handler.
	 */
	private void addSelectItemView(final int position,final NecessaryEnum necessaryEnum,OptionTypeEnum optionTypeEnum, ActivityDisplayOption i, String title){
		final SingleBean bean =new SingleBean();
		final View hotelEvaluateView = View.inflate(this, R.layout.item_circle_select_layout, null);
		TextView tv_edit_input_tips =(TextView) hotelEvaluateView.findViewById(R.id.tv_edit_input_tips);
		final TextView tv_select =(TextView) hotelEvaluateView.findViewById(R.id.tv_select_circle);
		tv_select.setHint(necessaryEnum == NecessaryEnum.YES ? R.string.text_please_select : R.string.text_circle_select_optional);
		tv_edit_input_tips.setText(title);
		tv_select.setTag(necessaryEnum);
		hotelEvaluateView.setTag(optionTypeEnum);
		bean.setPosition(position);
		bean.setOpsitionList(i.getOption());
		listBean.add(bean);
		tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Rebuilds the shared array from this row's bean. The dialog callback reads the
				// same field, so tapping another row replaces it.
				for (int j = 0; j < listBean.size(); j++) {
					if (position==listBean.get(j).getPosition()){
						single_select_limit = new String[listBean.get(j).getOpsitionList().size()];
						for (int k = 0; k < listBean.get(j).getOpsitionList().size(); k++) {
							single_select_limit[k] =listBean.get(j).getOpsitionList().get(k);
						}
					}
				}
				// Preselects the choice matching the current text and defaults to index 0 when the
				// text is empty or matches nothing. With choices X, Y, Z and text "Y", the dialog
				// opens at index 1.
				int selectPosition =0;
				for (int k = 0; k < single_select_limit.length; k++) {
					if (!TextUtils.isEmpty(tv_select.getText().toString()) && tv_select.getText().toString().equals(single_select_limit[k])){
						selectPosition =k;
					}
				}
				final NumSelectDialog selectDialog = new NumSelectDialog(CircleEnlistActivity.this,hotelEvaluateView);
				selectDialog.setNums(single_select_limit);
				selectDialog.setCurrentItem(selectPosition);
				// Request code 0 is passed here and checked in the callback; only the first picked
				// index is used.
				selectDialog.setOnSelectNumListener(0,new OnSelectNumListener() {
					@Override
					public void onSelectNum(int requestCode, int[] nums) {
						if (requestCode == 0) {
							tv_select.setText(single_select_limit[nums[0]]);
							checkIsHasData(addHotelNameView);
						}
					}
				});
				selectDialog.show();
			}
		});
		this.addHotelNameView.addView(hotelEvaluateView);
		// Only required single-choice rows trigger a check when added.
		if (necessaryEnum==NecessaryEnum.YES){
			checkIsHasData(addHotelNameView);
		}
	}

	/**
	 * Only required fields react. Non-empty text reruns the full check, while empty text disables
	 * all three buttons directly because a required field is blank. Optional fields never change
	 * the button state.
	 */
	private void setEditStyle(EditText edit_input, final OptionTypeEnum optionTypeEnum, final NecessaryEnum necessaryEnum){
		edit_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (necessaryEnum == NecessaryEnum.YES) {
					if (!TextUtils.isEmpty(s)) {
						checkIsHasData(addHotelNameView);
					} else {
						setConfirmState();
					}
				}
			}
		});
	}

	/**
	 * Greys out and disables all three submit buttons.
	 */
	private void setConfirmState(){
		btn_circle_activity_status.setBackgroundResource(R.color.color_dbdbdb);
		btn_circle_enlist.setBackgroundResource(R.color.color_dbdbdb);
		btn_circle_activity.setBackgroundResource(R.color.color_dbdbdb);
		btn_circle_activity.setEnabled(false);
		btn_circle_enlist.setEnabled(false);
		btn_circle_activity_status.setEnabled(false);
	}


	/**
	 * Code 1829 sends the application bean with the request header. Code 1840 creates an order
	 * from infoBean using the session id and activity id. Any other code returns null.
	 */
	@Override
	public Object doDataConnection(int requestCode, Object... param) throws Exception {
		Object obj = null;
		switch (requestCode) {
			case 1829://活动报名
				obj = ShowUtil.getTFCircleToolsInstance().client().applyActivityWithInfomation(ShowUtil.getHeadBean(this, null), applyActivityInfomationBean);
				break;
			case 1840:
				obj=OrderService.getCircleActivityOrder(UserManager.getSessionId(this),activityId,infoBean);
				break;

		}
		return obj;
	}

	@Override
	public void doProcessData(int requestCode, Object... resultObj) {
		switch (requestCode) {
			case 1829://活动报名
				// Both cases read their result from resultObj[1].
				AckBean ackBean = (AckBean) resultObj[1];
				// A null result shows a failure toast, and a server error shows its message. On
				// success the screen posts a detail-update event, opens the results screen and
				// finishes.
				if (ackBean!=null){
					if (ackBean.getErr() != null) {
						ToastUtil.show(ackBean.getErr().getErrorMsg());
					} else {
						EventBus.getDefault().post(new CircleActivityDetailUpdateEvent());
						ToastUtil.show("报名成功");
						// This share bean is a local that hides the field of the same name; the
						// field is set only on the paid path.
						CircleShareFriendsBean mCircleShareFriendsBean = new CircleShareFriendsBean();
						mCircleShareFriendsBean.setFromWhere(1828);
						mCircleShareFriendsBean.setCircleId(circleId);
						mCircleShareFriendsBean.setShareId(activityId);
						mCircleShareFriendsBean.setActivityId(activityId);
						mCircleShareFriendsBean.setGroupId(mGroupId);
						// In either payment branch the review flag decides the arguments: true and
						// "2" when review is needed, otherwise false and "1".
						if(activityDetailBean.getActivitySimpleBean().getPaymentType() == PaymentType.payOnline){//在线支付
							if (activityDetailBean.getActivitySimpleBean().getNeedReview() == BooleanValue.YES) {// 需要审核
								CircleActivityApplyResultsActivity.startIntentActivity(this, true, activityId,
										3,mCircleShareFriendsBean,"2");
							} else {
								CircleActivityApplyResultsActivity.startIntentActivity(this, false, activityId,
										3,mCircleShareFriendsBean,"1");
							}
						}else{
							if (activityDetailBean.getActivitySimpleBean().getNeedReview() == BooleanValue.YES) {// 需要审核
								CircleActivityApplyResultsActivity.startIntentActivity(this, true, activityId,
										3,mCircleShareFriendsBean,"2");
							} else {
								CircleActivityApplyResultsActivity.startIntentActivity(this, false, activityId,
										3,mCircleShareFriendsBean,"1");
							}
						}
						finish();
					}
				}else {
					ToastUtil.show("报名失败");
				}
				break;
			case 1840:
				CircleActivityOrderBean bean=(CircleActivityOrderBean) resultObj[1];
				// A null order result is dropped without a message, which leaves the form and its
				// buttons as they were.
				if (bean==null){
					return;
				}
				else {
					int orderId=bean.getBookId();
					mCircleShareFriendsBean = new CircleShareFriendsBean();
					mCircleShareFriendsBean.setFromWhere(1828);
					mCircleShareFriendsBean.setActivityId(activityId);
					mCircleShareFriendsBean.setCircleId(circleId);
					mCircleShareFriendsBean.setGroupId(mGroupId);
					mCircleShareFriendsBean.setShareId(activityId);
					// The fee is multiplied by 100 for the payment screen, so a fee of 25 is sent
					// as 2500. The payment outcome is handled in onActivityResult under 1828,
					// which reads the share bean saved just above.
					OrderAllPayActivity.startIntentActivityForResult(context, 0, orderId, payMoney*100, 6, 1828);
				}

				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-OK result returns here, so backing out of payment or selection leaves the form
		// unchanged.
		if(resultCode != RESULT_OK){
			return;
		}
		switch (requestCode){
			case 51:
				if (data!=null){
					// Code 51 carries the edited SelectCircleBean and its row position back. The
					// bean replaces circleBean before the row text is redrawn.
					circleBean = (SelectCircleBean) data.getExtras().get("selectCircleBean");
					selectPosition =data.getExtras().getInt("position");
					setDoubleItemView(selectPosition);
				}
				break;
			case 1828:
				// The status defaults to 0 when the payment screen sends none. It goes to the
				// results screen, which is opened for result with code 100 while this screen
				// finishes.
				int status = data.getIntExtra("pay_order_status", 0);
				EventBus.getDefault().post(new CircleActivityDetailUpdateEvent());

				if(activityDetailBean.getActivitySimpleBean().getPaymentType() == PaymentType.payOnline){//在线支付
					if (activityDetailBean.getActivitySimpleBean().getNeedReview() == BooleanValue.YES) {// 需要审核
						CircleActivityApplyResultsActivity.startIntentActivityForResult(this, true, activityId, status,100,mCircleShareFriendsBean,"2");
					} else {
						CircleActivityApplyResultsActivity.startIntentActivityForResult(this, false, activityId, status,100,mCircleShareFriendsBean,"1");
					}
				}else{
					if (activityDetailBean.getActivitySimpleBean().getNeedReview() == BooleanValue.YES) {// 需要审核
						CircleActivityApplyResultsActivity.startIntentActivityForResult(this, true, activityId, status,100,mCircleShareFriendsBean,"2");
					} else {
						CircleActivityApplyResultsActivity.startIntentActivityForResult(this, false, activityId, status,100,mCircleShareFriendsBean,"1");
					}
				}

				finish();
				break;

		}
	}

	/**
	 * The status button takes the paid path (request 1840), and the activity and enlist buttons
	 * take the free path (request 1829). Both paths call BuriedPointApi.setPoint with 7016 and the
	 * activity id as a string. They gather all text rows first, then all single-choice rows, then
	 * all multi-choice rows, rather than following form order.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.btn_circle_activity_status:
				BuriedPointApi.setPoint(7016,activityId+"");
				// start from empty lists so a retry does not send the answers twice
				infoList.clear();
				optionResultList.clear();
				getInputData(OptionTypeEnum.INPUT);
				getSingleData(OptionTypeEnum.RADIO);
				getDoubleData(OptionTypeEnum.SELECT);
				infoBean.setOptionResultList(infoList);
				run(1840);
				break;
			case R.id.btn_circle_activity:
			case R.id.btn_circle_enlist:
				BuriedPointApi.setPoint(7016,activityId+"");
				infoList.clear();
				optionResultList.clear();
				getInputData(OptionTypeEnum.INPUT);
				getSingleData(OptionTypeEnum.RADIO);
				getDoubleData(OptionTypeEnum.SELECT);
				applyActivityInfomationBean.setActivityId(activityId);
				applyActivityInfomationBean.setOptionResultList(optionResultList);
				// Every application is sent with member apply status 0.
				applyActivityInfomationBean.setActivityMemberApplyStatus(0);
				run(1829);
				break;
		}
	}

	/**
	 * For each INPUT row, the option id comes from the option at the same index as the row. This
	 * holds because rows were added one per option, in order. The text goes into both the apply
	 * result and the order bean as a one-element list.
	 */
	private void getInputData(OptionTypeEnum optionTypeEnum) {
		for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            if (addHotelNameView.getChildAt(i).getTag()== OptionTypeEnum.INPUT){
				List<String> valuse = new ArrayList<String>();
				List<String> infoValues = new ArrayList<String>();
				InfomationBean infoBean = new InfomationBean();
				EditText edit_input = (EditText) addHotelNameView.getChildAt(i).findViewById(R.id.edit_input_circle);

				ActivityDisplayOptionResult optionResult = new ActivityDisplayOptionResult();
				optionResult.setOptionId(activityDetailBean.getOptionList().get(i).getOptionId());
				valuse.add(edit_input.getText().toString());
				optionResult.setContent(valuse);

				infoBean.setOptionId(String.valueOf(activityDetailBean.getOptionList().get(i).getOptionId()));
				infoValues.add(edit_input.getText().toString());
				infoBean.setContent(infoValues);

				infoList.add(infoBean);
				optionResultList.add(optionResult);
			}
		}

	}

	/**
	 * Works like getInputData but for RADIO rows. An unanswered optional row sends a one-element
	 * list holding an empty string.
	 */
	private void getSingleData(OptionTypeEnum optionTypeEnum) {
		for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            if (addHotelNameView.getChildAt(i).getTag()== OptionTypeEnum.RADIO){
				List<String> valuse = new ArrayList<String>();
				List<String> infoValues = new ArrayList<String>();
				InfomationBean infoBean = new InfomationBean();
				TextView tv_select = (TextView) addHotelNameView.getChildAt(i).findViewById(R.id.tv_select_circle);

				ActivityDisplayOptionResult optionResult = new ActivityDisplayOptionResult();
				optionResult.setOptionId(activityDetailBean.getOptionList().get(i).getOptionId());
				valuse.add(tv_select.getText().toString());
				optionResult.setContent(valuse);

				infoBean.setOptionId(String.valueOf(activityDetailBean.getOptionList().get(i).getOptionId()));
				infoValues.add(tv_select.getText().toString());
				infoBean.setContent(infoValues);

				infoList.add(infoBean);
				optionResultList.add(optionResult);

			}
		}

	}

	/**
	 * The apply result keeps the whole comma-joined text as one value, while the order bean gets
	 * it split on commas. For example, "A,C" becomes ["A,C"] for request 1829 and "A" and "C" as
	 * separate entries for request 1840.
	 */
	private void getDoubleData(OptionTypeEnum optionTypeEnum) {
            for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
                if (addHotelNameView.getChildAt(i).getTag()== OptionTypeEnum.SELECT){
                    List<String> valuse = new ArrayList<String>();
                    List<String> infoValues = new ArrayList<String>();
                    InfomationBean infoBean = new InfomationBean();
                    TextView tv_select = (TextView) addHotelNameView.getChildAt(i).findViewById(R.id.tv_select_circle);

                    ActivityDisplayOptionResult optionResult = new ActivityDisplayOptionResult();
                    optionResult.setOptionId(activityDetailBean.getOptionList().get(i).getOptionId());
                    valuse.add(tv_select.getText().toString());
                    optionResult.setContent(valuse);

					infoBean.setOptionId(String.valueOf(activityDetailBean.getOptionList().get(i).getOptionId()));
					if (tv_select.getText().toString().contains(",")){
						String[] aa = tv_select.getText().toString().split(",");
						infoValues.addAll(Arrays.asList(aa));
					}else {
						// Text without a comma stays as one value, which is an empty string when
						// nothing was chosen.
						infoValues.add(tv_select.getText().toString());
					}

					infoBean.setContent(infoValues);

                    infoList.add(infoBean);
                    optionResultList.add(optionResult);
                }
            }

	}

	/**
	 * Rebuilds the list of required views from the tags on each row and then counts how many are
	 * filled. Rows tagged with anything other than INPUT or RADIO are read as selection rows. With
	 * no required rows both counts are 0, so the buttons are enabled.
	 */
	private void checkIsHasData(LinearLayout addHotelNameView){
		listTextView.clear();
		textHasData =0;
		for(int i = 0 ; i < addHotelNameView.getChildCount(); i++){
			if (addHotelNameView.getChildAt(i).getTag()== OptionTypeEnum.INPUT){
				EditText edit_input = (EditText) addHotelNameView.getChildAt(i).findViewById(R.id.edit_input_circle);
				if (edit_input.getTag()==NecessaryEnum.YES){
					listTextView.add(edit_input);
				}
			}else if (addHotelNameView.getChildAt(i).getTag()==  OptionTypeEnum.RADIO){
				TextView tv_select = (TextView) addHotelNameView.getChildAt(i).findViewById(R.id.tv_select_circle);
				if (tv_select.getTag()==NecessaryEnum.YES){
					listTextView.add(tv_select);
				}
			}else {
				TextView tv_select = (TextView) addHotelNameView.getChildAt(i).findViewById(R.id.tv_select_circle);
				if (tv_select.getTag()==NecessaryEnum.YES){
					listTextView.add(tv_select);
				}
			}
		}

		// Required fields are counted in container order, and only the first one must also be 2 to
		// 10 characters long (a phone field is kept to its own length by its filter); every later
		// required field only needs to be non-empty.
		for(int i = 0 ;i < listTextView.size(); i++){
			// A first required text of "A" leaves textHasData one short, so the buttons stay off.
			// An 11-digit phone number passes because the 10-character cap is lifted for phone
			// input.
			if (i==0){
				if (!TextUtils.isEmpty(listTextView.get(0).getText().toString()) && listTextView.get(0).getText().toString().length()>=2 && (listTextView.get(0).getText().toString().length()<=10 || listTextView.get(0).getInputType()==InputType.TYPE_CLASS_PHONE)){
					textHasData +=1;
				}
			}else {
				if (!TextUtils.isEmpty(listTextView.get(i).getText().toString())){
					textHasData+=1;
				}
			}
		}

		// All three buttons get the same colour and enabled state from one condition: every
		// required view passed.
		btn_circle_activity_status.setBackgroundResource(textHasData == listTextView.size()? R.color.color_249df3: R.color.color_dbdbdb);
		btn_circle_activity_status.setEnabled(textHasData == listTextView.size());
		btn_circle_enlist .setBackgroundResource(textHasData == listTextView.size()? R.color.color_249df3: R.color.color_dbdbdb);
		btn_circle_enlist.setEnabled(textHasData == listTextView.size());
		btn_circle_activity .setBackgroundResource(textHasData != listTextView.size()? R.color.color_dbdbdb : R.color.color_249df3);
		btn_circle_activity.setEnabled(textHasData == listTextView.size() ? true : false);
	}
	/**
	 * Unregisters from EventBus to undo the registration made in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
}
