/*
 * Shows one club's tee time offers for a chosen date and time: a date and time bar, a
 * special-price banner, a list of offers, and bottom sheets for in-app booking. Once findViewById
 * binds the views and initView wires the list adapter, data handed in through updateViewWithData
 * goes to setTeetimePriceData. That method rebuilds teetimeList, feeds the TeetimeBusinessAdapter
 * and splits the top entries off into mNewTeetimeList for the nearby-times sheet. Tapping the date
 * or time bar shows a loading dialog and calls run with a priority; doDataConnection loads by that
 * priority and doProcessData opens the matching picker activity. The picked values come back
 * through setSearchDateData, setSearchTimeData or setSpeciDateData, which update search_date and
 * search_time for the click paths.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.TeetimeBusinessAdapter;
import com.ralvevo.haoqiu.activity.adapter.teetime.holder.NewTeeTimeDialogHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.PackageClubActivity;
import com.ralvevo.haoqiu.activity.teetime.SearchDateActivity;
import com.ralvevo.haoqiu.activity.teetime.SearchTimeActivity;
import com.ralvevo.haoqiu.activity.teetime.SelectTeeTimeDiaologActivity;
import com.ralvevo.haoqiu.activity.teetime.SpecialActivity;
import com.ralvevo.haoqiu.activity.teetime.layout.NewBookTeetimeBottomLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.NewBookTeetimeDetailLayout;
import com.ralvevo.haoqiu.activity.teetime.layout.NewBookTeetimeStartPlayLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.teetime.ClubInfo;
import com.ralvevo.haoqiu.domain.teetime.SearchTeetime;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.domain.teetime.ClubPriceTimetableData;
import com.ralvevo.haoqiu.domain.teetime.CalendarData;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateTimeUtil;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TeetimeUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GroundCourtPriceLayout extends BaseXMLLayout<SearchTeetime> implements View.OnClickListener {
    public static boolean isDesign;
    TextView tvDate;
    LinearLayout llDate;
    TextView tvWeek;
    TextView tvTime;
    LinearLayout llTime;
    LinearLayout llDateTime;
    TextView tvSepcialTimeTitle;
    TextView tvSepcailTime;
    TextView tvGoLook;
    TextView tvSepcialTimeMoney;
    RelativeLayout rlSepcialTimeToday;
    TextView tvNoTeetime;
    ListViewForScrollView listview;
    TextView tvAllBusiness;
    TextView tvTehui;
    LinearLayout llSepcialTimeGo;
    ImageView viewLine;
    TextView tvJingxuan;
    LinearLayout rlJingxuan;
    LinearLayout llSepcialAndJingxuan;
    TextView tvSepcailTimeAnimation;
    TextView tv;
    View viewLineAllBusiness;
    TextView vipClick;
    LinearLayout mLlNoTee;
    Button mBtnContactCustomer;
    /**
     * Priorities passed to run and matched in both doDataConnection and doProcessData; the two
     * values must stay distinct so each load opens its own picker.
     */
    private final int CLUB_PRICE_TIMETABLE = 21;
    private final int CLUB_PRICE_CALENDAR = 22;
    String week = "";
    /**
     * List given to the adapter in initView; setTeetimePriceData clears and refills this same
     * instance and then notifies the adapter, rather than assigning a new list.
     */
    private List<Teetime2> teetimeList = new ArrayList<>();
    int testI = 0;
    private TeetimeBusinessAdapter businessAdapter;
    private String search_date;
    private String search_time;
    private String activeIntroduction;
    private String activeLink;
    private String country_code;
    /**
     * 球场信息
     */
    private ClubInfo clubInfo;
    /**
     * Latest data received; null until updateViewWithData delivers some, and read by the row click
     * handler, teetimeArrToList and setSepcialOPera.
     */
    private SearchTeetime searchTeetime;
    private int club_id;
    /**
     * Set by teetimeArrToList to the top block of the data list and read by position in
     * showTeetimeListDialog and changeTeetimeBook; it stays null until a data set whose first
     * entry is real-time bookable arrives.
     */
    private List<Teetime2> mNewTeetimeList;
    /**
     * Both dialog fields are replaced each time their show method runs, and changeTeetimeList and
     * changeTeetimeBook test them for null and isShowing.
     */
    public Dialog mTeetimeListDialog;
    private String mNearTime;
    public Dialog mBookTeetimeDialog;
    private boolean isNewVip;
    private int yungaoVipLevel;
    private NewBookTeetimeStartPlayLayout mStartPlayLayout;
    private NewBookTeetimeDetailLayout mDetailLayout;
    private NewBookTeetimeBottomLayout mBottomLayout;

    public GroundCourtPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Binds the views and registers this layout as click listener for the eight views that onClick
     * switches on; the other fields are read later, so this must run before any setter that writes
     * to views.
     */
    @Override
    protected void findViewById(View view) {
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        llDate = (LinearLayout) view.findViewById(R.id.ll_date);
        tvWeek = (TextView) view.findViewById(R.id.tv_week);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        llTime = (LinearLayout) view.findViewById(R.id.ll_time);
        llDateTime = (LinearLayout) view.findViewById(R.id.ll_date_time);
        tvSepcialTimeTitle = (TextView) view.findViewById(R.id.tv_sepcial_time_title);
        tvSepcailTime = (TextView) view.findViewById(R.id.tv_sepcail_time);
        tvGoLook = (TextView) view.findViewById(R.id.tv_go_look);
        tvSepcialTimeMoney = (TextView) view.findViewById(R.id.tv_sepcial_time_money);
        rlSepcialTimeToday = (RelativeLayout) view.findViewById(R.id.rl_sepcial_time_today);
        tvNoTeetime = (TextView) view.findViewById(R.id.tv_no_teetime);
        listview = (ListViewForScrollView) view.findViewById(R.id.listview);
        tvAllBusiness = (TextView) view.findViewById(R.id.tv_all_business);
        tvTehui = (TextView) view.findViewById(R.id.tv_tehui);
        llSepcialTimeGo = (LinearLayout) view.findViewById(R.id.ll_sepcial_time_go);
        viewLine = (ImageView) view.findViewById(R.id.view_line);
        tvJingxuan = (TextView) view.findViewById(R.id.tv_jingxuan);
        rlJingxuan = (LinearLayout) view.findViewById(R.id.rl_jingxuan);
        llSepcialAndJingxuan = (LinearLayout) view.findViewById(R.id.ll_sepcial_and_jingxuan);
        tvSepcailTimeAnimation = (TextView) view.findViewById(R.id.tv_sepcail_time_animation);
        tv = (TextView) view.findViewById(R.id.tv);
        viewLineAllBusiness = view.findViewById(R.id.view_line_all_business);
        vipClick = view.findViewById(R.id.tv_click_to_vip);
        mLlNoTee = view.findViewById(R.id.mLlNoTee);
        mBtnContactCustomer = view.findViewById(R.id.mBtnContactCustomer);
        view.findViewById(R.id.ll_time).setOnClickListener(this);
        view.findViewById(R.id.ll_date).setOnClickListener(this);
        view.findViewById(R.id.ll_sepcial_time_go).setOnClickListener(this);
        view.findViewById(R.id.rl_jingxuan).setOnClickListener(this);
        view.findViewById(R.id.rl_sepcial_time_today).setOnClickListener(this);
        view.findViewById(R.id.tv_all_business).setOnClickListener(this);
        view.findViewById(R.id.tv_click_to_vip).setOnClickListener(this);
        view.findViewById(R.id.mBtnContactCustomer).setOnClickListener(this);
    }

    /**
     * 设置日期 时间
     */
    public void setDateTime(String search_date, String search_time, String activeIntroduction, String activeLink,String country_code) {
        // Stores the search values and redraws the bar through setTime, so the views must already
        // be bound and search_date must parse as yyyy-MM-dd for setDate.
        this.search_date = search_date;
        this.search_time = search_time;
        this.activeIntroduction = activeIntroduction;//VIP提示语
        this.activeLink = activeLink;
        this.country_code = country_code;
        setTime();
    }

    /**
     * Every new data set passes through here, so the list is rebuilt as soon as data arrives.
     */
    private void setSearchTeetime(SearchTeetime searchTeetime) {
        this.searchTeetime = searchTeetime;
        setTeetimePriceData();
    }

    /**
     * 球场id
     * @param club_id
     */
    public void setClub_id(int club_id) {
        // Both the timetable and calendar loads send this id, so it must be set before the date or
        // time bar is tapped.
        this.club_id = club_id;
    }

    /**
     * Creates the adapter over teetimeList and routes each row tap by the id of the view that was
     * tapped.
     */
    @Override
    protected void initView() {
        businessAdapter = new TeetimeBusinessAdapter(context, teetimeList);
        listview.setAdapter(businessAdapter);
        businessAdapter.setOnButtonClickListener(new TeetimeBusinessAdapter.OnButtonClickListener() {
            @Override
            public void onClick(int position, int viewID, int timeBookNum, boolean isFirst) {

                // Every row action needs a logged-in user; otherwise the login screen opens and
                // the tap is dropped.
                if (!UserManager.isLogin()) {
                    LoginActivity.startIntentActivity(getContext());
                    return;
                }

                // Guards against a stale position after the data is refreshed. Note that t2 comes
                // from teetimeList, the same list the branches below index, so both point to the
                // same entry.
                if (searchTeetime == null
                        || searchTeetime.getData_list() == null
                        || (searchTeetime.getData_list().size() <= position)) {
                    return;
                }

                Teetime2 t2 = teetimeList.get(position);
                /** 拨打电话 **/
                if (viewID == R.id.rl_pay_mode_tel) {
                    // Dials the phone number from the data; the host context must be an Activity
                    // for this cast.
                    AndroidUtils.phone((Activity) context, searchTeetime.getClub_phone());

                } else if (viewID == R.id.ll_time) {
                    /** 更多预定时间 **/

                    if (teetimeList.get(position).getIsRealTimeBooking() == 1) {
                        // Real-time bookable entries (flag 1) open the nearby-times sheet built
                        // from mNewTeetimeList; others open the selection screen in mode 0 with
                        // the whole search result and no single entry.
                        showTeetimeListDialog(R.style.animation_enter);
                    } else {
                        SelectTeeTimeDiaologActivity.startIntentActivity(context, searchTeetime, null, search_date, search_time, 0);
                    }

                } else if (viewID == R.id.rl_item) {

                    // An empty list means there is no row to act on, so the tap is ignored.
                    if (null == teetimeList || teetimeList.size() == 0) {
                        return;
                    }

                    /** 无代理商时按球场选择时间 **/
                    if (teetimeList.get(position).getAgent_id() == 0) {
                        // An agent id of 0 falls back to club-level selection in mode 0, the same
                        // screen the time button uses for entries that are not real-time bookable.
                        SelectTeeTimeDiaologActivity.startIntentActivity(context, searchTeetime, null, search_date, search_time, 0);
                    } else {
                        /** 下单 **/
                        if (teetimeList.get(position).getIsRealTimeBooking() == 1) {
                            // showBookTeetimeDialog must run first because it creates the three
                            // sub-layouts that the fills then write to.
                            showBookTeetimeDialog(R.style.animation_enter);
                            fillTeetimeLayoutData(teetimeList.get(position));
                            mStartPlayLayout.fillData(t2);
                        } else {
                            SelectTeeTimeDiaologActivity.startIntentActivity(context, null, teetimeList.get(position), search_date, search_time, 1);
                        }
                    }

                } else if (viewID == R.id.rl_design_mode_btn) {
                    /** 设计师预定 **/
                    Teetime2 teetime = null;
                    teetime = teetimeList.get(position);
                    int myVipLevel = searchTeetime.getYungaoVipLevel();
                    if (teetime != null) {
                        // The entry's custom status minus one must not exceed the user's level
                        // from the data: status 2 needs level 1 or more, status 3 needs level 2 or
                        // more. Otherwise a dialog offers membership, using the lower-tier text
                        // only for status 2.
                        if (teetime.getCustomStatus() - 1 <= myVipLevel) {

                            if (TextUtils.isEmpty(teetime.getTeetime())) {
                                // The entry object inside teetimeList is itself given the current
                                // search time when it has none, before it is passed on.
                                teetime.setTeetime(search_time);
                            }

                            SelectTeeTimeDiaologActivity.startIntentActivity(context, null, teetime, search_date, search_time, 1);
                        } else {
                            boolean isVip99 = teetime.getCustomStatus() == 2 ? true : false;
                            int titleID = isVip99 ? R.string.text_dialog_vip99_limit
                                    : R.string.text_dialog_vip999_limit;
                            DialogManager.showTwoBtnDialog(getContext(), new OnTwoBtnDialogListener() {
                                @Override
                                public void onRightClick() {
                                    VipManager.toVipIntroduce(getContext());
                                }
                            }, 0, titleID, R.string.cancel, R.string.text_btn_join_vip);
                        }
                    }

                } else {
                    /** 弹层展示预定信息 **/
                    if (teetimeList.get(position).getIsRealTimeBooking() == 1) {
                        // Any other view id follows the same real-time split as the row body, but
                        // without the agent check.
                        showBookTeetimeDialog(R.style.animation_enter);
                        fillTeetimeLayoutData(teetimeList.get(position));
                        mStartPlayLayout.fillData(t2);
                    } else {
                        /** 跳转订场 **/
                        GLog.e("GroundCourtPriceLayout.RAOQIAN", "240 " + isFirst);

                        SelectTeeTimeDiaologActivity.startIntentActivity(context, null, teetimeList.get(position), search_date, search_time, 1);
                    }
                }
            }

        });
    }

    /**
     * 创建BottomDialog
     */
    public void showBookTeetimeDialog(int animStyle) {
        // Inflates a new view and dialog on every call and replaces mBookTeetimeDialog and the
        // three sub-layout fields, so later fills target the newest sheet. Its height is the
        // screen height less a fixed dimension.
        View view = View.inflate(context, R.layout.activity_new_book_teetime, null);
        int height = ScreenUtils.getScreenHeight(context) - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px);
        mBookTeetimeDialog = ShowUtil.showBottomStyleDialog(context, view, height, R.style.bottom_dialog_style, animStyle);

        mStartPlayLayout = (NewBookTeetimeStartPlayLayout) view.findViewById(R.id.start_play_layout);
        mDetailLayout = (NewBookTeetimeDetailLayout) view.findViewById(R.id.detail_layout);
        mBottomLayout = (NewBookTeetimeBottomLayout) view.findViewById(R.id.bottom_layout);

        ImageView mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whichever dialog the field holds when the button is tapped.
                mBookTeetimeDialog.dismiss();
            }
        });
    }

    /**
     * Hands the stored VIP flag and level to the bottom layout before its fillData; until
     * setIsNewVip is called these are false and 0. The booking sheet must already be shown, since
     * the three layouts come from it.
     */
    private void fillTeetimeLayoutData(Teetime2 teetime2) {
        mBottomLayout.setIsNewVip(isNewVip, yungaoVipLevel);
        mDetailLayout.fillData(teetime2);
        mBottomLayout.fillData(teetime2);
    }

    /**
     * 创建BottomDialog
     */
    public void showTeetimeListDialog(int animStyle) {
        // Builds the nearby-times sheet the same way as the booking sheet, titles it with
        // search_time plus a fixed suffix, and lists mNewTeetimeList through a generic adapter
        // that builds NewTeeTimeDialogHolder rows.
        View view = View.inflate(context, R.layout.activity_new_teetime_dialog, null);
        int height = ScreenUtils.getScreenHeight(context) - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px);
        mTeetimeListDialog = ShowUtil.showBottomStyleDialog(context, view, height, R.style.bottom_dialog_style, animStyle);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView mTvTime = (TextView) view.findViewById(R.id.tv_time);
        ImageView mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTeetimeListDialog.dismiss();
            }
        });
        mTvTime.setText(search_time + context.getString(R.string.text_near_teetime));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseRecylerViewItemAdapter itemAdapter = new BaseRecylerViewItemAdapter(context, NewTeeTimeDialogHolder.class, R.layout.item_new_teetime_dialog);
        mRecyclerView.setAdapter(itemAdapter);
        itemAdapter.refreshData(mNewTeetimeList);
    }

    /**
     * The local teetimeList here is the data list, not the field of the same name. The first
     * top_size entries become the nearby list only when top_size is positive, the list holds at
     * least that many entries and its first entry is real-time bookable. For example, top_size 3
     * with 6 entries gives entries 0 to 2, as a subList view backed by the data list. If any test
     * fails, mNewTeetimeList keeps its previous value.
     */
    private void teetimeArrToList() {
        ArrayList<Teetime2> teetimeList = searchTeetime.getData_list();
        if (searchTeetime.getTop_size() > 0 && teetimeList != null && teetimeList.size() >= searchTeetime.getTop_size()) {
            /** 判断是否为新订场，第一条可线上订场则为新订场 **/
            if (teetimeList.get(0).getIsRealTimeBooking() == 1) {
                mNewTeetimeList = teetimeList.subList(0, searchTeetime.getTop_size());
            }
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_member_court_detail_price;
    }

    @Override
    protected void updateViewWithData() {
        // A null data value is ignored, so the previous display stays.
        if (data != null) {
            setSearchTeetime(data);
        }
    }

    private void setTime() {
        // setDate must be evaluated first because it fills week, which the next line shows.
        tvDate.setText(setDate(search_date));
        tvWeek.setText(week);
        tvTime.setText(search_time);
        vipClick.setText(activeIntroduction);//VIP提示语
    }

    private void setTeetimePriceData() {
        if (null == searchTeetime) {return;}
        List<Teetime2> clubTime = searchTeetime.getData_list();
        // The empty panel shows when the list is null or empty and hides otherwise.
        mLlNoTee.setVisibility(clubTime != null && clubTime.isEmpty() == false? View.GONE : View.VISIBLE);

        /** 有错误信息时显示错误文案 **/

        if(!searchTeetime.getError_info().isEmpty()){
            tvNoTeetime.setText(searchTeetime.getError_info());
        }

        // These two visibilities hold only for the empty case; with data they are overwritten
        // below by the more-than-four check.
        tvAllBusiness.setVisibility(clubTime != null && clubTime.isEmpty() == false? View.VISIBLE : View.GONE);
        viewLineAllBusiness.setVisibility(clubTime != null && clubTime.isEmpty() == false? View.VISIBLE : View.GONE);

        if (null != clubTime && clubTime.isEmpty() == false) {
            int time_min_price = searchTeetime.getTime_min_price();
            // The banner starts hidden and is reconsidered only when a special minimum price is
            // positive.
            rlSepcialTimeToday.setVisibility(View.GONE);
            if (time_min_price > 0) {
                int nowTimeInt = DateTimeUtil.getMinute(search_time);
                int nowStartInt = DateTimeUtil.getMinute(searchTeetime.getTime_start_time());
                int nowEndInt = DateTimeUtil.getMinute(searchTeetime.getTime_end_time());
                // The banner is hidden when the search time falls inside the special window, both
                // ends included, so it only shows for searches outside that window.
                rlSepcialTimeToday.setVisibility(nowTimeInt >= nowStartInt && nowTimeInt <= nowEndInt ? View.GONE : View.VISIBLE);

                tvSepcailTime.setText(searchTeetime.getTime_start_time() + "~" + searchTeetime.getTime_end_time());
                // Integer division drops the remainder, so 12345 shows as ￥123.
                tvSepcialTimeMoney.setText("￥" + time_min_price / 100);
                rlSepcialTimeToday.setEnabled(true);
                // Whatever the window test decided, the banner is hidden when TeetimeUtils finds
                // no special time for the date.
                String findSpecial = TeetimeUtils.getSpecialTime(search_date, searchTeetime.getTime_start_time(), searchTeetime.getTime_end_time());
                if (StringUtils.isEmpty(findSpecial)) {
                    rlSepcialTimeToday.setVisibility(View.GONE);
                }
            }

            teetimeList.clear();
            // With top_size positive, only entry 0 of the top block stays in the rows, and the
            // rows continue at index top_size. For example, top_size 3 with 6 entries gives
            // indices 0, 3, 4 and 5; with fewer than top_size entries only entry 0 is kept.
            if (searchTeetime.getTop_size() > 0) {
                teetimeList.add(clubTime.get(0));
                for (int i = searchTeetime.getTop_size(); i < clubTime.size(); i++) {
                    teetimeList.add(clubTime.get(i));
                }
            } else {
                teetimeList.addAll(clubTime);
            }
            // The expand link shows only with more than four rows, and setIsLookAll(false) below
            // collapses the list again on every refresh.
            tvAllBusiness.setVisibility(teetimeList.size() > 4 ? View.VISIBLE : View.GONE);
            viewLineAllBusiness.setVisibility(teetimeList.size() > 4 ? View.VISIBLE : View.GONE);

            businessAdapter.setSearch_date(search_date);
            businessAdapter.setSearch_time(search_time);
            businessAdapter.setSearchTeetime(searchTeetime);//传入球场信息
            businessAdapter.setIsLookAll(false);
            businessAdapter.setTime_min_price(searchTeetime.getTime_min_price());
            /***传入球场优惠券**/
            businessAdapter.setClubCouponInfo(club_coupon_amount, club_coupon_limit_amount, club_coupon_num);
            businessAdapter.notifyDataSetChanged();
            // Runs after the adapter update, with searchTeetime already known to be non-null and
            // to hold entries.
            teetimeArrToList();
        } else {
            // Without entries the rows are cleared so that an earlier result does not linger.
            teetimeList.clear();
            businessAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs the load chosen by priority and returns its list, or null for any other priority. The
     * timetable load uses the current club_id and search_date; the calendar load passes 60 with
     * the club id.
     */
    @Override
    public Object doDataConnection(int priority, Object... param) throws Exception {
        List<?> clubPriceList = null;
        switch (priority) {
            case CLUB_PRICE_TIMETABLE:
                clubPriceList = TeetimeService.getClubPriceTimeable(club_id, search_date);
                break;
            case CLUB_PRICE_CALENDAR:
                GLog.e("GroundCourtPriceLayout.LINE", "383");
                clubPriceList = TeetimeService.getClubPriceCalendar(club_id, 60);
                break;
        }
        return clubPriceList;
    }

    /**
     * Takes the loaded list from param[1]; a null list ends quietly once the loading dialog is
     * closed. The time picker gets request code 101 and the date picker 100, while the special
     * screen in onClick uses 102, so their results can be told apart. The host must be a
     * BaseActivity for the cast.
     */
    @Override
    public void doProcessData(int priority, Object... param) {
        ((BaseActivity) context).dismissLoadingDialog();
        super.doProcessData(priority, param);
        switch (priority) {
            case CLUB_PRICE_TIMETABLE:
                List<ClubPriceTimetableData> clubPriceList = (List<ClubPriceTimetableData>) param[1];
                if (null == clubPriceList) {
                    return;
                }
                SearchTimeActivity.start(context, club_id, search_date, search_time, clubPriceList, 101);

                break;
            case CLUB_PRICE_CALENDAR:
                List<CalendarData> clubPriceCalendarList = (List<CalendarData>) param[1];
                if (null == clubPriceCalendarList) {
                    return;
                }

                SearchDateActivity.startIntentActivityForResult(context, club_id, search_date, search_time, clubPriceCalendarList, 100,country_code);
                break;
        }
    }

    /**
     * Closes the loading dialog opened in onClick and shows the error text as a toast.
     */
    @Override
    public void doProcessError(int priority, String ErrorMsg) {
        super.doProcessError(priority, ErrorMsg);
        ((BaseActivity) context).dismissLoadingDialog();
        ToastUtil.show(ErrorMsg);
    }

    @Override
    public void onClick(View view) {
        // Date and time taps show a loading dialog before the load starts; doProcessData or
        // doProcessError closes it.
        switch (view.getId()) {
            case R.id.tv_click_to_vip:
                VipManager.toVipIntroduce(getContext());
                break;
            case R.id.ll_date://切换日期
                ((BaseActivity) context).showLoadingDialog();
                run(CLUB_PRICE_CALENDAR);
                break;
            case R.id.ll_sepcial_time_go://特价时段

                SpecialActivity.startIntentActivityForResult(context, club_id, search_date, 102);
                break;
            case R.id.ll_time://切换时间
                ((BaseActivity) context).showLoadingDialog();
                run(CLUB_PRICE_TIMETABLE);
                break;
            case R.id.mBtnContactCustomer:
                Intent intent = new Intent(context, ServiceSystemActivity.class);
                context.startActivity(intent);
                break;
            case R.id.rl_jingxuan://精选套餐
                PackageClubActivity.startIntentActivity(context, club_id,"");
                break;
            case R.id.rl_sepcial_time_today://当天特价 点击直接切换到特价时间
                setSepcialOPera();
                break;
            case R.id.tv_all_business://展示所有时间
                // Expanding hides the link and its divider and tells the adapter to show every
                // row; the next setTeetimePriceData collapses the list again.
                viewLineAllBusiness.setVisibility(View.GONE);
                tvAllBusiness.setVisibility(View.GONE);
                businessAdapter.setIsLookAll(true);
                businessAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 特价切换操作
     */
    private void setSepcialOPera() {
        // Hides the banner and moves the search time to the middle of the special window. The hour
        // is the integer mean of both hours; if the mean of the minutes is at most 30 the time is
        // hour:30, otherwise the next hour at :00. For example, 13:00~15:30 gives a minute mean of
        // 15 and so 14:30, while 13:45~15:45 gives 45 and so 15:00.
        try {
            rlSepcialTimeToday.setVisibility(View.GONE);
            String start[] = searchTeetime.getTime_start_time().split(":");
            String end[] = searchTeetime.getTime_end_time().split(":");
            Integer start_min = Integer.valueOf(start[1]);
            Integer end_min = Integer.valueOf(end[1]);
            if ((start_min + end_min) / 2 <= 30) {//在半小时
                search_time = (Integer.valueOf(start[0]) + Integer.valueOf(end[0])) / 2 + ":" + "30";
            } else {
                search_time = (Integer.valueOf(start[0]) + Integer.valueOf(end[0])) / 2 + 1 + ":" + "00";
            }
            tvTime.setText(search_time);
            ((GroundCourtDetailActivity) context).setTeeTime(search_time);
        } catch (Exception e) {
            // A time without a colon or with a non-numeric part, or a host that is not
            // GroundCourtDetailActivity, ends here and is only printed. The banner is already
            // hidden by then, and in the cast case search_time and the time text have already
            // changed.
            e.printStackTrace();
        }
    }

    /**
     * 切换日期
     */
    public void setSearchDateData(String search_date, String teeTime) {
        // Updates the date and its weekday and shows teeTime, but search_time keeps its old value;
        // setSearchTimeData or setSpeciDateData changes it.
        this.search_date = search_date;
        tvDate.setText(setDate(search_date));
        tvWeek.setText(week);
        tvTime.setText(teeTime);
    }

    /**
     * 切换时间
     */
    public void setSearchTimeData(String teeTime) {
        // Changes only the time field and its text; the date bar is left as is.
        this.search_time = teeTime;
        tvTime.setText(teeTime);
    }

    /**
     * 日期和时间组合切换
     */
    public void setSpeciDateData(String search_date, String search_time) {
        // Sets date and time together; week is read only after setDate has refreshed it.
        tvDate.setText(setDate(search_date));
        tvTime.setText(search_time);
        this.search_date = search_date;
        this.search_time = search_time;
        tvWeek.setText(week);
    }

    /**
     * Returns a label for the date and, as a side effect, sets week. The day difference from today
     * is the millisecond gap between both dates at midnight divided by one day. A difference of 0
     * gives the today label and 1 the tomorrow label. Any other value, past dates included, gives
     * month and day, with the month shifted from Calendar's zero base: March 5 gives 3, the month
     * text, 5 and the day text.
     */
    private String setDate(String date) {
        Date de = DateUtil.string2Date(date, "yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        ca.setTime(de);
        Date now = DateUtil.string2Date(DateUtil.getNowDate(), "yyyy-MM-dd");
        int dis = (int) ((de.getTime() - now.getTime()) / (24 * 3600 * 1000));
        week = DateUtil.getWeek(ca);
        String newStr = "";
        if (dis == 0) {
            String dateDate = getResources().getString(R.string.text_today) + "  ";
            newStr = dateDate;
            String str = DateUtil.getNowDateTime();
            // Hour and minute are read by character position, so getNowDateTime must put the hour
            // at 11-12 and the minutes at 14-15, as in yyyy-MM-dd HH:mm. Minutes of 30 or more
            // round the hour up: 19:40 becomes hour 20 with minutes 40 and counts as past the
            // cutoff below, while 19:20 stays at 19.
            int hour = Integer.valueOf(str.substring(11, 13));
            int min = Integer.valueOf(str.substring(14, 16));
            if (min >= 30) {
                hour += 1;
            }

            // Cutoff for booking today. Once the rounded time is past 20:00, the user is told and
            // the local date moves to tomorrow.
            if (hour > 20 || (hour == 20 && min > 0)) {
                ToastUtil.show(R.string.text_out_time_limit);
                tvTime.setText(search_time);
                date = DateUtil.getDateAdd(1);
            } else {
                tvTime.setText(search_time);
            }

        } else if (dis == 1) {
            String dateDate = getResources().getString(R.string.text_tomorrow) + "  ";
            newStr = dateDate;
        } else {
            String dateDate = ca.get(Calendar.MONTH) + 1 + getResources().getString(R.string.text_month) + ca.get(Calendar.DAY_OF_MONTH) + getResources().getString(R.string.text_day) + "  ";
            newStr = dateDate;
        }
        return newStr;
    }

    /**
     * 显示列表或订单
     */
    public void changeTeetimeList() {
        if (null != mTeetimeListDialog && mTeetimeListDialog.isShowing()) {
            mBookTeetimeDialog.dismiss();
        } else {
            showTeetimeListDialog(R.style.animation_enter);
        }
    }

    /**
     * 跳转订单
     *
     * @param position
     */
    public void changeTeetimeBook(int position) {

        if (null != mBookTeetimeDialog && mBookTeetimeDialog.isShowing()) {
            mTeetimeListDialog.dismiss();
        } else {
            showBookTeetimeDialog(R.style.animation_enter);
        }
        // Reads mNewTeetimeList by position, so the list must be set and must hold that index; the
        // booking sheet exists by this point from either branch.
        fillTeetimeLayoutData(mNewTeetimeList.get(position));
        mStartPlayLayout.fillData(mNewTeetimeList.get(position));
    }

    /**
     * Stores the VIP flag and level for the booking sheet's bottom layout. For any level other
     * than 2, VipManager sets up vipClick with a handler that opens the VIP introduction. Nothing
     * happens while vipClick is still unbound.
     */
    public void setIsNewVip(boolean isNewVip, final int yungaoVipLevel) {
        this.isNewVip = isNewVip;
        this.yungaoVipLevel = yungaoVipLevel;
        if(yungaoVipLevel != 2){
            if (null != vipClick) {
                VipManager.setVIPClickView(vipClick, yungaoVipLevel, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipManager.toVipIntroduce(getContext());
                    }
                });
            }
        }
    }
    /** 球场优惠券信息 **/
    private int club_coupon_amount;
    private int club_coupon_limit_amount;
    private int club_coupon_num;
    /**
     * 传入球场优惠券信息
     * @param club_coupon_amount 金额
     * @param club_coupon_limit_amount 使用门槛金额
     * @param club_coupon_num 优惠券数量
     */
    public void setClubCouponInfo(int club_coupon_amount, int club_coupon_limit_amount, int club_coupon_num) {
        // Saves the coupon values and, once initView has created the adapter, rebuilds the list so
        // they reach it at once; before that, they wait for the next setTeetimePriceData.
        this.club_coupon_amount = club_coupon_amount;
        this.club_coupon_limit_amount = club_coupon_limit_amount;
        this.club_coupon_num = club_coupon_num;
        if(null != businessAdapter){
            setTeetimePriceData();
        }
    }
}
