/*
 * A dimmed, translucent dialog with a single number wheel plus OK and cancel buttons. Callers set
 * the values, the initial index and a listener with a type before showing; onStart pushes the
 * values and index into the wheel each time the dialog starts. OK reports the selected index to
 * the listener, both buttons re-enable an optional trigger view and cancel the dialog, and onStop
 * clears the wheel, the listener and the context.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class NumSelectDialog extends LOGDialog implements OnWheelClickedListener, View.OnClickListener
{
	private View view;
    private View mNumOkBtn;
    private View mNumCanselBtn;
    private int mCurrentItem;
    protected WheelView mWheelView;
    private String[] mNums;
    protected NumSelectAdapter mViewAdapter;
    protected Context mContext;
    private int mType;
    public NumSelectDialog(Context context)
    {
       this(context, android.R.style.Theme_Translucent_NoTitleBar);
       this.mContext = context;
    }

    public NumSelectDialog(Context context, View view)
    {
       this(context, android.R.style.Theme_Translucent_NoTitleBar);
       this.mContext = context;
       // This view is re-enabled when either button closes the dialog, so callers can disable it
       // while the dialog is open.
       this.view = view;
    }
    
    protected NumSelectDialog(Context context, int theme)
    {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Assigning the field replaces any existing window flags with just dim-behind, dimmed to
        // 60%.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);
        setContentView(R.layout.num_wheel_dialog);
        
        mNumOkBtn = findViewById(R.id.num_ok_btn);
        mNumCanselBtn = findViewById(R.id.num_cancel_btn);
        mNumCanselBtn.setOnClickListener(this);
        mNumOkBtn.setOnClickListener(this);
        mWheelView = (WheelView)findViewById(R.id.num_wheel);
        mWheelView.addClickingListener(this);
        mViewAdapter = new NumSelectAdapter(mContext);
        mWheelView.setViewAdapter(mViewAdapter);
    }
    @Override
    protected void onStart()
    {
        super.onStart();
        if (mWheelView == null)
        {
            // Reached after onStop has cleared the wheel: the wheel is looked up again and the
            // adapter, which outlives onStop, is attached again.
            mContext = getContext();
            mWheelView = (WheelView)findViewById(R.id.num_wheel);
            mWheelView.setViewAdapter(mViewAdapter);
            mNumOkBtn.setOnClickListener(this);
        }
        // Values and index set while the dialog was hidden take effect here, on every start.
        mViewAdapter.setNums(mNums);
        mWheelView.setCurrentItem(mCurrentItem);
    }
    
    public void setCurrentItem(int currentItem)
    {
        mCurrentItem = currentItem;
    }
    public void setNums(String[] nums)
    {
        mNums = nums;
    }
    @Override
    public void onItemClicked(WheelView wheel, int itemIndex)
    {
        // A tapped item becomes current with animation rather than a jump.
        wheel.setCurrentItem(itemIndex, true);
    }
    private OnSelectNumListener mListener;
    /**
     * type is passed back unchanged in onSelectNum, letting one listener tell several dialogs
     * apart.
     */
    public void setOnSelectNumListener(int type, OnSelectNumListener listener)
    {
        mListener = listener;
        mType = type;
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.num_ok_btn:
            {

                if (mListener != null)
                {
                    // The listener gets the wheel index, not the displayed string; with item 3
                    // current the array is {3}.
                    int[] nums = new int[1];
                    nums[0] = mWheelView.getCurrentItem();
                    mListener.onSelectNum(mType, nums);
                }
                if (view != null)
                    view.setEnabled(true);
                cancel();
                break;
            }
            case R.id.num_cancel_btn:
            {
            	if (view != null)
            		view.setEnabled(true);
                cancel();
                break;
            }
        }
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        GLog.v("debug", "Dialog OnStop");
        // Drops references on stop; onStart rebinds the wheel when the dialog is shown again,
        // and the listener must be set again before showing.
        mWheelView.setViewAdapter(null);
        mNumOkBtn.setOnClickListener(null);
        mWheelView.addClickingListener(null);
        mListener = null;
        mContext = null;
        mWheelView = null;
    }
}
