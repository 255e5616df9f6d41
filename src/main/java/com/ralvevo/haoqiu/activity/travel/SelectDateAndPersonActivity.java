/*
 * A booking screen where the user picks a departure date from a calendar list and sets a count for
 * each traveller type. Each change recomputes the total shown, and a struck-through undiscounted
 * price when a group discount applies. start packs the date months, optional discount, package id,
 * title and level into extras, which onCreate unpacks. A date tap replaces the shared
 * packageSpecBeen list, which the price methods and the person adapter then read. Next fills
 * TravelPackageOrder and opens the order screen, or first starts login for a result and retries
 * when it returns OK.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.PackageDiscountBean;
import cn.com.valralia.tf.travelpackage.PackageSpecBean;
import cn.com.valralia.tf.travelpackage.TravelPackageOrder;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.travel.TravelPersonTypeAdapter;
import com.ralvevo.haoqiu.activity.adapter.travel.TravelSelectDateAdapter;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.travel.TravelDateDay;
import com.ralvevo.haoqiu.domain.travel.TravelDateMonth;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.MaxHeightListView;

import java.util.ArrayList;
import java.util.List;

public class SelectDateAndPersonActivity extends BaseActivity implements View.OnClickListener{

    TextView centerText;
    ImageView ivBack;
    LinearLayout llTravelDetailBottom;
    LinearLayout llTravelDetailCall;
    ListView lvCalendar;
    MaxHeightListView lvSelectPersonNum;
    TextView tvTravelAllCost;
    TextView tvTravelNext;
    TextView tvTravelOiginalPrice;
    View viewBottomLine;

    /**
     * Request code that lets onActivityResult recognise the return from LoginActivity.
     */
    private static final int LOGIN_FROM_RESULT=1;
    private TravelSelectDateAdapter travelDateAdapter;
    private List<TravelDateMonth> travelDateMonths;
    private TravelPersonTypeAdapter travelPersonTypeAdapter;
    private List<PackageSpecBean> packageSpecBeen;
    /**
     * Day last picked, either preselected in onCreate or tapped; its getYearMonthDay becomes the
     * order's departure date.
     */
    private TravelDateDay travelDateDay;
    /**
     * Order built here and handed on; its id, name, discount and specs are set in onCreate and
     * refreshed on Next before it is sent.
     */
    private TravelPackageOrder travelPackageOrder;
    /**
     * Null when start got no discount or a discountId of 0 or less, and the price methods then
     * skip the group reduction.
     */
    private PackageDiscountBean packageDiscountBean;

    private int calender_margin_bottom=0;
    /**
     * Static, so the last value read by any instance stays visible class-wide; setPersonList
     * passes it to the person adapter.
     */
    public static int yungaoLevel = 0 ;//外层进来存储的vip等级

    //Activity传递的数据：PackageDiscountBean
    public static void start(Context context, ArrayList<TravelDateMonth> travelDateMonthlist, PackageDiscountBean packageDiscountObject, int packageId, String title, int yungaoVipLevel){
        // The discount is only put in the bundle when its id is positive, so onCreate's
        // getSerializableExtra returns null otherwise; the title is stored as a Serializable and
        // cast back to String on read.
        Intent calendarIntent = new Intent(context,SelectDateAndPersonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("date_list",travelDateMonthlist);
        if(packageDiscountObject != null && packageDiscountObject.getDiscountId() > 0){
            bundle.putSerializable("discount_bean",packageDiscountObject);
        }
        bundle.putInt("package_id",packageId);
        bundle.putSerializable("package_name",title);
        bundle.putInt("vipLevel",yungaoVipLevel) ;
        calendarIntent.putExtras(bundle);
        context.startActivity(calendarIntent);
    }

    /**
     * Views and the empty spec list must exist before the extras are read, and setPersonList must
     * run before the preselect loop, which calls travelPersonTypeAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date_person);
        centerText=(TextView)findViewById(R.id.center_text);
        ivBack=(ImageView)findViewById(R.id.iv_back);
        llTravelDetailBottom=(LinearLayout)findViewById(R.id.ll_travel_detail_bottom);
        llTravelDetailCall=(LinearLayout)findViewById(R.id.ll_travel_detail_call);
        lvCalendar=(ListView)findViewById(R.id.lv_calendar);
        lvSelectPersonNum=(MaxHeightListView)findViewById(R.id.lv_select_person_num);
        tvTravelAllCost=(TextView)findViewById(R.id.tv_travel_all_cost);
        tvTravelNext=(TextView)findViewById(R.id.tv_travel_next);
        tvTravelOiginalPrice=(TextView)findViewById(R.id.tv_travel_oiginal_price);
        viewBottomLine=findViewById(R.id.view_bottom_line);
        travelPackageOrder=new TravelPackageOrder();
        packageSpecBeen=new ArrayList();
        initData();
        tvTravelNext.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);


        travelDateMonths = (List<TravelDateMonth>) getIntent().getSerializableExtra("date_list");
        packageDiscountBean = (PackageDiscountBean) getIntent().getSerializableExtra("discount_bean");
        int packageId = getIntent().getIntExtra("package_id",0);
        String title = (String) getIntent().getSerializableExtra("package_name");
        yungaoLevel  = getIntent().getIntExtra("vipLevel",0);

        travelPackageOrder.setPackageId(packageId);
        travelPackageOrder.setPackageName(title);
        travelPackageOrder.setDiscountBean(packageDiscountBean);
        travelPackageOrder.setSpecList(packageSpecBeen);

        travelDateAdapter = new TravelSelectDateAdapter(SelectDateAndPersonActivity.this, travelDateMonths);

        // Scans every day for one that is both chooseable and already selected; if several match,
        // the last one found supplies the spec list, day and displayed total.
        setPersonList();
        for (int i = 0;i<travelDateMonths.size();i++){
            for (int j=0;j<travelDateMonths.get(i).getDays1().size();j++){
                TravelDateDay travelDateDay = travelDateMonths.get(i).getDays1().get(j) ;
                if (travelDateDay.isChooseable()&&travelDateDay.isSelected()){
                    packageSpecBeen=travelDateDay.getSpecList();
                    this.travelDateDay = travelDateDay;
                    travelPersonTypeAdapter.setData(packageSpecBeen);
                    travelPersonTypeAdapter.notifyDataSetChanged();
                    travelPackageOrder.setDepartureDate(travelDateDay.getYearMonthDay());
                    // The total is shown divided by 100 with integer division, so 12345 displays
                    // as 123.
                    this.tvTravelAllCost.setText(getString(R.string.text_heji1,getSubMoney()/100));
                }
            }
        }
        // The adapter hands every calendar cell this touch listener; returning true consumes all
        // events for the cell.
        travelDateAdapter.setOnClickListener(new View.OnTouchListener() {
                    float startX = 0;
                    float startY = 0;
                    float endX;
                    float endY;
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Records the cell view's own position, not the finger's, so the
                                // test below rejects the tap when the cell moved by 4 px or more,
                                // as during a scroll.
                                startX = view.getX();
                                startY = view.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                endX = view.getX();
                                endY = view.getY();
                                // 判断 手指是否抬起后位置与按下位置差异小于4个像素点 判定为 点击事件
                                if (Math.abs(endX - startX) < 4 && Math.abs(endY - startY) < 4) {
                                    //执行点击
                                    try {
                                        // Cells carry their spec list and the month and day
                                        // indexes as tags; a missing or wrong-typed tag throws and
                                        // the catch below only prints it.
                                        packageSpecBeen = (ArrayList<PackageSpecBean>) view.getTag(R.id.travel_date_1);
                                        int travel_2 = (Integer) view.getTag(R.id.travel_date_3);
                                        int travel_3 = (Integer) view.getTag(R.id.travel_date_4);
                                        travelDateDay = travelDateMonths.get(travel_2).getDays1().get(travel_3);
                                        // Only chooseable days are touched: the one whose
                                        // yearMonthDay matches the tapped day becomes selected and
                                        // the rest are cleared, so one date stays selected.
                                        for (int i = 0; i < travelDateMonths.size(); i++) {
                                            for (int j = 0; j < travelDateMonths.get(i).getDays1().size(); j++) {
                                                TravelDateDay travelDateDay = travelDateMonths.get(i).getDays1().get(j);
                                                if (travelDateDay.isChooseable()) {
                                                    if (travelDateDay.getYearMonthDay().equals(SelectDateAndPersonActivity.this.travelDateDay.getYearMonthDay())) {
                                                        travelDateDay.setSelected(true);
                                                    } else {
                                                        travelDateDay.setSelected(false);
                                                    }
                                                }
                                            }
                                        }
                                        travelDateAdapter.notifyDataSetChanged();
                                        travelPersonTypeAdapter.setData(packageSpecBeen);
                                        travelPersonTypeAdapter.notifyDataSetChanged();
                                        tvTravelAllCost.setText(getString(R.string.text_heji1, getSubMoney() / 100));
                                        // The original-price visibility is rechecked against the
                                        // new list's head count.
                                        setVisibityOriginalPrice(getNowDataAllCount(packageSpecBeen));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                        return true;
                    }
                }

        );
        lvCalendar.setAdapter(travelDateAdapter);
        travelDateAdapter.notifyDataSetChanged();
        // The row's tag holds the PackageSpecBean for that traveller type; its count is changed by
        // one, then the totals are recomputed from packageSpecBeen.
        travelPersonTypeAdapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_person_minus:
                        PackageSpecBean packageSpecBean2 = (PackageSpecBean) view.getTag();
                        packageSpecBean2.setCount(packageSpecBean2.getCount() - 1);
                        travelPersonTypeAdapter.notifyDataSetChanged();
                        tvTravelAllCost.setText(getString(R.string.text_heji1, getSubMoney() / 100));
                        setVisibityOriginalPrice(getNowDataAllCount(packageSpecBeen));
                        break;
                    case R.id.iv_person_plus:
                        PackageSpecBean packageSpecBean = (PackageSpecBean) view.getTag();
                        packageSpecBean.setCount(packageSpecBean.getCount() + 1);
                        travelPersonTypeAdapter.notifyDataSetChanged();
                        tvTravelAllCost.setText(getString(R.string.text_heji1, getSubMoney() / 100));
                        setVisibityOriginalPrice(getNowDataAllCount(packageSpecBeen));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns 0 when the spec list is null or empty. Without a discount it sums count times
     * adapter trade price. With a discount it subtracts reducePrice once per full group of
     * fullPersonCount people, using integer division. Example: 5 people, fullPersonCount 2,
     * reducePrice 5000 gives 5/2=2 groups, so 10000 is taken off.
     */
    private int getSubMoney(){
        int totalMoney = 0;
        if(packageSpecBeen == null || packageSpecBeen.size() <= 0 || packageDiscountBean != null){
            if(packageSpecBeen != null && packageDiscountBean != null && packageSpecBeen.size() > 0){
                int haveDiscountPrice = getNowDataAllCount(packageSpecBeen) / packageDiscountBean.getFullPersonCount() * packageDiscountBean.getReducePrice();
                int m = 0;
                for (int i = 0; i < packageSpecBeen.size(); i++) {
                    PackageSpecBean item = packageSpecBeen.get(i);
                    int tradePrice = travelPersonTypeAdapter.getTradePrice(item);
                    m = m + item.getCount() * tradePrice;
                }
                totalMoney = m - haveDiscountPrice;
            }
        }else {
            int m = 0;
            for (int i = 0; i < packageSpecBeen.size(); i++) {
                PackageSpecBean item = packageSpecBeen.get(i);
                int tradePrice = travelPersonTypeAdapter.getTradePrice(item);
                m = m + item.getCount() * tradePrice;
            }
            totalMoney = m;
        }
        return totalMoney;
    }

    /**
     * Undiscounted sum of count times trade price, used as the struck-through original price; 0
     * for a null or empty list.
     */
    private int getAllMoney(){
        int totalMoney = 0;
        if(packageSpecBeen != null && packageSpecBeen.size() > 0){
            int m = 0;
            for (int i = 0; i < packageSpecBeen.size(); i++) {
                PackageSpecBean item = packageSpecBeen.get(i);
                int tradePrice = travelPersonTypeAdapter.getTradePrice(item);
                m = m + item.getCount() * tradePrice;
            }

            totalMoney = m;
        }
        return totalMoney;
    }



    /**
     * Total head count across all traveller types; null entries add nothing and a null list gives
     * 0.
     */
    private int getNowDataAllCount(List<PackageSpecBean> data){
        if(data == null){
            return 0;
        }
        int j = 0;
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i) != null){
                j = j+data.get(i).getCount();
            }
        }
        return j;
    }

    /**
     * Hidden when there is no spec list or no discount, or when count is below fullPersonCount,
     * because no reduction applies then. The text is rebuilt either way, with a strikethrough over
     * the whole string.
     */
    public void setVisibityOriginalPrice(int count){
        this.tvTravelOiginalPrice.setVisibility(packageSpecBeen == null || packageDiscountBean == null || packageSpecBeen.size() <= 0 || count < packageDiscountBean.getFullPersonCount() ? View.GONE :  View.VISIBLE);
        String allMony = getString(R.string.commodity_price, "" + (getAllMoney() / 100));
        SpannableString spannableString = new SpannableString(allMony);
        spannableString.setSpan(new StrikethroughSpan(), 0, allMony.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTravelOiginalPrice.setText(spannableString);
    }


    /**
     * 设置出行人列表数据
     */
    private void setPersonList(){
        // Built with the current packageSpecBeen, which is still the empty list from onCreate;
        // date picks swap the data in later with setData.
        travelPersonTypeAdapter = new TravelPersonTypeAdapter(this,packageSpecBeen) ;

        travelPersonTypeAdapter.setYGVipLevel(yungaoLevel);
        lvSelectPersonNum.setAdapter(travelPersonTypeAdapter);
        // Caps the traveller list's height at the dimension value so the calendar keeps room on
        // screen.
        lvSelectPersonNum.setListViewHeight(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_300px));
    }




    private void initData() {
        centerText.setText(getString(R.string.select_date_person));
        viewBottomLine.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_travel_next:

                // A total above 0 can only come from a non-empty spec list, and that list is only
                // set together with travelDateDay, so the departure date read below is set.
                if(UserManager.isLogin(this)){
                    if(getSubMoney() > 0){
                        travelPackageOrder.setPrice(getSubMoney());
                        travelPackageOrder.setDiscountBean(packageDiscountBean);
                        travelPackageOrder.setSpecList(packageSpecBeen);
                        travelPackageOrder.setDepartureDate(travelDateDay.getYearMonthDay());
                        TravelOrderPushActivity.startTravelOrderPushActivity(this,travelPackageOrder);
                    }
                }else{
                    // Not logged in: the order is not sent now; onActivityResult retries it after
                    // login.
                    this.startActivityForResult(new Intent(this,LoginActivity.class),LOGIN_FROM_RESULT);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case LOGIN_FROM_RESULT:
                // -1 is Activity.RESULT_OK; login state and total are checked again before the
                // same order steps as Next.
                if(resultCode == -1){
                    if(UserManager.isLogin(this)){
                        if(getSubMoney() > 0){
                            travelPackageOrder.setPrice(getSubMoney());
                            travelPackageOrder.setDiscountBean(packageDiscountBean);
                            travelPackageOrder.setSpecList(packageSpecBeen);
                            travelPackageOrder.setDepartureDate(travelDateDay.getYearMonthDay());
                            TravelOrderPushActivity.startTravelOrderPushActivity(this,travelPackageOrder);
                        }
                    }
                }
                break;

        }
    }

}
