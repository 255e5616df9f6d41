/*
 * Fetches the list of circle categories with request 1800 and shows them in a RecyclerView.
 * Tapping a row posts a CircleCreateTypeEvent carrying that category's id and title on the default
 * EventBus, then closes the screen. When offline at start, or after a load, the ll_none_data view
 * is shown, and tapping it retries the request. The adapter and click handling are attached only
 * after a successful response supplies the list.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.circle.CircleCategory;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CreateCircleInitData;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleCreateTypeEvent;
import com.ralvevo.haoqiu.activity.circle.listener.RecyclerViewClickListener;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CircleTypeActivity extends BaseActivity implements View.OnClickListener {

    /** 分类列表 */
    private List<CircleCategory> categorys;

    // 显示
    RecyclerView mRvCircleType;
    ImageView mBack;
    TextView mCenterText;
    LinearLayout mLlNoneData;

    public static void startIntentActivity(Context context) {
        Intent intent = new Intent(context, CircleTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_circle_type);
        mBack = findViewById(R.id.back);
        mCenterText = findViewById(R.id.center_text);
        mLlNoneData = findViewById(R.id.ll_none_data);
        mRvCircleType = findViewById(R.id.rv_circle_type);
        mBack.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);
        AndroidUtils.initToolBar(mBack, mCenterText, "选择分类", null, null);
        // Offline at start, the request is skipped and only the retry view is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
            return;
        }
        run(1800);
    }

    /**
     * The adapter reads the categorys field directly, so this runs only after doProcessData has
     * stored a non-null list.
     */
    private void initData() {
        mRvCircleType.setHasFixedSize(true);
        mRvCircleType.setLayoutManager(new LinearLayoutManager(this));
        CircleCreateTypeAdapter circleCreateTypeAdapter = new CircleCreateTypeAdapter();
        mRvCircleType.setAdapter(circleCreateTypeAdapter);
    }

    /**
     * Each tap looks up the row in categorys. Null entries are ignored, and a valid one is posted
     * as an event before finish. Long presses do nothing.
     */
    private void initEvent() {
        mRvCircleType.addOnItemTouchListener(new RecyclerViewClickListener(this, mRvCircleType, new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (categorys == null) {
                    return;
                }
                CircleCategory circleCategory = categorys.get(position);
                if (circleCategory != null) {
                    EventBus.getDefault().post(new CircleCreateTypeEvent(circleCategory.getCategoryId(), circleCategory.getCategoryTitle()));
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        // Only request 1800 is handled, by asking the service for the create-circle initial data.
        // Other codes yield null.
        if (requestCode == 1800) {
            return ShowUtil.getTFCircleInstance().client().handleInitCreateCircleData(ShowUtil.getHeadBean(this, null));
        }
        return null;
    }

    /**
     * params[1] holds the CreateCircleInitData. A null result shows a retry toast and an error
     * shows the server message; in both cases the retry view keeps its state. On success the retry
     * view is hidden, and the list is built only if categories are present.
     */
    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        switch (requestCode) {
            case 1800:
                CreateCircleInitData circleInitData = (CreateCircleInitData) params[1];
                if (circleInitData == null) {
                    ToastUtil.show("数据请求失败了...请重试");
                } else {
                    if (circleInitData.getErr() != null) {
                        ToastUtil.show(circleInitData.getErr().getErrorMsg());
                    } else {
                        mLlNoneData.setVisibility(View.GONE);
                        List<CircleCategory> circleCategories = circleInitData.getCategorys();
                        if (circleCategories != null) {
                            categorys = new ArrayList<>();
                            categorys = circleCategories;
                            initData();
                            initEvent();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only shows the message. The retry view keeps its current visibility.
     */
    @Override
    public void doProcessError(int requestCode, String errMsg) {
        super.doProcessError(requestCode, errMsg);
        ToastUtil.show(errMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Retry stays blocked while offline, with a toast instead of a request.
            case R.id.ll_none_data:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                run(1800);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds one row per entry in categorys.
     */
    private class CircleCreateTypeAdapter extends RecyclerView.Adapter<CircleCreateTypeAdapter.TypeVieHolder> {
        @Override
        public TypeVieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_create_type, parent, false);
            TypeVieHolder typeVieHolder = new TypeVieHolder(view);
            return typeVieHolder;
        }

        @Override
        public void onBindViewHolder(TypeVieHolder holder, int position) {
            // A null entry hides its row and clears its text, so a recycled view shows no stale
            // title.
            CircleCategory circleCategory = categorys.get(position);
            holder.tvItemCircleType.setVisibility(circleCategory != null ? View.VISIBLE : View.GONE);
            holder.tvItemCircleType.setText(circleCategory != null ? circleCategory.getCategoryTitle() : "");
        }

        @Override
        public int getItemCount() {
            return categorys.size();
        }

        class TypeVieHolder extends RecyclerView.ViewHolder {
            TextView tvItemCircleType;

            TypeVieHolder(View itemView) {
                super(itemView);
                tvItemCircleType = itemView.findViewById(R.id.tv_item_circle_type);
            }
        }
    }
}
