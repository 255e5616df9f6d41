/*
 * A bottom-sheet screen where the user picks one value per attribute group of a commodity and a
 * quantity, then either adds that SKU to the cart or goes on to the order screen. The intent's
 * CommodityInfo supplies the attribute groups and SKU list, and the selection is kept as one index
 * per group in keysArray. CommodityUtils turns keysArray into a key string, and that key looks up
 * stock, buy limit, prices and the SKU id. Each selection change resets the count and refreshes
 * the labels and buttons. Adding to the cart runs a network call through the flag handled in
 * doDataConnection and doProcessData, while direct buy opens the order screen and relays its
 * result to the caller.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.commodity.AttrListBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.domain.commodity.CommodityStock;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.AutoNextLineLinearlayout;
import com.ralvevo.haoqiu.widget.SizeRelativeLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class CommodityAddCatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Flag passed to run for the add-to-cart request; doDataConnection and doProcessData both
     * switch on this value.
     */
    private final int SHOPPING_CART_ADD = 1;//添加到购物车

    /*界面跳转所需的参数*/
    private String type; // 购物车 或者 立即购买
    private CommodityInfo commodityInfo; // 商品信息
    /*界面跳转所需的参数*/


    /*控件*/
    ImageView iv_close;
    LinearLayout ll_close, llQuality;
    SizeRelativeLayout rlAll;

    TextView tvAcountTip, tvLimitAcount, tvCount, tvPrice, tvOriginalPrice, tvOriginalUnprice;
    TextView tvAdd, tvSubtract, tv_confirm;
    /*控件*/


    private int height;
    /**
     * One entry per attribute group, holding the index of the chosen value in that group. A new
     * int array is zero-filled, so the first value of every group starts selected, which matches
     * the first chip that addCenterView highlights.
     */
    private int[] keysArray;
    /**
     * Starts at 1, goes back to 1 on every attribute change, and is forced to 0 by
     * setComfirmStatus when the chosen stock is 0 or less; onConfirm refuses a count of 0.
     */
    private int mAmount = 1;
    /**
     * quantity is filled only on the no-attribute path (stock minus sold). selling_price starts as
     * the intent's "real.price" and may be replaced from the SKU prices in setRefreshData(true).
     */
    private int skuId, quantity, selling_price;
    /**
     * keys is the CommodityUtils key for the current selection and stays null for goods without
     * attributes. attrValue is the label of the value most recently chosen, and it is passed to
     * the order screen.
     */
    private String keys, attrValue;

    /**
     * Attribute groups rendered as chip rows; an empty list switches every check in this class to
     * the commodity-level stock and price.
     */
    private List<AttrListBean> attrBeanArray = new ArrayList<>();
    /**
     * SKU records that CommodityUtils searches by key for volume, limit, prices and id.
     */
    private List<CommodityStock> skuArray = new ArrayList<>();

    /**
     * 是否是当前的新会员专享优惠
     */
    private boolean isNewVip = false;

    /**
     * Opens the sheet without expecting a result; type decides the confirm path and should be
     * "TYPE_ADD_CART" or "TYPE_DIRECT_BUY" for onConfirm to act.
     */
    public static void startIntentActivity(Context context, CommodityInfo commodityInfo, String coach_name, String type, boolean isNewVip, int realPrice) {
        Intent intent = new Intent(context, CommodityAddCatActivity.class);
        intent.putExtra("commodityInfo_detail", commodityInfo);
        intent.putExtra("coach_name", coach_name);
        intent.putExtra("add_cart_or_bug", type);
        intent.putExtra("new.vip", isNewVip);
        intent.putExtra("real.price", realPrice);
        context.startActivity(intent);
    }

    /**
     * Always opens in direct-buy mode with request code 10009, so the caller gets RESULT_OK back
     * when the order screen it leads to reports success.
     */
    public static void startIntentActivityForResult(Activity context, CommodityInfo commodityInfo, String coach_name, boolean isNewVip, int realPrice) {
        GLog.e("CommodityAddCatActivity", "start: realPrice = " + realPrice);
        Intent intent = new Intent(context, CommodityAddCatActivity.class);
        intent.putExtra("commodityInfo_detail", commodityInfo);
        intent.putExtra("coach_name", coach_name);
        intent.putExtra("add_cart_or_bug", "TYPE_DIRECT_BUY");
        intent.putExtra("new.vip", isNewVip);
        intent.putExtra("real.price", realPrice);
        context.startActivityForResult(intent, 10009);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides the sheet in from the bottom.
        this.overridePendingTransition(R.anim.anim_bottom_to_up, R.anim.anim_up_to_bottom);
        setContentView(R.layout.activity_commodity_add_cat);
        //view layout
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ll_close = (LinearLayout) findViewById(R.id.ll_close_all);
        llQuality = (LinearLayout) findViewById(R.id.ll_quality);

        rlAll = (SizeRelativeLayout) findViewById(R.id.rl_all);

        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tvAcountTip = (TextView) findViewById(R.id.tv_acount_tip);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvLimitAcount = (TextView) findViewById(R.id.tv_limit_acount);
        tvOriginalPrice = (TextView) findViewById(R.id.tv_original_price);
        tvOriginalUnprice = (TextView) findViewById(R.id.tv_original_unprice);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvSubtract = (TextView) findViewById(R.id.tv_subtract);


        // Screen height sets the bounds for the sheet height in the size listener set up in
        // initView.
        height = ScreenUtils.getScreenHeight(this);

        // These steps must run in this order: the intent data feeds initMakeFirstWork, which
        // creates keysArray, and initView reads keysArray when it refreshes with a key.
        initGetIntent();
        initMakeFirstWork();
        initListener();
        initData();
        initView();
    }


    private void initGetIntent() {
        type = this.getIntent().getStringExtra("add_cart_or_bug");
        commodityInfo = (CommodityInfo) this.getIntent().getSerializableExtra("commodityInfo_detail");
        // A missing commodity or attribute list becomes an empty list, so the later isEmpty checks
        // choose the no-attribute path instead of failing.
        attrBeanArray = commodityInfo != null ? (commodityInfo.getAttrArray() != null ? commodityInfo.getAttrArray() : new ArrayList<AttrListBean>())
                : new ArrayList<AttrListBean>();
        skuArray = commodityInfo != null ? commodityInfo.getSkuArray() : new ArrayList<CommodityStock>();
        isNewVip = this.getIntent().getBooleanExtra("new.vip", false);
        selling_price = this.getIntent().getIntExtra("real.price", 0);
    }


    private void initData() {

    }

    private void initMakeFirstWork() {
        // Goods without attributes need no keys, no keysArray and no default attrValue.
        if (attrBeanArray.isEmpty()) return;
        //组装Key
        CommodityUtils.setAttrArraysKey(skuArray);
        //sku
        keysArray = new int[attrBeanArray.size()];
        // Defaults attrValue to the first value of the first group, matching the preselected chip,
        // with "" wherever any link in the chain is null.
        attrValue = attrBeanArray.get(0) != null ? (attrBeanArray.get(0).getAttr() != null ? (attrBeanArray.get(0).getAttr().get(0) != null ? (attrBeanArray.get(0).getAttr().get(0).getAttrValue() != null ? attrBeanArray.get(0).getAttr().get(0).getAttrValue() : "") : "") : "") : "";

    }

    private void initListener() {
        iv_close.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tvSubtract.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
    }

    private void initView() {
        if (commodityInfo == null) return;

        // Exactly one of these two calls runs: commodity-level figures when there are no
        // attributes, SKU figures for the default selection otherwise.
        if (attrBeanArray.isEmpty()) setRefreshData(false);

        if (!attrBeanArray.isEmpty()) setRefreshData(true);

        addCenterView();


        rlAll.setSizeChangeListener(new SizeRelativeLayout.SizeChangeListener() {
            @Override
            public void onSizeChange(int w, int h, int oldw, int oldh) {
                // Keeps the sheet between one third and two thirds of the screen height. Integer
                // division goes first: with height 1920, 1920/3 = 640 and 640*2 = 1280, so h =
                // 1500 becomes 1280, h = 400 becomes 640 and h = 900 stays 900.
                if (h >= height / 3 * 2) {
                    ViewGroup.LayoutParams layoutParams = rlAll.getLayoutParams();
                    layoutParams.height = height / 3 * 2;
                } else {
                    ViewGroup.LayoutParams layoutParams = rlAll.getLayoutParams();
                    layoutParams.height = Math.max(h, height / 3);
                }
                rlAll.requestLayout();
            }
        });
    }


    private void addCenterView() {
        // Builds one vertical block per group: child 0 is the group title and child 1 is the
        // wrapping chip row. setViewSelect depends on this child order when it walks the views.
        for (int i = 0; i < attrBeanArray.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(attrBeanArray.get(i).getPropName());
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_9b9b9b9));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_24pt));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_20px);
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_26px);
            textView.setLayoutParams(params);
            linearLayout.addView(textView);

            AutoNextLineLinearlayout typesAutoLinefeedLayout = new AutoNextLineLinearlayout(this);
            typesAutoLinefeedLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) typesAutoLinefeedLayout.getLayoutParams();
            params2.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_20px);
            params2.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_10px);
            typesAutoLinefeedLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Each chip is the inflated item layout whose tv_category TextView carries the value
            // text and the attribute id as its tag.
            for (int j = 0; j < attrBeanArray.get(i).getAttr().size(); j++) {
                View view = View.inflate(context, R.layout.layout_cat_attribute, null);
                TextView textViewChild = (TextView) view.findViewById(R.id.tv_category);
                textViewChild.setText(attrBeanArray.get(i).getAttr().get(j).getAttrValue());
                textViewChild.setTag(attrBeanArray.get(i).getAttr().get(j).getAttrId());

                final int finalI = i;
                final int finalJ = j;
                // Copies of the loop indexes let the lambda report which group and value were
                // tapped.
                textViewChild.setOnClickListener(v -> setViewSelect(finalI, finalJ));

                // Highlights chip 0 of each group so the first render agrees with the zero-filled
                // keysArray.
                textViewChild.setBackgroundResource(j == 0 ? R.drawable.bg_round_choose_249df3 : R.drawable.bg_round_unchoose_d7d7d7);
                textViewChild.setTextColor(ContextCompat.getColor(this, j == 0 ? R.color.color_249df3 : R.color.color_333333));
                ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams) textViewChild.getLayoutParams();
                params3.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_16px);
                params3.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_16px);
                params3.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_16px);
                textViewChild.setLayoutParams(params3);
                typesAutoLinefeedLayout.addView(view);
            }
            linearLayout.addView(typesAutoLinefeedLayout);
            llQuality.addView(linearLayout);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == tvSubtract) {
            setAmount(false);
        } else if (v == tvAdd) {
            // For a new-member-only offer, a user whose VIP level is above 0 gets a toast and
            // cannot raise the count beyond the current amount.
            if (isNewVip) {
                if (UserManager.getVipLevel() > 0) {
                    ToastUtil.show(R.string.toast_can_not_add_if_first_vip);
                } else {
                    setAmount(true);
                }
            } else {
                setAmount(true);
            }

        } else if (v == iv_close) {
            this.finish();
        } else if (v == ll_close) {
            this.finish();
        } else if (v == tv_confirm) {
            onConfirm(this.type);
        }
    }


    private void setAmount(boolean isAdd) {
        // The count never drops below 1 by subtracting. Adding is refused when the next count
        // would pass the stock for the path in use. For example, with mAmount 3 and volume 3, 4 >
        // 3 shows the out-of-stock toast and leaves the count at 3.
        if (!isAdd && mAmount - 1 < 1) return;
        if (isAdd && attrBeanArray.isEmpty() && mAmount + 1 > quantity) {
            ToastUtil.centerShow("库存不足", R.drawable.bg_toast_icon_nopay);
            return;
        }

        if (isAdd && !attrBeanArray.isEmpty() && mAmount + 1 > CommodityUtils.setVolume(keys, skuArray)) {
            ToastUtil.centerShow("库存不足", R.drawable.bg_toast_icon_nopay);
            return;
        }

        // A buy limit of 0 means no limit. Otherwise, with a limit of 2 and a count of 2, the next
        // add is refused with the limit toast.
        if (isAdd && CommodityUtils.setBuyLimit(keys, skuArray) != 0 && mAmount + 1 > CommodityUtils.setBuyLimit(keys, skuArray)) {
            ToastUtil.centerShow("已超过限购数量", R.drawable.bg_toast_icon_nopay);
            return;
        }

        mAmount = isAdd ? mAmount + 1 : mAmount - 1;
        tvCount.setText(mAmount + "");

        // The add button looks disabled once the count reaches the available stock; subtract looks
        // disabled at 1 or less. These mirror the tail of setRefreshData.
        if (attrBeanArray.isEmpty())
            tvAdd.setBackgroundResource(mAmount >= quantity ? R.drawable.icon_size_btn_add_dis : R.drawable.icon_size_btn_add);

        if (!attrBeanArray.isEmpty())
            tvAdd.setBackgroundResource(mAmount < CommodityUtils.setVolume(keys, skuArray) ? R.drawable.icon_size_btn_add : R.drawable.icon_size_btn_add_dis);

        tvSubtract.setBackgroundResource(mAmount <= 1 ? R.drawable.icon_size_btn_subtract_dis : R.drawable.icon_size_btn_subtract);
    }

    /**
     * Handles a chip tap in group i at value j: it marks that value selectable and restyles the
     * whole group, stores j in keysArray and refreshes from the new key.
     */
    private void setViewSelect(int i, int j) {
        if (attrBeanArray == null || attrBeanArray.isEmpty()) return;

        for (int k = 0; k < attrBeanArray.size(); k++) {
            if (k == i) {
                if (attrBeanArray.get(k) == null || attrBeanArray.get(k).getAttr() == null || attrBeanArray.get(k).getAttr().isEmpty())
                    return;

                // The view path is group block k, its chip row (child 1), chip root l (cast to
                // LinearLayout) and that root's child 0, which is the TextView. It works only
                // while addCenterView and the item layout keep this structure.
                for (int l = 0; l < attrBeanArray.get(k).getAttr().size(); l++) {

                    if (l == j) {
                        attrBeanArray.get(k).getAttr().get(l).setSelectable(true);
                        ((TextView) ((LinearLayout) ((ViewGroup) ((LinearLayout) llQuality.getChildAt(k)).getChildAt(1)).getChildAt(l)).getChildAt(0)).setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
                        ((LinearLayout) ((ViewGroup) ((LinearLayout) llQuality.getChildAt(k)).getChildAt(1)).getChildAt(l)).getChildAt(0).setBackgroundResource(R.drawable.bg_round_choose_249df3);
                        attrValue = attrBeanArray.get(k).getAttr().get(l).getAttrValue();
                    } else {
                        attrBeanArray.get(k).getAttr().get(l).setSelectable(false);
                        ((TextView) ((LinearLayout) ((ViewGroup) ((LinearLayout) llQuality.getChildAt(k)).getChildAt(1)).getChildAt(l)).getChildAt(0)).setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                        ((LinearLayout) ((ViewGroup) ((LinearLayout) llQuality.getChildAt(k)).getChildAt(1)).getChildAt(l)).getChildAt(0).setBackgroundResource(R.drawable.bg_round_unchoose_d7d7d7);
                    }
                }
            }
        }
        // Updating keysArray before the refresh is what makes setKeys build the key for the new
        // selection.
        keysArray[i] = j;
        setRefreshData(true);
    }


    private void setRefreshData(boolean isKey) {

        // Path for goods without attributes: stock, limit and prices come from CommodityInfo and
        // the intent.
        if (!isKey) {
            int limit = commodityInfo.getBuy_limit();
            tvLimitAcount.setText(getString(R.string.litmt_acount, limit + ""));
            tvLimitAcount.setVisibility(limit == 0 ? View.GONE : View.VISIBLE);

            // Remaining stock is stock minus sold. For example, 50 and 48 give 2, and 0 or less
            // shows the out-of-stock text and disables confirm.
            quantity = commodityInfo.getStock_quantity() - commodityInfo.getSold_quantity();
            tvAcountTip.setText(quantity <= 0 ? "库存不足" : getString(R.string.remaining_acount, quantity + ""));

            // The original price is divided by 100 with integer division (12999 gives 129) and
            // then compared with selling_price to decide whether the struck-through price shows.
            int originalPrice = commodityInfo.getOriginal_price() / 100;
            tvOriginalPrice.setVisibility(originalPrice == selling_price ? View.INVISIBLE : View.VISIBLE);
            tvOriginalUnprice.setVisibility(originalPrice == selling_price ? View.INVISIBLE : View.VISIBLE);
            String s = getString(R.string.commodity_price, originalPrice + "");
            SpannableString ss = new SpannableString(s);
            StrikethroughSpan redSpan = new StrikethroughSpan();
            ss.setSpan(redSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriginalPrice.setText(ss);

            setComfirmStatus(quantity);
        }

        if (isKey) {
            // Path for goods with attributes: every figure below comes from the SKU matching the
            // current key.
            keys = CommodityUtils.setKeys(keysArray, attrBeanArray);
            GLog.e("key值", CommodityUtils.setKeys(keysArray, attrBeanArray));
            // A new selection always starts again from a count of 1, even if the previous SKU had
            // a larger count. setComfirmStatus may set it to 0 right after.
            mAmount = 1;
            tvAcountTip.setText(CommodityUtils.setVolume(keys, skuArray) > 0 ? getString(R.string.remaining_acount, CommodityUtils.setVolume(keys, skuArray) + "") : "库存不足");
            tvLimitAcount.setText(getString(R.string.litmt_acount, "" + CommodityUtils.setBuyLimit(keys, skuArray)));
            tvLimitAcount.setVisibility(CommodityUtils.setBuyLimit(keys, skuArray) != 0 ? View.VISIBLE : View.GONE);

            tvOriginalPrice.setVisibility(CommodityUtils.getOriginalPrice(keys, skuArray) == CommodityUtils.setVolume(keys, skuArray) ? View.INVISIBLE : View.VISIBLE);
            tvOriginalUnprice.setVisibility(tvOriginalPrice.getVisibility() == View.INVISIBLE ? View.INVISIBLE : View.VISIBLE);
            String s = getString(R.string.commodity_price, CommodityUtils.getOriginalPrice(keys, skuArray) + "");
            SpannableString ss = new SpannableString(s);
            StrikethroughSpan redSpan = new StrikethroughSpan();
            ss.setSpan(redSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriginalPrice.setText(ss);

            // Confirm is enabled only when the selected SKU's volume is positive.
            setComfirmStatus(CommodityUtils.setVolume(keys, skuArray));

            // 这个有新用户，高级会员，普通会员，游客几个角色在里面，在下面的if语句中只是过滤了新用户的惠购介入，剩下几个就可以从这里判定了。

            if (commodityInfo.getFlash_sale() == null && !isNewVip) {
                // Only when there is no flash sale and no new-member offer is the price picked by
                // VIP level: 0 takes the selling price, 1 the common member price and 2 the VIP
                // price. Any other level, or either offer, keeps the price passed in the intent.
                if (UserManager.getVipLevel() == 0) { //游客
                    selling_price = CommodityUtils.getSellingPrice(keys, skuArray);
                } else if (UserManager.getVipLevel() == 1) { //普通会员
                    selling_price = CommodityUtils.getCommonVipPrice(keys, skuArray);
                } else if (UserManager.getVipLevel() == 2) { //高级会员
                    selling_price = CommodityUtils.getVipPrice(keys, skuArray);
                }
            }
        }

        // Both paths end here, so the price, count and button states always show the latest
        // result.
        tvPrice.setText(getString(R.string.commodity_price, String.valueOf(selling_price)));
        tvCount.setText(mAmount + "");

        if (attrBeanArray.isEmpty())
            tvAdd.setBackgroundResource(mAmount >= quantity ? R.drawable.icon_size_btn_add_dis : R.drawable.icon_size_btn_add);

        if (!attrBeanArray.isEmpty())
            tvAdd.setBackgroundResource(mAmount < CommodityUtils.setVolume(keys, skuArray) ? R.drawable.icon_size_btn_add : R.drawable.icon_size_btn_add_dis);

        tvSubtract.setBackgroundResource(mAmount <= 1 ? R.drawable.icon_size_btn_subtract_dis : R.drawable.icon_size_btn_subtract);
    }

    /**
     * The parameter shadows the quantity field: callers pass either the commodity-level remaining
     * stock or the SKU volume.
     */
    private void setComfirmStatus(int quantity) {
        if (quantity > 0) {
            tv_confirm.setBackgroundColor(ContextCompat.getColor(this, R.color.color_249df3));
            tv_confirm.setText(getString(R.string.text_confrim));
            tv_confirm.setEnabled(true);
        } else {
            // Setting the count to 0 is what makes onConfirm refuse to go on while the item is out
            // of stock.
            mAmount = 0;
            tv_confirm.setBackgroundColor(ContextCompat.getColor(this, R.color.color_9b9b9b9));
            tv_confirm.setText(getString(R.string.temporary_none));
            tv_confirm.setEnabled(false);
        }
    }


    /**
     * 确认按钮的点击回调
     * 分场景
     * <p>
     * type: 当前进行的操作 TYPE_ADD_CART 为 添加购物车 TYPE_DIRECT_BUY 为 购买
     */
    private void onConfirm(String type) {
        // Goods with attributes also need a non-empty key, because the SKU id and the order both
        // depend on it.
        if (!attrBeanArray.isEmpty()) {
            if (mAmount == 0) {
                ToastUtil.show("请选择一件以上的商品");
                return;
            }
            if (keys == null || keys.isEmpty()) {
                ToastUtil.show("请选择一件以上的商品");
                return;
            }
        }

        if (attrBeanArray.isEmpty() && mAmount == 0) {
            ToastUtil.show("请选择一件以上的商品");
            return;
        }

        // Any type other than these two strings makes the confirm button do nothing.
        if ("TYPE_ADD_CART".equals(type)) {
            skuId = CommodityUtils.getSkuId(keys, skuArray);
            // The request runs through the add-to-cart flag; on success doProcessData shows a
            // toast and closes the sheet.
            this.run(SHOPPING_CART_ADD);
        } else if ("TYPE_DIRECT_BUY".equals(type)) {
            skuId = CommodityUtils.getSkuId(keys, skuArray);
            // Request code 10003 is matched in onActivityResult. When opened for a result this
            // activity stays open until the order screen closes; otherwise it finishes right away.
            CommodityUtils.gotoOrder(commodityInfo, context, selling_price, mAmount, skuId, keys, skuArray, attrValue, 10003, isNewVip);
            if (getCallingActivity() == null) this.finish();
        }
    }


    @Override
    public Object doDataConnection(int flag, Object... params) throws Exception {
        switch (flag) {
            case SHOPPING_CART_ADD:
                String sessionId = UserManager.getSessionId(this);
                // Request type 1 goes to the submit service with the commodity id, SKU id and
                // count, all as strings.
                int type = 1;
                String id = String.valueOf(commodityInfo.getCommodity_id());
                String sku = String.valueOf(skuId);
                String number = String.valueOf(mAmount);
                return CommodityService.getCommoditySubmitReturn(sessionId, type, id, sku, number);

        }
        return null;
    }

    @Override
    public void doProcessData(int flag, Object... datas) {
        switch (flag) {
            case SHOPPING_CART_ADD:
                // A null result at index 1 leaves the sheet open without a message.
                if (datas[1] == null) return;
                ToastUtil.centerShow(getResources().getString(R.string.text_have_addto_cart), 0);
                finish();
                break;
        }
    }


    //接口请求错误回调
    @Override
    public void doProcessError(int flag, String message) {
        super.doProcessError(flag, message);
        // Shows the error message as a toast after the base handling.
        ToastUtil.show(message);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the order screen's request code is handled here; other results are left to the base
        // class.
        if (requestCode == 10003) {
            // The order screen closes without a result when it hands the order on to payment.
            if (resultCode == Activity.RESULT_OK) setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


}
