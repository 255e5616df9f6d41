/*
 * Shows received golf date invitations in a RecyclerView, followed by one footer row that offers
 * to load older history. Each bean is bound to a row showing avatar, name, distance and time,
 * gender, age, handicap, either a text or a voice message, and a join button whose look depends on
 * the date's status and join type. User actions are forwarded to an OnDateInfoControlListener.
 * Voice playback state lives in lastClickPosition: a play/pause tap changes it and calls
 * notifyDataSetChanged, and the rebind tells the listener to play the marked row and pause the
 * other voice rows. The footer's look follows the loadHistory and loading flags, which the history
 * button and outside callers set.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.YaoBallRecvBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.dategolf.OnDateInfoControlListener;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The adapter keeps no copy of the list; getters and setters share the caller's list and flags,
 * and none of the setters refresh the view, so changes show only after a notify call.
 */
public class DateReceivedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordinals serve as the view type ints: RECEIVED is 0 and MORE is 1, and onCreateViewHolder
     * compares against the same ordinals.
     */
    private enum ITEM_TYPE {
        RECEIVED,
        MORE
    }

    /**
     * Shared with the caller by reference; may be null, in which case only the footer is shown.
     */
    private List<YaoBallRecvBean> yaoBallRecvBeanList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private OnDateInfoControlListener onDateInfoControlListener;
    /**
     * True while a history load started from the footer is in progress; the footer reads it only
     * when loadHistory is true.
     */
    private boolean loading;
    /**
     * Becomes true once the footer's history button is tapped; while false the footer shows that
     * button.
     */
    private boolean loadHistory = false;
    /**
     * Adapter position whose voice message is marked as playing, or -1 when none is.
     */
    private int lastClickPosition = -1;
    /**
     * Milliseconds that must pass between two accepted play/pause taps on the same position.
     */
    private static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Time of the last accepted play/pause tap for each adapter position; entries start at zero,
     * so the first tap on any position always passes the delay check.
     */
    private long lastClickTime[];

    public int getLastClickPosition() {
        return lastClickPosition;
    }

    /**
     * Setting this alone does not redraw rows; the play/pause icons and listener calls follow only
     * on the next bind.
     */
    public void setLastClickPosition(int lastClickPosition) {
        this.lastClickPosition = lastClickPosition;
    }

    public List<YaoBallRecvBean> getYaoBallRecvBeanList() {
        return yaoBallRecvBeanList;
    }

    /**
     * Replaces the shared list without notifying the RecyclerView.
     */
    public void setYaoBallRecvBeanList(List<YaoBallRecvBean> yaoBallRecvBeanList) {
        this.yaoBallRecvBeanList = yaoBallRecvBeanList;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The footer shows the spinner view while this is true and the finished view once it is false,
     * but only when the footer is next bound.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoadHistory() {
        return loadHistory;
    }

    public void setLoadHistory(boolean loadHistory) {
        this.loadHistory = loadHistory;
    }

    /**
     * The list is stored as given, not copied, and may be null.
     */
    public DateReceivedAdapter(Context context, List<YaoBallRecvBean> yaoBallRecvBeanList) {
        super();
        this.context = context;
        this.yaoBallRecvBeanList = yaoBallRecvBeanList;
        layoutInflater = LayoutInflater.from(context);
        // Room for 400 positions; the play/pause handler enlarges the array when a later position
        // is tapped.
        lastClickTime = new long[400];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.RECEIVED.ordinal()) {
            DateReceivedViewHolder dateReceivedViewHolder = new DateReceivedViewHolder(layoutInflater.inflate(R.layout.item_date_golf_received, parent, false));
            return dateReceivedViewHolder;
        } else if (viewType == ITEM_TYPE.MORE.ordinal()) {
            LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_date_more, parent, false));
            return loadMoreViewHolder;
        }

        // Reached only for a view type other than the two ordinals, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Rows and the footer are told apart by holder class; the footer is always the last
        // position, so here position indexes the list directly.
        if (holder instanceof DateReceivedViewHolder) {
            YaoBallRecvBean yaoBallRecvBean = yaoBallRecvBeanList.get(position);

            // A null or empty head image URL shows the default head directly; otherwise the image
            // is loaded from the URL, with the same default image handed to the loader.
            if (null != yaoBallRecvBean.getHeadimg()) {
                if (!TextUtils.isEmpty(yaoBallRecvBean.getHeadimg())) {
                    MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_abc_default_head).display(((DateReceivedViewHolder) holder).dateReceivedAvatar, yaoBallRecvBean.getHeadimg());
                } else {
                    ((DateReceivedViewHolder) holder).dateReceivedAvatar.setImageResource(R.mipmap.ic_abc_default_head);
                }
            } else {
                ((DateReceivedViewHolder) holder).dateReceivedAvatar.setImageResource(R.mipmap.ic_abc_default_head);
            }

            ((DateReceivedViewHolder) holder).dateReceivedAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every callback checks the listener for null, so without one the taps are
                    // simply ignored.
                    if (null != onDateInfoControlListener) {
                        onDateInfoControlListener.onDateItemAvatarClick(position);
                    }
                }
            });

            ((DateReceivedViewHolder) holder).dateReceivedName.setText(yaoBallRecvBean.getNickname());

            String createTime = yaoBallRecvBean.getCreatetime();

            // Distance and creation time share one text view, joined by "km , ".
            StringBuffer distanceAndTime = new StringBuffer(yaoBallRecvBean.getDistance());
            distanceAndTime.append("km , ").append(createTime);
            ((DateReceivedViewHolder) holder).dateReceivedTime.setText(distanceAndTime.toString());

            /**
             * 根据Gender值，匹配不同的背景与图标。
             */
            int gender = yaoBallRecvBean.getGender();

            // Gender is compared with USER_GENDER ordinals: uncertain hides the icon, while male
            // and female each set their own background and icon; a value matching none of these
            // leaves the view as it already was.
            if (gender == Constants.USER_GENDER.UNCERTAIN.ordinal()) {
                ((DateReceivedViewHolder) holder).dateReceivedGender.setVisibility(View.GONE);
            } else if (gender == Constants.USER_GENDER.GENDER_MALE.ordinal()) {
                ((DateReceivedViewHolder) holder).dateReceivedGender.setVisibility(View.VISIBLE);
                ((DateReceivedViewHolder) holder).dateReceivedGender.setBackgroundResource(R.drawable.bg_gender_men);
                ((DateReceivedViewHolder) holder).dateReceivedGender.setImageResource(R.mipmap.ic_man);
            } else if (gender == Constants.USER_GENDER.GENDER_FEMALE.ordinal()) {
                ((DateReceivedViewHolder) holder).dateReceivedGender.setVisibility(View.VISIBLE);
                ((DateReceivedViewHolder) holder).dateReceivedGender.setBackgroundResource(R.drawable.bg_gender_women);
                ((DateReceivedViewHolder) holder).dateReceivedGender.setImageResource(R.mipmap.ic_woman);
            }

            // An age above zero is shown and exactly zero hides the field; a negative age changes
            // neither visibility nor text.
            if (yaoBallRecvBean.getAge() > 0) {
                ((DateReceivedViewHolder) holder).dateReceivedAge.setVisibility(View.VISIBLE);
                ((DateReceivedViewHolder) holder).dateReceivedAge.setText(String.valueOf(yaoBallRecvBean.getAge()));
            } else if (yaoBallRecvBean.getAge() == 0) {
                ((DateReceivedViewHolder) holder).dateReceivedAge.setVisibility(View.GONE);
            }

            // -100 is the cutoff: any handicap above it is shown after the handicap label, e.g. 12
            // gives the label followed by "12", while -100 and below hide the field.
            if (yaoBallRecvBean.getHandicap() > -100) {
                StringBuffer handicap = new StringBuffer(context.getResources().getString(R.string.text_handicap));
                handicap.append(String.valueOf(yaoBallRecvBean.getHandicap()));
                ((DateReceivedViewHolder) holder).dateReceivedHandicap.setVisibility(View.VISIBLE);
                ((DateReceivedViewHolder) holder).dateReceivedHandicap.setText(handicap.toString());
            } else {
                ((DateReceivedViewHolder) holder).dateReceivedHandicap.setVisibility(View.GONE);
            }

            // Text content wins over audio; when both are empty both message views are hidden.
            if (!TextUtils.isEmpty(yaoBallRecvBean.getContent())) {
                ((DateReceivedViewHolder) holder).dateReceivedTextMessage.setVisibility(View.VISIBLE);
                ((DateReceivedViewHolder) holder).dateReceivedTextMessage.setText(yaoBallRecvBean.getContent());
                ((DateReceivedViewHolder) holder).dateReceivedVoiceMessage.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(yaoBallRecvBean.getAudio())) {
                ((DateReceivedViewHolder) holder).dateReceivedTextMessage.setVisibility(View.GONE);
                ((DateReceivedViewHolder) holder).dateReceivedVoiceMessage.setVisibility(View.VISIBLE);
                
                // Only the row matching lastClickPosition is drawn as playing and reported to
                // onVoiceMessagePlay. Every other voice row gets the play icon, grey length text
                // and zero progress, and is reported to onVoiceMessagePause. After a tap's
                // notifyDataSetChanged, the previously marked row is therefore reported as paused.
                if (position == lastClickPosition) {
                    ((DateReceivedViewHolder) holder).dateReceivedPlayPause.setImageResource(R.mipmap.voice_pause);
                    ((DateReceivedViewHolder) holder).dateReceivedLength.setTextColor(0xFF55C0EA);

                    if (null != onDateInfoControlListener) {
                        onDateInfoControlListener.onVoiceMessagePlay((DateReceivedViewHolder) holder, position);
                    }
                } else if (position != lastClickPosition) {
                    ((DateReceivedViewHolder) holder).dateReceivedPlayPause.setImageResource(R.mipmap.voice_play);
                    ((DateReceivedViewHolder) holder).dateReceivedLength.setTextColor(0xFF999999);
                    ((DateReceivedViewHolder) holder).dateVoiceMessageProgress.setProgress(0);

                    if (null != onDateInfoControlListener) {
                        onDateInfoControlListener.onVoiceMessagePause((DateReceivedViewHolder) holder, position);
                    }
                }

                // The audio string must hold a second '|'-separated field with a length in
                // milliseconds, cut to whole seconds by integer division, e.g. "x|15800" shows
                // "15s". A string without '|' or with a non-numeric length throws here.
                String audioLength = yaoBallRecvBean.getAudio().split("\\|")[1];
                int audioDuration = Integer.parseInt(audioLength)/1000;
                ((DateReceivedViewHolder) holder).dateReceivedLength.setText(audioDuration + "s");
            } else {
                ((DateReceivedViewHolder) holder).dateReceivedTextMessage.setVisibility(View.GONE);
                ((DateReceivedViewHolder) holder).dateReceivedVoiceMessage.setVisibility(View.GONE);
            }

            // An available date shows an enabled add button, or a disabled added button once
            // joined. A CLOSED_BY_USER, TIME_OUT or QUOTA_FULL date shows the disabled added
            // button when joined, and otherwise a disabled grey closed label on a transparent
            // background.
            int dateGolfStatus = yaoBallRecvBean.getStatus();
            int joinType = yaoBallRecvBean.getJoinType();

            if (dateGolfStatus == Constants.DATE_GOLF_STATUS.AVAILABLE.ordinal()) {//可加入
                if (joinType == Constants.DATE_JOIN_TYPE.TO_JOIN.ordinal()) {//未加入
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setBackgroundResource(R.drawable.date_received_add);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setText(R.string.add_to);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setTextColor(0xFFFFFFFF);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setEnabled(true);
                } else if (joinType == Constants.DATE_JOIN_TYPE.JOINED.ordinal()) {//已加入
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setBackgroundResource(R.drawable.date_received_added);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setText(R.string.text_added);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setTextColor(0xFFFFFFFF);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setEnabled(false);
                }
            } else if (dateGolfStatus == Constants.DATE_GOLF_STATUS.CLOSED_BY_USER.ordinal()//发起者取消
                    || dateGolfStatus == Constants.DATE_GOLF_STATUS.TIME_OUT.ordinal()//已过期
                    || dateGolfStatus == Constants.DATE_GOLF_STATUS.QUOTA_FULL.ordinal()) {//人员已满
                if (joinType == Constants.DATE_JOIN_TYPE.JOINED.ordinal()) {//已加入
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setBackgroundResource(R.drawable.date_received_added);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setText(R.string.text_added);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setTextColor(0xFFFFFFFF);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setEnabled(false);
                } else if (joinType == Constants.DATE_JOIN_TYPE.TO_JOIN.ordinal()) {//未加入
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setBackgroundColor(0x00000000);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setText(R.string.text_closed);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setTextColor(0xFFCCCCCC);
                    ((DateReceivedViewHolder) holder).dateReceivedAdd.setEnabled(false);
                }
            }

            ((DateReceivedViewHolder) holder).dateReceivedPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = System.currentTimeMillis();

                    // grow the per-position click times when the list is longer than the array
                    if (position >= lastClickTime.length) {
                        // Copies the old times and pads with zeros up to position + 1 entries, so
                        // a tap at position 450 makes the array 451 long.
                        lastClickTime = Arrays.copyOf(lastClickTime, position + 1);
                    }

                    // Taps on the same position within 800 ms of the last accepted one are
                    // dropped: after an accepted tap at t=1000, a tap at t=1500 does nothing and
                    // one at t=2000 is handled.
                    if ((currentTime - lastClickTime[position]) > MIN_CLICK_DELAY_TIME) {
                        // With nothing marked, the tapped row becomes current; tapping the current
                        // row clears the mark to -1; tapping another row moves the mark there.
                        if (lastClickPosition == -1) {
                            lastClickPosition = position;
                        } else if (lastClickPosition == position) {
                            lastClickPosition = -1;
                        } else if (lastClickPosition > -1 && lastClickPosition != position) {
                            lastClickPosition = position;
                        }

                        // Rebinds every row so that onBindViewHolder issues the play and pause
                        // callbacks for the new mark.
                        notifyDataSetChanged();

                        // Stored only for accepted taps, so ignored taps do not extend the waiting
                        // window.
                        lastClickTime[position] = currentTime;
                    }
                }
            });

            ((DateReceivedViewHolder) holder).dateReceivedRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != onDateInfoControlListener) {
                        onDateInfoControlListener.onDateItemLongClick(position);
                    }
                    // Returning true consumes the long press, so the root's click listener does
                    // not also fire for it.
                    return true;
                }
            });

            ((DateReceivedViewHolder) holder).dateReceivedRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onDateInfoControlListener) {
                        onDateInfoControlListener.onDateItemClick(position);
                    }
                }
            });

            ((DateReceivedViewHolder) holder).dateReceivedAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onDateInfoControlListener) {
                        onDateInfoControlListener.onDateAdd(position);
                    }
                }
            });

        } else if (holder instanceof LoadMoreViewHolder) {
            // Logs the flag at error level every time the footer is bound.
            Log.e("loadHistory", "loadHistory==" + loadHistory);
            // Before history is requested, the footer shows only the history button and hides the
            // indicator.
            if (!loadHistory) {
                ((LoadMoreViewHolder) holder).dateHistoryMore.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).dateHistoryMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap changes nothing. With one, both flags are set
                        // and the footer switches to its loading look at once, before
                        // onDateHistoryAdd runs, rather than waiting for a rebind.
                        if (null != onDateInfoControlListener) {
                            loadHistory = true;
                            loading = true;
                            ((LoadMoreViewHolder) holder).dateHistoryMore.setVisibility(View.GONE);
                            ((LoadMoreViewHolder) holder).dateMoreIndicator.setVisibility(View.VISIBLE);
                            ((LoadMoreViewHolder) holder).dateMoreLoading.setVisibility(View.VISIBLE);
                            ((LoadMoreViewHolder) holder).dateMoreAdded.setVisibility(View.GONE);

                            onDateInfoControlListener.onDateHistoryAdd();
                        }
                    }
                });

                ((LoadMoreViewHolder) holder).dateMoreIndicator.setVisibility(View.GONE);
            } else if (loadHistory) {
                // After the request, loading picks between the spinner and the finished text; the
                // history button stays hidden unless setLoadHistory(false) is called.
                if (loading) {
                    ((LoadMoreViewHolder) holder).dateHistoryMore.setVisibility(View.GONE);
                    ((LoadMoreViewHolder) holder).dateMoreIndicator.setVisibility(View.VISIBLE);
                    ((LoadMoreViewHolder) holder).dateMoreLoading.setVisibility(View.VISIBLE);
                    ((LoadMoreViewHolder) holder).dateMoreAdded.setVisibility(View.GONE);
                } else if (!loading) {
                    ((LoadMoreViewHolder) holder).dateHistoryMore.setVisibility(View.GONE);
                    ((LoadMoreViewHolder) holder).dateMoreIndicator.setVisibility(View.VISIBLE);
                    ((LoadMoreViewHolder) holder).dateMoreLoading.setVisibility(View.GONE);
                    ((LoadMoreViewHolder) holder).dateMoreAdded.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: three beans give 4 items (rows 0 to 2, footer at 3), and
        // a null list gives just the footer.
        return null == yaoBallRecvBeanList ? 1 : yaoBallRecvBeanList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; all others are bean rows.
        return position == getItemCount() - 1 ? ITEM_TYPE.MORE.ordinal() : ITEM_TYPE.RECEIVED.ordinal();
    }

    /**
     * May be null; every callback checks it before calling.
     */
    public void setOnDateInfoControlListener(OnDateInfoControlListener onDateInfoControlListener) {
        this.onDateInfoControlListener = onDateInfoControlListener;
    }

    /**
     * The annotated fields are package-private so the matching binder in this package can assign
     * them; ButterKnife.bind fills them in the constructor.
     */
    public static class DateReceivedViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.date_received_root)
        LinearLayout dateReceivedRoot;
        @Bind(R.id.date_received_avatar)
        RoundAngleImageView dateReceivedAvatar;
        @Bind(R.id.date_received_gender)
        ImageView dateReceivedGender;
        @Bind(R.id.date_received_age)
        TextView dateReceivedAge;
        @Bind(R.id.date_received_handicap)
        TextView dateReceivedHandicap;
        @Bind(R.id.date_received_name)
        TextView dateReceivedName;
        @Bind(R.id.date_received_time)
        TextView dateReceivedTime;
        @Bind(R.id.date_received_add)
        TextView dateReceivedAdd;

        /**
         * Being public, these voice views are reachable from outside this package, for example by
         * the listener that receives this holder in onVoiceMessagePlay and onVoiceMessagePause.
         */
        public ImageButton dateReceivedPlayPause;
        public TextView dateReceivedLength;
        public ProgressBar dateVoiceMessageProgress;
        public TextView dateReceivedTextMessage;
        public RelativeLayout dateReceivedVoiceMessage;


        public DateReceivedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Looked up directly after binding; unlike the required bindings above, findViewById
            // gives null rather than an error when an id is absent from the row layout.
            dateVoiceMessageProgress = (ProgressBar) itemView.findViewById(R.id.date_voice_message_progress);
            dateReceivedLength = (TextView) itemView.findViewById(R.id.date_received_length);
            dateReceivedPlayPause = (ImageButton) itemView.findViewById(R.id.date_received_play_pause);
            dateReceivedTextMessage = (TextView) itemView.findViewById(R.id.date_received_text_message);
            dateReceivedVoiceMessage = (RelativeLayout) itemView.findViewById(R.id.date_received_voice_message);
        }
    }

    /**
     * Holds the footer views, all six of which the binder requires to exist in the footer layout.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.date_more_progressBar)
        ProgressBar dateMoreProgressBar;
        @Bind(R.id.date_more_adding)
        TextView dateMoreAdding;
        @Bind(R.id.date_more_loading)
        LinearLayout dateMoreLoading;
        @Bind(R.id.date_more_added)
        TextView dateMoreAdded;
        @Bind(R.id.date_history_more)
        Button dateHistoryMore;
        @Bind(R.id.date_more_indicator)
        LinearLayout dateMoreIndicator;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
