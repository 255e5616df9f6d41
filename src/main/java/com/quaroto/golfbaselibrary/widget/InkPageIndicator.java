/*
 * Draws one dot per ViewPager page, centred in the view, and paints the selected page's dot with
 * the selected paint. setViewPager registers the indicator as the pager's listener and reads the
 * page count and current page. After that, onPageSelected moves the highlight, and onDraw re-reads
 * the adapter count so that added or removed pages show. Scroll progress is ignored, so the
 * highlight jumps rather than slides.
 */
package com.quaroto.golfbaselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager; the current page's dot is drawn solid, the others
 * faded.
 */
public class InkPageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOUR = 0xFFFFFFFF;
    private static final int UNSELECTED_COLOUR = 0x80FFFFFF;

    private ViewPager viewPager;
    private int pageCount;
    private int currentPage;
    private final float dotDiameter;
    private final float gap;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // Dots are 8dp across with 12dp between them; at density 2 that is 16 and 24 pixels.
        dotDiameter = 8 * density;
        gap = 12 * density;
        selectedPaint.setColor(SELECTED_COLOUR);
        unselectedPaint.setColor(UNSELECTED_COLOUR);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // A pager with no adapter gives a count of 0.
        pageCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 pages at density 2 need 3·16 + 2·24 = 96 pixels plus padding, which
        // resolveSize then fits to the parent's spec.
        int desiredWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + pageCount * dotDiameter + Math.max(0, pageCount - 1) * gap);
        int desiredHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + dotDiameter);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A changed adapter count updates pageCount and asks for a new measure, since the width
        // needed depends on it.
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() != pageCount) {
            pageCount = viewPager.getAdapter().getCount();
            requestLayout();
        }
        float total = pageCount * dotDiameter + Math.max(0, pageCount - 1) * gap;
        // The row is centred across the full width; padding counts only when measuring.
        float left = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        float r = dotDiameter / 2f;
        for (int i = 0; i < pageCount; i++) {
            // Dot centres are one diameter plus one gap apart: at density 2 they sit at left + 8,
            // + 48 and + 88.
            float cx = left + r + i * (dotDiameter + gap);
            canvas.drawCircle(cx, cy, r, i == currentPage ? selectedPaint : unselectedPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
