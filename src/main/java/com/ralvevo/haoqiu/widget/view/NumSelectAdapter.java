/*
 * Wheel adapter over a string array: the item count is the array length, or 0 when unset, and each
 * item's text pads the entry with three spaces on each side, so "7" shows as "   7   ".
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;

public class NumSelectAdapter extends AbstractWheelTextAdapter
{

    private String[] mNums;

    /**
      * Constructor
      */
    public NumSelectAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int getItemsCount()
    {
        if (mNums != null)
            return mNums.length;
        else
            return 0;
    }

    @Override
    protected CharSequence getItemText(int index)
    {
        if (mNums != null)
        {
            return "   " + mNums[index] + "   ";
        } else
        {
            return "---";
        }
    }

    public void setNums(String[] nums)
    {
        this.mNums = nums;
    }

    public void notifyDataChangedEvent() {
    	super.notifyDataChangedEvent();
    	// Clearing after notifying means the wheel shows no items until setNums is called again.
    	mNums = null;
    }
}
