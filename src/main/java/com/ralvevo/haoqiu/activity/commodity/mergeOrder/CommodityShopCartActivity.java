/*
 * Shows the user's shopping cart and drives selection, edit-mode deletion, quantity changes and
 * checkout for it. Server calls are started with run and a numeric code: doDataConnection picks
 * the CommodityService call for that code, its result comes back through doProcessData (or
 * doProcessError), and afterProcess then decides whether the empty-cart list in ouyuLayout must be
 * loaded. Every cart action walks the shared CommodityCartList, then refreshes the adapter and
 * recomputes the total. The tags on titlebarRightBtn, ivSelect and ivEdit hold the current toggle
 * states, which the click handlers read and flip.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.shopping.ShoppingCartAdapter;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.ShopingCartHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm.CommodityOrderConfirmActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.domain.commodity.CommodityThemeCommodity;
import com.ralvevo.haoqiu.domain.commodity.ShoppingCartMaintain;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.ralvevo.haoqiu.widget.dialog.CommodityCartTipDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 购物车页面
 */
public class CommodityShopCartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the screen with no extras, because onCreate fetches all cart data itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommodityShopCartActivity.class);
        context.startActivity(intent);
    }
    /**
     * Flat scratch list of every item from the server's groups, used only inside setSortData to
     * sort the items before they are regrouped.
     */
    private List<CommodityCartBean> mSortCommodityList=new ArrayList<>();
    /**
     * Cart model shown by the adapter and read by every handler. After setSortData each group
     * holds exactly one item, and afterDelete removes items and emptied groups from it in place.
     */
    private List<CommodityNewCart> CommodityCartList =new ArrayList<>();
    private ShoppingCartAdapter adapter;
    /**
     * Running total that is reset to 0 before each sum and then formatted with StringUtils.yuan.
     */
    private int price =0;
    private List<CommodityThemeCommodity> ouYuList;//欧裕商品List
    private List<ShoppingCartMaintain> shoppingCartDataList;

    /**
     * Page of the list shown in ouyuLayout; it is reset to 1 whenever the cart is empty and
     * incremented by the scroll listener.
     */
    private int page_no_ouyu=1;
    /**
     * Allows only one page request at a time: the scroll listener clears it before asking for the
     * next page, and the 1102 result sets it again.
     */
    private boolean isAddrefresh=true;
    private int operation=1;//加1减2
    /**
     * These three strings are the request parameters that doDataConnection reads for codes 1103
     * and 1104, so they and operation must be set before run is called.
     */
    private String commodity_id_str="";
    private String spec_id_str="";
    private String quantitys_str="1";
    /**
     * Parallel scratch lists filled by setAllDelete, where the same index in each list describes
     * the same item.
     */
    private List<Integer> commodity_ids=new ArrayList<>();
    private List<Integer> spec_ids=new ArrayList<>();
    private List<Integer> quantitys=new ArrayList<>();

    /**
     * Count of selected items per type, with index 0 for type 1 and index 1 for type 2, recomputed
     * on each checkout tap.
     */
    private int[] commodityTypes=new int[2];
    /**
     * Counters that gotoBalance and setAllDelete reset before use; when the unmarked count equals
     * the item count, nothing is marked.
     */
    private int noSelect=0;
    private int noEdit=0;
    private int commodityCount=0;

    ImageView back,ivEdit,ivSelect;
    TextView centerText, titlebarRightBtn, tvAll, tvTip, tvPrice,
            tvBottomRight, tvBottomRightDelete;
    LinearLayout llStatus, llBottom, llPrice;
    CommodityShopCatrOuyuLayout ouyuLayout;
    RecyclerView recyclerview;
    ProgressBar running;
    SildeScrollView scrollview;
    SwipeRefreshLayout swiperefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView, and initView creates the adapter before initData's
        // request, because the results write into both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commdity_shopcart);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        ivEdit = findViewById(R.id.iv_edit);
        ivSelect = findViewById(R.id.iv_select);
        llBottom = findViewById(R.id.ll_bottom);
        llPrice = findViewById(R.id.ll_price);
        llStatus = findViewById(R.id.ll_status);
        ouyuLayout = findViewById(R.id.ouyu_layout);
        recyclerview = findViewById(R.id.recyclerview_gouwu);
        running = findViewById(R.id.running);
        scrollview = findViewById(R.id.scrollview);
        swiperefresh = findViewById(R.id.swiperefresh);
        titlebarRightBtn = findViewById(R.id.titlebar_right_btn);
        tvAll = findViewById(R.id.tv_all);
        tvBottomRight = findViewById(R.id.tv_bottom_right);
        tvBottomRightDelete = findViewById(R.id.tv_bottom_right_delete);
        tvPrice = findViewById(R.id.tv_price);
        tvTip = findViewById(R.id.tv_tip);

        initGetIntent();
        initView();
        initData();
    }

    /**
     * Reads nothing from the intent; it only reports a fixed id through BuriedPointApi.
     */
    private void initGetIntent() {
        BuriedPointApi.setPoint(71);

    }

    private void initView() {
        centerText.setText("购物车");
        titlebarRightBtn.setText("编辑");
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        titlebarRightBtn.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        tvBottomRight.setOnClickListener(this);
        tvBottomRightDelete.setOnClickListener(this);
        // Initial toggle states: a true title tag means the next tap enters edit mode, a true
        // ivSelect tag means all items count as selected, and a false ivEdit tag means not all
        // items are marked for deletion.
        titlebarRightBtn.setTag(true);
        ivSelect.setTag(true);
        ivEdit.setTag(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // A zero change duration stops refreshData's change notifications from cross-fading the
        // rows.
        animator.setChangeDuration(0);
        recyclerview.setItemAnimator(animator);
        adapter = new ShoppingCartAdapter(this);
        recyclerview.setAdapter(adapter);
        swiperefresh.setColorSchemeResources(R.color.blue_font_color);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole cart, and through setSortData this also resets
                // the selections and leaves edit mode.
                run(1101);
            }
        });
        scrollview.setOnScrollListener(new SildeScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Fires only when the scroll offset exactly equals content height minus viewport
                // height. For example, with ouyuLayout at 3000 px and the scroll view at 1800 px,
                // it fires at scrollY 1200; the page is advanced before the request is sent.
                if (scrollY == ouyuLayout.getHeight() - scrollview.getHeight()) {
                    if (isAddrefresh) {
                        isAddrefresh = false;
                        page_no_ouyu = page_no_ouyu + 1;
                        run(1102);
                    }
                }
            }
        });


    }

    private void initData() {
        run(1101);
    }

    /**
     * Runs after setSortData rebuilds the list: shows the bottom bar, sets the select-all icon to
     * selected and the delete-all icon to unselected, hands the list to the adapter, and sums the
     * same total that setRefreshPrice computes.
     */
    private void getCartData() {
        llBottom.setVisibility(View.VISIBLE);
        ivSelect.setImageResource(R.drawable.icon_selected);
        ivEdit.setImageResource(R.drawable.icon_select);
        adapter.refreshData(CommodityCartList);
        titlebarRightBtn.setVisibility(View.VISIBLE);
        price = 0;
        for (int i = 0; i < CommodityCartList.size(); i++) {
            // Null groups, groups without items and null items are skipped, so a partial server
            // payload still totals.
            if (CommodityCartList.get(i)==null||CommodityCartList.get(i).getCommodity()==null)continue;
            for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                if (CommodityCartList.get(i).getCommodity().get(j)==null)continue;
                if (CommodityCartList.get(i).getCommodity().get(j).isSelect()&&CommodityCartList.get(i).getCommodity().get(j).getSelling_status()==1) {
                    // The total is summed in cents and shown in yuan. For example, a shown price
                    // of 5000 with a quantity of 3 adds 150 to the total.
                    price += ShopingCartHolder.getShowMoney(CommodityCartList.get(i).getCommodity().get(j)) * CommodityCartList.get(i).getCommodity().get(j).getQuantity();
                }
            }
        }
        tvPrice.setText(StringUtils.yuan(price));


    }

    @Override
    public void onClick(View view) {
        // Dispatch compares view identity; each toggle handler receives the current tag, not the
        // new state.
        if (view == back) {
            finish();
        } else if (view == titlebarRightBtn) {
            setEdit((boolean) titlebarRightBtn.getTag());
        } else if (view == ivSelect) {
            setSelect((boolean) ivSelect.getTag());
        } else if (view == ivEdit) {
            setEditSelect((boolean) ivEdit.getTag());
        } else if (view == tvBottomRightDelete) {
            setAllDelete();
        } else if (view == tvBottomRight) {
            gotoBalance();
        }
    }

    /**
     * Checkout runs in order: check that something is selected, count the selected items by type,
     * and then either ask the user to pick one type or check stock and open the confirm screen.
     */
    private void gotoBalance() {
        commodityCount=0;
        noSelect=0;
        commodityTypes[0] = 0;
        commodityTypes[1] = 0;
        for (int i = 0; i < CommodityCartList.size(); i++) {
            if (CommodityCartList.get(i)==null||CommodityCartList.get(i).getCommodity()==null)continue;
            for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                if (CommodityCartList.get(i).getCommodity().get(j) == null)continue;
                commodityCount++;
                if (!CommodityCartList.get(i).getCommodity().get(j).isSelect())
                    noSelect++;
            }

        }
        // This also stops on an empty cart, since 0 equals 0.
        if(commodityCount==noSelect){
            ToastUtil.show("请选择一种商品");
            return;
        }
        // Selected items whose type is neither 1 nor 2 are counted in neither slot.
        for (int i = 0; i < CommodityCartList.size(); i++) {
            if (CommodityCartList.get(i)==null||CommodityCartList.get(i).getCommodity()==null)continue;
            for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                if (CommodityCartList.get(i).getCommodity().get(j) == null)continue;
                if (CommodityCartList.get(i).getCommodity().get(j).isSelect() && CommodityCartList.get(i).getCommodity().get(j).getCommodity_type() == 1) {
                    commodityTypes[0]++;
                } else if (CommodityCartList.get(i).getCommodity().get(j).isSelect() && CommodityCartList.get(i).getCommodity().get(j).getCommodity_type() == 2) {
                    commodityTypes[1]++;
                }
            }
        }

        // When both types are selected, the dialog's choice goes to setSelectType, which only
        // narrows the selection; the user must tap checkout again to continue.
        if (commodityTypes[0] > 0 && commodityTypes[1] > 0) {
            CommodityCartTipDialog dialog = new CommodityCartTipDialog(this, commodityTypes);
            dialog.setSelectListener(new CommodityCartTipDialog.SelectListener() {
                @Override
                public void selectType(int type) {
                    setSelectType(type);
                }
            });
            dialog.show();
        } else {
            // Stock check: available is stock minus sold. For example, stock 10 with 8 sold allows
            // 2, so a quantity of 3 shows the shortage toast and the first short item aborts
            // checkout.
            for (int i=0;i<CommodityCartList.size();i++){
                if (CommodityCartList.get(i)==null||CommodityCartList.get(i).getCommodity()==null)continue;
                CommodityNewCart newCart=CommodityCartList.get(i);
                for (int j = 0; j < newCart.getCommodity().size(); j++) {
                    if(newCart.getCommodity().get(j)==null)continue;
                    if(newCart.getCommodity().get(j).isSelect()){
                        CommodityCartBean bean=newCart.getCommodity().get(j);
                        if(bean.getStock_quantity()-bean.getSold_quantity()<bean.getQuantity()){
                            ToastUtil.show(bean.getCommodity_name()+(bean.getSpec_name()==null?"":bean.getSpec_name())+"库存数量不足");
                            return;
                        }
                    }
                }
            }

            // Passes the whole list, unselected items included, plus type 1 if more type-1 items
            // are selected and 2 otherwise. Here at most one count is non-zero, so this is that
            // type, or 2 when neither count is. Request code 10003 is matched in onActivityResult.
            CommodityOrderConfirmActivity.startForBack(this, 10003,CommodityCartList, commodityTypes[0] > commodityTypes[1] ? 1 : 2, false);
        }
    }


    /**
     * Deselects every item not of the chosen type and keeps the chosen type's selection. A group
     * is marked selected only when all its items are selected and of that type. For example, a
     * one-item group of type 1 that is selected stays selected when type 1 is chosen, because
     * count 1 equals size 1, but ends with both flags false when type 2 is chosen.
     */
    private void setSelectType(int type) {
        int count = 0;
        for (int i = 0; i < CommodityCartList.size(); i++) {
            if (CommodityCartList.get(i)==null||CommodityCartList.get(i).getCommodity()==null)continue;
            count = 0;
            for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                if (CommodityCartList.get(i).getCommodity().get(j)==null)continue;
                if (type == CommodityCartList.get(i).getCommodity().get(j).getCommodity_type()) {
                    if (CommodityCartList.get(i).getCommodity().get(j).isSelect()) {
                        count++;
                    }
                } else {
                    CommodityCartList.get(i).getCommodity().get(j).setSelect(false);
                }
            }
            CommodityCartList.get(i).setSelect(count == CommodityCartList.get(i).getCommodity().size());
        }
        // Select-all is cleared unconditionally, because narrowing to one type generally leaves
        // some items unselected.
        setNoAllSelect();
        adapter.refreshData(CommodityCartList);
        setRefreshPrice(CommodityCartList);
    }

    /**
     * Sets every item and group to the opposite of the current tag, then flips the icon and tag so
     * the next tap reverses it.
     */
    private void setSelect(boolean isSelect) {
        for (int i = 0; i < CommodityCartList.size(); i++) {
            if (CommodityCartList.get(i)==null||CommodityCartList.get(i).getCommodity()==null)continue;
            for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                CommodityCartList.get(i).getCommodity().get(j).setSelect(!isSelect);
            }
            CommodityCartList.get(i).setSelect(!isSelect);
        }
        ivSelect.setImageResource(isSelect ? R.drawable.icon_select : R.drawable.icon_selected);
        ivSelect.setTag(!isSelect);
        adapter.refreshData(CommodityCartList);
        setRefreshPrice(CommodityCartList);
    }

    /**
     * Swaps the bottom bar between checkout (price, select-all, pay) and deletion (delete-all,
     * delete), and pushes the mode into every item and group through setSelcetOrEdit so the
     * adapter can draw it. Passing false after a reload also resets the title tag to true.
     */
    private void setEdit(boolean isEdit) {
        ivSelect.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        ivEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        llPrice.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tvBottomRightDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tvBottomRight.setVisibility(!isEdit ? View.VISIBLE : View.GONE);
        titlebarRightBtn.setText(isEdit ? "完成" : "编辑");
        titlebarRightBtn.setTag(!isEdit);
        for (int i = 0; i < CommodityCartList.size(); i++) {
            if (CommodityCartList.get(i)==null||CommodityCartList.get(i).getCommodity()==null)continue;
            for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                CommodityCartList.get(i).getCommodity().get(j).setSelcetOrEdit(isEdit);
            }
            CommodityCartList.get(i).setSelcetOrEdit(isEdit);
        }
        adapter.refreshData(CommodityCartList);
        setRefreshPrice(CommodityCartList);
    }

    /**
     * Same toggle as setSelect but for the deletion marks; selection is untouched, although the
     * total is still recomputed.
     */
    private void setEditSelect(boolean isEdit) {
        for (int i = 0; i < CommodityCartList.size(); i++) {
            if (CommodityCartList.get(i)==null||CommodityCartList.get(i).getCommodity()==null)continue;
            for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                CommodityCartList.get(i).getCommodity().get(j).setEdit(!isEdit);
            }
            CommodityCartList.get(i).setEdit(!isEdit);
        }
        ivEdit.setImageResource(isEdit ? R.drawable.icon_select : R.drawable.icon_selected);
        ivEdit.setTag(!isEdit);
        adapter.refreshData(CommodityCartList);
        setRefreshPrice(CommodityCartList);
    }

    /**
     * Recomputes the total from scratch over the given list, counting only items that are selected
     * and have selling status 1.
     */
    public void setRefreshPrice(List<CommodityNewCart> commodityCartList) {
        price = 0;
        for (int i = 0; i < commodityCartList.size(); i++) {
            if (commodityCartList.get(i)==null||commodityCartList.get(i).getCommodity()==null)continue;
            for (int j = 0; j < commodityCartList.get(i).getCommodity().size(); j++) {
                if (commodityCartList.get(i).getCommodity().get(j)==null)continue;
                if (commodityCartList.get(i).getCommodity().get(j).isSelect()&&commodityCartList.get(i).getCommodity().get(j).getSelling_status()==1) {
                    // For example, selected items with shown amounts 30 and 12 and quantities 2
                    // and 1 give 72; an item with another selling status adds nothing even when
                    // selected.
                    price += ShopingCartHolder.getShowMoney(commodityCartList.get(i).getCommodity().get(j)) * commodityCartList.get(i).getCommodity().get(j).getQuantity();
                }
            }
        }
        tvPrice.setText(StringUtils.yuan(price));


    }

    /**
     * Shows select-all as off and sets its tag to false, so the next tap selects every item.
     */
    public void setNoAllSelect() {
        ivSelect.setImageResource(R.drawable.icon_select);
        ivSelect.setTag(false);
    }

    /**
     * Same reset for the delete-all toggle: the next tap marks every item for deletion.
     */
    public void setNoAllEdit() {
        ivEdit.setImageResource(R.drawable.icon_select);
        ivEdit.setTag(false);

    }

    /**
     * Builds one delete request for every item marked in edit mode and sends it with operation 2
     * as code 1103; the result is applied in afterDelete.
     */
    private void setAllDelete() {
        noEdit=0;
        commodityCount=0;
        for (int i = 0; i < CommodityCartList.size(); i++) {
            if (CommodityCartList.get(i)==null||CommodityCartList.get(i).getCommodity()==null)continue;
            for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                commodityCount++;
                if (CommodityCartList.get(i).getCommodity().get(j)==null)continue;
                if (!CommodityCartList.get(i).getCommodity().get(j).isEdit()) {
                    noEdit++;
                }
            }

        }
        // When no item is marked, it shows a toast and sends no request.
        if(commodityCount==noEdit){
            ToastUtil.show("请选择一种编辑的商品删除");
            return;
        }
        // The spinner shown here is hidden again in doProcessData or doProcessError.
        running.setVisibility(View.VISIBLE);
        operation = 2;
        commodity_ids.clear();
        spec_ids.clear();
        quantitys.clear();
        for (int i = 0; i < CommodityCartList.size(); i++) {
            if (CommodityCartList.get(i)==null||CommodityCartList.get(i).getCommodity()==null)continue;
            for (int j = 0; j < CommodityCartList.get(i).getCommodity().size(); j++) {
                if (CommodityCartList.get(i).getCommodity().get(j)==null)continue;
                if (CommodityCartList.get(i).getCommodity().get(j).isEdit()) {
                    // Parallel lists filled from marked items, for example ids [5, 9], sku ids
                    // [11, 4] and quantities [1, 3]; each is joined by StringUtils.join, so
                    // positions stay aligned in the three strings.
                    commodity_ids.add(CommodityCartList.get(i).getCommodity().get(j).getCommodity_id());
                    spec_ids.add(CommodityCartList.get(i).getCommodity().get(j).getSku_id());
                    quantitys.add(CommodityCartList.get(i).getCommodity().get(j).getQuantity());
                }
            }

        }
        commodity_id_str = StringUtils.join(",", commodity_ids);
        spec_id_str = StringUtils.join(",", spec_ids);
        quantitys_str = StringUtils.join(",", quantitys);
        run(1103);


    }

    /**
     * Single-item change: true sends operation 1 as code 1104, whose result goes to afterAdd, and
     * false sends operation 2 as code 1103, whose result goes to afterDelete. The fields are
     * filled first because doDataConnection reads them.
     */
    public void setOperation(boolean isOperation, int commodity_id, int spec_id, int quantity) {
        running.setVisibility(View.VISIBLE);
        commodity_id_str = commodity_id + "";
        spec_id_str = spec_id + "";
        quantitys_str = quantity + "";
        if (isOperation) {
            operation = 1;
            run(1104);
        }
        if (!isOperation) {
            operation = 2;
            run(1103);
        }

    }

    /**
     * Applies the server's quantities to matching items, where a match needs sku id equal to spec
     * id and equal commodity ids. It then drops items whose quantity is 0, drops groups left
     * empty, and refreshes the list and total.
     */
    private void afterDelete(List<ShoppingCartMaintain> carListMaintains) {
        for (int j = 0; j < CommodityCartList.size(); j++) {
            for (int i = 0; i < CommodityCartList.get(j).getCommodity().size(); i++) {
                CommodityCartBean headFormstear=CommodityCartList.get(j).getCommodity().get(i);
                for (int ii = 0; ii < carListMaintains.size(); ii++) {
                    ShoppingCartMaintain carListMaintain = carListMaintains.get(ii);
                    if (headFormstear.getSku_id()== carListMaintain.getSpec_id()&&
                            headFormstear.getCommodity_id() == carListMaintain.getCommodity_id()) {
                        headFormstear.setQuantity(carListMaintain.getQuantity());

                    }
                }
            }
        }
        for (int j = 0; j < CommodityCartList.size(); j++) {
            CommodityNewCart basicClass = CommodityCartList.get(j);
            for (int i = 0; i < basicClass.getCommodity().size(); i++) {
                if (CommodityCartList.get(j).getCommodity().get(i).getQuantity() == 0) {
                    // Decrementing after a removal re-checks the same index. For example, with [A
                    // qty 0, B qty 2], A is removed at 0 and i returns to 0 for B.
                    basicClass.getCommodity().remove(i);
                    i--;
                }
            }

        }
        for (int j = 0; j < CommodityCartList.size(); j++) {
            if(CommodityCartList.get(j).getCommodity().size()==0){
                // The same index step back is used for groups, so two empty groups in a row are
                // both removed.
                CommodityCartList.remove(j);
                j--;
            }

        }
        adapter.refreshData(CommodityCartList);
        setRefreshPrice(CommodityCartList);

        // Once nothing is left, the screen switches to the empty-cart layout.
        if (CommodityCartList.size() == 0) {
            setFirstStatus();
        }
    }

    /**
     * Same quantity matching as afterDelete, but no items are removed, even at quantity 0.
     */
    private void afterAdd(List<ShoppingCartMaintain> carListMaintains) {
        for (int j = 0; j < CommodityCartList.size(); j++) {
            for (int i = 0; i < CommodityCartList.get(j).getCommodity().size(); i++) {
                CommodityCartBean headFormstear=CommodityCartList.get(j).getCommodity().get(i);
                for (int ii = 0; ii < carListMaintains.size(); ii++) {
                    ShoppingCartMaintain carListMaintain = carListMaintains.get(ii);
                    if (headFormstear.getSku_id()==carListMaintain.getSpec_id()&&
                            headFormstear.getCommodity_id() == carListMaintain.getCommodity_id()) {
                        headFormstear.setQuantity(carListMaintain.getQuantity());

                    }
                }
            }
        }
        adapter.refreshData(CommodityCartList);
        setRefreshPrice(CommodityCartList);
    }

    /**
     * Empty-cart layout: hides the bottom bar and edit button, shows ouyuLayout, and restores the
     * toggle tags to their initView values.
     */
    private void setFirstStatus() {
        llBottom.setVisibility(View.GONE);
        titlebarRightBtn.setTag(true);
        ivSelect.setTag(true);
        ivEdit.setTag(false);
        titlebarRightBtn.setText("编辑");
        titlebarRightBtn.setVisibility(View.GONE);
        ouyuLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Layout for a cart with items: the inverse of setFirstStatus, with the same tag reset.
     */
    private void setHaveData() {
        llBottom.setVisibility(View.VISIBLE);
        titlebarRightBtn.setTag(true);
        ivSelect.setTag(true);
        ivEdit.setTag(false);
        titlebarRightBtn.setText("编辑");
        titlebarRightBtn.setVisibility(View.VISIBLE);
        ouyuLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the page and then requests it; page 1 replaces the list in doProcessData and any other
     * page appends to it.
     */
    public void setRefreshData(int page_no_ouyu) {
        this.page_no_ouyu = page_no_ouyu;
        run(1102);

    }

    /**
     * 线程
     */
    @Override
    public Object doDataConnection(int code, Object... params) throws Exception {
        // Codes 1101 to 1104 map to cart load, page load, and two submit calls. The two submit
        // calls are identical, and they differ only in the operation value set beforehand and in
        // the handler that takes the result. Pages hold 20 entries.
        switch (code) {
            case 1101:
                return CommodityService.getCommodityAllCart(UserManager.getSessionId(this));
            case 1102:
                return CommodityService.getCommodityThemeCommodity(0, page_no_ouyu, 20);
            case 1103:
                return CommodityService.getCommoditySubmitReturn(UserManager.getSessionId(this), operation, commodity_id_str, spec_id_str, quantitys_str);
            case 1104:
                return CommodityService.getCommoditySubmitReturn(UserManager.getSessionId(this), operation, commodity_id_str, spec_id_str, quantitys_str);
        }

        return null;
    }

    /**
     * 成功的回调
     */
    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int code, Object... params) {
        // Refresh and spinner indicators are cleared before the dispatch, whatever the code.
        swiperefresh.setRefreshing(false);
        running.setVisibility(View.GONE);
        super.doProcessData(code, params);
        switch (code) {
            case 1101:
                GLog.e("购物车数据",new Gson().toJson(params[1]));
                // The result is read from params[1].
                List<CommodityNewCart> list = (List<CommodityNewCart>) params[1];
                // An empty result clears the adapter's data directly instead of going through
                // setSortData.
                if(list==null||list.size()==0){
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }else{
                    setSortData(list);
                }
                break;
            case 1102:
                // Paging is re-armed before the null check, so a null page still lets the next
                // scroll request another one.
                isAddrefresh = true;
                ouYuList = (List<CommodityThemeCommodity>) params[1];

                if (ouYuList == null) {
                    return;
                }
                if (page_no_ouyu == 1) {
                    ouyuLayout.setDataList(ouYuList);

                } else {
                    ouyuLayout.addData(ouYuList);
                }
                ouyuLayout.setPage(page_no_ouyu);
                // Receives the number of entries returned for this page.
                ouyuLayout.footViewStatus(ouYuList.size());
                break;
            case 1103:
                shoppingCartDataList = (List<ShoppingCartMaintain>) params[1];
                // An empty response leaves the cart unchanged.
                if (shoppingCartDataList == null || shoppingCartDataList.size() == 0)
                    return;
                afterDelete(shoppingCartDataList);
                break;
            case 1104:
                shoppingCartDataList = (List<ShoppingCartMaintain>) params[1];
                if (shoppingCartDataList == null || shoppingCartDataList.size() == 0)
                    return;

                afterAdd(shoppingCartDataList);
                break;
        }
    }

    @Override
    public void doProcessError(int code, String message) {
        // Clears both loading indicators and shows the server message as a toast.
        super.doProcessError(code, message);
        swiperefresh.setRefreshing(false);
        running.setVisibility(View.GONE);
        ToastUtil.show(message);

    }

    @Override
    public void afterProcess(int code, Object... param) {
        // After a cart load, an empty cart loads page 1 of the ouyuLayout list and a non-empty
        // cart gets setHaveData. Code 1103 falls through to the final check, so a deletion that
        // empties the cart also loads that list. All other codes return early.
        super.afterProcess(code, param);
        switch (code) {
            case 1101:
                if(CommodityCartList==null||CommodityCartList.size()==0){
                    ouyuLayout.setVisibility(View.VISIBLE);
                    page_no_ouyu =1;
                    run(1102);
                    running.setVisibility(View.VISIBLE);
                }
                if(CommodityCartList!=null&&CommodityCartList.size()>0){
                    setHaveData();
                }

                break;
            case 1103:
                break;
            default:
                return;
        }
        if(CommodityCartList==null||CommodityCartList.size()==0){
            ouyuLayout.setVisibility(View.VISIBLE);
            page_no_ouyu =1;
            run(1102);
            running.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Flattens every group, sorts all items by join time, and regroups them as one item per group
     * that carries its item's agent name and id. For example, X{a,b} and Y{c} with join times 3, 1
     * and 2 become X{a}, Y{c} and X{b}.
     */
    private void setSortData(List<CommodityNewCart> goodsList) {
        if (goodsList == null)
            return;
        CommodityCartList.clear();
        mSortCommodityList.clear();
        for (int j=0;j<goodsList.size();j++){
            if (goodsList.get(j)==null||goodsList.get(j).getCommodity()==null)continue;

            for (int i=0;i<goodsList.get(j).getCommodity().size();i++){
                mSortCommodityList.add(goodsList.get(j).getCommodity().get(i));
            }
        }
        Collections.sort(mSortCommodityList,new TimeComparator());
        for (int i=0;i<mSortCommodityList.size();i++){
            CommodityNewCart newCart =new CommodityNewCart();
            newCart.setAgentName(mSortCommodityList.get(i).getAgentName());
            newCart.setAgentId(mSortCommodityList.get(i).getAgentId());
            List<CommodityCartBean> commodityCartBeans =new ArrayList<>();
            commodityCartBeans.add(mSortCommodityList.get(i));
            newCart.setCommodity(commodityCartBeans);
            CommodityCartList.add(newCart);
        }
        // The total and icons are set first, and then setEdit(false) leaves edit mode for the
        // fresh list.
        getCartData();
        setEdit(false);

    }

    /**
     * Raw Comparator that casts both arguments, so it only works on lists of CommodityCartBean.
     * Comparing the second value to the first orders a join time of 200 before 100.
     */
    class TimeComparator implements Comparator {

        @Override
        public int compare(Object ob1, Object ob2) {
            CommodityCartBean e1 = (CommodityCartBean) ob1;
            CommodityCartBean e2 = (CommodityCartBean) ob2;
            long one = new Long(e1.getJoin_time());
            long two = new Long(e2.getJoin_time());

            // newest first
            return ((Long)two).compareTo(one);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the confirm screen started with request 10003 returns RESULT_OK, the cart closes
        // instead of reloading.
        if(requestCode==10003&&resultCode== Activity.RESULT_OK){
            finish();
        }
    }
}
