/*
 * ListView adapter where each row shows one UserAnswerBean's question with a nested ListView of
 * its comments, backed by a new UserAnswerListItemAdapter each time the row is bound. Tapping the
 * row opens TopicDetailActivity for the bean's topic id. getView then measures every nested item
 * and sets the inner list's height so that all comments fit without inner scrolling. data must be
 * given through setData before refreshData, addData or getCount are used, since nothing else
 * creates it.
 */
package com.ralvevo.haoqiu.activity.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.bean.UserAnswerBean;

import java.util.List;

/**
 * 用户对话题的回答的Adapter
 *
 */

public class UserAnswerAdapter extends BaseAdapter{

    /**
     * Holds the adapter made for the row most recently bound; setListViewHeightBasedOnChildren
     * reads it, so it must be assigned before that call.
     */
    private UserAnswerListItemAdapter mAdapter;
    private Context context;
    private List<UserAnswerBean> data;

    public  UserAnswerAdapter(Context context){
        this.context = context;
    }

    public List<UserAnswerBean> getData() {
        return data;
    }

    public void setData(List<UserAnswerBean> data) {
        this.data = data;
    }

    /**
     * Clears and refills the same list instance, so a list handed to setData is changed in place;
     * passing that same list as rList empties it, because clear runs before addAll.
     */
    public void refreshData(List<UserAnswerBean> rList){
        data.clear();
        data.addAll(rList);
        notifyDataSetChanged();
    }
    public void addData(List<UserAnswerBean> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reply_layout,null);
            holder = new ViewHolder();
            holder.replyParent = (RelativeLayout) convertView.findViewById(R.id.reply_parent);
            holder.questionTv = (TextView) convertView.findViewById(R.id.question_tv);
            holder.replyListView = (ListView) convertView.findViewById(R.id.answer_listview);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final UserAnswerBean data = (UserAnswerBean) getItem(i);
        holder.replyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopicDetailActivity.startIntentActivity(context,data.getTopic_id());
            }
        });
        holder.questionTv.setText(data.getQuestion());
        mAdapter = new UserAnswerListItemAdapter(context,data.getCommentList());
        holder.replyListView.setAdapter(mAdapter);
        setListViewHeightBasedOnChildren(holder.replyListView);
        return convertView;
    }

    class ViewHolder{
        RelativeLayout replyParent;
        TextView questionTv;
        ListView replyListView;
    }

    private void setListViewHeightBasedOnChildren(ListView listView) {
        if(mAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) { // mAdapter.getCount()返回数据项的数目
            View listItem = mAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each adjacent pair: for 3 items of 50px each and a 2px divider,
        // the height is 150 + 2 * 2 = 154.
        params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));

        // listView.getDividerHeight()获取子项间分隔符占用的高度

        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
