/*
 * Shows the coaches who teach one product and lets the user book one of them. On create it reads
 * product_id and fetches the product detail first. Only after that result is processed does
 * afterProcess start fetching the coach list, 20 coaches per page. The detail pd is needed later
 * by getView to label the button and by deal to choose the booking screen. Paging state (page_no,
 * count, lastItem) is shared by the pull-to-refresh listener, the scroll listener, mHandler and
 * the error handler. A book tap stores the chosen coach, sends the user to login first if needed,
 * and resumes through onActivityResult.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.ProductDetail;
import com.ralvevo.haoqiu.domain.coach.ProductList;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCoachActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Tags passed to run and handed back to doDataConnection, doProcessData, afterProcess and
     * doProcessError, so each callback knows which request it is handling.
     */
    private static final int TEACHING_COACH_INFO = 1;
    private static final int TEACHING_PRODUCT_DETAIL = 2;
    private ImageView back;
    private TextView tv_title;
    private PullToRefreshListView lv_coach;
    /**
     * Page to request next. It is 1 at start and 0 after a pull-to-refresh, and doProcessData
     * treats both as the first page.
     */
    private int page_no = 1;
    private ProgressBar running;
    private Button refresh;
    private ProductCoachAdapter1 adapter;
    private View moreView;
    private LinearLayout loading;
    /**
     * Index computed in onScroll and compared with count in onScrollStateChanged to detect that
     * the end of the loaded rows is visible.
     */
    private int lastItem;
    /**
     * Number of coaches loaded so far. It is reset on the first page and grows with each later
     * page.
     */
    private int count = 0;
    private HaoQiuApplication app;
    private List<Coach> coach_list;
    private ProductDetail pd;
    /**
     * Coach whose book button was tapped last. It is kept in the activity so deal can still use it
     * after the login round-trip.
     */
    private Coach coach;
    private int city_id;
    private int product_id;
    private TextView load_over;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coach);
        app = (HaoQiuApplication) getApplication();
        initUI();
    }

    private void initUI() {
        back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        lv_coach = (PullToRefreshListView) findViewById(R.id.lv_coach);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tv_title.setText(getResources().getString(R.string.text_select_coach_list));

        adapter = new ProductCoachAdapter1(this);
        lv_coach.setAdapter(adapter);
        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);
        lv_coach.addFooterView(moreView);
        lv_coach.setOnScrollListener(this);
        // The caller must pass extras holding product_id, which is used by both requests.
        product_id = getIntent().getExtras().getInt("product_id");
        lv_coach.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes doProcessData take the first-page branch, so the refreshed
                // list replaces the old one instead of being appended.
                page_no = 0;
                running.setVisibility(View.VISIBLE);
                run(TEACHING_COACH_INFO);
            }
        });
        // Nothing in this class sets city_id before this point, so the saved "coach_city_id"
        // preference supplies it.
        if (city_id == 0) {
            city_id = SharedPreferencesManager.getIntByKey(this, "coach_city_id");
        }
        running.setVisibility(View.VISIBLE);
        // Only the detail is requested here; afterProcess chains the coach list request once pd
        // has been set.
        run(TEACHING_PRODUCT_DETAIL);
    }

    @Override
    public Object doDataConnection(int tag, Object... params) throws Exception {
        switch (tag) {
            case TEACHING_COACH_INFO:
                // The page size 20 here must match the 20 that doProcessData compares against to
                // decide whether more pages exist.
                return CoachService.getTeachingCoachInfo(app.getLongitude(), app.getLatitude(), "", city_id, "", "", product_id, 0, 0, page_no, 20);
            case TEACHING_PRODUCT_DETAIL:
                return CoachService.teachingProductDetail(product_id);
        }
        return null;
    }

    @Override
    public void doProcessData(int tag, Object... params) {
        running.setVisibility(View.GONE);
        switch (tag) {
            case TEACHING_COACH_INFO:
                lv_coach.onRefreshComplete();
                // The result arrives as params[1]. If it is null the list stays as it was, but the
                // adapter is still refreshed below.
                List<Coach> coach_list1 = (List<Coach>) params[1];
                if (coach_list1 != null) {
                    // First page: the list is rebuilt and count reset. A page shorter than 20
                    // hides the footer entirely; a full page shows the loading spinner so
                    // scrolling can ask for more.
                    if (page_no <= 1) {
                        coach_list = new ArrayList<>();
                        coach_list.addAll(coach_list1);
                        count = coach_list1.size();
                        if (coach_list1.size() < 20) {//小于20说明没有数据了
                            moreView.setVisibility(View.GONE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages are appended. For example, pages of 20 and 7 give count 27,
                        // and the short page swaps the spinner for the load_over text.
                        count += coach_list1.size();
                        if (coach_list1.size() < 20) {//小于20说明没有更多数据了
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            load_over.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                        }
                        coach_list.addAll(coach_list1);
                    }
                }
                // setData ignores a null or empty list, so the adapter keeps its previous rows in
                // that case.
                adapter.setData(coach_list);
                adapter.notifyDataSetChanged();
                break;
            case TEACHING_PRODUCT_DETAIL:
                pd = (ProductDetail) params[1];
                break;
        }

    }

    @Override
    public void afterProcess(int tag, Object... params) {
        super.afterProcess(tag, params);
        // Chaining here guarantees pd is set before any coach row is drawn, because getView reads
        // pd.getClass_type().
        if (tag == TEACHING_PRODUCT_DETAIL) {//获取数据成功，发现教练列表数据
            running.setVisibility(View.VISIBLE);
            run(TEACHING_COACH_INFO);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Subtracts two from the last visible position. For example, first 0 with 22 visible gives
        // 20, which equals count after one full page and so triggers loading.
        lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
        lv_coach.setFirstItemIndex(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when the scroll has stopped and the last counted row is visible. count >
        // 0 keeps an empty list from triggering it.
        if (lastItem == count && count > 0 && scrollState == SCROLL_STATE_IDLE) {
            moreView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
            // The request goes through mHandler so the in-progress check and page increment happen
            // in one place.
            mHandler.sendEmptyMessage(0);
        }
        lv_coach.setCurrentScrollState(scrollState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the login started by the adapter's book button. On success the booking
        // resumes with the stored coach.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            deal();
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // page_no is advanced only when no request is running, so repeated scroll
                    // stops cannot skip pages or send duplicate requests.
                    if (!mConnectionTask.isConnection()) {
                        ++page_no;
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_COACH_INFO);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void doProcessError(int tag, String error) {
        super.doProcessError(tag, error);
        running.setVisibility(View.GONE);
        lv_coach.onRefreshComplete();
        // Rolls the page back after a failed load-more so the next scroll retries the same page. A
        // failed first page keeps its number.
        if (tag == TEACHING_COACH_INFO && page_no > 1) {
            --page_no;
        }
        ToastUtil.show(this, error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Copies the product detail pd into a ProductList and opens the screen for its class_type (1,
     * 2, 3 or 4). Any other class type does nothing.
     */
    private void deal() {
        ProductList product_list = new ProductList();
        product_list.setClass_type(pd.getClass_type());
        product_list.setOriginal_price(pd.getOriginal_price());
        product_list.setSelling_price(pd.getSelling_price());
        product_list.setProduct_id(pd.getProduct_id());
        product_list.setProduct_name(pd.getProduct_name());
        product_list.setProduct_intro(pd.getProduct_intro());
        if (pd.getClass_type() == 1) {//私教1v1
            Intent intent = new Intent(SelectCoachActivity.this, CoachProductTimeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("product_id", product_list.getProduct_id());
            bundle.putInt("selling_price", product_list.getSelling_price());
            bundle.putString("product_name", product_list.getProduct_name());
            // Types 1 and 2 send the same extras: class_no 1, class_id -1 and the selected coach.
            bundle.putInt("class_no", 1);
            bundle.putInt("class_id", -1);
            bundle.putSerializable("coach", coach);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (pd.getClass_type() == 2) {//私教N
            Intent intent = new Intent(SelectCoachActivity.this, CoachProductTimeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("product_id", product_list.getProduct_id());
            bundle.putInt("selling_price", product_list.getSelling_price());
            bundle.putString("product_name", product_list.getProduct_name());
            bundle.putInt("class_id", -1);
            bundle.putSerializable("coach", coach);
            bundle.putInt("class_no", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (pd.getClass_type() == 3) {//公教
            Intent intent = new Intent(SelectCoachActivity.this, PublicClassDetailActivity.class);
            // The product id is sent as both public_class_id and product_id.
            intent.putExtra("public_class_id", product_list.getProduct_id());
            intent.putExtra("product_id", product_list.getProduct_id());
            startActivity(intent);
        } else if (pd.getClass_type() == 4) {//小单班
            Intent intent = new Intent(SelectCoachActivity.this, CoachConfirmActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("coach", coach);
            // Type 4 passes the whole ProductList and the coach as serialized extras.
            bundle.putSerializable("product", product_list);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Lists coaches and shows an academy header only on the first coach of each run of equal
     * academy ids. Its row clicks open the academy or coach, or start booking.
     */
    class ProductCoachAdapter1 extends BaseAdapter implements View.OnClickListener {
        private Context context;
        private List<Coach> list;

        public ProductCoachAdapter1(Context context) {
            this.context = context;
            list = new ArrayList<>();
        }

        /**
         * Marks the first coach of each run of equal academy_id. For example, ids 5, 5, 7 tag
         * positions 0 and 2; an id of 0 at the start is not tagged, because the comparison starts
         * from 0.
         */
        public void setData(List<Coach> list) {
            if (list != null && list.size() > 0) {
                int academy_id = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAcademy_id() != academy_id) {
                        list.get(i).setTag(true);
                        academy_id = list.get(i).getAcademy_id();
                    }
                }
                // The adapter keeps the caller's list itself, and the tags set above stay on the
                // Coach objects; nothing here sets them back to false.
                this.list = list;

            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.product_coach_item1, null);
                holder.rl_academy = (RelativeLayout) convertView.findViewById(R.id.rl_academy);
                holder.ll_academy = (LinearLayout) convertView.findViewById(R.id.ll_academy);
                holder.tv_site = (TextView) convertView.findViewById(R.id.tv_site);
                holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                holder.iv_head_image = (RoundImageView) convertView.findViewById(R.id.iv_head_image);
                holder.tv_display_name = (TextView) convertView.findViewById(R.id.tv_display_name);
                holder.iv_star1 = (ImageView) convertView.findViewById(R.id.iv_star1);
                holder.iv_star2 = (ImageView) convertView.findViewById(R.id.iv_star2);
                holder.iv_star3 = (ImageView) convertView.findViewById(R.id.iv_star3);
                holder.iv_star4 = (ImageView) convertView.findViewById(R.id.iv_star4);
                holder.iv_star5 = (ImageView) convertView.findViewById(R.id.iv_star5);
                holder.tv_teaching_count = (TextView) convertView.findViewById(R.id.tv_teaching_count);
                holder.bt_book = (Button) convertView.findViewById(R.id.bt_book);
                holder.rl_coach = (RelativeLayout) convertView.findViewById(R.id.rl_coach);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Coach c = list.get(position);
            // Loads the head image into the recycled view by URL through the shared bitmap helper.
            MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(holder.iv_head_image, c.getHead_image());
            holder.tv_display_name.setText(c.getNick_name());
            CoachUtils.setStarLevel(context, holder.iv_star1, holder.iv_star2, holder.iv_star3, holder.iv_star4, holder.iv_star5, c.getStar_level());
            holder.tv_teaching_count.setText(context.getResources().getString(R.string.text_teaching_count, c.getTeaching_count()));
            holder.bt_book.setTag(c);
            holder.bt_book.setOnClickListener(this);
            // Class type 4 shows the buy label; every other type shows the book label.
            if (pd.getClass_type() == 4) {
                holder.bt_book.setText(context.getResources().getString(R.string.text_buy));
            } else {
                holder.bt_book.setText(context.getResources().getString(R.string.text_book));
            }
            CoachUtils.setCoachLevel(context, holder.tv_display_name, c.getCoach_level());
            // Both branches set visibility because row views are recycled and may still show a
            // header from an earlier position.
            if (c.isTag()) {//是否显示学院
                holder.ll_academy.setVisibility(View.VISIBLE);
                holder.tv_site.setText(c.getAcademy_name());
                holder.tv_address.setText(c.getDistance() + "km  " + c.getAddress());
                holder.rl_academy.setTag(c.getAcademy_id());
                holder.rl_academy.setOnClickListener(this);
            } else {
                holder.ll_academy.setVisibility(View.GONE);
            }
            // The ids and the coach stored as tags here are read back in onClick to open the right
            // screen.
            holder.rl_coach.setTag((Integer) c.getCoach_id());
            holder.rl_coach.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_academy:
                    int academy_id = (int) v.getTag();
                    Intent intent3 = new Intent(context, AcademyDetailActivity.class);
                    intent3.putExtra("academy_id", academy_id);
                    context.startActivity(intent3);
                    break;
                case R.id.rl_coach:
                    int coach_id = (int) v.getTag();
                    Intent intent2 = new Intent(context, CoachDetailActivity.class);
                    intent2.putExtra("coach_id", coach_id);
                    startActivity(intent2);
                    break;
                case R.id.bt_book:
                    // The coach is stored on the activity before any login, so onActivityResult
                    // can call deal with it.
                    coach = (Coach) v.getTag();
                    if (UserManager.isLogin(context)) {
                        deal();
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivityForResult(intent, 1);
                    }
                    break;
            }

        }


        private class ViewHolder {
            private RelativeLayout rl_coach;
            private RelativeLayout rl_academy;
            private LinearLayout ll_academy;
            private TextView tv_site;
            private TextView tv_address;
            private RoundImageView iv_head_image;
            private TextView tv_display_name;
            private ImageView iv_star1;
            private ImageView iv_star2;
            private ImageView iv_star3;
            private ImageView iv_star4;
            private ImageView iv_star5;
            private TextView tv_teaching_count;
            private Button bt_book;
        }
    }

}
