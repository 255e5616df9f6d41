/*
 * Builds its whole layout in code: a header row with two arrow TextViews round a weighted title,
 * then a seven-column GridLayout. Every state change ends in render, which rebuilds the grid from
 * scratch: weekday labels, blanks up to the weekday of day 1, then one cell per day. page and
 * firstPage are always kept at midnight on day 1, so comparing them compares months. Checked days
 * belong to the shown page only and are dropped whenever the page changes, so setCurrentMonthCheck
 * has to be called again to mark a new month.
 */
package com.quaroto.golfbaselibrary.circleattendance;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A month calendar for check-ins: a title with previous/next arrows and a grid of the month's
 * days, the checked days marked. Pages run from the month given to setFirstPage up to the current
 * month; each page change reports the page's year and month (1-based) and day 1.
 */
public class CalendarView extends LinearLayout {

    public interface OnPageSelectedListener {
        void onPageSelected(int year, int month, int day);
    }

    /**
     * Background of checked day cells; their text turns white.
     */
    private static final int CHECKED_COLOUR = 0xFF2E7D32;
    /**
     * Labels start on Sunday, matching render's blank count, which is measured from
     * Calendar.SUNDAY.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView title;
    private final TextView prev;
    private final TextView next;
    private final GridLayout grid;
    private final Calendar firstPage = Calendar.getInstance();
    /**
     * The month on screen; movePage keeps it between firstPage and the current month.
     */
    private final Calendar page = Calendar.getInstance();
    /**
     * Day numbers 1 to 31; a number past the month's length is kept but never drawn.
     */
    private final Set<Integer> checkedDays = new HashSet<>();
    private OnPageSelectedListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        prev = arrow(context, "‹");
        next = arrow(context, "›");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        header.addView(prev);
        // Width 0 with weight 1 lets the title take all the space left between the arrows.
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        prev.setOnClickListener(v -> movePage(-1));
        next.setOnClickListener(v -> movePage(1));
        // Both start at the current month, so neither arrow can move until setFirstPage is called.
        toMonthStart(firstPage);
        toMonthStart(page);
        render();
    }

    public void SetOnPageSelected(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    /** The first month that can be shown, by a time in it; the calendar moves to the current month. */
    public void setFirstPage(long timeMillis) {
        firstPage.setTimeInMillis(timeMillis);
        toMonthStart(firstPage);
        // The page resets to the current month, or to the first month if that is later. The
        // listener is not called here.
        page.setTimeInMillis(System.currentTimeMillis());
        toMonthStart(page);
        if (page.before(firstPage)) {
            page.setTimeInMillis(firstPage.getTimeInMillis());
        }
        // The checks belonged to the old page, so they are dropped.
        checkedDays.clear();
        render();
    }

    /**
     * Marks the checked days of the shown month. Each item is a time in milliseconds, a day of
     * the month, or a date text (yyyy-MM-dd).
     */
    public void setCurrentMonthCheck(List<?> days) {
        // Replaces the previous checks; null or an empty list clears them all.
        checkedDays.clear();
        if (days != null) {
            for (Object o : days) {
                int day = toDayOfShownMonth(o);
                // Items outside the shown month, or that cannot be read, come back as -1 and are
                // skipped.
                if (day > 0) {
                    checkedDays.add(day);
                }
            }
        }
        render();
    }

    private int toDayOfShownMonth(Object o) {
        Calendar c = Calendar.getInstance();
        if (o instanceof Number) {
            long v = ((Number) o).longValue();
            // Numbers 1 to 31 are taken directly as a day, so 15 marks the 15th. Any other number
            // is read as epoch milliseconds and then checked against the shown month.
            if (v > 0 && v <= 31) {
                return (int) v;
            }
            c.setTimeInMillis(v);
        } else if (o != null) {
            String s = o.toString().trim();
            try {
                // Numeric text is handled as the number, so "15" gives 15.
                long v = Long.parseLong(s);
                return toDayOfShownMonth(v);
            } catch (NumberFormatException ignored) {
            }
            try {
                // Parsing is lenient by default and ignores text after the date, so a "yyyy-MM-dd
                // HH:mm" string is read by its date part.
                c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s));
            } catch (ParseException e) {
                return -1;
            }
        } else {
            return -1;
        }
        // Compared by year and month against the shown page; only the day is returned.
        if (c.get(Calendar.YEAR) != page.get(Calendar.YEAR) || c.get(Calendar.MONTH) != page.get(Calendar.MONTH)) {
            return -1;
        }
        return c.get(Calendar.DAY_OF_MONTH);
    }

    private void movePage(int delta) {
        // Cloned so page stays untouched when the move is refused.
        Calendar target = (Calendar) page.clone();
        target.add(Calendar.MONTH, delta);
        Calendar now = Calendar.getInstance();
        // now is moved to day 1 as well, so the current month itself is allowed and only later
        // months count as after it. Example: while the current month is shown, delta 1 is refused
        // and the next arrow does nothing.
        toMonthStart(now);
        if (target.before(firstPage) || target.after(now)) {
            return;
        }
        page.setTimeInMillis(target.getTimeInMillis());
        checkedDays.clear();
        render();
        if (listener != null) {
            // Calendar.MONTH counts from 0, hence the + 1; the day is always 1.
            listener.onPageSelected(page.get(Calendar.YEAR), page.get(Calendar.MONTH) + 1, 1);
        }
    }

    private void render() {
        title.setText(page.get(Calendar.YEAR) + "年" + (page.get(Calendar.MONTH) + 1) + "月");
        // Every child is removed first, so each render rebuilds the grid: 7 labels, then the
        // blanks, then up to 31 days.
        grid.removeAllViews();
        Context context = getContext();
        for (String w : WEEK) {
            grid.addView(cell(context, w, false));
        }
        // page is on day 1, so this counts the cells before day 1. DAY_OF_WEEK runs from SUNDAY
        // (1) to SATURDAY (7), so a month that starts on a Wednesday (4) gets 3 blanks.
        int blanks = page.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            grid.addView(cell(context, "", false));
        }
        // getActualMaximum gives 28 to 31, depending on the month and on leap years.
        int max = page.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= max; d++) {
            grid.addView(cell(context, String.valueOf(d), checkedDays.contains(d)));
        }
    }

    private TextView cell(Context context, String text, boolean checked) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        // 40 dp in pixels: at density 3 a cell is 120 px high.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        // Width 0 with column weight 1 splits each row evenly among the seven columns.
        lp.width = 0;
        lp.height = size;
        lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        tv.setLayoutParams(lp);
        if (checked) {
            tv.setBackgroundColor(CHECKED_COLOUR);
            tv.setTextColor(Color.WHITE);
        }
        return tv;
    }

    private static TextView arrow(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(22);
        // 12 dp of side padding, which is 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    private static void toMonthStart(Calendar c) {
        // Year and month are kept; the day, time and milliseconds are reset, so two calendars in
        // the same month compare equal.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
