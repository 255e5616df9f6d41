/*
 * Shows the user's circles so one can be picked. It then either opens PublishTopicActivity with a
 * PublishBean carrying the shared content and the circle, or returns RESULT_OK to the caller. The
 * launch helpers set from_where, which initview copies into startType; startType picks between
 * those two endings, both on skip and in onEvent. initview starts request 1817 through run,
 * doDataConnection fetches the list, and doProcessData fills mSimpleBeanList, marks the preset
 * circleId and refreshes the adapter. A choice arrives as a CircleSimpleBean on the default
 * EventBus, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.circle.CircleListBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.CircleSelectHolder;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择圈子的页面
 */
public class CircleSelectActivity extends BaseActivity implements View.OnClickListener {
    TextView mBack;//返回
    TextView mCenterText;
    TextView rightBtn, tv_none_date;//完成
    RecyclerMoreView mRecyclerMoreView;//圈子
    BaseRecylerViewItemAdapter mAdapter;//列表适配器
    CircleSimpleBean mCircleSimpleBean;//选择的圈子对象
    int position = 0;

    private ShareBean mShareBean;
    TopicShareFromType fromtype;
    /**
     * Copied from the launch extras in initview; startType is 1 for the publish flow, 2 for the
     * result flow and 0 when from_where is absent.
     */
    int startType;
    int mShareFrom;

    /**
     * Publish-flow entry: from_where 1 makes a later choice open PublishTopicActivity instead of
     * returning a result. The ShareBean and TopicShareFromType go in as Serializable extras and
     * are read back with getSerializableExtra.
     */
    public static void startCircleSelectActivity(Context context, ShareBean mShareBean, TopicShareFromType fromType, int fromWhere) {
        Intent intent = new Intent(context, CircleSelectActivity.class);
        intent.putExtra("from_where", 1);
        intent.putExtra("share_content", mShareBean);
        intent.putExtra("from_share_type", fromType);
        intent.putExtra("share_from", fromWhere);
        context.startActivity(intent);
    }

    /**
     * Result-flow entry: from_where 2 with the current circleId, started with request code 0x38,
     * so the caller's onActivityResult sees that code with RESULT_OK once a circle is chosen or
     * skipped.
     */
    public static void startCircleSelectActivityForResult(Activity activity, int circleId) {
        Intent intent = new Intent(activity, CircleSelectActivity.class);
        intent.putExtra("from_where", 2);
        intent.putExtra("circleId", circleId);
        activity.startActivityForResult(intent, 0x38);
    }

    /**
     * Filled from the server reply in doProcessData; each reply is appended rather than replacing
     * earlier items, and this same list is handed to the adapter.
     */
    private List<CircleSimpleBean> mSimpleBeanList = new ArrayList<>();//刷选之后的圈子对象集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_circle_select);
        mBack = (TextView) findViewById(R.id.titlebar_left_btn);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mRecyclerMoreView = (RecyclerMoreView) findViewById(R.id.circle_select_recylerview);
        rightBtn = (TextView) findViewById(R.id.titlebar_right_btn_enabled);
        tv_none_date = (TextView) findViewById(R.id.tv_none_date);
        findViewById(R.id.circle_select_no_sync).setOnClickListener(this);
        mBack.setOnClickListener(this);
        // Registered before the list loads so CircleSimpleBean events reach onEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initview();
    }

    private void initview() {
        // share_from defaults to -1 and from_where to 0; with 0, every branch that tests startType
        // == 1 takes the result path.
        mShareFrom = getIntent().getIntExtra("share_from",-1);
        startType = getIntent().getIntExtra("from_where", 0);
        mShareBean = (ShareBean) getIntent().getSerializableExtra("share_content");
        fromtype = (TopicShareFromType) getIntent().getSerializableExtra("from_share_type");
        mRecyclerMoreView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseRecylerViewItemAdapter(context, CircleSelectHolder.class, R.layout.topic_circle_select_item);
        mRecyclerMoreView.setAdapter(mAdapter);
        mBack.setVisibility(View.VISIBLE);
        mBack.setText(R.string.cancel);
        mCenterText.setText(getString(R.string.topic_mine));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setEnabled(true);
        // Function id 1817 is the key shared with doDataConnection and doProcessData; the dialog
        // shown next is dismissed in doProcessData or doProcessError.
        run(1817);
        showLoadingDialog();
    }

    /**
     * Same skip handling as the circle_select_no_sync case in onClick: an empty CircleSimpleBean
     * either goes into a PublishBean for PublishTopicActivity or is posted on the bus.
     */
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.circle_select_no_sync:
                mCircleSimpleBean = new CircleSimpleBean();
                if (startType == 1) {
                    Intent intent = new Intent(context, PublishTopicActivity.class);
                    PublishBean mPublishBean = new PublishBean();
                    mPublishBean.setShare_content(mShareBean);
                    mPublishBean.setFrom_share_type(fromtype);
                    mPublishBean.setShare_from(mShareFrom);
                    mPublishBean.setShare_type(ShareType.APP_TOPIC);
                    mPublishBean.setShare_circle(mCircleSimpleBean);
                    intent.putExtra("mPublishBean", mPublishBean);
                    startActivity(intent);
                    finish();
                } else {
                    EventBus.getDefault().post(mCircleSimpleBean);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public Object doDataConnection(int functionID, Object... params) throws Exception {
        switch (functionID) {
            case 1817:
                return ShowUtil.getTFCircleInstance().client().getMyCircleList(ShowUtil.getHeadBean(context, null));
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int functionID, Object... datas) {
        dismissLoadingDialog();
        super.doProcessData(functionID, datas);
        switch (functionID) {
            case 1817:
                dismissLoadingDialog();
                // The fetched CircleListBean is read from datas[1]; a null reply stops here, and
                // so does one carrying an error, after its message is shown as a toast.
                CircleListBean list = (CircleListBean) datas[1];
                if (list == null) {
                    return;
                }
                if (list.getErr() != null) {
                    ToastUtil.show(context,list.getErr().getErrorMsg());
                    return;
                }
                // An empty or missing list shows the no-data text and hides the list, but
                // processing goes on, so the adapter is still refreshed.
                if (list.getCircleBeans() == null || list.getCircleBeans().size()== 0) {
                    tv_none_date.setVisibility(View.VISIBLE);
                    mRecyclerMoreView.setVisibility(View.GONE);
                }
                if (list.getCircleBeans() != null) {
                    mSimpleBeanList.addAll(list.getCircleBeans());
                }
                // startCircleSelectActivity puts no circleId, so the publish flow passes -1, which
                // clears every selection and matches no circle.
                int circleId = getIntent().getIntExtra("circleId", -1);
                setRecyclerMoreViewItem(circleId);
                mAdapter.refreshData(mSimpleBeanList);
                break;
        }

    }

    @Override
    public void afterProcess(int functionID, Object... datas) {
        super.afterProcess(functionID, datas);
    }

    @Override
    public void doProcessError(int functionID, String msg) {
        super.doProcessError(functionID, msg);
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Skip sends an empty CircleSimpleBean on. The field is set to a new empty bean
            // here before it is forwarded.
            case R.id.circle_select_no_sync://跳过
                mCircleSimpleBean = new CircleSimpleBean();
                if (startType == 1) {
                    intent = new Intent(context, PublishTopicActivity.class);
                    PublishBean mPublishBean = new PublishBean();
                    mPublishBean.setShare_content(mShareBean);
                    mPublishBean.setFrom_share_type(fromtype);
                    mPublishBean.setShare_from(mShareFrom);
                    mPublishBean.setShare_type(ShareType.APP_TOPIC);
                    mPublishBean.setShare_circle(mCircleSimpleBean);
                    intent.putExtra("mPublishBean", mPublishBean);
                    startActivity(intent);
                    finish();
                } else {
                    // In the result flow the bean reaches this activity's own onEvent through the
                    // bus, which sets RESULT_OK and finishes.
                    EventBus.getDefault().post(mCircleSimpleBean);
                }
                break;
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            case R.id.titlebar_left_btn://返回不选取圈子
                finish();
                break;
        }
    }

    /**
     * 根据传入的圈子id设置各item的选中状态
     */
    private void setRecyclerMoreViewItem(int circleId) {
        // An id of 0 leaves every flag as received. Otherwise all flags are reset and each circle
        // whose id equals circleId is set; for example, ids 3, 5, 8 with circleId 5 mark only the
        // second.
        if (circleId == 0) {
            return;
        }
        for (int i = 0; i < mSimpleBeanList.size(); i++) {
            mSimpleBeanList.get(i).setIsSelected(false);
            if(mSimpleBeanList.get(i).getCircleId() == circleId){
                mSimpleBeanList.get(i).setIsSelected(true);
            }
        }
    }

    //eventbus的用法订阅CircleSimpleBean对象
    public void onEvent(CircleSimpleBean obj) {
        // Handles every CircleSimpleBean posted on the default bus, including the empty one from
        // skip. In the publish flow it builds the same PublishBean as skip and opens
        // PublishTopicActivity; otherwise it sets RESULT_OK with no data intent. Both paths finish
        // this activity.
        this.mCircleSimpleBean = obj;
        Intent intent;
        if (startType == 1) {
            intent = new Intent(context, PublishTopicActivity.class);
            PublishBean mPublishBean = new PublishBean();
            mPublishBean.setShare_content(mShareBean);
            mPublishBean.setFrom_share_type(fromtype);
            mPublishBean.setShare_from(mShareFrom);
            mPublishBean.setShare_type(ShareType.APP_TOPIC);
            mPublishBean.setShare_circle(mCircleSimpleBean);
            intent.putExtra("mPublishBean", mPublishBean);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so a destroyed activity stops receiving bus events.
        EventBus.getDefault().unregister(this);
    }
}
