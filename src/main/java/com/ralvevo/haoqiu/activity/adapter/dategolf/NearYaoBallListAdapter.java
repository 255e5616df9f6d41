/*
 * Feeds a list of YaoBallBean entries to a list view. Row 0 is drawn from a header layout, and
 * every later row from a card layout showing avatar, name, distance and time, gender, age,
 * handicap, and either a text or a voice message. getView picks the layout through getItemViewType
 * and reuses recycled rows through the holder kept in the view tag. It fills the card fields only
 * for positions above 0. Avatar taps go to the OnNearYaoBallListener without a check, while play
 * taps go to the OnPlayerClickListener only when one is set.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.YaoBallBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.dategolf.DateUserDetaileActivity;
import com.ralvevo.haoqiu.activity.dategolf.OnNearYaoBallListener;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.PlayProgressBar;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.List;

public class NearYaoBallListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Held by reference, so changes the caller makes to the list show up on the next getCount or
     * getView.
     */
    private List<YaoBallBean> yaoBallBeanList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Values of getGender that pick the women or men badge; any other value hides the badge.
     */
    private static final int GENDER_FEMALE = 0;  //女性
    private static final int GENDER_MALE = 1;    //男性
    private OnNearYaoBallListener onNearYaoBallListener;

    private OnPlayerClickListener onPlayerClickListener;

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
    }

    /**
     * The inflater comes from the given context, which is also used for string lookups, image
     * loading and opening the detail screen.
     */
    public NearYaoBallListAdapter(Context _context, List<YaoBallBean> list) {

        this.context = _context;
        this.yaoBallBeanList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return yaoBallBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return yaoBallBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are added or removed.
        return position;
    }

    /**
     * Two row kinds, the header at position 0 and the card for the rest, so the list can recycle
     * each kind separately.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // In-range positions map to 0 for the first item and 1 for all others; a position outside
        // the list keeps 100.
        int type = 100;
        if (position < yaoBallBeanList.size() && position > -1) {
            if (0 == position) {
                type = 0;
            }else if (position>0){
                type = 1;
            }
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // holder stays null for the header row. The binding below runs only for position > 0,
            // and those positions are always type 1, so it then has a holder.
            ViewHolder holder = null;
            int type = getItemViewType(position);
            final YaoBallBean object = yaoBallBeanList.get(position);
            if (convertView == null) {
                //第一项
                if (type==0){
                    // Inflating with a null parent means the list does not supply layout
                    // parameters for the item root.
                    convertView = layoutInflater.inflate(R.layout.item_near_date_show_toast, null);
                    ViewHolderFirstItem viewHolderFirstItem=new ViewHolderFirstItem(convertView);
                    convertView.setTag(viewHolderFirstItem);
                }else if(type==1){
                    convertView = layoutInflater.inflate(R.layout.item_near_date_golf_received, null);
                    holder = new ViewHolder(convertView);//定义一个ViewHolder实例，holder来存储converView里面控件
                    convertView.setTag(holder);//把holder对象存入convertView
                }
            } else {
                if (type==0){
                    ViewHolderFirstItem viewHolderFirstItem= (ViewHolderFirstItem) convertView.getTag();
                }else if(type==1){
                    holder = (ViewHolder) convertView.getTag();//通过convertView的getTag方法来获取ViewHolder对象
                }
            }
            // Position 0 is the header and gets no data. Later rows are rebound in full because a
            // recycled view may carry another entry's state, so each branch below sets visibility
            // both ways.
            if (position>0){
                //设置头像

                if (!TextUtils.isEmpty(object.getHeadimg())) {
                    MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_abc_default_head).display(holder.dateReceivedAvatar, object.getHeadimg());
                } else {
                    holder.dateReceivedAvatar.setImageResource(R.mipmap.ic_abc_default_head);
                }
                // Stores the member id on the avatar view; the click itself reports only the row
                // position to the listener.
                holder.dateReceivedAvatar.setTag(object.getMemberid());
                holder.dateReceivedAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNearYaoBallListener.onNearYaoBallAvatarClickListener(position);
                    }
                });
                if (!TextUtils.isEmpty(object.getNickname())) {
                    holder.dateReceivedName.setText(object.getNickname());
                }
                String last_time = object.getCreatetime();
                // The format string combines distance and creation time into one line, in that
                // argument order.
                holder.dateReceivedTime.setText(context.getString(R.string.text_join_time_and_distance, object.getDistance(), last_time));
                int gender = object.getGender();
                if (gender == GENDER_FEMALE) {
                    holder.dateReceivedGender.setVisibility(View.VISIBLE);
                    holder.dateReceivedGender.setBackgroundResource(R.drawable.bg_gender_women);
                    holder.dateReceivedGender.setImageResource(R.mipmap.ic_woman);
                } else if (gender == GENDER_MALE) {
                    holder.dateReceivedGender.setVisibility(View.VISIBLE);
                    holder.dateReceivedGender.setBackgroundResource(R.drawable.bg_gender_men);
                    holder.dateReceivedGender.setImageResource(R.mipmap.ic_man);
                } else {
                    holder.dateReceivedGender.setBackgroundResource(R.drawable.bg_gender_men);
                    holder.dateReceivedGender.setImageResource(R.mipmap.ic_man);
                    holder.dateReceivedGender.setVisibility(View.INVISIBLE);
                }

                // An age of 0 or less counts as unknown and removes the view with GONE.
                if (object.getAge() > 0) {
                    holder.dateReceivedAge.setVisibility(View.VISIBLE);
                    holder.dateReceivedAge.setText(String.valueOf(object.getAge()));
                } else {
                    holder.dateReceivedAge.setVisibility(View.GONE);
                }
                // -100 marks a missing handicap. Any other value, including 0 or a negative one,
                // is shown after the localized label, e.g. the label followed by " 12".
                if (object.getHandicap() != -100) {
                    holder.dateReceivedHandicap.setVisibility(View.VISIBLE);
                    holder.dateReceivedHandicap.setText(context.getResources().getString(R.string.text_handicap) + " " + object.getHandicap());
                } else {
                    holder.dateReceivedHandicap.setVisibility(View.GONE);
                }
                // Text content takes priority; audio is shown only when there is no text, and when
                // both are empty both views are hidden.
                if (!TextUtils.isEmpty(object.getContent())) {
                    holder.dateReceivedTextMessage.setVisibility(View.VISIBLE);
                    holder.dateReceivedTextMessage.setText(object.getContent());
                    holder.dateReceivedVoiceMessage.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(object.getAudio())) {
                    // The audio field has two parts split on '|'. The first goes to setDir as the
                    // source. The second has 500 added, is divided by 1000 and rounded: for
                    // "x|2600" that gives 3.1, shown as "3". A field without '|', or with a
                    // non-numeric second part, throws and is caught below.
                    final String audioStr = object.getAudio();
                    holder.dateReceivedTextMessage.setVisibility(View.GONE);
                    holder.dateReceivedVoiceMessage.setVisibility(View.VISIBLE);
                    holder.recordSeekbar.setDir(audioStr.split("\\|")[0], Math.round((Float.valueOf(audioStr.split("\\|")[1]) + 500) / 1000) + "");
                    // Play taps report the row position and the playProgress id to the outside
                    // listener; with no listener set, the tap does nothing.
                    holder.recordSeekbar.setOnButtonClickListener(new PlayProgressBar.OnButtonClickListener() {
                        @Override
                        public void onClick(boolean isPlay, PlayProgressBar playProgressBar) {
                            if (onPlayerClickListener != null) {
                                onPlayerClickListener.onClick(position, R.id.playProgress, isPlay, playProgressBar);
                            }
                        }
                    });
                } else {
                    holder.dateReceivedTextMessage.setVisibility(View.GONE);
                    holder.dateReceivedVoiceMessage.setVisibility(View.GONE);
                }
                //最后一项
                if (position == yaoBallBeanList.size() - 1) {
                    holder.dateReceivedRoot.setBackgroundResource(R.drawable.bg_white_roundangle_bottom);
                    holder.viewLineBottom.setVisibility(View.GONE);
                } else {
                    holder.dateReceivedRoot.setBackgroundResource(R.color.line_white_color);
                    holder.viewLineBottom.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            // Any exception while binding, such as a malformed audio field, is printed, and the
            // row is returned as far as it was filled.
            e.printStackTrace();
        }
        return convertView;//返回convertView 转换视图
    }
    /**
     * Reads the member id stored in the avatar's tag and opens the user detail screen. The cast to
     * int unboxes the tag, so the tag must hold an Integer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_received_avatar:
                int member_id = (int) v.getTag();
                DateUserDetaileActivity.toDateUserDetaileActivity(context,member_id);
                break;
        }
    }
    static class ViewHolder {
        @Bind(R.id.date_received_avatar)
        RoundAngleImageView dateReceivedAvatar;
        @Bind(R.id.date_received_gender)
        ImageView dateReceivedGender;
        @Bind(R.id.date_received_age)
        TextView dateReceivedAge;
        @Bind(R.id.date_received_handicap)
        TextView dateReceivedHandicap;
        @Bind(R.id.date_received_user_info)
        LinearLayout dateReceivedUserInfo;
        @Bind(R.id.date_received_name)
        TextView dateReceivedName;
        @Bind(R.id.date_received_time)
        TextView dateReceivedTime;
        @Bind(R.id.date_received_text_message)
        TextView dateReceivedTextMessage;
        @Bind(R.id.playProgress)
        PlayProgressBar recordSeekbar;
        @Bind(R.id.date_received_voice_message)
        RelativeLayout dateReceivedVoiceMessage;
        @Bind(R.id.date_received_root)
        LinearLayout dateReceivedRoot;
        @Bind(R.id.view_line_bottom)
        View viewLineBottom;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     *  第一 Item
     */
    static class ViewHolderFirstItem {
        ViewHolderFirstItem(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * layout_id receives R.id.playProgress, and isPlay is the state handed over by
     * PlayProgressBar.
     */
    public interface OnPlayerClickListener {
        void onClick(int position, int layout_id, boolean isPlay, PlayProgressBar playProgressBar);
    }

    /**
     * The avatar tap listener; getView calls it with the row position.
     */
    public OnNearYaoBallListener getOnNearYaoBallListener() {
        return onNearYaoBallListener;
    }

    public void setOnNearYaoBallListener(OnNearYaoBallListener onNearYaoBallListener) {
        this.onNearYaoBallListener = onNearYaoBallListener;
    }
}
