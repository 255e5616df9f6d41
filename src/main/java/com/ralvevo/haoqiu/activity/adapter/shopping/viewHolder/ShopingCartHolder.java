/*
 * Binds one cart group, an agent name plus its commodities, to a row and keeps one child row per
 * commodity inside llChildrenCommdity. fillData sets the group header. setChilderHolder then grows
 * or shrinks the child rows to match the list, binds each item and counts the unselected ones into
 * childrenSelectCount. setHolderSelect reads that count right after to clear the group's select
 * flag. Child clicks either change the quantity through CommodityShopCartActivity.setOperation,
 * which needs the holder's context to be that activity, or flip an item's select or edit flag and
 * let ShoppingCartAdapter refresh by position. isSelcetOrEdit chooses the mode: the edit checkbox
 * shows in edit mode, the select checkbox otherwise.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.ShoppingCartAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityShopCartActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;
import java.util.Objects;

public class ShopingCartHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    ImageView ivSelect;
    TextView tvAgentName;
    LinearLayout llTop;
    LinearLayout llChildrenCommdity;
    ImageView ivEdit;
    RelativeLayout rlSelect;
    View viewTop;
    private CommodityNewCart data;
    /**
     * Counts the child items left unselected by the last setChilderHolder and is reset to 0 at its
     * start.
     */
    private int childrenSelectCount = 0;

    /**
     * This adapter refreshes the group by position after a select or edit toggle.
     */
    private final ShoppingCartAdapter adapter;

    public ShopingCartHolder(View itemView, Context context, ShoppingCartAdapter adapter) {
        super(itemView, context);
        this.adapter = adapter;
        ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        tvAgentName = (TextView) itemView.findViewById(R.id.tv_agent_name);
        llTop = (LinearLayout) itemView.findViewById(R.id.ll_top);
        llChildrenCommdity = (LinearLayout) itemView.findViewById(R.id.ll_children_commdity);
        ivEdit = (ImageView) itemView.findViewById(R.id.iv_edit);
        rlSelect = (RelativeLayout) itemView.findViewById(R.id.rl_select);
        viewTop = itemView.findViewById(R.id.view_top);
        View.inflate(context, R.layout.item_order_cart_commdity,null);
    }


    /**
     * Chooses the price shown for a cart item, in this order: the flash price when flash_id and
     * flash_price are both positive, then the VIP order price, then the price for the user's VIP
     * level. Level 0 and any unknown level get the selling price, level 1 the common VIP price and
     * level 2 the VIP price. Example: flash_id 7, flash_price 0, no VIP order and level 2 returns
     * getVip_price.
     */
    public static int getShowMoney(CommodityCartBean data) {
        if (data.getFlashSale() != null && data.getFlashSale().getFlash_id() > 0 && data.getFlashSale().getFlash_price() > 0) {
            return data.getFlashSale().getFlash_price();
        }else if (data.isHadVipOrder()){
            return data.getNewVipPrice();
        } else if (UserManager.getVipLevel() == 0) {
            //普通用户只显示市场价(原价)
            return data.getSelling_price();
        } else if (UserManager.getVipLevel() == 1) {
            //认证维材用户只显示常规用户价
            return data.getCommon_vip_price();
        } else if (UserManager.getVipLevel() == 2) {
            //钻石会员只显示钻石会员价
            return data.getVip_price();
        }else {
            return data.getSelling_price();
        }

    }

    public void fillData(CommodityNewCart data, int position) {
        super.fillData(data, position);
        this.data = data;
        tvAgentName.setText(data.getAgentName());
        llTop.setOnClickListener(this);
        // The group header and its top divider are hidden on every bind.
        llTop.setVisibility(View.GONE);
        viewTop.setVisibility(View.GONE);
        ivEdit.setImageResource(data.isEdit() ? R.drawable.icon_selected : R.drawable.icon_select);
        // Exactly one of the two group checkboxes is visible, chosen by the group's mode.
        ivSelect.setVisibility(data.isSelcetOrEdit() ? View.GONE : View.VISIBLE);
        ivEdit.setVisibility(data.isSelcetOrEdit() ? View.VISIBLE : View.GONE);
        ivSelect.setTag(data.isSelect());
        // setChilderHolder must run before setHolderSelect, because it recomputes the count that
        // decides the group's select flag.
        setChilderHolder(data);
        setHolderSelect(childrenSelectCount);
    }

    private void setHolderSelect(int childrenSelectCount) {
        // The group is deselected when the unselected count equals the item count, that is, when
        // no item is selected: 3 items with none selected gives 3 == 3. An empty list gives 0 == 0
        // and also deselects. Null items are skipped and not counted, so a list with a null entry
        // never matches. This method never sets the flag to true.
        if (data != null && data.getCommodity() != null && childrenSelectCount == data.getCommodity().size()) {
            data.setSelect(false);
        }
        ivSelect.setImageResource(Objects.requireNonNull(data).isSelect() ? R.drawable.icon_selected : R.drawable.icon_select);
    }

    @Override
    public void onClick(View v) {
        if (v == llTop) {
            // A header click flips the group's edit flag in edit mode and its select flag
            // otherwise, handing the new value to the adapter.
            if (data.isSelcetOrEdit()) {
                setEdit(!data.isEdit());
            } else {
                setSelect(!data.isSelect());
            }
        }
    }

    /**
     * Appends m freshly inflated child rows at the end of the container.
     */
    private void setaddView(int m) {
        for (int i = 0; i < m; i++) {
            View v = View.inflate(context, R.layout.item_order_cart_commdity_child, null);
            llChildrenCommdity.addView(v);
        }
    }

    /**
     * Removes the surplus rows from the front: with 5 rows and 3 items, index 0 is removed twice,
     * leaving 3 rows that items bind to by index.
     */
    private void reomveChildView(int viewCount, int commdityCount) {
        for (int i = 0; i < viewCount - commdityCount; i++) {
            llChildrenCommdity.removeViewAt(0);
        }
    }


    /**
     * Looks up one child row's views; setChilderHolder builds a new one for each row on every
     * bind.
     */
    static class    ViewHolder {
        ImageView ivEdit;
        ImageView ivSelect;
        RelativeLayout rlSelect;
        ImageView ivHead;
        TextView tvStatus;
        TextView tvQuantityTip;
        TextView tvHead;
        TextView tvHeadBottom;
        TextView tvMoney;
        TextView tvSubtract;
        TextView tvCount;
        TextView tvAdd;
        LinearLayout llCount;
        LinearLayout llRight;
        LinearLayout llAll;
        TextView tvFanyunbi;
        TextView tvFanyunbiTip;
        LinearLayout llFanyunbi;
        TextView tvDuihuan;
        TextView tvDuihuanTip;
        LinearLayout llDuihuan;
        LinearLayout llCartBottom;

        ViewHolder(View view) {
            ivEdit = (ImageView) view.findViewById(R.id.iv_edit);
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            rlSelect = (RelativeLayout) view.findViewById(R.id.rl_select);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            tvQuantityTip = (TextView) view.findViewById(R.id.tv_quantity_tip);
            tvHead = (TextView) view.findViewById(R.id.tv_head);
            tvHeadBottom = (TextView) view.findViewById(R.id.tv_head_bottom);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvSubtract = (TextView) view.findViewById(R.id.tv_subtract);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvAdd = (TextView) view.findViewById(R.id.tv_add);
            llCount = (LinearLayout) view.findViewById(R.id.ll_count);
            llRight = (LinearLayout) view.findViewById(R.id.ll_right);
            llAll = (LinearLayout) view.findViewById(R.id.ll_all);
            tvFanyunbi = (TextView) view.findViewById(R.id.tv_fanyunbi);
            tvFanyunbiTip = (TextView) view.findViewById(R.id.tv_fanyunbi_tip);
            llFanyunbi = (LinearLayout) view.findViewById(R.id.ll_fanyunbi);
            tvDuihuan = (TextView) view.findViewById(R.id.tv_duihuan);
            tvDuihuanTip = (TextView) view.findViewById(R.id.tv_duihuan_tip);
            llDuihuan = (LinearLayout) view.findViewById(R.id.ll_duihuan);
            llCartBottom = (LinearLayout) view.findViewById(R.id.ll_cart_bottom);
        }
    }

    public void setChilderHolder(CommodityNewCart data) {
        childrenSelectCount = 0;
        List<CommodityCartBean> thisData = data.getCommodity();
        // A null or empty list returns before the rows are adjusted, so any existing child rows
        // keep their old content.
        if (thisData == null || thisData.isEmpty()) {
            return;
        }
        // After this step the container holds exactly one row per item, so getChildAt(i) matches
        // item i.
        if (llChildrenCommdity.getChildCount() < thisData.size()) {
            setaddView(thisData.size() - llChildrenCommdity.getChildCount());
        } else if (llChildrenCommdity.getChildCount() > thisData.size()) {
            reomveChildView(llChildrenCommdity.getChildCount(), thisData.size());
        }

        for (int i = 0; i < thisData.size(); i++) {
            CommodityCartBean chilrenData = thisData.get(i);
            if (chilrenData == null) {
                continue;
            }
            View childView = llChildrenCommdity.getChildAt(i);
            ViewHolder holder = new ViewHolder(childView);
            // The tag caches the image URL so the same URL is not reloaded; a null URL leaves the
            // image and tag unchanged.
            if (chilrenData.getPhoto_image()!=null &&!chilrenData.getPhoto_image().equals(holder.ivHead.getTag())) {
                MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(holder.ivHead,
                        chilrenData.getPhoto_image());
                holder.ivHead.setTag(chilrenData.getPhoto_image());
            }
            holder.tvHead.setText(chilrenData.getCommodity_name());
            holder.tvHeadBottom.setText(chilrenData.getSpec_name());
            holder.tvCount.setText(chilrenData.getQuantity() + "");
            int thisMoney = getShowMoney(chilrenData);
            // The price chosen by getShowMoney is converted with StringUtils.yuan and put into the
            // commodity_price string.
            holder.tvMoney.setText(context.getResources().getString(R.string.commodity_price, StringUtils.yuan(thisMoney)));
            holder.tvStatus.setVisibility(chilrenData.getSelling_status() == 1 ? View.GONE : View.VISIBLE);
            holder.ivSelect.setVisibility(chilrenData.isSelcetOrEdit() ? View.GONE : View.VISIBLE);
            holder.ivEdit.setVisibility(chilrenData.isSelcetOrEdit() ? View.VISIBLE : View.GONE);
            holder.llCount.setVisibility(chilrenData.isSelcetOrEdit() ? View.GONE : View.VISIBLE);
            // This later call decides llCount's visibility: the count controls show only for an
            // on-sale item (status 1), whatever the mode set just above.
            holder.llCount.setVisibility(chilrenData.getSelling_status() == 1 ? View.VISIBLE : View.GONE);
            // The coupon section shows only for a positive coupon amount, which is divided by 100
            // for both texts.
            holder.llFanyunbi.setVisibility(chilrenData.getGiveCoupon() > 0 ? View.VISIBLE : View.GONE);
            holder.tvFanyunbi.setText("返" + chilrenData.getGiveCoupon() / 100);
            holder.tvFanyunbiTip.setText(context.getResources().getString(R.string.text_fan_coupon, (chilrenData.getGiveCoupon() / 100) + ""));
            // The exchange section shows unless the type is 1, and the bottom bar is hidden only
            // for type 1 with no coupon.
            holder.llDuihuan.setVisibility(chilrenData.getCommodity_type() != 1 ? View.VISIBLE : View.GONE);
            holder.llCartBottom.setVisibility(chilrenData.getCommodity_type() == 1 && chilrenData.getGiveCoupon() <= 0 ? View.GONE : View.VISIBLE);
            holder.tvStatus.setText(chilrenData.getSelling_status() == 2 ? "已下架" : (chilrenData.getSelling_status() == 3 ? "已售罄" : "已上架"));
            // Remaining stock is stock minus sold. The tip shows only for an on-sale item with at
            // most 5 left, and the plus button is disabled once the quantity reaches that number.
            // Example: stock 10, sold 7 and quantity 3 leave 3, so the tip shows 3 and plus is
            // disabled.
            holder.tvQuantityTip.setVisibility((chilrenData.getStock_quantity() - chilrenData.getSold_quantity()) > 5 || chilrenData.getSelling_status() != 1 ? View.GONE : View.VISIBLE);
            holder.tvQuantityTip.setText("仅剩" + (chilrenData.getStock_quantity() - chilrenData.getSold_quantity()) + "件");
            holder.tvAdd.setBackgroundResource((chilrenData.getStock_quantity() - chilrenData.getSold_quantity()) <= chilrenData.getQuantity() ? R.drawable.icon_shopcar_btn_add_dis : R.drawable.icon_shopcar_btn_add);
            holder.tvAdd.setEnabled(chilrenData.getStock_quantity() - chilrenData.getSold_quantity() > chilrenData.getQuantity());
            holder.ivSelect.setImageResource(chilrenData.isSelect() ? R.drawable.icon_selected : R.drawable.icon_select);
            if (chilrenData.getSelling_status() != 1) {
                //非上架状态下改成非选中状态
                holder.ivSelect.setImageResource(R.drawable.icon_select);
                // The deselection is written back into the item, so an item that is not on sale
                // cannot stay selected in the data.
                chilrenData.setSelect(false);
            }
            // Adds to the unselected count that setHolderSelect compares with the list size.
            if (!chilrenData.isSelect()) {
                childrenSelectCount += 1;
            }
            holder.ivEdit.setImageResource(chilrenData.isEdit() ? R.drawable.icon_selected : R.drawable.icon_select);
            // Listeners are replaced on every bind, and each lambda keeps the item of its own loop
            // pass.
            holder.tvAdd.setOnClickListener(v -> childrenAdd(chilrenData));
            holder.tvSubtract.setOnClickListener(v -> childrenSubtract(chilrenData));
            holder.llAll.setOnClickListener(v -> childrenAll(chilrenData));
            holder.ivHead.setOnClickListener(v -> gotoDetail(chilrenData));
            holder.llCount.setOnClickListener(v -> {
                //点击数量不往下执行
            });
        }
    }

    /**
     * Asks for confirmation before removing subCount units; the sure and right buttons both send
     * setOperation with false, while cancel and left do nothing.
     */
    private void deleteDialog(CommodityCartBean chilrenData, int subCount) {
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                ((CommodityShopCartActivity) context).setOperation(false, chilrenData.getCommodity_id(), chilrenData.getSku_id(), subCount);
            }

            @Override
            public void onRightClick() {
                onSureClick();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onLeftClick() {

            }
        }, "提示", "确定删除?", "取消", "确定");
    }

    private void childrenAdd(CommodityCartBean chilrenData) {
        // Sends an increase of exactly one unit, and only when setAmount allows it.
        if (setAmount(chilrenData.getQuantity(), chilrenData.getStock_quantity() - chilrenData.getSold_quantity(), chilrenData.getBuy_limit())) {
            ((CommodityShopCartActivity) context).setOperation(true, chilrenData.getCommodity_id(), chilrenData.getSku_id(), 1);
        }

    }

    /**
     * Normally subtracts one unit. When the quantity is above 2 and exceeds the remaining stock,
     * it subtracts the excess instead: quantity 5 with 2 left subtracts 3 and shows a toast saying
     * at most 2 are in stock. With 0 left, quantity 4 gives an excess of 4, shows no toast and
     * opens the delete dialog.
     */
    private void childrenSubtract(CommodityCartBean chilrenData) {
        int quantity = 1;
        if ((chilrenData.getStock_quantity() - chilrenData.getSold_quantity()) < chilrenData.getQuantity() && chilrenData.getQuantity() > 2) {
            quantity = chilrenData.getQuantity() - (chilrenData.getStock_quantity() - chilrenData.getSold_quantity());
            if (quantity > 1 && (chilrenData.getStock_quantity() - chilrenData.getSold_quantity()) > 0) {
                ToastUtil.show(chilrenData.getCommodity_name() + "库存最多" + (chilrenData.getStock_quantity() - chilrenData.getSold_quantity()) + "件");
            }

        }
        // A quantity above 1 with stock left decreases directly; otherwise the delete dialog opens
        // with the computed count.
        if (chilrenData.getQuantity() > 1 && (chilrenData.getStock_quantity() - chilrenData.getSold_quantity()) != 0) {
            //商品减库存不可以小于1
            if (chilrenData.getQuantity() > 1) {
                ((CommodityShopCartActivity) context).setOperation(false, chilrenData.getCommodity_id(), chilrenData.getSku_id(), quantity);
            }
        } else {
            //数量为1或库存为0时弹窗确认删除
            deleteDialog(chilrenData, quantity);

        }

    }

    /**
     * In edit mode the item's edit flag flips; otherwise only an on-sale item can flip its select
     * flag. Either way the adapter refreshes this group's position.
     */
    private void childrenAll(CommodityCartBean chilrenData) {
        if (chilrenData.isSelcetOrEdit()) {
            chilrenData.setEdit(!chilrenData.isEdit());
            adapter.setChildrenEditNotifyDataSetChanged(position);
        } else {
            //下架和售罄的商品时无法选择的
            if (chilrenData.getSelling_status() != 1) {
                ToastUtil.show("不能选择该商品");
            } else {
                chilrenData.setSelect(!chilrenData.isSelect());
                adapter.setChildrensNotifyDataSetChanged(position);
            }
        }

    }

    /**
     * Appends the item's commodity id as a query parameter to the store detail URL and opens it in
     * WebDataExtraActivity.
     */
    private void gotoDetail(CommodityCartBean chilrenData) {
        String detailUrl = Constants.getStoreUrl() + "CommodityDetail";
        String url = detailUrl + "?commodityId=" + chilrenData.getCommodity_id();
        WebDataExtraActivity.start(context, url);
    }


    /**
     * The adapter applies the new select value to the whole group at this holder's position.
     */
    private void setSelect(boolean isSelcetOrEdit) {
        adapter.setNotifyDataSetChanged(position, isSelcetOrEdit);
    }

    private void setEdit(boolean isEdit) {
        adapter.setEditNotifyDataSetChanged(position, isEdit);
    }

    /**
     * Blocks a +1 that would exceed the remaining amount, or the buylimit when it is not zero.
     */
    private boolean setAmount(int quntay, int amount, int buylimit) {
        // A buy limit of 0 means no limit, so only stock is checked. Example: quantity 3, 5 left
        // and a limit of 3 gives 4 > 3, so the over-limit toast shows and the add is refused.
        if (buylimit == 0 && quntay + 1 > amount) {
            ToastUtil.show("库量不足");
            return false;
        } else if (buylimit != 0 && (quntay + 1 > amount || quntay + 1 > buylimit)) {
            ToastUtil.show("已超过限购数量");
            return false;
        } else {
            return true;
        }

    }
}
