/*
 * Shows the outcome of publishing a membership card to sell or to buy, plus optional
 * recommendations and a price trend for the card type. onCreate reads the intent extras. initView
 * then sets the status header from the operate type, and initData fills the recommendation list
 * from the publish result. When the result reports more price data, the activity fetches the
 * club's card types, afterProcess chains a price-range request, and each tab chosen in the trend
 * layout sets smallCardId and repeats that request. bean, cardBean, bigCardPosition, smallCardId
 * and minPosition are the state these steps share.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.ChangeOldMembershipService.PublishMembershipCardResultBean;
import cn.com.valralia.tf.CommonOldMembershipService.GetMembershipTypeByClubIdAndAll;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardTpye;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;
import cn.com.valralia.tf.CommonOldMembershipService.TranscationPriceInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.membership.coure.GroundTrendLayout;
import com.ralvevo.haoqiu.activity.membership.coure.MembershipListLayout;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ButtonUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

public class MemberShipReleaseResultActivity extends BaseActivity implements GroundTrendLayout.OnItemTabPositionListener, View.OnClickListener {
    private static final int GOLF_GET_TRANSACTION_PRICE_RANGE_OF_MEMBERSHIP_CARD = 13004;
    private static final int GOLF_GET_MEMBERSHIP_TYPE_BY_CLUBID_AND_ALL = 13025;
    ImageView back;
    TextView centerText;
    ImageView ivResultIcon;
    MembershipListLayout layoutRecommend;
    LinearLayout llMembershipRecommend;
    LinearLayout llPriceTrend;
    GroundTrendLayout llTrendLayout;
    TextView tvLookMoreMembership;
    TextView tvRecommendTitle;
    TextView tvResult;
    TextView tvResultTip;
    private String clubName;
    /**
     * Operate type from the intent; SELL_OLD_MEMBERSHIP_CARD or BUY_OLD_MEMBERSHIP_CARD picks the
     * texts and target screens below.
     */
    private MembershipCardOfOperateType type;
    /**
     * Publish result from the intent, the source of the club id, the first type card id, the card
     * info id and the recommendation list.
     */
    private PublishMembershipCardResultBean bean;
    /**
     * Club card types from the type request; onItemTabListener indexes into it, so it must be
     * loaded before a tab is chosen.
     */
    private GetMembershipTypeByClubIdAndAll cardBean;
    /**
     * Index of the big card type matching bean's first type card id, set by getTrendPosition and
     * read by onItemTabListener.
     */
    private int bigCardPosition;
    /**
     * Small card id sent with the price-range request; it stays 0 until a tab is picked, so the
     * first chained request sends 0.
     */
    private int smallCardId;
    /**
     * Last tab chosen, passed to the trend layout's initData.
     */
    private int minPosition;

    public static void startActivity(Context mContext, MembershipCardOfOperateType type, String clubName, PublishMembershipCardResultBean bean) {
        Intent intent = new Intent(mContext, MemberShipReleaseResultActivity.class);
        intent.putExtra("operateType", type);
        intent.putExtra("clubName", clubName);
        intent.putExtra("publishMembershipCardResultBean", bean);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_release_result);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        ivResultIcon = (ImageView) findViewById(R.id.iv_result_icon);
        layoutRecommend = (MembershipListLayout) findViewById(R.id.layout_recommend);
        llMembershipRecommend = (LinearLayout) findViewById(R.id.ll_membership_recommend);
        llPriceTrend = (LinearLayout) findViewById(R.id.ll_price_trend);
        llTrendLayout = (GroundTrendLayout) findViewById(R.id.ll_trend_layout);
        tvLookMoreMembership = (TextView) findViewById(R.id.tv_look_more_membership);
        tvRecommendTitle = (TextView) findViewById(R.id.tv_recommend_title);
        tvResult = (TextView) findViewById(R.id.tv_result);
        tvResultTip = (TextView) findViewById(R.id.tv_result_tip);
        back.setOnClickListener(this);
        tvLookMoreMembership.setOnClickListener(this);
        findViewById(R.id.tv_look_my_publish).setOnClickListener(this);
        findViewById(R.id.tv_look_more_trend).setOnClickListener(this);
        // Order matters: getIntentData fills type and bean, which initView and initData then read.
        getIntentData();
        initView();
        initData();
        // The trend section stays hidden unless the type request below returns a non-empty list.
        if (bean.isTransactionPriceHasMore()) {
            llTrendLayout.setOnItemTabPositionListener(this);
            run(GOLF_GET_MEMBERSHIP_TYPE_BY_CLUBID_AND_ALL);
        }
    }

    private void getIntentData() {
        // With no intent, clubName, type and bean all stay null.
        if (getIntent() == null)
            return;
        clubName = getIntent().getStringExtra("clubName");
        type = (MembershipCardOfOperateType) getIntent().getSerializableExtra("operateType");
        bean = (PublishMembershipCardResultBean) getIntent().getSerializableExtra("publishMembershipCardResultBean");
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(R.string.text_release_result);
        centerText.getPaint().setFakeBoldText(true);
        // Records point 9012 when the type value is 2 and 9013 for any other value.
        BuriedPointApi.setPoint(type.getValue() == 2 ? 9012 : 9013);
        // Value 1 shows the under-review state and value 2 the published state; any other value
        // leaves the layout's defaults.
        if (type.getValue() == 1) {
            ivResultIcon.setImageResource(R.drawable.icon_under_review);
            tvResult.setText(getResources().getString(R.string.text_under_review));
            tvResultTip.setText(R.string.text_sell_release_result_tips);
        } else if (type.getValue() == 2) {
            ivResultIcon.setImageResource(R.drawable.icon_puglish_successed);
            tvResult.setText(R.string.text_status_public_1);
            tvResultTip.setText(R.string.text_buying_release_result_tips);
        }
    }

    private void initData() {
        if (bean == null)
            return;
        List<RecommendMembershipCardBean> recommendCardList = bean.getRecommendCardList();
        // A null or empty list hides the whole recommendation block.
        if (recommendCardList == null || recommendCardList.size() == 0) {
            llMembershipRecommend.setVisibility(View.GONE);
        } else {
            // A seller is shown people who want to buy; any other type is shown people who are
            // selling.
            tvRecommendTitle.setText(type == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD ? R.string.text_someone_want_buy : R.string.text_someone_is_selling);
            llMembershipRecommend.setVisibility(View.VISIBLE);
            tvLookMoreMembership.setVisibility(bean.isIsSeeMore() ? View.VISIBLE : View.GONE);
            layoutRecommend.fillData(bean);
        }
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        switch (requestCode) {
            case GOLF_GET_TRANSACTION_PRICE_RANGE_OF_MEMBERSHIP_CARD:
                // smallCardId is 0 until onItemTabListener sets it; the last argument is passed as
                // null.
                return ShowUtil.getCommonInstance().client().getTranscationPriceRangeOfMembershipCard(ShowUtil.getHeadBean(context, null), bean.getFirstTypecardId(), smallCardId, bean.getClubId(), null);
            case GOLF_GET_MEMBERSHIP_TYPE_BY_CLUBID_AND_ALL:
                // Asks only for the default card types of the publish result's club.
                return ShowUtil.getCommonInstance().client().getMembershipTypeByClubIdAndAll(bean.getClubId(), MembershipCardTpye.ONLY_DEFAULT, ShowUtil.getHeadBean(context, null));
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        switch (requestCode) {
            case GOLF_GET_TRANSACTION_PRICE_RANGE_OF_MEMBERSHIP_CARD:
                // This local bean shadows the publish-result field inside this case; here it holds
                // the price info.
                TranscationPriceInfoBean bean = (TranscationPriceInfoBean) params[1];
                if (bean == null)
                    return;
                if (bean.getError() != null) {
                    ToastUtil.show(context, bean.getError().getErrorMsg());
                    return;
                }
                llTrendLayout.setTabData(bean);
                break;
            case GOLF_GET_MEMBERSHIP_TYPE_BY_CLUBID_AND_ALL:
                cardBean = (GetMembershipTypeByClubIdAndAll) params[1];
                if (cardBean == null)
                    return;
                if (cardBean.getError() != null) {
                    ToastUtil.show(context, cardBean.getError().getErrorMsg());
                    return;
                }
                // An empty type list ends here and leaves llPriceTrend hidden.
                if (cardBean.getBigAndSmallCardTpyeBeanList() == null || cardBean.getBigAndSmallCardTpyeBeanList().size() == 0)
                    return;
                llPriceTrend.setVisibility(View.VISIBLE);
                // Passes the matched big-card index and the last chosen tab to the trend layout.
                llTrendLayout.initData(cardBean, getTrendPosition(cardBean), minPosition);
                break;
        }
    }

    @Override
    public void afterProcess(int requestCode, Object... params) {
        super.afterProcess(requestCode, params);
        // Each time afterProcess sees the type request, it chains the price-range request, so the
        // first price load needs no tab choice; nothing here checks whether cardBean loaded.
        if (requestCode == GOLF_GET_MEMBERSHIP_TYPE_BY_CLUBID_AND_ALL) {
            run(GOLF_GET_TRANSACTION_PRICE_RANGE_OF_MEMBERSHIP_CARD);
        }
    }

    @Override
    public void doProcessError(int requestCode, String errId) {
        super.doProcessError(requestCode, errId);
        // Shows errId for every request code, including the chained price-range request.
        ToastUtil.show(this, errId);
    }

    private int getTrendPosition(GetMembershipTypeByClubIdAndAll cardBean) {
        // Keeps the last matching index; e.g. big card ids [5, 7] with first type card id 7 give
        // 1. With no match, bigCardPosition keeps its earlier value, which is 0 at first.
        for (int i = 0; i < cardBean.getBigAndSmallCardTpyeBeanListSize(); i++) {
            if (cardBean.getBigAndSmallCardTpyeBeanList().get(i).getBigMembershipCardId() == bean.getFirstTypecardId()) {
                bigCardPosition = i;
            }
        }
        return bigCardPosition;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Also finishes MemberShipSellAndBuyActivity so that going back does not land on
                // it; onBackPressed does the same.
                AppManager.getAppManager().finishActivity(MemberShipSellAndBuyActivity.class);
                finish();
                break;
            case R.id.tv_look_my_publish:
                // Ignores a rapid second tap on this button.
                if (ButtonUtil.isFastDoubleClick(v.getId()))
                    return;
                // Opens the sell or buy card screen for the published card; any other type does
                // nothing.
                if (type == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                    MemberShipSellCardActivity.startActivity(context, bean.getCardInfoId());
                } else if (type == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD) {
                    MemberShipBuyCardActivity.startActivity(context, bean.getCardInfoId());
                }
                break;
            case R.id.tv_look_more_membership:
                MemberShipBuyingAndSellingActivity.startActivity(context, type, bean.getClubId(), bean.getFirstTypecardId());
                break;
            case R.id.tv_look_more_trend:
                MemberShipTrendActivity.startActivitys(context, bean.getClubId(), bean.getFirstTypecardId(), bean.getCardInfoId(), type);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        AppManager.getAppManager().finishActivity(MemberShipSellAndBuyActivity.class);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemTabListener(int tabPosition) {
        minPosition = tabPosition;
        // Looks up the small card at tabPosition under the big card at bigCardPosition, e.g. tab 2
        // of big card 1 gives the third small card id in that card's list, then reloads the price
        // range with it.
        smallCardId = cardBean.getBigAndSmallCardTpyeBeanList().get(bigCardPosition).getSmallCardInfoBeanList().get(tabPosition).getSmallMembershipCardId();
        run(GOLF_GET_TRANSACTION_PRICE_RANGE_OF_MEMBERSHIP_CARD);
    }
}
