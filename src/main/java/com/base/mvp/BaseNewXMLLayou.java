/*
 * A LinearLayout base that inflates a subclass-supplied layout as its single child, binds
 * ButterKnife fields against it, and holds a presenter created during construction. Subclasses
 * receive data through fillData, which stores it in data and dispatches to updateViewWithData or
 * updateViewNoData.
 */
package com.base.mvp;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class BaseNewXMLLayou<T, P extends BasePresenter> extends LinearLayout{
    protected T data;
    protected abstract void initView();

    protected abstract int getViewLayoutId();

    protected abstract void updateViewWithData();

    protected abstract P createPresenter();
    protected P mvpPresenter;
    public Context context;

    /**
     * Views built in code get no onFinishInflate from an inflater, so this path calls it itself,
     * after the delegated constructor has set context and the presenter.
     */
    public BaseNewXMLLayou(Context context) {
        this(context , null);
        onFinishInflate();
    }

    /**
     * createPresenter runs inside the superclass constructor, before subclass field initializers,
     * so implementations must not depend on subclass fields.
     */
    public BaseNewXMLLayou(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        mvpPresenter = createPresenter();
    }

    public BaseNewXMLLayou(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mvpPresenter = createPresenter();
        this.context=context;
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = LayoutInflater.from(context).inflate(getViewLayoutId(), this, false);
        ButterKnife.bind(this, view);
        addView(view);
        initView();

    }

    protected void updateViewNoData() {

    }

    public void fillData(T data) {
        this.data = data;
        if (data == null) {
            updateViewNoData();
        } else {
            updateViewWithData();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mvpPresenter != null) {
            Log.e("devuser","销毁");
        }
    }
}
