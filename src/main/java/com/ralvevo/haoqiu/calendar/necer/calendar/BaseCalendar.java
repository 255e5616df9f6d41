/*
 * Pages months or weeks in a ViewPager of PAGE_COUNT pages, with page CENTER showing mInitDate.
 * Subclasses map pages to days through getPosition, getPageDays and firstDayOf. The selected day
 * and the marks live in static fields, so every calendar shows the same selection. A tap goes
 * through onDayClick to selectDate, which also moves the partner calendar. mSilent wraps the
 * code's own page moves so that only user scrolls reach onPageChanged.
 */
package com.ralvevo.haoqiu.calendar.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.calendar.necer.entity.MarkDate;
import com.ralvevo.haoqiu.calendar.necer.entity.NDate;
import com.ralvevo.haoqiu.calendar.necer.listener.OnCalendarListener;
import com.ralvevo.haoqiu.calendar.necer.listener.OnWeekSelectListener;
import com.ralvevo.haoqiu.calendar.necer.view.CalendarPageView;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 日历的翻页部分: a ViewPager whose pages are months or weeks around a start date (the page
 * {@link #CENTER}). The selected day and the marked days are shared by every calendar on screen
 * (so a week and a month calendar show the same), until {@link #clear()}.
 */
public abstract class BaseCalendar extends ViewPager {

    /**
     * 2401 is 2 × 1200 + 1, so CENTER leaves 1200 pages on each side of the start page.
     */
    protected static final int PAGE_COUNT = 2401;
    protected static final int CENTER = 1200;

    /**
     * Static, so a selection made in one calendar is seen by all of them until clear or the next
     * selection; null means nothing is selected.
     */
    private static LocalDate sSelectDate;
    private static Map<LocalDate, MarkDate> sMarks = Collections.emptyMap();

    protected LocalDate mInitDate = new LocalDate();
    protected OnCalendarListener mListener;
    /**
     * True while the code itself moves the page, so onPageSelected does not report the move to the
     * listener.
     */
    private boolean mSilent;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CalendarPageView page = new CalendarPageView(getContext(), BaseCalendar.this, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page, which setSelectDate
                // needs after mInitDate moves.
                return POSITION_NONE;
            }
        });
        // Starts on the page for mInitDate; this runs before the page listener is added, so the
        // move is not reported.
        setCurrentItem(CENTER, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!mSilent) {
                    onPageChanged(position);
                }
            }
        });
    }

    /** 清除共享的选中日期与标记 */
    public static void clear() {
        sSelectDate = null;
        sMarks = Collections.emptyMap();
    }

    /** The days one page shows, in order (a month page also shows its neighbours' days). */
    public abstract List<LocalDate> getPageDays(int position);

    /** Whether the day belongs to the page (not a neighbouring month's day). */
    public abstract boolean isInPage(LocalDate date, int position);

    /** The page that holds the day. */
    protected abstract int getPosition(LocalDate date);

    /** The rows one page has. */
    public abstract int getRows();

    public void setSelectDate(long timeInMillis) {
        sSelectDate = new LocalDate(timeInMillis);
        mInitDate = sSelectDate;
        // Silent so the rebuild and the jump back to CENTER do not reach the listener as a scroll.
        mSilent = true;
        getAdapter().notifyDataSetChanged();
        setCurrentItem(CENTER, false);
        mSilent = false;
    }

    public LocalDate getSelectDate() {
        return sSelectDate;
    }

    public void setOnCalendarChangedListener(OnCalendarListener listener) {
        this.mListener = listener;
    }

    /** 可以点击 (有标记) 的日期 */
    public void setCanSelectTime(Map<LocalDate, MarkDate> marks) {
        // A null map becomes an empty one, so getMark and isMarked never dereference null.
        sMarks = marks == null ? Collections.<LocalDate, MarkDate>emptyMap() : marks;
        redraw();
    }

    public MarkDate getMark(LocalDate date) {
        return sMarks.get(date);
    }

    public boolean isMarked(LocalDate date) {
        return sMarks.containsKey(date);
    }

    public void toLastPager() {
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void toNextPager() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    /** 刷新 every page shown */
    public void refuse() {
        redraw();
    }

    protected void redraw() {
        // Invalidates each attached page view so it redraws with the current selection and marks.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    /** Shows the page of the day without telling the listener. */
    public void jumpTo(LocalDate date) {
        mSilent = true;
        setCurrentItem(getPosition(date), false);
        mSilent = false;
        redraw();
    }

    /** A day was tapped on a page. */
    public void onDayClick(LocalDate date) {
        selectDate(date);
        // A month page also shows neighbouring months' days, so a tap on one of them moves to that
        // day's own page.
        if (getPosition(date) != getCurrentItem()) {
            jumpTo(date);
        }
        if (mListener != null) {
            mListener.onCalendarClickChanged(date);
        }
        notifyWeekSelect(date);
    }

    protected void selectDate(LocalDate date) {
        sSelectDate = date;
        redraw();
        // The partner only jumps; jumpTo does not call selectDate, so the two calendars do not
        // call each other back and forth.
        BaseCalendar partner = getPartner();
        if (partner != null) {
            partner.jumpTo(date);
        }
    }

    /** The linked calendar (week for a month, month for a week), or null. */
    protected abstract BaseCalendar getPartner();

    /** A page was scrolled to. */
    protected void onPageChanged(int position) {
        // Reports the selected day if it lies on the new page, otherwise the page's first day.
        // Example: with the 15th selected, scrolling to the next month reports that month's 1st.
        LocalDate shown = sSelectDate != null && isInPage(sSelectDate, position) ? sSelectDate
                : firstDayOf(position);
        if (mListener != null) {
            mListener.onCalendarScrollChanged(this, shown);
        }
    }

    /** The first day of the page (the 1st of a month page's month). */
    protected abstract LocalDate firstDayOf(int position);

    protected void notifyWeekSelect(LocalDate date) {
        // Only listeners that also implement OnWeekSelectListener get the week callback, and a
        // null date is skipped.
        if (mListener instanceof OnWeekSelectListener && date != null) {
            ((OnWeekSelectListener) mListener).onWeekSelect(new NDate(date));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to rows × row height plus padding. For example, 6 rows of 40 px with
        // 10 px of padding on each side give 260 px.
        int height = getRows() * CalendarPageView.rowHeight(getContext()) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
