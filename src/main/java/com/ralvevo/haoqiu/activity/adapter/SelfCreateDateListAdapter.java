/*
 * Shows the user's own golf-date posts. Each row holds either text or a voice clip, a marker that
 * depends on status, the creation time with a join count, and the joiners' avatars, limited to as
 * many as fit the screen width. Taps on the player and on the show-all icon go to the
 * OnPlayerClickListener with the row position and the tapped view's id. A tap on an avatar opens a
 * chat with that joiner. A recycled row stops its player and clears its avatars before it is
 * filled again.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.YaoBallPubBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.dategolf.SelfCreateDateListActivity;
import com.ralvevo.haoqiu.activity.friends.MessageActivity;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.view.PlayProgressBar;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.List;

public class SelfCreateDateListAdapter extends BaseAdapter {
    private Context context;
    private List<YaoBallPubBean> list;
    /**
     * Kept as a field rather than a local, but getView assigns it again at the start of every
     * call, so each bind works on its own row's holder.
     */
    ViewHolder holder = null;
    /**
     * One 40dp square with a 10dp right margin, shared by every avatar image this adapter creates.
     */
    private final LinearLayout.LayoutParams params;
    private OnPlayerClickListener onPlayerClickListener;

    public SelfCreateDateListAdapter(Context context, List<YaoBallPubBean> list) {
        this.context = context;
        this.list = list;
        params = new LinearLayout.LayoutParams(DataTools.dip2px(context, 40), DataTools.dip2px(context, 40));
        params.setMargins(0, 0, DataTools.dip2px(context, 10), 0);
    }

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean; callers need list.get to reach the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_listview_self_create_date, null);
            holder.rl_dating = (RelativeLayout) convertView.findViewById(R.id.rl_dating);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_public_time = (TextView) convertView.findViewById(R.id.tv_public_time);
            holder.rl_user = (RelativeLayout) convertView.findViewById(R.id.rl_user);
            holder.ll_photo = (LinearLayout) convertView.findViewById(R.id.ll_photo);

            holder.iv_all_user = (ImageView) convertView.findViewById(R.id.iv_all_user);
            holder.playProgress = (PlayProgressBar) convertView.findViewById(R.id.playProgress);
            holder.iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Stops a clip that may still be playing for the row this view showed before.
            holder.playProgress.stopPlay();
        }
        // getWidth is 0 until the view has been laid out, so rows bound before the first layout
        // compute maxPhotoNum as if the icon took no room.
        int width = holder.iv_all_user.getWidth();
        //获取每行显示个数
        int maxPhotoNum = (ScreenUtils.getScreenWidth((Activity) context) - DataTools.dip2px(context, 26) - width) / (DataTools.dip2px(context, 40) + DataTools.dip2px(context, 20));
        // Listeners are set again on every bind and capture the final position, so a recycled view
        // reports its current row.
        holder.playProgress.setOnButtonClickListener(new PlayProgressBar.OnButtonClickListener() {
            @Override
            public void onClick(boolean isPlay, PlayProgressBar playProgressBar) {
                if (onPlayerClickListener != null) {
                    onPlayerClickListener.onClick(position, R.id.playProgress, isPlay, playProgressBar);
                }
            }
        });
        holder.iv_all_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayerClickListener != null) {
                    onPlayerClickListener.onClick(position, R.id.iv_all_user, false, null);
                }
            }
        });


        final YaoBallPubBean yaoBallPubBean = list.get(position);
        if (yaoBallPubBean != null) {
            // The audio string is split on a literal pipe. The first part goes to setDir, and the
            // second is divided by 1000 and rounded up, so 2300 gives "3".
            if (!TextUtils.isEmpty(yaoBallPubBean.getAudio())) {
                holder.playProgress.setDir(yaoBallPubBean.getAudio().split("\\|")[0], "" + (int) Math.ceil(Float.valueOf(yaoBallPubBean.getAudio().split("\\|")[1]) / 1000));
            }
            // rl_dating changes only when createtime is non-empty. Status above 0 hides it, and
            // otherwise it is shown. With no createtime the recycled visibility stays.
            if (yaoBallPubBean.getCreatetime() != null && !"".equals(yaoBallPubBean.getCreatetime())) {
                if (yaoBallPubBean.getStatus() > 0) {
                    holder.rl_dating.setVisibility(View.GONE);
                } else {
                    holder.rl_dating.setVisibility(View.VISIBLE);
                }
            }
            // Non-empty text wins over audio. With no text and a null audio, both views keep the
            // visibility left from the previous row.
            if (yaoBallPubBean.getContent() != null && !"".equals(yaoBallPubBean.getContent())) {
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.playProgress.setVisibility(View.GONE);
                holder.tv_content.setText(yaoBallPubBean.getContent());
            } else if (yaoBallPubBean.getAudio() != null) {
                holder.tv_content.setVisibility(View.GONE);
                holder.playProgress.setVisibility(View.VISIBLE);
            }
            String createtime = yaoBallPubBean.getCreatetime();
            // A null join list is shown as a count of 0.
            if (yaoBallPubBean.getJoinUsers() != null) {
                holder.tv_public_time.setText(createtime + "  " + yaoBallPubBean.getJoinUsers().size() + context.getResources().getString(R.string.text_people) + context.getResources().getString(R.string.add_to));
            } else {
                holder.tv_public_time.setText(createtime + "  0" + context.getResources().getString(R.string.text_people) + context.getResources().getString(R.string.add_to));
            }
            // Avatars are added as child views on each bind, so they are cleared first to keep a
            // recycled row from stacking them.
            holder.ll_photo.removeAllViews();
            if (yaoBallPubBean.getJoinUsers() != null && yaoBallPubBean.getJoinUsers().size() > 0) {
                holder.rl_user.setVisibility(View.VISIBLE);
                // If there are more joiners than fit, only the first maxPhotoNum are shown and the
                // show-all icon appears. For example, 7 joiners with room for 5 show 5 avatars
                // plus the icon. Otherwise all joiners are shown and the icon is hidden.
                if (yaoBallPubBean.getJoinUsers().size() > maxPhotoNum) {
                    for (int i = 0; i < maxPhotoNum; i++) {
                        String logo = yaoBallPubBean.getJoinUsers().get(i).getUser().getHeadUrl();
                        final RoundAngleImageView iv = new RoundAngleImageView(context);
                        iv.setLayoutParams(params);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // A final copy of the index so the click listener can reach this joiner
                        // later.
                        final int j = i;
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The session id is built from the stored "member_id" and the
                                // joiner's member id. The joiner's nick, head URL and this list
                                // activity's class name are passed along too.
                                MessageActivity.startMessageActivity(context, IMSessionManager.getSessionId(AndroidUtils.getIntByKey(context, "member_id"), yaoBallPubBean.getJoinUsers().get(j).getUser().getMemberId()), yaoBallPubBean.getJoinUsers().get(j).getUser().getNick(), yaoBallPubBean.getJoinUsers().get(j).getUser().getHeadUrl(), SelfCreateDateListActivity.class.getName());
                            }
                        });
                        // Loads the joiner's head image, using the default header image as a
                        // placeholder.
                        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(iv, yaoBallPubBean.getJoinUsers().get(i).getUser().getHeadUrl());
                        holder.ll_photo.addView(iv);
                    }
                    holder.iv_all_user.setVisibility(View.VISIBLE);
                } else {
                    // Same avatar building as above, for every joiner when all of them fit.
                    for (int i = 0; i < yaoBallPubBean.getJoinUsers().size(); i++) {
                        String logo = yaoBallPubBean.getJoinUsers().get(i).getUser().getHeadUrl();
                        final RoundAngleImageView iv = new RoundAngleImageView(context);
                        iv.setLayoutParams(params);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        final int j = i;
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MessageActivity.startMessageActivity(context, IMSessionManager.getSessionId(AndroidUtils.getIntByKey(context, "member_id"), yaoBallPubBean.getJoinUsers().get(j).getUser().getMemberId()), yaoBallPubBean.getJoinUsers().get(j).getUser().getNick(), yaoBallPubBean.getJoinUsers().get(j).getUser().getHeadUrl(), SelfCreateDateListActivity.class.getName());
                            }
                        });
                        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(iv, yaoBallPubBean.getJoinUsers().get(i).getUser().getHeadUrl());
                        holder.ll_photo.addView(iv);
                    }
                    holder.iv_all_user.setVisibility(View.GONE);
                }
            } else {
                holder.rl_user.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout rl_dating;
        private TextView tv_content;
        private TextView tv_public_time;
        private RelativeLayout rl_user;
        private LinearLayout ll_photo;
        private ImageView iv_all_user, iv_line;
        private PlayProgressBar playProgress;
    }

    /**
     * id tells which view was tapped. For iv_all_user the callback gets isPlay false and a null
     * bar, so only playProgress taps carry a real player.
     */
    public interface OnPlayerClickListener {
        void onClick(int position, int id, boolean isPlay, PlayProgressBar playProgressBar);
    }
}
