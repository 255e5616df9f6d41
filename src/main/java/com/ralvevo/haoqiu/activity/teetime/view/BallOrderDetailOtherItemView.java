/*
 * A compound row that shows a title and a description, with an optional copy button. Its starting
 * values come from XML attributes. The copy button places the description's current text on the
 * system clipboard and shows a confirmation toast. setTitle and setDesc replace the texts after
 * inflation.
 */
package com.ralvevo.haoqiu.activity.teetime.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class BallOrderDetailOtherItemView extends LinearLayout {

    TextView mTvTitle;
    TextView mTvDesc;
    TextView mTvCopy;

    public BallOrderDetailOtherItemView(Context context) {
        this(context, null);
    }

    public BallOrderDetailOtherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallOrderDetailOtherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View mContentView = LayoutInflater.from(context).inflate(R.layout.view_ball_order_detail_other, this, true);
        mTvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        mTvDesc = (TextView) mContentView.findViewById(R.id.tv_desc);
        mTvCopy = (TextView) mContentView.findViewById(R.id.tv_copy);

        // Reuses the BallOrderDetailItemView styleable, so both rows accept the same XML
        // attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BallOrderDetailItemView);
        // styleable indices: 3 = title, 0 = description, 1 = show copy button
        String title = typedArray.getString(3);
        String content = typedArray.getString(0);
        // With no attribute given, this defaults to false and the copy button stays hidden.
        boolean showCopy = typedArray.getBoolean(1, false);

        mTvTitle.setText(title);
        mTvDesc.setText(content);

        mTvCopy.setVisibility(showCopy ? VISIBLE : GONE);
        // The description is read when tapped, so text set later through setDesc is what gets
        // copied.
        mTvCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", mTvDesc.getText().toString().trim());
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.show("复制成功");
            }
        });

        // Recycled last, after all attribute values were read into locals.
        typedArray.recycle();
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }
}
