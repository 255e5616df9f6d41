/*
 * Drives a calendar header with a week view and a month view kept in step, a tag filter popup and
 * a city picker. For the year on screen it requests the dates that have activities, downloads each
 * date's icons on a worker and sets the resulting map on both calendars as the days that carry
 * marks. Dismissing the tag popup reads the selected tags back, rebuilds the icon strip, reports
 * the tag ids and fetches the dates again with them. Date picks go to OnDateChangeListener; in
 * week view only dates with activities are reported.
 */
package com.ralvevo.haoqiu.activity.circle.activity.calendaractivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.valralia.tf.calendaractivity.CalendarActivityDateBean;
import cn.com.valralia.tf.calendaractivity.CalendarActivityDateListBean;
import cn.com.valralia.tf.calendaractivity.CalendarActivityService;
import cn.com.valralia.tf.calendaractivity.CalendarActivityTagBean;
import cn.com.valralia.tf.calendaractivity.CalendarActivityTagListBean;
import cn.com.valralia.tf.calendaractivity.GetCalendarActivityDateListBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.event.CircleOnRefreshEvent;
import com.ralvevo.haoqiu.activity.circle.utils.LUtils;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.CityChooserActivity;
import com.ralvevo.haoqiu.calendar.necer.calendar.BaseCalendar;
import com.ralvevo.haoqiu.calendar.necer.calendar.MonthCalendar;
import com.ralvevo.haoqiu.calendar.necer.calendar.WeekCalendar;
import com.ralvevo.haoqiu.calendar.necer.entity.MarkDate;
import com.ralvevo.haoqiu.calendar.necer.entity.NDate;
import com.ralvevo.haoqiu.calendar.necer.listener.OnCalendarListener;
import com.ralvevo.haoqiu.calendar.necer.listener.OnWeekSelectListener;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ResourceHelper;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class CalendarListHeadLayout extends BaseXMLLayout<Object> implements OnCalendarListener, OnWeekSelectListener, PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * Binds the views and sends clicks on the five interactive views to onClick.
     */
    @Override
    protected void findViewById(View v) {
        mIvLastMonth = (ImageView) v.findViewById(R.id.iv_last_month);
        mTvShowYearMonth = (TextView) v.findViewById(R.id.tv_show_year_month);
        mIvNextMonth = (ImageView) v.findViewById(R.id.iv_next_month);
        mLlYearShow = (LinearLayout) v.findViewById(R.id.ll_year_show);
        mLlTypeAdd = (LinearLayout) v.findViewById(R.id.ll_type_add);
        mTvTypeShow = (TextView) v.findViewById(R.id.tv_type_show);
        mLlTypeShow = (LinearLayout) v.findViewById(R.id.ll_type_show);
        mTvCityShow = (TextView) v.findViewById(R.id.tv_city_show);
        mCalMonth = (MonthCalendar) v.findViewById(R.id.cal_month);
        mCalWeek = (WeekCalendar) v.findViewById(R.id.cal_week);
        mIvIcon = (ImageView) v.findViewById(R.id.iv_icon);
        mIvTypeShow = (ImageView) v.findViewById(R.id.iv_type_show);
        v.findViewById(R.id.iv_last_month).setOnClickListener(this);
        v.findViewById(R.id.iv_next_month).setOnClickListener(this);
        v.findViewById(R.id.iv_icon).setOnClickListener(this);
        v.findViewById(R.id.ll_type_show).setOnClickListener(this);
        v.findViewById(R.id.tv_city_show).setOnClickListener(this);
    }

    ImageView mIvLastMonth, mIvNextMonth, mIvIcon, mIvTypeShow;
    TextView mTvShowYearMonth, mTvTypeShow, mTvCityShow;
    LinearLayout mLlTypeShow, mLlYearShow;
    LinearLayout mLlTypeAdd;
    MonthCalendar mCalMonth;
    WeekCalendar mCalWeek;
    /**
     * Keyed by day. getImageBitmap builds a new map on a worker thread and sets it here on the main
     * thread; it is read by both calendars and by onWeekSelect.
     */
    protected Map<LocalDate, MarkDate> mCanSelectMap = new HashMap<>();//可以点击的日期
    /**
     * False means the week calendar is visible and the month calendar is hidden; initShow applies
     * it.
     */
    private boolean showMonth = false;//默认周显示
    /**
     * When true, onWeekSelect drops the next event and clears the flag.
     */
    private boolean skipOnceWeek = false;//是否跳过一次周选择事件
    /**
     * Header text such as year plus month; restored on the title when switching between week and
     * month view.
     */
    private String showYeanMonth;
    private CalendarCheckTypeDialog mCalendarCheckTypeDialog;
    private OnTypeCheckListener mListener;
    /**
     * Years stored as strings. Each initTime call adds one.
     */
    private List<String> hasCheckTime = new ArrayList<>();//已请求过请求数据的年份
    private List<Bitmap> mBitmapList;
    /**
     * Raised once per getImageBitmap call; a result whose id no longer matches is discarded, so a
     * slow older download cannot overwrite newer marks.
     */
    private int mMarkRequestId;
    /**
     * startTime and endTime bound the year whose activity dates are requested, in milliseconds
     * truncated to whole seconds.
     */
    private long startTime;
    private long endTime;
    /**
     * Set to the current time in initCalendarView; initView reads it afterwards to pick the first
     * year.
     */
    private long selectTime;
    private GetCalendarActivityDateListBean mGetCalendarData;
    private List<String> headTypeUrl = new ArrayList<>();
    /**
     * Ids of the selected tags, without the synthetic entry 0; passed to the request bean and to
     * OnTypeCheckListener, and cleared and refilled in addHeadTypePhoto.
     */
    private List<Integer> tagList = new ArrayList<>();
    /**
     * Tag list from the server with a synthetic "all" entry inserted at index 0; the popup dialog
     * edits it.
     */
    private List<CalendarActivityTagBean> dayActivityList;
    private OnDateChangeListener mOnDateChangeListener;

    public CalendarListHeadLayout(Context context) {
        super(context);
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        mOnDateChangeListener = onDateChangeListener;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_calendar_head_view;
    }

    @Override
    protected void updateViewWithData() {
        // 日历数据由本布局自己请求，不经 fillData
    }

    @Override
    protected void initView() {
        //init 日历
        initCalendarView();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectTime);
        initTime(calendar.get(Calendar.YEAR));

        initRequestCalendarData();
        getCalendarDateData();
        getCalendarCheckData();
    }


    /**
     * Both calendars start on today and are attached to each other, so paging or selecting in one
     * is mirrored in the other.
     */
    private void initCalendarView() {
        selectTime = System.currentTimeMillis();
        mCalMonth.setSelectDate(selectTime);
        mCalMonth.setOnCalendarChangedListener(this);
        //联动周日历   双向绑定
        mCalMonth.attachWeekCalendar(mCalWeek);
        mCalWeek.setSelectDate(selectTime);
        mCalWeek.setOnCalendarChangedListener(this);
        mCalWeek.attachMonthCalendar(mCalMonth);

        // These Boolean tags record state that onClick casts back to boolean: whether the month
        // view is open and whether the tag popup is shown. They must be set before any click
        // arrives.
        mIvIcon.setTag(false);//周
        mLlTypeShow.setTag(false);//筛选不展示
        initShow();
        showYeanMonth = ResourceHelper.formatDateTime(selectTime, ResourceHelper.TYPE.yCmC);
        mTvShowYearMonth.setText(showYeanMonth);
    }

    public void initShow() {
        // The icon follows the mIvIcon tag, while the visibility of the two calendars follows
        // showMonth.
        mIvIcon.setImageResource((Boolean) mIvIcon.getTag() ? R.mipmap.icon_shang : R.mipmap.icon_xia);

        mCalWeek.setVisibility(showMonth ? View.GONE : View.VISIBLE);
        mCalMonth.setVisibility(showMonth ? View.VISIBLE : View.GONE);

    }

    /**
     * 得到开始时间结束时间
     *
     * @param year 年份
     */
    private void initTime(int year) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, 0, 1, 0, 0, 0);
        // Calendar.set leaves the current milliseconds in place, so dividing by 1000 and
        // multiplying back drops them; for example 1234567 ms becomes 1234000 ms.
        startTime = cal.getTimeInMillis() / 1000 * 1000;
        // December 31 at 23:59:59 gives the end of the year.
        cal.set(year, 11, 31, 23, 59, 59);
        endTime = cal.getTimeInMillis() / 1000 * 1000;
        if (hasCheckTime == null) {
            hasCheckTime = new ArrayList<>();
        }
        // The year is added on every call, even if it is already in the list.
        hasCheckTime.add(year + "");
    }

    /**
     * 设置头部请求数据
     */
    public void initRequestCalendarData() {
        // A new bean is built on each call, so city, province, tags and the year window are read
        // fresh. The context must be a CalendarTypeListActivty, because the casts below throw
        // otherwise.
        mGetCalendarData = new GetCalendarActivityDateListBean();
        mGetCalendarData.setHeadBean(ShowUtil.getHeadBean(context, null));
        mGetCalendarData.setCityId(((CalendarTypeListActivty) context).cityId);
        mGetCalendarData.setProvinceId(((CalendarTypeListActivty) context).provinceId);
        mGetCalendarData.setTagId(tagList);
        mGetCalendarData.setSelectStartDate(startTime);
        mGetCalendarData.setSelectEndDate(endTime);
    }

    /**
     * 获取有活动的日期
     */
    public void getCalendarDateData() {
        NetworkUtils.toRequest(new BaseRequsetListener<CalendarActivityDateListBean>() {
            @Override
            public CalendarActivityDateListBean doRequst() {
                // Any exception is only printed and yields null, which onSuccess ignores, so a
                // failed request leaves the current marks unchanged.
                try {
                    return ShowUtil.getCalendarActivityInstance().client().getCalendarActivityDateList(mGetCalendarData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(CalendarActivityDateListBean data) {
                if (data == null)
                    return;
                if (data.getErr() != null) {
                    ToastUtil.show(data.getErr().getErrorMsg());
                    return;
                }
                // The refresh event is posted as soon as the date list arrives, before the icons
                // for the marks are downloaded.
                EventBus.getDefault().post(new CircleOnRefreshEvent(true));
                getImageBitmap(data.getActivityDateList());
            }

            @Override
            public void OnFaild(Throwable t) {
                super.OnFaild(t);
            }
        });
    }

    private void getImageBitmap(final List<CalendarActivityDateBean> list) {
        // The old map is emptied at once, so until the new map arrives onWeekSelect finds no dates
        // and reports nothing.
        mCanSelectMap.clear();
        final int requestId = ++mMarkRequestId;
        NetworkUtils.toRequest(new BaseRequsetListener<Map<LocalDate, MarkDate>>() {

            @Override
            public Map<LocalDate, MarkDate> doRequst() {
                Map<LocalDate, MarkDate> map = new HashMap<>();
                for (int i = 0; i < list.size(); i++) {
                    MarkDate dateList = new MarkDate();
                    LocalDate date = new LocalDate(list.get(i).getStartDate());
                    List<Bitmap> bitmapList = new ArrayList<>();
                    // Each icon is downloaded and scaled to 54 by 54 pixels. Two entries with the
                    // same start day share a key, so the later one replaces the earlier one in the
                    // map.
                    for (int j = 0; j < list.get(i).getIconList().size(); j++) {
                        Bitmap bitmap = AndroidUtils.getHttpImg(list.get(i).getIconList().get(j));
                        Bitmap bitmap2 = LUtils.zoomImg(bitmap, 54, 54);
                        bitmapList.add(bitmap2);
                    }
                    dateList.setLocalDate(date);
                    dateList.setBitmapList(bitmapList);
                    map.put(date, dateList);
                }
                return map;
            }

            @Override
            public void onSuccess(Map<LocalDate, MarkDate> data) {
                // Only the latest request is applied; the returned map becomes the shared map.
                if (requestId != mMarkRequestId)
                    return;
                mCanSelectMap = data;
                mCalWeek.setCanSelectTime(mCanSelectMap);
                mCalMonth.setCanSelectTime(mCanSelectMap);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_last_month://上个月
                // Both calendars are paged together so the hidden view stays on the same period as
                // the visible one.
                mCalMonth.toLastPager();
                mCalWeek.toLastPager();
                break;
            case R.id.iv_next_month://下个月
                mCalMonth.toNextPager();
                mCalWeek.toNextPager();
                break;
            case R.id.iv_icon://日历放大缩小
                // A false tag means week view is currently shown, so this opens the month view;
                // the else branch returns to week view. The current page is set again and the
                // header text restored, and the tag is flipped after the branch.
                if (!(boolean) mIvIcon.getTag()) {
                    showMonth = true;
                    initShow();
                    mCalMonth.setCurrentItem(mCalMonth.getCurrentItem());
                    mTvShowYearMonth.setText(showYeanMonth);
                    mCalMonth.refuse();
                } else {
                    showMonth = false;
                    skipOnceWeek = false;
                    initShow();
                    mCalWeek.setCurrentItem(mCalWeek.getCurrentItem());
                    mTvShowYearMonth.setText(showYeanMonth);
                    mCalWeek.refuse();
                }
                mIvIcon.setTag(!(boolean) mIvIcon.getTag());
                break;
            case R.id.ll_type_show://活动分类弹窗
                // The popup opens only while its tag is false and after the tag list has loaded;
                // the tag is flipped either way, and onDismiss flips it back.
                if (!(boolean) mLlTypeShow.getTag()) {
                    if (mCalendarCheckTypeDialog != null) {
                        mCalendarCheckTypeDialog.showAsDropDown(mLlTypeShow, 10, 0);
                        mIvTypeShow.setImageResource(R.drawable.icon_shang);
                    }
                }
                mLlTypeShow.setTag(!(boolean) mLlTypeShow.getTag());
                break;
            case R.id.tv_city_show://城市选择
                // Opens the city chooser from the hosting activity with request code 10010, so the
                // context must be a CalendarTypeListActivty.
                CityChooserActivity.start((CalendarTypeListActivty) context, 10010, null, "");
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the selected-tag icon strip and tagList from the dialog's list, reports the tag ids
     * and requests the dates again. A null or empty list only clears the strip and reports
     * nothing.
     */
    private void addHeadTypePhoto(List<CalendarActivityTagBean> dayActivityList) {
        if(dayActivityList==null||dayActivityList.size()==0){
            mLlTypeAdd.removeAllViews();
            return;
        }
        // Entry 0 is the synthetic "all" tag. When it is selected, the icons are removed, an
        // empty tag list is reported and the date data is requested again.
        if(dayActivityList.get(0)!=null&&dayActivityList.get(0).isIsSelected()){
            mLlTypeAdd.removeAllViews();
            tagList.clear();
            if (mListener != null) {//回调
                mListener.setCheck(tagList);
            }
            initRequestCalendarData();
            getCalendarDateData();
            return;
        }

        mLlTypeAdd.removeAllViews();
        headTypeUrl.clear();
        tagList.clear();
        // Starts at 1 to skip the "all" entry. Example with tags A to E selected: headTypeUrl
        // keeps the first four icons and tagList gets all five ids; the loop below draws three
        // images and a text view in place of the fourth.
        for (int i = 1; i < dayActivityList.size(); i++) {
            CalendarActivityTagBean calendarActivityTagBean = dayActivityList.get(i);
            if (calendarActivityTagBean.isIsSelected()) {
                if (headTypeUrl.size() < 4)
                    headTypeUrl.add(calendarActivityTagBean.getTagIcon());
                tagList.add(calendarActivityTagBean.getTagId());//得到所有选择的ID
            }

        }

        for (int i = 0; i < headTypeUrl.size(); i++) {
            if (i <= 2) {
                ImageView img = new ImageView(context);
                img.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_42px),
                        getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_42px)));
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideImageUtil.Load(context, img, headTypeUrl.get(i));
                mLlTypeAdd.addView(img);
            }
            if (i == 3) {
                TextView tv = new TextView(context);
                tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(".");
                tv.setSingleLine(true);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setMaxEms(0);
                tv.setTextColor(getResources().getColor(R.color.color_333333));
                tv.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_i6_28pt));
                mLlTypeAdd.addView(tv);
            }
        }
        // With no tag other than "all" selected, tagList is empty here and the request goes out
        // with no tag filter.
        if (mListener != null) {//回调
            mListener.setCheck(tagList);
        }
        initRequestCalendarData();//重设请求数据
        getCalendarDateData();
    }

    @Override
    public void onWeekSelect(NDate date) {
        // Events from the week calendar are reported only for days that are keys in mCanSelectMap.
        // The LocalDate's ISO text (yyyy-MM-dd) is parsed into a Date at local midnight, and parse
        // errors are printed and swallowed.
        if (skipOnceWeek) {
            skipOnceWeek = false;
            return;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = dateFormat.parse(date.localDate.toString());
            if (mOnDateChangeListener != null && date1 != null && mCanSelectMap != null && mCanSelectMap.containsKey(date.localDate)) {//只回调有活动的日期
                mOnDateChangeListener.onDateChange(date1.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCalendarScrollChanged(BaseCalendar bLeft, LocalDate localDate) {
        // Scrolling updates the header to the year and month of the page that was reached.
        setShow(localDate);
        GLog.e("CalendarListHeadLayout.onCalendarScrollChanged>>>>", localDate.getYear() + "/" + localDate.getDayOfMonth() + "/" + localDate.getMonthOfYear());
        // For a year other than the one whose marks are loaded, the request bean is rebuilt and
        // the marks for that year are fetched; the marks hold one year at a time.
        if (localDate.getYear() != new LocalDate(startTime).getYear()) {
            initTime(localDate.getYear());
            initRequestCalendarData();
            getCalendarDateData();
        }

    }

    @Override
    public void onCalendarClickChanged(LocalDate dateTime) {
        setShow(dateTime);

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse(dateTime.toString());
            if (mOnDateChangeListener != null && date != null) {
                mOnDateChangeListener.onDateChange(date.getTime());
                GLog.e("CalendarListHeadLayout.onCalendarClickChanged>>>>", date.getYear() + "/" + date.getMonth() + "/" + dateTime.getMonthOfYear());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShow(LocalDate localDate) {
        // Builds the header as the year, the year character, the month number and the month
        // character, with the month not zero-padded.
        showYeanMonth = localDate.getYear() + "年" + localDate.getMonthOfYear() + "月";
        mTvShowYearMonth.setText(showYeanMonth);
    }

    public void getCalendarCheckData() {
        // Loads all activity tags. On success it puts the synthetic "all" entry (id 0, empty icon,
        // unselected) at index 0, which the dialog's position rules rely on, and creates the popup
        // on that list.
        NetworkUtils.toRequest(new BaseRequsetListener<CalendarActivityTagListBean>() {
            @Override
            public CalendarActivityTagListBean doRequst() {
                try {
                    return ShowUtil.getCalendarActivityInstance().client().getAllCalendarActivityTagList(ShowUtil.getHeadBean(context, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(CalendarActivityTagListBean data) {
                if (data == null)
                    return;
                if (data.getErr() != null) {
                    ToastUtil.show(data.getErr().getErrorMsg());
                    return;
                }
                dayActivityList = data.getTagList();
                CalendarActivityTagBean allCheck = new CalendarActivityTagBean();
                allCheck.setTagIcon("");
                allCheck.setTagName("全部");
                allCheck.setTagId(0);
                allCheck.setIsSelected(false);
                dayActivityList.add(0,allCheck);
                if(mCalendarCheckTypeDialog==null)
                    mCalendarCheckTypeDialog = new CalendarCheckTypeDialog(context, dayActivityList);
                // Dismissal calls back into onDismiss, which is how the selection in the popup
                // reaches the header.
                mCalendarCheckTypeDialog.setOnDismissListener(CalendarListHeadLayout.this);
            }

            @Override
            public void OnFaild(Throwable t) {
                super.OnFaild(t);
            }
        });
    }


    public void setOnTypeCheckListener(OnTypeCheckListener onTypeCheckListener) {
        mListener = onTypeCheckListener;
    }

    public void setCityContent(String cityName) {
        mTvCityShow.setText(cityName);
    }

    @Override
    public void onDismiss() {
        if (mCalendarCheckTypeDialog != null) {
            mCalendarCheckTypeDialog.dismiss();
            mIvTypeShow.setImageResource(R.drawable.icon_xia);
            dayActivityList = mCalendarCheckTypeDialog.getDayActivityList();
            addHeadTypePhoto(dayActivityList);
        }
        mLlTypeShow.setTag(!(boolean) mLlTypeShow.getTag());
    }


    /**
     * 选择活动类型的接口
     */
    public interface OnTypeCheckListener {
        /**
         * Receives the selected tag ids; the list is empty when "all" is selected.
         */
        void setCheck(List<Integer> tagId);
    }
}
