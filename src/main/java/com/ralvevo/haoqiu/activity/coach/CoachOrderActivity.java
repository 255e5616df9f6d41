/*
 * Shows a user's teaching orders in five status tabs, each a ViewPager page with its own ListView,
 * empty view and loading footer, and lets rows be deleted. When the launching intent carries a
 * positive coach_id, the screen runs in coach mode with CoachTeachingOrderAdapter and a search
 * icon; otherwise it uses TeachingOrderAdapter. Selecting a tab calls getData, which maps the tab
 * to an order_state, points the shared lv_order, ll_empty and adapter fields at that page, and
 * requests page 1. Scrolling to the footer of a full list requests the next page through mHandler.
 * Requests are started with run, and their connect ids are handled in doDataConnection and
 * doProcessData, which share order_state, page_no, order_id, count and removedCount with the UI
 * code.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CoachTeachingOrderAdapter;
import com.ralvevo.haoqiu.activity.adapter.TeachingOrderAdapter;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.response.coach.TeachingOrderListResponse;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CoachOrderActivity extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener {
    private HorizontalScrollView hs_item;
    private ViewPager pager;
    /**
     * Tab indicator bar, moved with zero-length TranslateAnimations that fill after instead of
     * layout changes, so its drawn x offset is tracked in beginPosition and endPosition.
     */
    private ImageView iv_item;
    private LinearLayout ll_item;
    /**
     * One inflated coach_order_view per tab, indexed by tab position; the pager adds and removes
     * these same instances rather than inflating new ones.
     */
    private List<View> views;
    /**
     * False while the user drags the pager and true once it settles; onPageScrolled moves the
     * indicator only while it is false.
     */
    private boolean isEnd;
    /**
     * Width of one tab in pixels, a fifth of the screen width rounded to nearest.
     */
    private int item_width;
    /**
     * Page last reported by onPageSelected; the indicator math compares scroll positions against
     * it.
     */
    private int currentFragmentIndex = 0;
    private TeachingOrderAdapter adapter;
    private CoachTeachingOrderAdapter coachTeachingOrderAdapter;
    private ListView lv_order;
    private View ll_empty;
    private ProgressBar running;
    private static final int TEACHING_ORDER_LIST = 1;
    private final int TEACHING_ORDER_DELETE = 2;
    /**
     * Tab whose footer the footer helpers change; getData sets it, so it matches the page whose
     * list is bound to lv_order.
     */
    private int currentPosition;
    /**
     * Adapter index of the last visible row, updated on each scroll callback.
     */
    private int lastItem;
    /**
     * One load footer per tab, indexed the same way as views.
     */
    private List<View> footerList = new ArrayList<View>();
    private List<ProductOrderDetail> orderList;
    /**
     * Rows held for the current tab: set from the first page, raised by each later page and
     * lowered by each deleted row.
     */
    private int count = 0;
    /**
     * Rows deleted since page 1 was loaded; added back to count so the paging test in
     * onScrollStateChanged still sees the number of rows the server returned.
     */
    private int removedCount = 0;
    /**
     * Tab header views; each carries its order_state as its tag.
     */
    private List<View> status_views;
    private final String[] mTextviewArray = new String[5];
    /**
     * Indicator x offsets in pixels: beginPosition is where the last animation started,
     * endPosition is where it left the bar.
     */
    private int beginPosition;
    private int endPosition;
    /**
     * Status filter sent with list requests; 0 for the all tab.
     */
    private int order_state = 0;
    /**
     * 1-based page of the list request; getData resets it to 1 and mHandler raises it.
     */
    private int page_no = 1;
    /**
     * Taken from the launching intent; a positive value selects coach mode, and the value is also
     * sent with each list request.
     */
    private int coach_id = 0;
    /**
     * Order chosen for deletion in delete; read by both the request and the result handling of
     * TEACHING_ORDER_DELETE.
     */
    private int order_id = 0;
    private int mStudentOrCoach = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_order);

        // coach_id stays 0 when the intent has no extras, which selects the non-coach mode below.
        if (getIntent().getExtras() != null) {
            coach_id = getIntent().getExtras().getInt("coach_id");
        }

        TextView center_text = (TextView) findViewById(R.id.center_text);
        running = (ProgressBar) findViewById(R.id.running);
        Button refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        ImageView iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);

        // Coach mode shows the search icon, which opens CoachOrderKeywordActivity in onClick.
        if (coach_id > 0) {
            iv_search.setVisibility(View.VISIBLE);
            center_text.setText(getResources().getString(R.string.text_manage_order));
            mStudentOrCoach = 1;

        } else {
            iv_search.setVisibility(View.GONE);
            center_text.setText(getResources().getString(R.string.text_teaching_order_num));
            mStudentOrCoach = 0;
        }

        hs_item = (HorizontalScrollView) findViewById(R.id.hs_item);
        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        iv_item = (ImageView) findViewById(R.id.iv_item);
        pager = (ViewPager) findViewById(R.id.pager);

        ImageView iv_back = (ImageView) findViewById(R.id.back);
        iv_back.setOnClickListener(this);
        iv_back.setVisibility(View.VISIBLE);
        refresh.setOnClickListener(this);

        // The labels must be filled before initItem, which reads them for the five tab headers.
        mTextviewArray[0] = getResources().getString(R.string.text_all_data);
        mTextviewArray[1] = getResources().getString(R.string.text_order_status_wait_pay);
        mTextviewArray[2] = getResources().getString(R.string.text_class_teaching);
        mTextviewArray[3] = getResources().getString(R.string.text_book_status_finish);
        mTextviewArray[4] = getResources().getString(R.string.text_coupon_out_of_date);

        initItem();

        initPage();
        // Rounded to nearest: on a 1083 px screen 216.6 + 0.5 gives 217, while initItem's integer
        // division gives 216 as the tab minimum width.
        item_width = (int) ((ScreenUtils.getScreenWidth(this) / 5.0) + 0.5);
        ViewGroup.LayoutParams linearParams = iv_item.getLayoutParams(); // 取控件iv_item当前的布局参数
        linearParams.width = item_width;
        // initPage has already filled views here, and MyPageAdapter reads it for its count and
        // pages.
        pager.setAdapter(new MyPageAdapter());
        pager.addOnPageChangeListener(new MyOnPageChangeListener());
        pager.setCurrentItem(0);
        // The first tab is loaded directly; later tabs load from onPageSelected.
        getData(0);
    }

    /**
     * Builds the five tab headers in ll_item, gives each a minimum width of a fifth of the screen,
     * and sizes hs_item to one header's measured height below the view with id top.
     */
    private void initItem() {
        status_views = new ArrayList<View>();
        int screenWidth = ScreenUtils.getScreenWidth(this) / 5;

        for (int i = 0; i < 5; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.product_order_tab, null);
            TextView tab = (TextView) view.findViewById(R.id.tv_order_tab);
            tab.setText(mTextviewArray[i]);
            tab.setMinimumWidth(screenWidth);
            status_views.add(view);
            // Tags map tab index to order_state: 0 to 0, 1 to 6, 2 to 1, 3 to 2 and 4 to 3, the
            // same mapping getData applies.
            if (i == 0) {
                view.setTag(0);
            } else if (i == 1) {
                view.setTag(6);
            } else if (i == 2) {
                view.setTag(1);
            } else if (i == 3) {
                view.setTag(2);
            } else {
                view.setTag(3);
            }

            final int position = i;
            // The tag value is stored here, but getData, reached through onPageSelected, sets
            // order_state again from the page index.
            view.setOnClickListener(v -> {
                order_state = (Integer) v.getTag();
                pager.setCurrentItem(position);
            });
            ll_item.addView(view);
        }
        // Measuring with 0, 0 means unspecified specs, which gives the header's natural height
        // before any layout pass.
        status_views.get(0).measure(0, 0); // 计算宽高
        hs_item.setMinimumHeight(status_views.get(0).getMeasuredHeight());
        android.widget.RelativeLayout.LayoutParams linearParams = new android.widget.RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, status_views.get(0).getMeasuredHeight());
        linearParams.addRule(RelativeLayout.BELOW, R.id.top);
        hs_item.setLayoutParams(linearParams);
    }

    /**
     * Inflates one page and one footer per tab; getData attaches each footer to its list later.
     */
    private void initPage() {
        views = new ArrayList<View>();
        footerList = new ArrayList<View>();
        for (int i = 0; i < 5; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.coach_order_view, null);
            views.add(view);
            View footer = getLayoutInflater().inflate(R.layout.load, null);
            footerList.add(footer);
        }
    }

    /**
     * Serves the pre-inflated pages from views; instantiateItem returns the page itself as the
     * key, which is why isViewFromObject compares by identity.
     */
    private class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page; the instance stays in views and is reattached later, keeping
            // its list and adapter.
            container.removeView(views.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Jumps the indicator from its last drawn offset to the selected tab, records the new
         * index and loads that tab from page 1. The scroll target keeps the tab left of the
         * selected one in view; for index 0 it is negative.
         */
        @Override
        public void onPageSelected(int position) {
            Animation animation = new TranslateAnimation(endPosition, item_width * position, 0, 0);
            beginPosition = item_width * position;
            currentFragmentIndex = position;
            getData(currentFragmentIndex);
            animation.setFillAfter(true);
            animation.setDuration(0);
            iv_item.startAnimation(animation);
            hs_item.smoothScrollTo((currentFragmentIndex - 1) * item_width, 0);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While dragging, endPosition follows the finger.
            if (!isEnd) {
                // Moving toward the next page: position equals the current index and the offset
                // grows from 0. With item_width 216, index 1 and offset 0.5, endPosition is 216 +
                // 108 = 324.
                if (currentFragmentIndex == position) {
                    endPosition = (item_width * currentFragmentIndex) + (int) (item_width * positionOffset);
                }
                // Moving toward the previous page: position is one less and the offset falls from
                // 1. With index 2 and offset 0.25, endPosition is 432 - 162 = 270.
                if (currentFragmentIndex == position + 1) {
                    endPosition = (item_width * currentFragmentIndex) - (int) (item_width * (1 - positionOffset));
                }
                Animation animation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(0);
                iv_item.startAnimation(animation);
                hs_item.invalidate();
                // The next step starts from here, so each animation covers only the latest
                // movement.
                beginPosition = endPosition;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 1 and 2 are ViewPager's dragging and settling states; idle, 0, changes nothing.
            if (state == 1) {
                isEnd = false;
            } else if (state == 2) {
                isEnd = true;
                beginPosition = currentFragmentIndex * item_width;
                // When the pager's item still equals the tracked index, the bar snaps to that
                // tab's slot, and endPosition is reset so the next drag starts from it.
                if (pager.getCurrentItem() == currentFragmentIndex) {
                    iv_item.clearAnimation();
                    Animation animation = new TranslateAnimation(endPosition, currentFragmentIndex * item_width, 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(1);
                    iv_item.startAnimation(animation);
                    hs_item.invalidate();
                    endPosition = currentFragmentIndex * item_width;
                }
            }
        }
    }

    /**
     * Runs the request for a connect id and returns its result, or null for an unknown id. It
     * reads order_state, page_no, coach_id and order_id, so these must be set before run.
     */
    @Override
    public Object doDataConnection(int connect_id, Object... params) throws Exception {
        Object result = null;
        switch (connect_id) {

            case TEACHING_ORDER_LIST:
                // Pages are 20 rows; the same 20 is the full-page test in doProcessData and the
                // modulus in onScrollStateChanged.
                result = CoachService.teachingOrderList(UserManager.getSessionId(this),
                        order_state, page_no, 20, coach_id, 0, "");
                break;
            case TEACHING_ORDER_DELETE:
                result = OrderService.deleteCoachOrder(UserManager.getSessionId(this), order_id);
                break;
        }
        return result;
    }

    /**
     * Applies a finished request to the views of the tab that getData last bound.
     */
    @Override
    public void doProcessData(int connect_id, Object... data) {
        switch (connect_id) {
            case TEACHING_ORDER_LIST:
                running.setVisibility(View.GONE);
                ll_empty.setVisibility(View.GONE);
                lv_order.setVisibility(View.VISIBLE);
                // The response payload is read from data[1].
                TeachingOrderListResponse.TeachingOrderData teachingOrderData = (TeachingOrderListResponse.TeachingOrderData) data[1];
                if (teachingOrderData != null) {
                    List<ProductOrderDetail> order_datas = teachingOrderData.getData_list();
                    if (order_datas != null) {
                        // Page 1 starts a fresh list and resets both counters; later pages only
                        // add to count.
                        if (page_no == 1) {
                            orderList = new ArrayList<ProductOrderDetail>();
                            count = order_datas.size();
                            removedCount = 0;
                        } else {
                            count += order_datas.size();
                        }

                        // A shorter page ends paging: on page 1 the footer is hidden, and the
                        // empty view is shown if no rows came; on later pages the footer switches
                        // to its load-over view. For example, 45 orders arrive as pages of 20, 20
                        // and 5.
                        if (order_datas.size() == 20) {
                            // 满页，可能还有更多数据
                            showMoreText();
                        } else {

                            if (page_no == 1) { // 第一次加载没有更多数据
                                if (order_datas.isEmpty()) {
                                    lv_order.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                                footerList.get(currentPosition).setVisibility(View.GONE);
                            } else { // 到数据底部显示已显示全部数据
                                invisableShowMore();
                            }
                        }
                    } else {
                        if (page_no == 1) {
                            lv_order.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                    // Rows are appended after the footer decision, so orderList holds every page
                    // fetched since page 1, in order.
                    if (order_datas != null) {
                        orderList.addAll(order_datas);
                    }

                    // The adapter gets the same list object each time and is then told to redraw.
                    if (coach_id > 0) {
                        coachTeachingOrderAdapter.setData(orderList);
                        coachTeachingOrderAdapter.setCoach_id(coach_id);
                        coachTeachingOrderAdapter.notifyDataSetChanged();
                    } else {
                        adapter.setData(orderList);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // A null payload on a later page changes nothing, so the rows already shown
                    // stay.
                    if (page_no == 1) {
                        lv_order.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case TEACHING_ORDER_DELETE:
                Boolean result = (Boolean) data[1];
                // On success, each row of the current list whose id equals order_id is removed,
                // lowering count and raising removedCount once per row so that count +
                // removedCount still equals the rows fetched. Stepping i back after a removal
                // re-checks the row that slid into index i.
                if (result) {
                    if (coach_id > 0) {
                        List<ProductOrderDetail> product_order_list = coachTeachingOrderAdapter.getProduct_order_list();
                        if (product_order_list != null) {
                            for (int i = 0; i < product_order_list.size(); i++) {
                                ProductOrderDetail orderDetail = product_order_list.get(i);
                                if (orderDetail.getOrder_id() == order_id) {
                                    product_order_list.remove(i);
                                    count--;
                                    removedCount++;
                                    i--;
                                }
                            }
                        }
                        coachTeachingOrderAdapter.setData(product_order_list);
                        coachTeachingOrderAdapter.notifyDataSetChanged();

                        // requireNonNull throws if the coach adapter had no list. The empty view
                        // is shown only while still on page 1; otherwise the list stays visible
                        // even if all its rows were deleted.
                        if (page_no == 1 && Objects.requireNonNull(product_order_list).isEmpty()) {
                            lv_order.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            lv_order.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        }
                    } else {

                        // Same steps as the coach branch, applied to TeachingOrderAdapter.
                        List<ProductOrderDetail> product_order_list = adapter.getProduct_order_list();
                        if (product_order_list != null) {
                            for (int i = 0; i < product_order_list.size(); i++) {
                                ProductOrderDetail orderDetail = product_order_list.get(i);
                                if (orderDetail.getOrder_id() == order_id) {
                                    product_order_list.remove(i);
                                    count--;
                                    removedCount++;
                                    i--;
                                }
                            }
                        }
                        adapter.setData(product_order_list);
                        adapter.notifyDataSetChanged();

                        if (page_no == 1 && product_order_list.isEmpty()) {
                            lv_order.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            lv_order.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * After the base handling, hides the spinner and shows the error text as a toast.
     */
    @Override
    public void doProcessError(int connect_id, String error) {
        super.doProcessError(connect_id, error);
        running.setVisibility(View.GONE);
        ToastUtil.show(error);
    }

    @Override
    public void afterProcess(int connect_id, Object... data) {
        // Hides the spinner before the base class's own handling.
        running.setVisibility(View.GONE);
        super.afterProcess(connect_id, data);
    }

    /**
     * Shows the current tab's footer in its loading state, with the load-over view hidden.
     */
    private void showMoreProgressBar() {
        footerList.get(currentPosition).setVisibility(View.VISIBLE);
        footerList.get(currentPosition).findViewById(R.id.loading).setVisibility(View.VISIBLE);
        footerList.get(currentPosition).findViewById(R.id.load_over).setVisibility(View.GONE);
    }

    /**
     * After a full page, leaves the footer visible in the loading state so it can act as the
     * trigger for the next request.
     */
    private void showMoreText() {
        footerList.get(currentPosition).setVisibility(View.VISIBLE);
        footerList.get(currentPosition).findViewById(R.id.loading).setVisibility(View.VISIBLE);
        footerList.get(currentPosition).findViewById(R.id.load_over).setVisibility(View.GONE);
    }

    /**
     * Puts the footer in its finished state: loading hidden, load-over shown.
     */
    private void invisableShowMore() {
        footerList.get(currentPosition).setVisibility(View.VISIBLE);
        footerList.get(currentPosition).findViewById(R.id.loading).setVisibility(View.GONE);
        footerList.get(currentPosition).findViewById(R.id.load_over).setVisibility(View.VISIBLE);
    }

    /**
     * Switches everything to the tab at position and requests its first page; it is also used to
     * reload a tab. Each call builds a new adapter, so rows from an earlier visit are dropped.
     */
    private void getData(int position) {
        currentPosition = position;
        // Resets each label to the plain color, then highlights the selected one.
        for (int i = 0; i < 5; i++) {
            ((TextView) status_views.get(i).findViewById(R.id.tv_order_tab)).setTextColor(ContextCompat.getColor(CoachOrderActivity.this, R.color.font_333333));
        }
        ((TextView) status_views.get(position).findViewById(R.id.tv_order_tab)).setTextColor(ContextCompat.getColor(CoachOrderActivity.this, R.color.font_time_enable_true_color));

        // Same index-to-state mapping as the tab tags in initItem.
        if (position == 0) {
            order_state = 0;
        } else if (position == 1) {
            order_state = 6;
        } else if (position == 2) {
            order_state = 1;
        } else if (position == 3) {
            order_state = 2;
        } else if (position == 4) {
            order_state = 3;
        }
        page_no = 1;
        // From here on, lv_order, ll_empty and the adapter field refer to this page, and
        // doProcessData writes into them.
        lv_order = (ListView) views.get(position).findViewById(R.id.lv_order);
        ll_empty = views.get(position).findViewById(R.id.ll_empty);
        TextView tv_go = (TextView) views.get(position).findViewById(R.id.tv_go);
        tv_go.setText(R.string.text_watch_teach);
        tv_go.setOnClickListener(this);

        // A list keeps its footer across visits, so the footer is added only on the first visit.
        if (lv_order.getFooterViewsCount() == 0) {
            lv_order.addFooterView(footerList.get(position));
            lv_order.setFooterDividersEnabled(false);
        }

        // Only the adapter of the current mode is created; the other field keeps whatever it held.
        if (coach_id > 0) {
            coachTeachingOrderAdapter = new CoachTeachingOrderAdapter(this);
            coachTeachingOrderAdapter.setCoach_id(coach_id);
            lv_order.setAdapter(coachTeachingOrderAdapter);
        } else {
            adapter = new TeachingOrderAdapter(this, mStudentOrCoach);
            lv_order.setAdapter(adapter);
        }
        lv_order.setOnScrollListener(this);
        orderList = new ArrayList<ProductOrderDetail>();
        // The request reads the order_state and page_no set above.
        running.setVisibility(View.VISIBLE);
        run(TEACHING_ORDER_LIST);
    }

    /**
     * lastItem is zero-based, so with count data rows it equals count exactly when the footer, at
     * index count, is the last visible row; for example, 20 rows put the footer at 20.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        lastItem = firstVisibleItem + visibleItemCount - 1; // 减1是因为上面加了一个addFooterView

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when the footer is in view, all pages so far were full,
        // scrolling has stopped and no request is running. For example, with 40 rows loaded, the
        // footer is row 40 and 40 % 20 == 0, so page 3 is requested. After a short page, the
        // loaded total (count plus removed rows) is not a multiple of 20 and loading stops.
        if (lastItem == count && (count + removedCount) % 20 == 0 && scrollState == SCROLL_STATE_IDLE && !mConnectionTask.isConnection()) {
            // The footer switches to loading at once; the request itself is started from mHandler.
            showMoreProgressBar();
            mHandler.sendEmptyMessage(0);

        }
    }

    /**
     * Runs on the main looper. Message 0 moves to the next page and requests it with the same
     * order_state, so doProcessData appends rather than replaces.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                page_no++;
                running.setVisibility(View.VISIBLE);
                run(TEACHING_ORDER_LIST);
            }
        }
    };

    /**
     * Request code 1 with RESULT_OK reloads the current tab from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    getData(currentPosition);
                }
                break;

            // Code 2 takes the new order_state from the result extras, writes it into the row at
            // the coach adapter's deal position and redraws. It uses coachTeachingOrderAdapter,
            // which getData creates only in coach mode, and requireNonNull throws if the result
            // has no extras.
            case 2:
                if (resultCode == RESULT_OK) {
                    int order_state = Objects.requireNonNull(data.getExtras()).getInt("order_state");
                    List<ProductOrderDetail> product_order_list = coachTeachingOrderAdapter.getProduct_order_list();
                    product_order_list.get(coachTeachingOrderAdapter.getDeal_position()).setOrder_state(order_state);
                    coachTeachingOrderAdapter.setData(product_order_list);
                    coachTeachingOrderAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * Back closes the screen; the search icon, visible only in coach mode, opens
     * CoachOrderKeywordActivity with the same coach_id; tv_go, set up for each page in getData,
     * opens CoachMainActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_search:
                Intent date_intent = new Intent(this, CoachOrderKeywordActivity.class);
                date_intent.putExtra("coach_id", coach_id);
                startActivity(date_intent);
                break;
            case R.id.tv_go:
                startActivity(new Intent(this, CoachMainActivity.class));
                break;
        }
    }

    /**
     * Asks for confirmation in a CommonDialog labelled with the order id. Cancel only dismisses
     * the dialog; delete also stores order_id, shows the spinner and starts TEACHING_ORDER_DELETE.
     */
    public void delete(final int order_id) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        builder.setContentView(v);
        final CommonDialog dialog = builder.create();

        ((TextView) v.findViewById(R.id.tv_display_name))
                .setText(getResources().getString(R.string.text_orders)
                        + order_id);
        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> dialog.dismiss());
        v.findViewById(R.id.tv_delete).setOnClickListener(v12 -> {
            dialog.dismiss();
            // The parameter shadows the field, so the field is assigned explicitly for
            // doDataConnection and doProcessData to read.
            CoachOrderActivity.this.order_id = order_id;
            running.setVisibility(View.VISIBLE);
            run(TEACHING_ORDER_DELETE);
        });
        dialog.show();
    }

}
