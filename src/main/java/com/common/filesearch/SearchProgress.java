/*
 * Turns finished units into a 0-100 percentage, each get() counting one unit done: with 4 units
 * the coefficient is 25, so calls return 25, 50, 75, 100.
 */
package com.common.filesearch;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @desc 进度控制
 */
public class SearchProgress {

    private AtomicInteger mResidual;
    private int mGross;
    private float mCoef;
    public final static int FIX=100;


    public SearchProgress(int gross){
        mGross=gross;
        mResidual=new AtomicInteger(mGross);
        // With gross 0 mCoef stays 0 and get() returns 0.
        if(gross>0)
            mCoef =SearchProgress.FIX/(float)gross;
    }

    public int get(){
        return (int)(mCoef*(mGross-mResidual.decrementAndGet()));
    }

    public AtomicInteger getResidual() {
        return mResidual;
    }
}
