/*
 * Computes points on a cubic Bézier curve for a property animator, from the animation's start and
 * end values and two control points fixed at construction.
 */
package com.ralvevo.haoqiu.activity.live.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 三阶贝塞尔轨迹
 *
 */
public class BasEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint1 , controlPoint2;
    public BasEvaluator(PointF controlPoint1, PointF controlPoint2){
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // The four weights are (1-t)³, 3t(1-t)², 3t²(1-t) and t³. At fraction 0.5 they are 0.125,
        // 0.375, 0.375 and 0.125, and each call returns a new PointF.
        PointF pointF = new PointF();
        pointF.x = startValue.x * (1 - fraction) * (1 - fraction) * (1 - fraction) + 3 * controlPoint1.x * fraction * (1 - fraction) * (1 - fraction) + 3 * controlPoint2.x * fraction * fraction * (1 - fraction) + endValue.x * fraction * fraction * fraction;
        pointF.y = startValue.y * (1 - fraction) * (1 - fraction) * (1 - fraction) + 3 * controlPoint1.y * fraction * (1 - fraction) * (1 - fraction) + 3 * controlPoint2.y * fraction * fraction * (1 - fraction) + endValue.y * fraction * fraction * fraction;
        return pointF;
    }
}
