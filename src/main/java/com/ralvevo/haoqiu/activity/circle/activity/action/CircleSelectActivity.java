/*
 * Shows the items of a SelectCircleBean as a checkable list, lets the user toggle them, and
 * returns the bean with RESULT_OK. startIntentActivity passes the bean and a position with request
 * code 51. getIntentData reads them back and takes the item list from the bean, and the click
 * handler and DividerAdapter share that one list. A row tap flips the item's select flag and
 * redraws the list. Confirm sends the bean and the unchanged position back under the same keys
 * they arrived with.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.ItemSelectBean;
import com.ralvevo.haoqiu.activity.circle.SelectCircleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类型
 */
public class CircleSelectActivity extends BaseActivity implements View.OnClickListener {

    private static final String SELECT_CIRCLE_BEAN = "selectCircleBean";
    private static final String POSITION = "position";
    private SelectCircleBean selectCircleBean;
    TextView tv_cancel;
    TextView tv_confirm;
    private ListView listView;
    private List<ItemSelectBean> itemSelectBeen;
    DividerAdapter adapter;
    private static final int SELECT_CIRCLE = 51;

    /**
     * Set only in getIntentData and echoed back to the caller on confirm.
     */
    private int position;


    public static void startIntentActivity(Activity activity, SelectCircleBean selectCircleBean, int position) {
        Intent intent = new Intent(activity, CircleSelectActivity.class);
        intent.putExtra(SELECT_CIRCLE_BEAN, selectCircleBean);
        intent.putExtra(POSITION, position);
        activity.startActivityForResult(intent, SELECT_CIRCLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double_list);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        listView = (ListView) findViewById(R.id.lv_popup_view);

        // Must run before the adapter is built, since it fills itemSelectBeen, which the adapter
        // keeps as its data.
        getIntentData();

        adapter = new DividerAdapter(context, itemSelectBeen);

        listView.setAdapter(adapter);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The parameter position is the tapped row index and shadows the field. For
                // example, tapping row 2 whose flag is false sets it true, and
                // notifyDataSetChanged makes getView redraw that row checked with the passed icon.
                itemSelectBeen.get(position).setSelect(!itemSelectBeen.get(position).getSelect());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getIntentData() {
        if (getIntent() != null) {
            selectCircleBean = (SelectCircleBean) getIntent().getSerializableExtra(SELECT_CIRCLE_BEAN);
            // Bundle.getInt gives 0 when the key is absent.
            position = getIntent().getExtras().getInt(POSITION);
            itemSelectBeen = selectCircleBean.getItemBean();
        } else {
            // Fallback state: an empty bean, position -1 and an empty list, so the adapter shows
            // no rows.
            selectCircleBean = new SelectCircleBean();
            position = -1;
            itemSelectBeen = new ArrayList<>();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel finishes without a result, so the caller sees RESULT_CANCELED.
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // Returns the bean under SELECT_CIRCLE_BEAN; the toggles were made on the list
                // taken from its getItemBean.
                intent.putExtra(SELECT_CIRCLE_BEAN, selectCircleBean);
                intent.putExtra(POSITION, position);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Binds each ItemSelectBean to a row showing its tip text and a checkbox drawn from its select
     * flag. The constructor stores the list reference it is given, so changes the activity makes
     * to that list show up on the next redraw.
     */
    private static class DividerAdapter extends BaseAdapter {
        private Context context;
        List<ItemSelectBean> itemSelectBeen;

        DividerAdapter(Context context, List<ItemSelectBean> itemSelectBeen) {
            this.context = context;
            this.itemSelectBeen = itemSelectBeen;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return (itemSelectBeen != null ? itemSelectBeen.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return itemSelectBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Inflates a row only when no recycled view is offered and stores its holder in the
            // tag, so reused rows skip the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();// 新建的holder
                view = LayoutInflater.from(context).inflate(R.layout.dialog_double_item_center, parent, false);
                holder.ll_item = (RelativeLayout) view.findViewById(R.id.ll_item);
                holder.item_view = (TextView) view.findViewById(R.id.item_view);
                holder.cb_select = (CheckBox) view.findViewById(R.id.cb_select);
                view.setTag(holder);// 给view设置标签
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();// 取出holder

            }
            //向空间上设置数据

            if (itemSelectBeen != null) {
                holder.item_view.setText(itemSelectBeen.get(position).getTip());
                // The drawable and the checked state both come from the model flag, so a recycled
                // row never keeps the previous item's state.
                holder.cb_select.setButtonDrawable(itemSelectBeen.get(position).getSelect() ? R.drawable.icon_circle_select_passed : R.drawable.icon_circle_select_norcal);
                holder.cb_select.setChecked(itemSelectBeen.get(position).getSelect());
            }

            return view;
        }

        class ViewHolder {
            RelativeLayout ll_item;
            TextView item_view;
            CheckBox cb_select;
        }
    }
}
