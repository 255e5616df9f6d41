/*
 * Extends a basic category with the state of one paged list screen: page number, system time, the
 * loaded commodity and auction lists, sort order, and the footer and loading views of the Android
 * list. The copying constructor starts from a CategoryBase, and the screen state begins at its
 * initial values. Fields are plain getters and setters, so paging, footer switching and sorting
 * are driven by the caller.
 */
package com.ralvevo.haoqiu.domain.commodity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞拍集合类
 * 
 */
public class Category extends CategoryBase {
    /**
     * Paging starts at 1, not 0; nothing here advances it, so the caller sets each next page
     * number.
     */
    private int page_no = 1;
    private long system_time = 0;
    /**
     * Both lists start as empty ArrayLists, so their getters do not return null unless a setter
     * passes null.
     */
    private List<Commodity> list = new ArrayList<>();
    private List<Auction> auction_list = new ArrayList<>();
    private int status = 0;// 0 初始化不显示Footer ， 1显示Footer
    /**
     * A separate flag from status; setting one does not change the other.
     */
    private boolean add_footer = false;
    /**
     * Stored as given; values outside 0 to 4 are not rejected.
     */
    private int order_by = 0;// 0 -》灵活排序 1-》最新竞拍 2-》销量最高 3-》 价格最高 4-》 价格最低
    /**
     * Android views kept by reference; all are null until set, so callers must check before
     * touching them.
     */
    private View footer;// footer脚
    private RelativeLayout footerRefresh;// 脚刷新
    private RelativeLayout footerProcess;// 脚进度等待
    private RelativeLayout footerOver;// 脚结束
    private RelativeLayout footerFeedback;// 脚反馈
    private int itemWidth;
    private int lastItem;
    private int count = 0;

    public Category() {

    }

    /**
     * Copies id, name, sub-category list and relative type from the source; category_icon stays
     * null, and the sub-category list is the same ArrayList reference as in the source, so edits
     * through either object affect both.
     */
    public Category(CategoryBase categoryBase) {
        this.setCategory_id(categoryBase.getCategory_id());
        this.setCategory_name(categoryBase.getCategory_name());
        this.setSub_category_list(categoryBase.getSub_category_list());
        this.setRelative_type(categoryBase.getRelative_type());
    }

    public int getOrder_by() {
        return order_by;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }

    public boolean isAdd_footer() {
        return add_footer;
    }

    public void setAdd_footer(boolean add_footer) {
        this.add_footer = add_footer;
    }

    public int getPage_no() {
        return page_no;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public long getSystem_time() {
        return system_time;
    }

    public void setSystem_time(long system_time) {
        this.system_time = system_time;
    }

    public List<Commodity> getList() {
        return list;
    }

    public void setList(List<Commodity> list) {
        this.list = list;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Auction> getAuction_list() {
        return auction_list;
    }

    public void setAuction_list(List<Auction> auction_list) {
        this.auction_list = auction_list;
    }

    public View getFooter() {
        return footer;
    }

    public void setFooter(View footer) {
        this.footer = footer;
    }

    public RelativeLayout getFooterRefresh() {
        return footerRefresh;
    }

    public void setFooterRefresh(RelativeLayout footerRefresh) {
        this.footerRefresh = footerRefresh;
    }

    public RelativeLayout getFooterProcess() {
        return footerProcess;
    }

    public void setFooterProcess(RelativeLayout footerProcess) {
        this.footerProcess = footerProcess;
    }

    public RelativeLayout getFooterOver() {
        return footerOver;
    }

    public void setFooterOver(RelativeLayout footerOver) {
        this.footerOver = footerOver;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public RelativeLayout getFooterFeedback() {
        return footerFeedback;
    }

    public void setFooterFeedback(RelativeLayout footerFeedback) {
        this.footerFeedback = footerFeedback;
    }

    public int getLastItem() {
        return lastItem;
    }

    public void setLastItem(int lastItem) {
        this.lastItem = lastItem;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Two more loading views, also null until their setters are called.
     */
    private TextView load_over;
    private LinearLayout loading;

    public LinearLayout getLoading() {
        return loading;
    }

    public void setLoading(LinearLayout loading) {
        this.loading = loading;
    }

    public TextView getLoad_over() {
        return load_over;
    }

    public void setLoad_over(TextView load_over) {
        this.load_over = load_over;
    }

}
