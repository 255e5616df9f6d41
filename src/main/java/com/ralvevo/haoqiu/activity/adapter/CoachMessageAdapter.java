/*
 * Binds coach notification messages to list rows showing a type label, time, title, sender avatar,
 * name and message text, and opens a screen chosen by message type when the content area is
 * tapped. getView inflates a row once, caches its holder as the tag, and hands binding to
 * setHolderData. gotoActivity picks the target from the message type. Type 1 opens the teaching
 * order detail with the coach id set through setCoach_id. Type 4 asks a host CoachNoticeActivity
 * to open the comment screen. Any other type opens the class-hour archive.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.ArchivesDetailClassHourActivity;
import com.ralvevo.haoqiu.activity.coach.CoachNoticeActivity;
import com.ralvevo.haoqiu.activity.coach.CoachTeachingOrderDetailActivity;
import com.ralvevo.haoqiu.activity.coach.CoachUtils;
import com.ralvevo.haoqiu.domain.coach.CoachMessageInfo;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ViewInjector;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CoachMessageAdapter extends BaseAdapter implements View.OnClickListener {
	
	private Activity context;
	private List<CoachMessageInfo> message_list;
	
	private int coach_id;
	private int member_id;
	
	public CoachMessageAdapter(Activity context) {
		this.context = context;
		message_list = new ArrayList<CoachMessageInfo>();
	}

	public int getCoach_id() {
		return coach_id;
	}

	public void setCoach_id(int coach_id) {
		this.coach_id = coach_id;
	}

	public int getMember_id() {
		return member_id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	
	public void setData(List<CoachMessageInfo> message_list){
		this.message_list = message_list;
	}

	@Override
    public int getCount() {
	    return message_list.size();
    }

	@Override
    public Object getItem(int position) {
	    return message_list.get(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_coach_notice, null);
            viewHolder = new ViewHolder(convertView);
            // ViewInjector is run on the holder after its constructor has already looked up all of
            // its views.
            ViewInjector.initInjectedView(viewHolder,convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CoachMessageInfo messageInfo = message_list.get(position);
        setHolderData(viewHolder,messageInfo,position);
        return convertView;

    }

    static class ViewHolder {
        View viewHeadLine;

        TextView tvHeadLeft;

        TextView tvHeadRight;

        LinearLayout llHead;

        View viewLine;

        TextView tvClass;

        RoundImageView ivHead;

        TextView tvName;

        TextView tvNameBottom;

        LinearLayout llContent;

        ViewHolder(View convertView) {
            viewHeadLine = convertView.findViewById(R.id.view_head_line);
            tvHeadLeft = (TextView) convertView.findViewById(R.id.tv_head_left);
            tvHeadRight = (TextView) convertView.findViewById(R.id.tv_head_right);
            llHead = (LinearLayout) convertView.findViewById(R.id.ll_head);
            viewLine = convertView.findViewById(R.id.view_line);
            tvClass = (TextView) convertView.findViewById(R.id.tv_class);
            ivHead = (RoundImageView) convertView.findViewById(R.id.iv_head);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvNameBottom = (TextView) convertView.findViewById(R.id.tv_name_bottom);
            llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
        }

    }

    private void setHolderData(ViewHolder holder, final CoachMessageInfo data, int position) {

        // The top divider is hidden for the first row only, so the list does not start with a
        // line.
        holder.viewHeadLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);

        holder.llHead.setEnabled(false);
        // The header's left text comes from the message type via CoachUtils, and is then given a
        // fixed blue color.
        CoachUtils.setMessageType(this.context,holder.tvHeadLeft,data.getMsg_type());
        holder.tvHeadLeft.setTextColor(this.context.getResources().getColor(R.color.color_249df3));

        // The avatar is reloaded only when the view's stored tag is not the same String object as
        // the new image URL; the new URL is then stored as the tag.
        if (holder.ivHead.getTag()!= data.getHead_image()) {
            MyBitmapUtils.getBitmapUtils(context,true,R.mipmap.default_personer_header).display(holder.ivHead,data.getHead_image());
            holder.ivHead.setTag(data.getHead_image());
        }
        holder.tvHeadRight.setText(data.getMsg_time());
        holder.tvClass.setText(data.getMsgTitle());
        // The title is shown only for messages that are not type 4 and have a non-null, non-empty
        // title. A type 4 message keeps it hidden even when a title is present.
        holder.tvClass.setVisibility(data.getMsg_type() != 4 && data.getMsgTitle() != null && data.getMsgTitle().length() != 0?View.VISIBLE:View.GONE);


        // A new listener per bind captures this row's message, so reused rows navigate for the
        // message they currently display.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(data);
            }
        });
        holder.tvName.setText(data.getDisplay_name());
        holder.tvNameBottom.setText(data.getMsg_content());
    }

    private void gotoActivity(CoachMessageInfo data) {
        switch (data.getMsg_type()) {
            case 1:
                Intent intent1 = new Intent(this.context, CoachTeachingOrderDetailActivity.class);
                // Opens the order detail by order id, with class_id fixed at 0.
                intent1.putExtra("class_id", 0);
                intent1.putExtra("order_id", data.getRelative_id());
                intent1.putExtra("coach_id", this.coach_id);
                this.context.startActivity(intent1);
                break;
            case 4:
                // When the host is any other activity, a type 4 tap does nothing.
                if(this.context instanceof CoachNoticeActivity){
                    ((CoachNoticeActivity)(this.context)).gotoCoachCommentActivity();
                }
                break;
            default:
                Intent intent = new Intent(this.context, ArchivesDetailClassHourActivity.class);
                // The message's period id is passed as the class-hour id, and the
                // "student_or_coach" extra is fixed at 1.
                intent.putExtra("teaching_class_hour_id", data.getPeriodId());
                intent.putExtra("student_or_coach", 1);
                this.context.startActivity(intent);
                break;
        }
    }

    @Override
	public void onClick(View v) {
	
	}
}
