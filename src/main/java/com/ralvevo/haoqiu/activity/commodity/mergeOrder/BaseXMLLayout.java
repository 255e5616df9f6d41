/*
 * A LinearLayout base that inflates a subclass-supplied layout into itself, binds its child views
 * and lets subclasses show one data object. Each instance owns a single connection task, with this
 * view as its listener, to run numbered requests. The one- and three-argument constructors call
 * onFinishInflate directly, so instances built in code also get their content. fillData stores the
 * value and chooses the with-data or no-data update. onDestroy drops the task for good, while
 * againWork swaps in a fresh one.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

public abstract class BaseXMLLayout<T> extends LinearLayout implements IDataConnectListener {

    protected T data;

    protected BaseConnectionTask mConnectionTask;

    public Context context;

    public BaseXMLLayout(Context context) {
        // The two-argument constructor does not inflate, so content is added here; for views built
        // from XML the framework calls onFinishInflate instead.
        this(context, null);
        onFinishInflate();
    }

    public BaseXMLLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GLog.e("BaseXMLLayout", "BaseXMLLayout: " + this.getClass().getSimpleName());
        this.context = context;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(context);
    }

    public BaseXMLLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GLog.e("BaseXMLLayout", "BaseXMLLayout: " + this.getClass().getSimpleName());
        this.context = context;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(context);
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //获得View
        View view = LayoutInflater.from(context).inflate(getViewLayoutId(), this, false);
        //findViewById
        findViewById(view);
        //添加view
        addView(view);
        //设置View
        initView();
    }

    /**
     * Removes every child and repeats the inflate, bind, add and init steps, so views bound
     * earlier are replaced by the new instances.
     */
    public void reloadView(){
        //移除全部View
        this.removeAllViews();
        //获得View
        View view = LayoutInflater.from(context).inflate(getViewLayoutId(), this, false);
        //findViewById
        findViewById(view);
        //添加view
        addView(view);
        //设置View
        initView();
    }

    /**
     * Data is stored even when null; null selects updateViewNoData, which does nothing unless a
     * subclass overrides it.
     */
    public void fillData(T t){
        this.data = t;
        if (t == null){
            updateViewNoData();
        } else {
            updateViewWithData();
        }
    }

    /**
     * A request starts only if the task still exists and is not already connecting, so a call
     * during an active connection or after onDestroy is ignored; synchronized keeps two callers
     * from both passing that check on the same view.
     */
    public synchronized void run(int what) {
        if (mConnectionTask != null && !mConnectionTask.isConnection()) {
            mConnectionTask.setConnectionType(what, getContext());
            mConnectionTask.connection();
        }
    }

    protected abstract int getViewLayoutId();
    protected abstract void updateViewWithData();
    protected void updateViewNoData() {
    }
    protected abstract void initView();
    /** Layouts that declare their views with @Bind are bound here; others override this. */
    protected void findViewById(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * The listener is cleared before disconnecting so late callbacks no longer reach this view,
     * and the null task makes later run calls do nothing.
     */
    public void onDestroy() {
        if (mConnectionTask != null) {
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
            mConnectionTask = null;
        }
    }

    /**
     * Returns the first visible fragment in the activity's fragment manager, skipping
     * EmojiconsFragment; returns null when the context is not a BaseActivity or no fragment is
     * visible.
     */
    public Fragment getVisibleFragment() {
        if (context != null && context instanceof BaseActivity){
            List<Fragment> fragments = ((BaseActivity)context).getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() != 0) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && !(fragment instanceof EmojiconsFragment)) {
                        if (fragment.isVisible())
                            return fragment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Unlike onDestroy, this builds a replacement task so run works again; it returns without
     * change when context is null.
     */
    public void againWork(){
        if (context == null) return;
        if (mConnectionTask != null) {
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
            mConnectionTask = null;
        }
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(context);
    }

    /**
     * These defaults return null and ignore callbacks; subclasses override the ones their requests
     * need.
     */
    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        return null;
    }

    @Override
    public void doProcessData(int what, Object... params) {

    }

    @Override
    public void doProcessError(int what, String error) {

    }

    @Override
    public void afterProcess(int what, Object... params) {

    }
}
