/*
 * Renders recent chat sessions as a list, one recycled row per RecentInfo. Each row shows a head
 * picture, a title, a one-line preview from latestText, a formatted time and an unread badge. The
 * list is the one passed to the constructor and is read live, so the owner refills it and then
 * calls notifyDataSetChanged.
 */
package com.ralvevo.haoqiu.activity.adapter.friends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.imservice.IMContants;
import com.ralvevo.haoqiu.imservice.entity.RecentInfo;
import com.ralvevo.haoqiu.imservice.service.IMService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

/**
 * 私信会话列表: the peer's picture and name, the latest message (a placeholder for pictures,
 * voice, video ...), its time and the unread count. The list is the screen's own, refilled in
 * place; the screen handles taps and long presses.
 */
public class MessageSessionAdapter extends BaseAdapter {
    private final Context context;
    private final List<RecentInfo> list;
    private IMService imService;

    public MessageSessionAdapter(Context context, List<RecentInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setImService(IMService imService) {
        this.imService = imService;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_message_session, null);
            holder = new ViewHolder();
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_unread = (TextView) convertView.findViewById(R.id.tv_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecentInfo info = list.get(position);
        // The icon load is started on every bind with the default header resource passed in, so a
        // recycled row is pointed at the new session's icon.
        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(holder.iv_head, info.getIcon());
        // A session title wins when present; a null title falls back to the peer's name.
        holder.tv_title.setText(info.getSessionTitle() != null ? info.getSessionTitle() : info.getPeerName());
        holder.tv_content.setText(latestText(info));
        // A time of zero or less leaves the time blank instead of formatting it.
        holder.tv_time.setText(info.getUpdateDate() > 0 ? DateUtil.formatRimetShowTime(context, info.getUpdateDate(), false) : "");
        // The badge shows only for counts above zero; counts above 99 show "99+", so 120 gives
        // "99+" and 8 gives "8".
        if (info.getUnReadCnt() > 0) {
            holder.tv_unread.setVisibility(View.VISIBLE);
            holder.tv_unread.setText(info.getUnReadCnt() > 99 ? "99+" : String.valueOf(info.getUnReadCnt()));
        } else {
            holder.tv_unread.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** The latest message as one line; only text messages show their words. */
    private String latestText(RecentInfo info) {
        // Each listed IMContants type maps to a fixed bracketed label. Every other type falls to
        // the default branch, where a null message becomes an empty string so setText never gets
        // null.
        switch (info.getLatestMsgType()) {
            case IMContants.MSG_TYPE_IMAGE:
                return "[图片]";
            case IMContants.MSG_TYPE_AUDIO:
                return "[语音]";
            case IMContants.MSG_TYPE_VIDIO:
                return "[视频]";
            case IMContants.MSG_TYPE_SHOPING:
                return "[商品]";
            case IMContants.MSG_TYPE_LOCATION:
                return "[位置]";
            default:
                return info.getLatestMsg() == null ? "" : info.getLatestMsg();
        }
    }

    /**
     * Row views looked up once per inflated row and kept on the view tag.
     */
    private static class ViewHolder {
        ImageView iv_head;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        TextView tv_unread;
    }
}
