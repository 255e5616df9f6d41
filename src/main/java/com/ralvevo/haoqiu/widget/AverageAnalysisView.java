/*
 * Draws horizontal bars showing how far the par-3, par-4 and par-5 averages sit from par, with a
 * putting average row below. Values come from XML attributes, setters or setRatioBean, and each of
 * these invalidates the view. onDraw then recomputes every derived field and picks a scale step
 * from the deviations. It draws five grid lines, row labels, bars and axis labels with one shared
 * Paint.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.valralia.tf.RatioBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.DataTools;

public class AverageAnalysisView extends View {

    /**
     * Grid lines run from y = 0 to this height, and the axis labels sit just below at y = 230.
     */
    private int grayLineHeight = 200;//灰线高度
    private int grayLineGap;//每条灰线间距
    private int textSize = 24;//文字尺寸
    private int averageBarHeight = 40;//数据条高度
    private int averageBarMarginTop = 20;//数据条上下距离
    private float averageBarWidth;//数据条宽度
    private float threeAverage;//果岭3杆平均杆数
    private float fourAverage;//果岭4杆平均杆数
    private float fiveAverage;//果岭5杆平均杆数
    private float pushAverage;//推杆平均杆数
    private float handicapMax;//占点均线中最大的
    private Context context;//上下文
    private Paint paint;//画笔
    private int screenWidth;
    private int grayLineColor = 0xffe6e6e6;//灰线颜色
    private float threeHandicap;//3杆占点
    private float fourHandicap;//4杆占点
    private float fiveHandicap;//5杆占点
    /**
     * Deviation in strokes per grid step. The five grid lines stand for -2, -1, 0, +1 and +2
     * steps.
     */
    private int handicapGap = 1;//距离
    private int firstLineMarginStart = 100;//第一根灰线距左边距离
    private RatioBean ratioBean;//比率类型

    public AverageAnalysisView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    /**
     * Missing attributes default to exactly par (3, 4, 5) and 2 putts, so the XML form draws bars
     * ending on the zero line. The one-argument constructor leaves all four at 0, which hides
     * every bar and the putting row.
     */
    public AverageAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AverageAnalysisView, 0, 0);
        try {
            threeAverage = a.getFloat(R.styleable.AverageAnalysisView_threeAverage, 3);
            fourAverage = a.getFloat(R.styleable.AverageAnalysisView_fourAverage, 4);
            fiveAverage = a.getFloat(R.styleable.AverageAnalysisView_fiveAverage, 5);
            pushAverage = a.getFloat(R.styleable.AverageAnalysisView_pushAverage, 2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
        initialize();
    }

    private void initialize() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textSize = DataTools.dip2px(context, 12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A non-positive average means no data: its deviation counts as 0, and its bar is skipped
        // later.
        if (threeAverage > 0) {
            threeHandicap = threeAverage - 3;
        } else {
            threeHandicap = 0.0f;
        }
        if (fourAverage > 0) {
            fourHandicap = fourAverage - 4;
        } else {
            fourHandicap = 0.0f;
        }
        if (fiveAverage > 0) {
            fiveHandicap = fiveAverage - 5;
        } else {
            fiveHandicap = 0.0f;
        }

        float threePar = Math.abs(threeHandicap);//取绝对值
        float fourPar = Math.abs(fourHandicap);

        float fivePar = Math.abs(fiveHandicap);

        // threePar or fourPar wins only when it is strictly greater than both others; otherwise
        // fivePar is used.
        if (threePar > fourPar && threePar > fivePar) {
            handicapMax = threePar;
        } else if (fourPar > threePar && fourPar > fivePar) {
            handicapMax = fourPar;
        } else {
            handicapMax = fivePar;
        }

        // Chooses the smallest whole step for which two steps reach handicapMax, with a minimum of
        // 1. For example, 3.4 gives 3.4 % 2 = 1.4, so the step is (int) 1.7 + 1 = 2. A value of
        // 4.0 gives 4 / 2 = 2, and 1.5 gives 1.
        if (handicapMax <= 2) {
            handicapGap = 1;
        } else if (handicapMax > 2) {
            if (handicapMax % 2 == 0) {
                handicapGap = (int) (handicapMax / 2);
            } else if (handicapMax % 2 != 0){
                handicapGap = (int) (handicapMax / 2) + 1;
            }
        }
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        firstLineMarginStart = textSize * 3 + 40;
        // Uses the display width, not the view's width, leaving 52 px at the right and splitting
        // the rest after the row labels into five equal gaps. For example, width 1080 and textSize
        // 36 give a start of 148 and gaps of (1080 - 52 - 148) / 5 = 176.
        grayLineGap = (screenWidth - 52 - firstLineMarginStart) / 5;
        paint.setColor(grayLineColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        for (int i = 0; i < 5; i++) {
            canvas.drawLine(firstLineMarginStart + i * grayLineGap, 0, firstLineMarginStart + i * grayLineGap, grayLineHeight, paint);//画灰线
        }
        paint.setColor(0xff666666);//灰色
        paint.setTextSize(textSize);
        // Row label baselines are 40, 100 and 160 plus textSize / 2, which matches the centres of
        // the three bars below.
        canvas.drawText(context.getResources().getString(R.string.text_hole_three), 0, averageBarMarginTop + averageBarHeight / 2 + (textSize / 2), paint);//画字
        canvas.drawText(context.getResources().getString(R.string.text_hole_four), 0, averageBarMarginTop * 2 + averageBarHeight * 1.5f + (textSize / 2), paint);
        canvas.drawText(context.getResources().getString(R.string.text_hole_five), 0, averageBarMarginTop * 3 + averageBarHeight * 2.5f + (textSize / 2), paint);

        if (threeAverage > 0) {
            paint.setColor(0xff8bca5d);//绿色
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Bars are thick lines: with stroke width averageBarHeight, each is centred on its y.
            // That y is 40 here, then 100 and 160 for the next two rows.
            paint.setStrokeWidth(averageBarHeight);
            // The zero line is two gaps from the start, so the bar ends deviation / handicapGap
            // steps right or left of it. For example, an average of 3.5 with step 1 ends at start
            // + 2.5 gaps, and 2.0 ends at start + 1 gap.
            averageBarWidth = firstLineMarginStart + grayLineGap * (2 + (threeAverage - 3) / handicapGap);//计算数据条宽度
            canvas.drawLine(firstLineMarginStart, averageBarHeight, averageBarWidth, averageBarHeight, paint);//画条形
            paint.setTextSize(textSize);
            // Stroke width is set back to 0 so the value text is not thickened by the bar's 40 px
            // stroke.
            paint.setStrokeWidth(0);
            canvas.drawText(String.valueOf(threeAverage + ""), averageBarWidth + 10, averageBarMarginTop + averageBarHeight / 2 + (textSize / 2), paint);//画文字
        }

        if (fourAverage > 0) {
            paint.setColor(0xff6ad0df);//青色
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(averageBarHeight);
            averageBarWidth = firstLineMarginStart + grayLineGap * (2 + (fourAverage - 4) / handicapGap);//计算数据条宽度
            canvas.drawLine(firstLineMarginStart, averageBarHeight + averageBarHeight + averageBarMarginTop, averageBarWidth, averageBarHeight + averageBarHeight + averageBarMarginTop, paint);//画条形
            paint.setTextSize(textSize);
            paint.setStrokeWidth(0);
            canvas.drawText(String.valueOf(fourAverage + ""), averageBarWidth + 10, averageBarMarginTop * 2 + averageBarHeight * 1.5f + (textSize / 2), paint);
        }

        if (fiveAverage > 0) {
            paint.setColor(0xff0097ac);//蓝色
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(averageBarHeight);
            averageBarWidth = firstLineMarginStart + grayLineGap * (2 + (fiveAverage - 5) / handicapGap);//计算数据条宽度
            canvas.drawLine(firstLineMarginStart, averageBarHeight + averageBarHeight * 2 + averageBarMarginTop * 2, averageBarWidth, averageBarHeight + averageBarHeight * 2 + averageBarMarginTop * 2, paint);//画条形
            paint.setTextSize(textSize);
            paint.setStrokeWidth(0);
            canvas.drawText(String.valueOf(fiveAverage + ""), averageBarWidth + 10, averageBarMarginTop * 3 + averageBarHeight * 2.5f + (textSize / 2), paint);
        }

        paint.setColor(grayLineColor);
        paint.setTextSize(textSize);
        // Axis labels name each grid line in strokes, scaled by handicapGap: -4, -2, 0, +2, +4
        // when the step is 2.
        canvas.drawText(String.valueOf(-2 * handicapGap), firstLineMarginStart - (textSize / 2), 230, paint);
        canvas.drawText(String.valueOf(-1 * handicapGap), firstLineMarginStart - (textSize / 2) + grayLineGap, 230, paint);
        canvas.drawText(String.valueOf(0), firstLineMarginStart - (textSize / 4) + grayLineGap * 2, 230, paint);
        canvas.drawText("+" + String.valueOf(1 * handicapGap), firstLineMarginStart - (textSize / 2) + grayLineGap * 3, 230, paint);
        canvas.drawText("+" + String.valueOf(2 * handicapGap), firstLineMarginStart - (textSize / 2) + grayLineGap * 4, 230, paint);

        // The putting row is drawn only for a positive average, at y = grayLineHeight + 80 = 280,
        // below the axis labels.
        if (pushAverage > 0) {
            float pushTextY = grayLineHeight + 80;//设置推杆参数
            paint.setColor(0xff666666);
            paint.setTextSize(textSize);
            canvas.drawText(context.getResources().getString(R.string.text_push_hole), textSize / 2, pushTextY + textSize / 2, paint);

            paint.setColor(0xff295998);
            paint.setTextSize(DataTools.dip2px(context, 13));
            canvas.drawText(String.valueOf(pushAverage + ""), firstLineMarginStart, pushTextY + textSize / 2, paint);
        }
    }

    public float getThreeAverage() {
        return threeAverage;
    }

    /**
     * Each setter stores the value and invalidates, so onDraw recomputes the scale from the new
     * value.
     */
    public void setThreeAverage(float threeAverage) {
        this.threeAverage = threeAverage;
        invalidate();
    }

    public float getFourAverage() {
        return fourAverage;
    }

    public void setFourAverage(float fourAverage) {
        this.fourAverage = fourAverage;
        invalidate();
    }

    public float getFiveAverage() {
        return fiveAverage;
    }

    public void setFiveAverage(float fiveAverage) {
        this.fiveAverage = fiveAverage;
        invalidate();
    }

    public float getPushAverage() {
        return pushAverage;
    }

    public void setPushAverage(float pushAverage) {
        this.pushAverage = pushAverage;
        invalidate();
    }

    public RatioBean getRatioBean() {
        return ratioBean;
    }

    /**
     * Parses the four values from the bean's strings with Float.parseFloat, which throws on null
     * or non-numeric text. The minimum height is 305 with the putting row and 240 without it.
     */
    public void setRatioBean(RatioBean ratioBean) {
        this.ratioBean = ratioBean;

        threeAverage = Float.parseFloat(ratioBean.getThree());
        fourAverage = Float.parseFloat(ratioBean.getFour());
        fiveAverage = Float.parseFloat(ratioBean.getFive());
        pushAverage = Float.parseFloat(ratioBean.getPush());
        if(pushAverage > 0){
            setMinimumHeight(305);
        }else {
            setMinimumHeight(240);
        }
        invalidate();
    }
}
