/*
 * Draws one page of a BaseCalendar and turns taps into day clicks. The page's days, row count,
 * selection and marks all come from the calendar at each draw or tap. The view itself keeps only
 * its position, so it repaints correctly after the calendar's state changes and the view is
 * invalidated. Cells form an even grid of seven columns and getRows() rows over the view's size.
 */
package com.ralvevo.haoqiu.calendar.necer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ralvevo.haoqiu.calendar.necer.calendar.BaseCalendar;
import com.ralvevo.haoqiu.calendar.necer.entity.MarkDate;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * 日历的一页: the days of a month or week page in rows of seven, the selected day in a filled
 * circle, today in blue, marked days with their first icon (or a dot) under the number.
 */
public class CalendarPageView extends View {

    private static final int COLOR_TEXT = 0xff333333;
    private static final int COLOR_OTHER = 0xffcccccc;
    private static final int COLOR_SELECT = 0xff249df3;
    private static final int COLOR_MARK = 0xfff08300;

    private final BaseCalendar mCalendar;
    /**
     * The page index passed to every calendar query; it is fixed for the life of the view.
     */
    private final int mPosition;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mDetector;
    private final float mDensity;

    public CalendarPageView(Context context, BaseCalendar calendar, int position) {
        super(context);
        this.mCalendar = calendar;
        this.mPosition = position;
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(15 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the gesture going, so onSingleTapUp is reached.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    mCalendar.onDayClick(date);
                }
                return true;
            }
        });
    }

    /** The height of one row of days. */
    public static int rowHeight(Context context) {
        // Scales 52 by the screen density and truncates to a whole pixel, e.g. 104 pixels at
        // density 2.
        return (int) (52 * context.getResources().getDisplayMetrics().density);
    }

    public int getPosition() {
        return mPosition;
    }

    private LocalDate dateAt(float x, float y) {
        List<LocalDate> days = mCalendar.getPageDays(mPosition);
        int rows = mCalendar.getRows();
        // Before layout the size is zero and the cell arithmetic below has no meaning, so no day
        // is hit.
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // Column and row are clamped to the grid so a touch on the very edge still lands in a
        // cell; e.g. width 700 and x 350 gives column 3.
        int col = Math.min(6, Math.max(0, (int) (x * 7 / getWidth())));
        int row = Math.min(rows - 1, Math.max(0, (int) (y * rows / getHeight())));
        int index = row * 7 + col;
        // The bound check covers a calendar whose day list is shorter than rows times seven.
        return index < days.size() ? days.get(index) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LocalDate> days = mCalendar.getPageDays(mPosition);
        int rows = mCalendar.getRows();
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) rows;
        LocalDate today = new LocalDate();
        LocalDate selected = mCalendar.getSelectDate();
        for (int i = 0; i < days.size(); i++) {
            LocalDate day = days.get(i);
            float cx = (i % 7) * cellW + cellW / 2;
            float top = (i / 7) * cellH;
            // The number sits at 40% of the cell height, which leaves the lower part of the cell
            // for the mark drawn at 82%.
            float cy = top + cellH * 0.4f;
            boolean inPage = mCalendar.isInPage(day, mPosition);
            // A neighbouring month's day shown on this page is never drawn as selected, even when
            // it equals the selected date.
            boolean isSelected = inPage && day.equals(selected);
            if (isSelected) {
                mPaint.setColor(COLOR_SELECT);
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.3f, mPaint);
            }
            // Colour order: white on the circle for the selected day, then grey for other months,
            // then blue for today, else the normal text colour.
            if (isSelected) {
                mTextPaint.setColor(Color.WHITE);
            } else if (!inPage) {
                mTextPaint.setColor(COLOR_OTHER);
            } else if (day.equals(today)) {
                mTextPaint.setColor(COLOR_SELECT);
            } else {
                mTextPaint.setColor(COLOR_TEXT);
            }
            canvas.drawText(String.valueOf(day.getDayOfMonth()), cx,
                    cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
            if (inPage && mCalendar.isMarked(day)) {
                drawMark(canvas, mCalendar.getMark(day), cx, top + cellH * 0.82f);
            }
        }
    }

    private void drawMark(Canvas canvas, MarkDate mark, float cx, float cy) {
        List<Bitmap> bitmaps = mark == null ? null : mark.getBitmapList();
        Bitmap icon = bitmaps != null && !bitmaps.isEmpty() ? bitmaps.get(0) : null;
        if (icon != null) {
            float half = 7 * mDensity;
            // The first icon is scaled into a 14 dp square centred under the number; a null source
            // rect means the whole bitmap is used.
            canvas.drawBitmap(icon, null, new RectF(cx - half, cy - half, cx + half, cy + half), null);
        } else {
            mPaint.setColor(COLOR_MARK);
            canvas.drawCircle(cx, cy, 2.5f * mDensity, mPaint);
        }
    }
}
