/*
 * Fetches the historic monthly ranking from a remote service once when the screen opens, and shows
 * it as an expandable list with one group per year and one row per month's champion. onCreate
 * binds the views, attaches the adapter, shows a loading dialog and starts request HISTORY_RANK.
 * doDataConnection makes the call, doProcessData puts the result into yrankList and expands every
 * group, and afterProcess or the error paths close the dialog. The inner adapter reads yrankList
 * directly, so that field is the list's only data source. Tapping a month row opens that month's
 * ranking list.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.HistoryRank;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.MonthRank;
import cn.com.valralia.tf.YearRank;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * @Title: HistoryMonthRankActivity
 * @Description: 史上月冠军
 */
public class HistoryMonthRankActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code passed to run() and matched in each connection callback to pick out this
     * request.
     */
    private static final int HISTORY_RANK = 1;

    ImageView back;
    TextView centerText;
    ExpandableListView lvFootprintHistoryRank;
    /**
     * Shared by the activity and its adapter. The adapter reads this field on every call, so
     * assigning a new list here is what changes the shown data once the adapter is notified.
     */
    List<YearRank> yrankList = new ArrayList<>();
    private MyHistoryRankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint_history_rank);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        lvFootprintHistoryRank = (ExpandableListView) findViewById(R.id.lv_footprint_history_rank);
        initTitleBar();
        initData();
        initEvents();
        // The dialog shown here is closed in afterProcess, in doProcessError, or by the
        // server-error branch of doProcessData.
        showLoadingDialog();
        run(HISTORY_RANK);
    }

    private void initData() {
        adapter = new MyHistoryRankAdapter(this);
        lvFootprintHistoryRank.setAdapter(adapter);
        // Removing the indicator and consuming every group click keeps each year group open once
        // expandAllGroup has run.
        lvFootprintHistoryRank.setGroupIndicator(null);
        lvFootprintHistoryRank.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    private void initEvents() {
        back.setOnClickListener(this);
    }

    private void initTitleBar() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.history_rank_title));
        centerText.setVisibility(View.VISIBLE);
    }

    /**
     * Expands one group for each entry of yrankList, so it has to run after yrankList holds the
     * new data.
     */
    private void expandAllGroup(){
        for(int i = 0; i < yrankList.size(); i++){
            lvFootprintHistoryRank.expandGroup(i);
        }
    }

    @Override
    public Object doDataConnection(int connectionTimes, Object... params) throws Exception {
        Object result = null;
        switch (connectionTimes) {
            case HISTORY_RANK:
                // Runs the remote call with the header built for this activity. The returned
                // object is what doProcessData later receives.
                IServices.Iface client = ShowUtil.getTFInstance().client();
                result = client.historyRank(ShowUtil.getHeadBean(this,null));
                GLog.v("tag",new Gson().toJson(result));
        }
        return result;
    }

    @Override
    public void doProcessData(int connectionTimes, Object... object) {
        super.doProcessData(connectionTimes, object);
        switch (connectionTimes) {
            case HISTORY_RANK:
                // Reads the response from the second argument slot. A missing response ends
                // processing without changing the list.
                Object obj = object[1];
                if (obj == null) {
                    break;
                }
                HistoryRank res = (HistoryRank) obj;
                if (res == null) {
                    break;
                }
                cn.com.valralia.tf.Error err = res.getErr();
                // A non-zero error code goes to the shared error handler and closes the dialog
                // here, leaving the current list as it was.
                if (err != null && err.getCode() != 0) {
                    ShowUtil.handleError(this, this, mConnectionTask, err);
                    dismissLoadingDialog();
                    break;
                }
                GLog.v("historyRank",new Gson().toJson(res));
                // Replacing the field instead of copying into it is enough, because the adapter
                // reads yrankList through the activity each time.
                yrankList = res.getYrankList();
                // A null or empty result leaves an empty list in the field, so getGroupCount
                // returns zero instead of failing on null. No refresh is requested in this branch.
                if (yrankList == null || yrankList.size() == 0) {
                    yrankList = new ArrayList<>();
                }else{
                    adapter.notifyDataSetChanged();
                    expandAllGroup();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int connectionTimes, String errors) {
        super.doProcessError(connectionTimes, errors);
        // Closes the loading dialog before any message is shown for a failed request.
        dismissLoadingDialog();
        switch (connectionTimes) {
            case HISTORY_RANK:
                break;
            default:
                if (!StringUtils.isEmpty(errors)) {
                    ToastUtil.show(this, errors);
                }
        }
        ToastUtil.show(this, errors);
    }

    @Override
    public void afterProcess(int connectionTimes, Object... object) {
        super.afterProcess(connectionTimes, object);
        switch (connectionTimes) {
            case HISTORY_RANK:
                // Closes the loading dialog opened in onCreate once the history request has been
                // processed.
                dismissLoadingDialog();
                break;
        }
    }

    /**
     * Orders any two objects by their string form in reverse, so "b" sorts before "a".
     */
    class MyCmp implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return o2.toString().compareTo(o1.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Pairs a year label with its month rankings through plain getters and setters.
     */
    private class MyRankBean{

        private String year;
        private List<MonthRank> myRanks;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<MonthRank> getMyRanks() {
            return myRanks;
        }

        public void setMyRanks(List<MonthRank> myRanks) {
            this.myRanks = myRanks;
        }
    }

    /**
     * Serves yrankList to the list. Each YearRank is a group titled by its year, and each
     * MonthRank in its month list is a child row showing the month and that month's champion.
     */
    class MyHistoryRankAdapter extends BaseExpandableListAdapter implements View.OnClickListener {



        private Context context;

        private BitmapUtils bitmapUtils;

        public MyHistoryRankAdapter(Context context) {
            this.context = context;
            // Image loader set up with the default person icon and kept for this adapter's
            // lifetime.
            bitmapUtils = MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_person_all_icon);
        }

        @Override
        public int getGroupCount() {
            return yrankList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Assumes every YearRank has a non-null month list; getChild and getChildView rely on
            // the same thing.
            return yrankList.get(groupPosition).getMrankList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return yrankList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return yrankList.get(groupPosition).getMrankList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated once and its views are cached in the tag; recycled rows reuse
            // that cache.
            GroupViewHolder holder = null;
            if(convertView==null){
                convertView = LayoutInflater.from(HistoryMonthRankActivity.this).inflate(R.layout.item_footprint_history_rank_group, parent, false);
                holder = new GroupViewHolder();
                holder.tvYear = (TextView) convertView.findViewById(R.id.tv_footprint_history_rank_group);
                convertView.setTag(holder);
            }else
                holder = (GroupViewHolder) convertView.getTag();

            // Only the year text is bound, because group clicks are consumed and groups stay
            // expanded.
            YearRank mrankList = yrankList.get(groupPosition);
            holder.tvYear.setText(mrankList.getYear());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            int vip = 0;
            ChildViewHolder holder = null;
            if(convertView==null){
                convertView = LayoutInflater.from(HistoryMonthRankActivity.this).inflate(R.layout.item_footprint_history_rank_child, parent, false);
                holder = new ChildViewHolder();
                holder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_item_historyrank_child_root);
                holder.ll_HeadImageLayout = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
                holder.tvMonth = (TextView) convertView.findViewById(R.id.tv_item_historyrank_child_month);
                holder.tvPole = (TextView) convertView.findViewById(R.id.tv_item_historyrank_child_pole);
                holder.ivVip = (ImageView) convertView.findViewById(R.id.iv_vip);
                convertView.setTag(holder);
            }else
                holder = (ChildViewHolder) convertView.getTag();

            MonthRank monthRank = yrankList.get(groupPosition).getMrankList().get(childPosition);
            // The row root carries its MonthRank as its tag, so the shared click handler below
            // knows which month was tapped.
            holder.llRoot.setTag(monthRank);
            holder.llRoot.setOnClickListener(this);
            holder.tvMonth.setText(formatMonth(monthRank.getMonth()));

            // When a month has no champion, the name, head image and VIP icon are cleared so a
            // recycled row does not keep the previous row's champion.
            if (monthRank.getChampion() != null) {
                holder.ll_HeadImageLayout.setVisibility(View.VISIBLE);
                if(!StringUtils.isEmpty(monthRank.getChampion().getNick())){
                    holder.tvPole.setText(monthRank.getChampion().getNick());
                }else{
                    holder.tvPole.setText("");
                }
                holder.ll_HeadImageLayout.setHeadData(monthRank.getChampion().getUser());
                // Uses the champion's VIP level value, or 0 when the user or level is absent. 0 is
                // also the value the no-champion branch passes to VipManager.
                vip = monthRank != null && monthRank.getChampion()!=null
                        && monthRank.getChampion().getUser() != null
                        && monthRank.getChampion().getUser().getYungaoVipLevel()!=null
                        ?monthRank.getChampion().getUser().getYungaoVipLevel().getValue():0;
                VipManager.setIconShow(holder.ivVip, vip);
            } else {
                holder.tvPole.setText("");
                holder.ll_HeadImageLayout.setVisibility(View.INVISIBLE);
                VipManager.setIconShow(holder.ivVip, 0);
            }

            return convertView;
        }

        // Takes the two month digits of a "yyyy-MM..." string, dropping a leading zero
        private String formatMonth(String month){
            // Needs a string of at least seven characters, or substring throws. If the characters
            // at index 5 and 6 are "07", the digit "7" is formatted; "11" is formatted as it
            // stands.
            String monthData = month.substring(5, 7);
            String which_month = null;
            if(monthData.startsWith("0")){
                String tmp = monthData.substring(1, 2);
                // Only the leading-zero branch appends a trailing space after the formatted text.
                which_month = context.getString(R.string.text_which_month, tmp)+" ";
            }else{
                which_month = context.getString(R.string.text_which_month, monthData);
            }
            return which_month;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_item_historyrank_child_root:
                    // The tag set in getChildView supplies the month, which is passed on with a
                    // "historyRank" origin marker to the ranking list screen.
                    MonthRank data = (MonthRank) v.getTag();
                    Intent intent = new Intent(HistoryMonthRankActivity.this, FootprintRankListActivity.class);
                    intent.putExtra("month",data.getMonth());
                    intent.putExtra("from","historyRank");
                    startActivity(intent);
                    break;
            }
        }

        /**
         * These holders cache one row's inflated views, so recycled rows skip findViewById.
         */
        class GroupViewHolder {
            TextView tvYear;
        }
        class ChildViewHolder{
            LinearLayout llRoot;
            TextView tvMonth,tvPole;
            HeadImageLayout ll_HeadImageLayout;
            ImageView ivVip;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
