/*
 * Shows the user's shopping cart as an expandable list with one group per commodity, each group
 * carrying item count and total money. An edit panel lets the user select rows and remove them,
 * and when the cart is empty a paged grid of recommended commodities is shown instead. Each
 * request is an int code passed to run; doDataConnection maps the code to a CommodityService call
 * using fields set beforehand, doProcessData applies the result held in value[1], and afterProcess
 * switches between the cart, edit and empty views. commodityCarts is the shared item list: the
 * edit adapter reads it directly, and cartParents is rebuilt from it after every change.
 * Arrival-notice subscriptions are stored as a comma-separated commodity id string under
 * "notice_commodity_ids".
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CartEditAdapter;
import com.ralvevo.haoqiu.activity.adapter.CommodityCartAdapter;
import com.ralvevo.haoqiu.activity.adapter.CommodityOuYuAdapter;
import com.ralvevo.haoqiu.domain.commodity.CartParent;
import com.ralvevo.haoqiu.domain.commodity.CommodityCart;
import com.ralvevo.haoqiu.domain.commodity.CommodityThemeCommodity;
import com.ralvevo.haoqiu.domain.commodity.ShoppingCartMaintain;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.HaveListenerScrollView;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as its own click listener for the back, title-bar and edit-bar buttons, and as the scroll
 * listener of the cart list.
 */
public class CommodityCartActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener{
    private ImageView ivBack;
    private TextView centerText;
    private TextView rightBtn;
    private ExpandableListView lvCart;
    private HaveListenerScrollView svNone;
    private RefreshLayout refresh_cart;
    private RefreshLayout refresh_none;
    private LinearLayout loading;
    private TextView loadOver;
    private View footer;
    /**
     * Read by doDataConnection and doProcessData for SHOPPING_CART_MAINTAIN: 2 copies the returned
     * quantities and drops rows left at 0 (remove() sets this), 1 only copies quantities.
     */
    public int cart_operation;
    private CommodityCartAdapter cartAdapter;
    /**
     * Flat list of cart rows; editCartAdapter holds this same instance, so clearing or appending
     * here changes the edit list without calling setData again.
     */
    private List<CommodityCart> commodityCarts = new ArrayList<>();
    /**
     * initData hands this list to cartAdapter, and setCartParents clears and refills it in place
     * so the adapter keeps seeing the same instance.
     */
    private List<CartParent> cartParents = new ArrayList<>();
    /**
     * Reset to 1 before every cart load; while it is 1, doProcessData clears the old rows before
     * adding the response.
     */
    private int page_no = 1;
    /**
     * Request codes; every switch in doDataConnection, doProcessData and afterProcess branches on
     * these values, so each must stay distinct.
     */
    private static final int SHOPPING_CART_LIST = 1;
    private static final int COMMODITY_THEME_COMMODITY = 2;
    public final int SHOPPING_CART_MAINTAIN = 3;
    private LinearLayout ll;
    private CommodityOuYuAdapter ouYuAdapter;
    private MyGrideView gvOuyu;
    /**
     * Page of the recommended grid, fetched 20 at a time; raised by the bottom-scroll listener,
     * lowered again by doProcessError, and set to 1 when the cart turns out empty.
     */
    private int page_no_ouyu = 1;
    private List<CommodityThemeCommodity> commodityThemeCommodities = new ArrayList<>();
    private RelativeLayout rlEdit;
    private ListView lvEditCart;
    private RelativeLayout rlRemove;
    private TextView tvEditAll;
    private TextView tvEditRemove;
    private CartEditAdapter editCartAdapter;

    /**
     * Remembers the row whose notice button was pressed; the COMMODITY_ARRIVAL_NOTICE response
     * appends its commodity id to storage and flags that row.
     */
    public void setClick_item(CommodityCart click_item) {
        this.click_item = click_item;
    }

    public void setSelect_commodity_id(int select_commodity_id) {
        this.select_commodity_id = select_commodity_id;
    }

    /**
     * The three strings set here and below are sent together; remove() builds them in step, so the
     * nth entry of each describes the same row.
     */
    public void setCommoidty_ids(String commodity_ids) {
        this.commodity_ids = commodity_ids;
    }

    public void setSpec_ids(String spec_ids) {
        this.spec_ids = spec_ids;
    }

    public void setQuantitys(String quantitys) {
        this.quantitys = quantitys;
    }

    /**
     * Commodity id sent with the COMMODITY_ARRIVAL_NOTICE request.
     */
    private int select_commodity_id;
    private String commodity_ids = "";
    private String spec_ids = "";
    private String quantitys = "";
    /**
     * Changed only by setTvEditAllChecked and setTvEditAllUnChecked; when true, the remove button
     * asks for confirmation first.
     */
    private boolean remove_all_checked = false;
    private CommodityCart click_item = null;

    /**
     * initUI must run before initData because the adapters are attached to the views it looks up;
     * the loading dialog shown here is dismissed by doProcessData, doProcessError or afterProcess.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_cart);
        initUI();
        initData();
        initEvents();
        showLoadingDialog();
        run(SHOPPING_CART_LIST);
    }
    private String ids;
    private void initUI() {
        ivBack=(ImageView) findViewById(R.id.back);
        centerText=(TextView) findViewById(R.id.center_text);
        rightBtn=(TextView) findViewById(R.id.titlebar_right_btn);
        ivBack.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_shopping_cart));
        rightBtn.setText(getResources().getString(R.string.text_edit));
        lvCart=(ExpandableListView) findViewById(R.id.lv_cart);
      footer = LayoutInflater.from(this).inflate(R.layout.load, null, false);
        loading = (LinearLayout) footer.findViewById(R.id.loading);
        loadOver = (TextView) footer.findViewById(R.id.load_over);
        svNone= (HaveListenerScrollView) findViewById(R.id.sv_cart_none);
        rlEdit= (RelativeLayout) findViewById(R.id.rl_cart_edit);
        lvEditCart= (ListView) findViewById(R.id.lv_commodity_cart_edit);
        rlRemove= (RelativeLayout) findViewById(R.id.rl_cart_edit_remove);
        tvEditAll= (TextView) findViewById(R.id.tv_commodity_cart_edit_all);
        tvEditRemove= (TextView) findViewById(R.id.tv_commodity_cart_edit_remove);
        // From here footer, loading and loadOver refer to the view with id load in the activity
        // layout; it starts visible with the loading row shown.
        footer = findViewById(R.id.load);
        loading = (LinearLayout) footer.findViewById(R.id.loading);
        loadOver = (TextView) footer.findViewById(R.id.load_over);
        loadOver.setText(getResources().getString(R.string.text_no_more));
        footer.setVisibility(View.VISIBLE);
        loadOver.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        ll= (LinearLayout) findViewById(R.id.ll_commodity_cart_none);
        gvOuyu= (MyGrideView) findViewById(R.id.gv_commodity_main_ouyu);
        refresh_cart= (RefreshLayout) findViewById(R.id.pullToRefresh);
        refresh_none= (RefreshLayout) findViewById(R.id.pullToRefresh_none);
        // Both pull-to-refresh layouts use the same spinner color; only one of them is visible at
        // a time.
        refresh_cart.setColorSchemeResources(R.color.blue_font_color);
        refresh_none.setColorSchemeResources(R.color.blue_font_color);
    }
    /**
     * Creates the three adapters over the list fields; the grid adapter also gets this activity.
     */
    private void initData() {
        ids=AndroidUtils.getStringByKey(this,"notice_commodity_ids");
        cartParents = new ArrayList<>();
        cartAdapter = new CommodityCartAdapter(this);
        cartAdapter.setData(cartParents);
        lvCart.setAdapter(cartAdapter);
        lvCart.setGroupIndicator(null);
        ouYuAdapter = new CommodityOuYuAdapter(this);
        ouYuAdapter.setCommodityCartActivity(this);
        ouYuAdapter.setData(commodityThemeCommodities);
        gvOuyu.setAdapter(ouYuAdapter);
        // Every clickable child in the edit list carries its CommodityCart as the view tag, which
        // this handler reads back.
        editCartAdapter=new CartEditAdapter(this, new CartEditAdapter.CartChildClickListener() {
            @Override
            public void onClick(View v) {
                CommodityCart commodityCart= (CommodityCart) v.getTag();
                switch (v.getId()){
                    // Flips the row's selection, then setBottomChoose recomputes the "all" icon
                    // from the whole list.
                    case R.id.iv_item_cart_edit_select:
                        if(commodityCart.isSelected()){
                            commodityCart.setSelected(false);
                        }else{
                            commodityCart.setSelected(true);
                        }
                        editCartAdapter.notifyDataSetChanged();
                        setBottomChoose();
                        break;
                    // A notice request is sent only when a device token or a phone number is
                    // stored; with neither, a failure toast is shown and nothing is sent.
                    case R.id.tv_item_commodity_cart_notice:
                        CommodityCart cart = (CommodityCart) v.getTag();
                        setClick_item(cart);
                        if (!StringUtils.isEmpty(AndroidUtils.getStringByKey(CommodityCartActivity.this, "DeviceToken"))) {
                            setSelect_commodity_id(cart.getCommodity_id());
                            run(COMMODITY_ARRIVAL_NOTICE);
                        } else {
                            if (!StringUtils.isEmpty(UserUtil.getPhoneNum(CommodityCartActivity.this))) {
                                setSelect_commodity_id(cart.getCommodity_id());
                                run(COMMODITY_ARRIVAL_NOTICE);
                            } else {
                                Toast.makeText(CommodityCartActivity.this, getResources().getString(R.string.text_commodity_set_fail), Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                }
            }
        });
        // The edit list shows the same rows as the cart, in edit mode.
        editCartAdapter.setData(commodityCarts);
        editCartAdapter.setIs_edit(true);
        lvEditCart.setAdapter(editCartAdapter);



    }
    public final int COMMODITY_ARRIVAL_NOTICE = 4;
    //判断all中对号
    private void setBottomChoose(){
        int k=0;
        for(int i=0;i<commodityCarts.size();i++){
            if(!commodityCarts.get(i).isSelected()){
                k++;break;
            }
        }
        if(k==0){
            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_cart_select_true);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set to
            // its size first or nothing visible is drawn.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvEditAll.setCompoundDrawables(drawable1, null, null, null);

        }else{
            Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_cart_select_false);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvEditAll.setCompoundDrawables(drawable2, null, null, null);
        }

    }
    private void initEvents() {
        ivBack.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // Drives paging of the recommended grid inside the empty-cart scroll view.
        svNone.setOnScrollListener(new HaveListenerScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The scroll view is at its bottom when scrollY equals content height minus
                // viewport height; only that exact value loads the next page.
                if (scrollY == ll.getHeight() - svNone.getHeight()) {
                    footer.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    loadOver.setVisibility(View.GONE);
                    page_no_ouyu++;
                    run(COMMODITY_THEME_COMMODITY);
                }
            }
        });
        tvEditAll.setOnClickListener(this);
        tvEditRemove.setOnClickListener(this);
        // Pulling either layout reloads the whole cart from the first page.
        refresh_cart.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page_no=1;
                run(SHOPPING_CART_LIST);
            }
        });
        refresh_none.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page_no=1;
                run(SHOPPING_CART_LIST);
            }
        });
        lvCart.setOnScrollListener(this);
    }

    @Override
    public Object doDataConnection(int requestType, Object... value) throws Exception {
        Object obj=null;
        switch(requestType){
            case SHOPPING_CART_LIST:
                obj=CommodityService.getCommodityCart(UserUtil.getSessionId(this));
                break;
            case COMMODITY_THEME_COMMODITY:
                // Asks for page page_no_ouyu with page size 20, the same size doProcessData
                // compares against to decide whether more pages exist.
                obj=CommodityService.getCommodityThemeCommodity(0, page_no_ouyu, 20);
                break;
            case SHOPPING_CART_MAINTAIN:
                // Uses the operation and the three comma lists that must be set before
                // run(SHOPPING_CART_MAINTAIN) is called.
                obj=CommodityService.getCommoditySubmitReturn(UserUtil.getSessionId(this), cart_operation, commodity_ids, spec_ids, quantitys);
                break;
            case COMMODITY_ARRIVAL_NOTICE:
                // Sends both the stored device token and the phone number; the click handler
                // guarantees at least one of them is non-empty.
                obj = CommodityService.commodityArrivalNotice(select_commodity_id, AndroidUtils.getStringByKey(this, "DeviceToken"), UserUtil.getPhoneNum(this));
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int requestCode, Object... value) {
        super.doProcessData(requestCode, value);
        switch(requestCode){
            case SHOPPING_CART_LIST:
                List<CommodityCart> list=(List<CommodityCart>) value[1];
                // Footer state is decided from the size of this response alone.
                setFooterView(page_no, list.size());
                dismissLoadingDialog();
                if(page_no==1){
                    if(commodityCarts!=null){
                        commodityCarts.clear();
                    }
                    if(cartParents!=null){
                        cartParents.clear();
                    }
                    refresh_cart.setRefreshing(false);
                }
                if(list!=null&&list.size()>0){
                    for(int i=0;i<list.size();i++){
                        CommodityCart commodityCart = list.get(i);
                        // Prices, coin bonus and freight arrive in the smallest currency unit.
                        // Prices and freight stay in it and are shown in yuan with their cents;
                        // the coin bonus is divided by 100 with integer division. This runs on
                        // every SHOPPING_CART_LIST response, so each item must be converted
                        // exactly once.
                        commodityCart.setGive_yunbi(commodityCart.getGive_yunbi()/100);
                    }
                    commodityCarts.addAll(list);
                }
                // Once rows exist, their notice flags are refreshed from storage, the Edit button
                // is shown, groups are rebuilt and every group is expanded.
                if(commodityCarts!=null&&commodityCarts.size()>0){
                    setArriveNoticeView();
                    rightBtn.setVisibility(View.VISIBLE);
                    setCartParents();
                    cartAdapter.notifyDataSetChanged();
                    expandAllGroup();
                }
                break;
            case COMMODITY_THEME_COMMODITY:
                // Recommended commodities for page page_no_ouyu.
                List<CommodityThemeCommodity> tempCommodities = (List<CommodityThemeCommodity>)value[1];
                for(int i=0;i<tempCommodities.size();i++){
                    CommodityThemeCommodity commodityThemeCommodity = tempCommodities.get(i);
                    // Recommended items keep their prices and freight in the smallest unit too,
                    // so a price of 2550 is shown as 25.5; only the coin bonus is divided.
                    commodityThemeCommodity.setGive_yunbi(commodityThemeCommodity.getGive_yunbi()/100);
                }
                // Page 1 replaces the grid's contents; later pages are appended.
                if(page_no_ouyu==1){
                    commodityThemeCommodities.clear();
                }
                if(tempCommodities.size()>0){
                    commodityThemeCommodities.addAll(tempCommodities);
                }
                ouYuAdapter.notifyDataSetChanged();
                // A full page of 20 keeps the loading row, since more may follow; a shorter page,
                // say 7, shows the "no more" text instead. An empty grid also shows "no more".
                if(commodityThemeCommodities.size()>0){
                    footer.setVisibility(View.VISIBLE);
                    if(tempCommodities.size()!=20){
                        loading.setVisibility(View.GONE);
                        loadOver.setVisibility(View.VISIBLE);
                    }else{
                        loadOver.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);
                    }
                }else{
                    footer.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    loadOver.setVisibility(View.VISIBLE);
                }
                break;
            case SHOPPING_CART_MAINTAIN:
                // The service returns a current quantity for each (commodity_id, spec_id) it
                // reports on.
                List<ShoppingCartMaintain> shoppingCartMaintainList = (List<ShoppingCartMaintain>) value[1];
                // Rows are matched on both commodity id and spec id; rows absent from the response
                // keep their old quantity.
                if (cart_operation == 2) {
                    for (int i = 0; i < commodityCarts.size(); i++) {
                        CommodityCart commodityCart =commodityCarts.get(i);
                        for (int j = 0; j < shoppingCartMaintainList.size(); j++) {
                            ShoppingCartMaintain shoppingCartMaintain = shoppingCartMaintainList.get(j);
                            if (commodityCart.getCommodity_id() == shoppingCartMaintain.getCommodity_id() &&
                                    commodityCart.getSpec_id() == shoppingCartMaintain.getSpec_id()) {
                                commodityCart.setQuantity(shoppingCartMaintain.getQuantity());
                            }
                        }
                    }
                    for (int i = 0; i < commodityCarts.size(); i++) {
                        // After the quantities are copied, rows whose quantity ends at 0 are
                        // dropped from the shared list.
                        if (commodityCarts.get(i).getQuantity() == 0) {
                            commodityCarts.remove(i);
                            // Stepping back re-checks index i, which now holds the row that
                            // shifted down after the removal.
                            i--;
                        }
                    }
                } else if (cart_operation == 1) {
                    for (int i = 0; i < commodityCarts.size(); i++) {
                        CommodityCart commodityCart =commodityCarts.get(i);
                        for (int j = 0; j < shoppingCartMaintainList.size(); j++) {
                            ShoppingCartMaintain shoppingCartMaintain = shoppingCartMaintainList.get(j);
                            if (commodityCart.getCommodity_id() == shoppingCartMaintain.getCommodity_id() &&
                                    commodityCart.getSpec_id() == shoppingCartMaintain.getSpec_id()) {
                                commodityCart.setQuantity(shoppingCartMaintain.getQuantity());
                            }
                        }
                    }
                }
                // Groups and totals are recomputed from the updated rows before both lists redraw.
                setCartParents();
                cartAdapter.notifyDataSetChanged();
                editCartAdapter.notifyDataSetChanged();
                break;
            case COMMODITY_ARRIVAL_NOTICE:
                // On success the commodity id is appended to the stored list: empty becomes "12",
                // and "5,9" becomes "5,9,12".
                boolean result = (boolean) value[1];
                if (result) {
                    String ids = AndroidUtils.getStringByKey(this, "notice_commodity_ids");
                    if (StringUtils.isEmpty(ids)) {
                        ids = click_item.getCommodity_id() + "";
                    } else {
                        ids = ids + "," + click_item.getCommodity_id();
                    }
                    AndroidUtils.saveStringByKey(this, "notice_commodity_ids", ids);
                    AndroidUtils.Toast(this, getResources().getString(R.string.text_set_auction_time_success));
                }
                // The stored list is parsed again, and the clicked row is then flagged whether or
                // not result was true.
                resetArriveNotice();
                click_item.setIs_setting_arrive(true);
                cartAdapter.notifyDataSetChanged();
                editCartAdapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * Parsed stored notice ids; null until a non-empty stored string has been read.
     */
    private String[] arriveNoticeArr;

    /**
     * Splits the stored string on commas, so "5,9" becomes ["5","9"]; an empty string leaves the
     * previous array in place.
     */
    private void resetArriveNotice() {
        String remind = AndroidUtils.getStringByKey(this, "notice_commodity_ids");
        if (!StringUtils.isEmpty(remind)) {
            arriveNoticeArr = remind.split(",");
        }
    }

    /**
     * Clears every row's flag, then sets it again when the row's commodity id as text equals any
     * stored entry. Nothing changes while no ids have ever been read.
     */
    private void setArriveNoticeView() {
        resetArriveNotice();
        if (commodityCarts != null && commodityCarts.size() > 0 && arriveNoticeArr != null) {
            for (int i = 0; i < commodityCarts.size(); i++) {
                CommodityCart cart = commodityCarts.get(i);
                cart.setIs_setting_arrive(false);
                for (int j = 0; j < arriveNoticeArr.length; j++) {
                    if (String.valueOf(cart.getCommodity_id()).equals(arriveNoticeArr[j])) {
                        cart.setIs_setting_arrive(true);
                    }
                }
            }
        }
    }
    /**
     * Exactly 20 rows shows the loading row; any other count hides the whole footer.
     */
    private void setFooterView(int page_no, int list_size) {
        if (list_size == 20) {
            footer.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            loadOver.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * LinkedHashSet keeps commodity ids in first-seen order, so groups follow the order in which
     * each commodity first appears, and rows that differ only in spec share one group.
     */
    private void setCartParents() {
        if (cartParents != null) {
            cartParents.clear();
        }
        Set<Integer> set = new LinkedHashSet<>();
        for (int i = 0; i < commodityCarts.size(); i++) {
            set.add(commodityCarts.get(i).getCommodity_id());
        }
        for (Iterator<Integer> iterator = set.iterator(); iterator.hasNext(); ) {
            CartParent cartParent = new CartParent();
            List<CommodityCart> tempCarts = new ArrayList<>();
            Integer temp_com_id = iterator.next();
            for (int i = 0; i < commodityCarts.size(); i++) {
                if (temp_com_id.intValue() == commodityCarts.get(i).getCommodity_id()) {
                    tempCarts.add(commodityCarts.get(i));
                }
            }
            cartParent.setCommodityCarts(tempCarts);
            // Freight is taken from the group's first row and counted once per group, not once per
            // row.
            if (tempCarts.size() > 0) {
                cartParent.setAll_freight(tempCarts.get(0).getFreight());
            }
            int all_money = 0;
            int all_amount = 0;
            for (int i = 0; i < tempCarts.size(); i++) {
                CommodityCart temp_cart = tempCarts.get(i);
                // Only rows with selling_status 1 add to the totals. Example: rows at 1000×2 and
                // 1500×1, both status 1, with freight 500, give all_amount 3 and all_money
                // 500+2000+1500 = 4000.
                if (temp_cart.getSelling_status() == 1) {
                    int selling_price = temp_cart.getSelling_price();
                    all_money += tempCarts.get(i).getQuantity() * selling_price;
                    all_amount += temp_cart.getQuantity();
                }
            }
            cartParent.setAll_amount(all_amount);
            // get(0) always has a row here, because each id in the set came from at least one row
            // of commodityCarts.
            cartParent.setAll_money(tempCarts.get(0).getFreight()+all_money);
            cartParents.add(cartParent);
        }
    }
    @Override
    public void doProcessError(int where, String msg) {
        super.doProcessError(where, msg);
        if (where == COMMODITY_THEME_COMMODITY && page_no_ouyu > 1)
            page_no_ouyu--;
        dismissLoadingDialog();
        AndroidUtils.Toast(this, msg);
    }

    @Override
    public void afterProcess(int requestCode, Object... value) {
        super.afterProcess(requestCode, value);
        refresh_cart.setRefreshing(false);
        refresh_none.setRefreshing(false);
        dismissLoadingDialog();
        if(commodityCarts.size()==0){
            rightBtn.setVisibility(View.GONE);
        }else{
            rightBtn.setVisibility(View.VISIBLE);
        }
        switch(requestCode){
            case SHOPPING_CART_LIST:
                // An empty cart switches to the empty view, resets the title button to Edit, and
                // loads recommendations from page 1.
                if(commodityCarts.size()==0){
                    rightBtn.setText(getResources().getString(R.string.text_edit));
                    refresh_cart.setVisibility(View.GONE);
                    rlEdit.setVisibility(View.GONE);
                    refresh_none.setVisibility(View.VISIBLE);
                    page_no_ouyu=1;
                    run(COMMODITY_THEME_COMMODITY);
                }else{
                    refresh_cart.setVisibility(View.VISIBLE);
                    rlEdit.setVisibility(View.GONE);
                    refresh_none.setVisibility(View.GONE);
                }
                break;
            case COMMODITY_THEME_COMMODITY:
                // The first recommended page scrolls the empty view back to its top.
                if(page_no_ouyu==1){
                    svNone.smoothScrollTo(0,0);
                }
                break;
            case SHOPPING_CART_MAINTAIN:
                // If removal emptied the cart, the same empty view is shown and recommendations
                // are requested.
                if(commodityCarts.size()==0){
                    rightBtn.setText(getResources().getString(R.string.text_edit));
                    refresh_cart.setVisibility(View.GONE);
                    rlEdit.setVisibility(View.GONE);
                    refresh_none.setVisibility(View.VISIBLE);
                    run(COMMODITY_THEME_COMMODITY);
                }
                break;
        }
    }

    /**
     * No group indicator is drawn, so every group is expanded after each cart reload to keep its
     * rows visible.
     */
    private void expandAllGroup() {
        for (int i = 0; i < cartParents.size(); i++) {
            lvCart.expandGroup(i);
        }
    }

    /**
     * These two methods keep remove_all_checked and the "all" icon in agreement.
     */
    private void setTvEditAllChecked() {
        remove_all_checked = true;
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_cart_select_true);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tvEditAll.setCompoundDrawables(drawable1, null, null, null);
    }

    private void setTvEditAllUnChecked() {
        remove_all_checked = false;
        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_cart_select_false);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        tvEditAll.setCompoundDrawables(drawable2, null, null, null);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_commodity_cart_edit_all:
                // Uses the same all-selected test as setBottomChoose: if every row is selected,
                // all are cleared; otherwise all are selected. An empty list takes the clearing
                // branch.
                int k=0;
                for (int i = 0; i < commodityCarts.size(); i++) {
                    if(!commodityCarts.get(i).isSelected()){
                        k++;
                        break;
                    }
                }
                if(k==0){
                    setTvEditAllUnChecked();
                    for (int i = 0; i < commodityCarts.size(); i++) {
                        commodityCarts.get(i).setSelected(false);
                        editCartAdapter.notifyDataSetChanged();
                    }
                }else{
                    setTvEditAllChecked();
                    for (int i = 0; i < commodityCarts.size(); i++) {
                        commodityCarts.get(i).setSelected(true);
                        editCartAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_commodity_cart_edit_remove:
                // When the "all" toggle is on, a confirmation dialog runs remove() only on the
                // positive button; otherwise remove() runs at once.
                if(remove_all_checked){
                    AlertDialog.Builder builder=new AlertDialog.Builder(this);
                    builder.setMessage(R.string.text_clean_cart);
                    builder.setPositiveButton(R.string.text_confrim, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            remove();
                        }
                    });
                    builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }else{
                    remove();
                }
                break;
            case R.id.titlebar_right_btn:
                // The title button's mode is read from its current text. Entering edit mode hides
                // the cart, shows the edit panel and resets the "all" icon, while row selections
                // are kept.
                if(rightBtn.getText().toString().equals(getResources().getString(R.string.text_edit))){
                    refresh_cart.setVisibility(View.GONE);
                    rlEdit.setVisibility(View.VISIBLE);
                    setTvEditAllUnChecked();
                    rightBtn.setText(getResources().getString(R.string.text_complete));
                    editCartAdapter.getData();
                    editCartAdapter.notifyDataSetChanged();
                }else if(rightBtn.getText().toString().equals(getResources().getString(R.string.text_complete))){
                    // Leaving edit mode shows the cart list again with the edit panel hidden.
                    rightBtn.setText(getResources().getString(R.string.text_edit));
                    refresh_cart.setVisibility(View.VISIBLE);
                    rlEdit.setVisibility(View.GONE);
                    editCartAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Builds the three parallel lists from the selected rows and strips the trailing comma; for
     * example, rows (12, spec 3, qty 2) and (15, spec 0, qty 1) give "12,15", "3,0" and "2,1".
     * With nothing selected, no request is sent.
     */
    private void remove() {
        StringBuffer sbCommodityIds = new StringBuffer();
        StringBuffer specIds = new StringBuffer();
        StringBuffer sbquantitys = new StringBuffer();
        for (int i = 0; i < commodityCarts.size(); i++) {
            CommodityCart commodityCart=commodityCarts.get(i);
            if(commodityCarts.get(i).isSelected()){
                sbCommodityIds.append(commodityCart.getCommodity_id()+",");
                specIds.append(commodityCart.getSpec_id()+",");
                sbquantitys.append(commodityCart.getQuantity()+",");
            }
        }
        if(sbCommodityIds.length()>0&&specIds.length()>0&&sbquantitys.length()>0){
            commodity_ids=new String(sbCommodityIds).substring(0,sbCommodityIds.length()-1);
            spec_ids=new String(specIds).substring(0,specIds.length()-1);
            quantitys=new String(sbquantitys).substring(0,sbquantitys.length()-1);
            cart_operation = 2;
            showLoadingDialog();
            run(SHOPPING_CART_MAINTAIN);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A new cart page is requested only when the list comes to rest (scroll state 0) with its
        // last row visible. doDataConnection ignores page_no, so the whole cart is requested again
        // and replaces the current list.
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            if(scrollState==0){
                page_no=1;
                run(SHOPPING_CART_LIST);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                resetArriveNotice();
                setArriveNoticeView();
                cartAdapter.notifyDataSetChanged();
                break;
        }
    }
}
