/*
 * An ImageView that first paints a filled oval within its clip bounds and a stroked arc along the
 * oval's top. It then lets ImageView draw its image over them.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralvevo.haoqiu.R;

public class BottomArc extends ImageView {

    /**
     * Static, so every instance shares this one Paint and reconfigures it on each draw.
     */
    private static Paint paint=new Paint();


    public BottomArc(Context context) {
        super(context);
    }

    public BottomArc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect=canvas.getClipBounds();

        canvas.save();


        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFF5F4F2);
        RectF rectF=new RectF(rect.left,rect.top,rect.right,rect.bottom);
        float width=2;
        // Inset by the stroke width so the 2 px border stays inside the clip bounds.
        RectF rectF1=new RectF(rect.left+width,rect.top+width,rect.right-width,rect.bottom-width);
        canvas.drawOval(rectF1,paint);
        paint.reset();
        paint.setColor(getResources().getColor(R.color.color_e6e6e6));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);
        // Angles run clockwise from 3 o'clock, so 202 to 338 degrees spans the top of the oval
        // around 270.
        canvas.drawArc(rectF1,202,136,false,paint);



        canvas.restore();

        super.onDraw(canvas);
    }
}
