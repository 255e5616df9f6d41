/*
 * A compound row that inflates a title, a description and an optional icon. Their starting values
 * come from XML attributes of the BallOrderDetailItemView styleable. Callers can later change the
 * texts, and a listener is told when the icon is tapped.
 */
package com.ralvevo.haoqiu.activity.teetime.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

public class BallOrderDetailItemView extends LinearLayout {

    TextView mTvTitle;
    TextView mTvDesc;
    ImageView mIvIcon;
    /**
     * Public and settable directly or through setOnIconClickListener; null means taps on the icon
     * do nothing.
     */
    public OnIconClickListener listener;

    public BallOrderDetailItemView(Context context) {
        this(context, null);
    }

    public BallOrderDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallOrderDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates with this view as the attached parent, so the row's children sit inside this
        // LinearLayout.
        View mContentView = LayoutInflater.from(context).inflate(R.layout.view_ball_order_detail_item, this, true);
        mTvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        mTvDesc = (TextView) mContentView.findViewById(R.id.tv_desc);
        mIvIcon = (ImageView) mContentView.findViewById(R.id.iv_icon);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BallOrderDetailItemView);
        // styleable indices: 3 = title, 0 = description, 2 = icon
        String title = typedArray.getString(3);
        String content = typedArray.getString(0);
        int icon = typedArray.getResourceId(2, 0);

        // A missing or zero icon attribute hides the icon entirely, so it takes no space.
        if (icon == 0) {
            mIvIcon.setVisibility(GONE);
        } else {
            mIvIcon.setVisibility(VISIBLE);
            mIvIcon.setImageResource(icon);
        }

        // The listener is looked up at click time, so it may be set after construction.
        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click();
                }
            }
        });

        mTvTitle.setText(title);
        mTvDesc.setText(content);
        // Returns the typed array to the system once all attribute values have been read.
        typedArray.recycle();
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    public void setOnIconClickListener(OnIconClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface OnIconClickListener {
        void click();
    }
}
