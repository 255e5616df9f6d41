/*
 * Draws a list of footprint rows, each a played round with a gross score, tee date, club name and,
 * where present, a score card, topic text and pictures. getCount scans the list to choose the one
 * row that shows the score tip, and getView reads that choice. getView picks a layout by comparing
 * the card's member id, the id stored under "member_id" in shared preferences, and the memberId
 * set from outside. memberId stays 0 until setMemberId is called, and several branches compare
 * against it. The delete button stores its row position as a tag, and its click opens a bottom
 * dialog whose confirmation passes that position to the OnDeleteClickListener.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.OnItemBottomClickInterface;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so one listener instance serves the delete button of
 * every row and tells rows apart by the tag set in getView.
 */
public class HaveScoreCard_FootprintAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    private final List<FootprintInfo> list;
    /**
     * Index of the row whose score tip block is shown; -1 means no row. Only getCount writes it,
     * and only when a row qualifies.
     */
    private int selectItem = -1;
    /**
     * Member id compared both with the id stored in shared preferences and with the application's
     * member id; it is 0 until setMemberId runs.
     */
    private int memberId;
    /**
     * Used only to decide whether the delete button of an unfinished card is shown.
     */
    private final HaoQiuApplication app;
    private OnDeleteClickListener onDeleteClickListener;

    /**
     * The context must be an Activity, because the cast below reaches the application through it
     * and throws ClassCastException for any other Context.
     */
    public HaveScoreCard_FootprintAdapter(Context context, List<FootprintInfo> list) {
        this.context = context;
        this.list = list;
        app = (HaoQiuApplication) ((Activity) context).getApplication();
    }

    /**
     * The older member page also hands over the rows it sent to publishing and the shared cards
     * it opened; this list draws every row from the footprint itself, so they are not kept.
     */
    public HaveScoreCard_FootprintAdapter(Context context, List<FootprintInfo> list,
                                          Map<String, Integer> unPublicMap, Map<Integer, Integer> otherShareScoreCardMap) {
        this(context, list);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * Appends into the same list object the constructor received, so the caller's list grows as
     * well and the next getCount sees the new rows.
     */
    public void addData(List<FootprintInfo> list) {
        this.list.addAll(list);
    }



    /**
     * Besides returning the size, this call picks selectItem, which getView reads to decide where
     * ll_score_tips appears.
     */
    @Override
    public int getCount() {

        // Stops at the first row with a positive gross that either has a finished card of the
        // logged-in member or has topic text or pictures. For example, rows with gross 0, then 85
        // with no card and no topic, then 90 with one picture give selectItem = 2.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getGross() > 0) {
                    // A card qualifies only when it exists, has a non-zero id, belongs to the
                    // member stored under "member_id", and has a non-zero status; status 0 is the
                    // unfinished case handled in getView.
                    if(list.get(i).getScore_card()!=null&&list.get(i).getScore_card().getCardid()!=0&&list.get(i).getScore_card().getCardmemberid()== SharedPreferencesManager.getIntByKey(context,"member_id")&&list.get(i).getScore_card().getCardstatus()!=0) {
                        selectItem = i;
                        break;
                    }else if(!TextUtils.isEmpty(list.get(i).getTopic_content()) || !list.get(i).getTopic_pictures().isEmpty()){
                        selectItem = i;
                        break;
                    }

                }


            }

        }

        if (list != null)
            return list.size();

        return 0;
    }


    /**
     * Returns the position itself rather than the FootprintInfo, so callers get an Integer back
     * from getItem.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views are recycled through the ViewHolder, so a branch sets the visibility of the blocks it
     * uses; a block left untouched keeps whatever the previous row set on it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The first time a view is built, every child is looked up once and stored in the holder
        // attached as the tag; later calls read the holder back instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_listview_have_score_card_footprint, null);
            holder.ll_score_tips = (LinearLayout) convertView.findViewById(R.id.ll_score_tips);
            holder.ll_time_count = (LinearLayout) convertView.findViewById(R.id.ll_time_count);
            holder.footprint_gross = (TextView) convertView.findViewById(R.id.footprint_gross);
            holder.footprint_date = (TextView) convertView.findViewById(R.id.footprint_date);
            holder.rl_video = (RelativeLayout) convertView.findViewById(R.id.rl_video);
            holder.footprint_club_name = (TextView) convertView.findViewById(R.id.footprint_club_name);
            holder.ll_share_score_card = (LinearLayout) convertView.findViewById(R.id.ll_share_score_card);
            holder.tv_who_share = (TextView) convertView.findViewById(R.id.tv_who_share);
            holder.rl_unfinished_score_card = (RelativeLayout) convertView.findViewById(R.id.rl_unfinished_score_card);
            holder.tv_date_unfinished_score_card = (TextView) convertView.findViewById(R.id.tv_date_unfinished_score_card);
            holder.tv_finished_hole_count = (TextView) convertView.findViewById(R.id.tv_finished_hole_count);
            holder.footprint_content = (LinearLayout) convertView.findViewById(R.id.footprint_content);
            holder.footprint_content_image = (ImageView) convertView.findViewById(R.id.footprint_content_image);
            holder.footprint_content_text = (TextView) convertView.findViewById(R.id.footprint_content_text);
            holder.footprint_image_count = (TextView) convertView.findViewById(R.id.footprint_image_count);
            holder.iv_delete_score_card = (TextView) convertView.findViewById(R.id.iv_delete_score_card);
            holder.fr_remind = (FrameLayout) convertView.findViewById(R.id.fr_remind);
            holder.iv_remind = (ImageView) convertView.findViewById(R.id.iv_remind);
            holder.iv_share_mind = (ImageView) convertView.findViewById(R.id.iv_share_mind);
            holder.iv_red_point = (ImageView) convertView.findViewById(R.id.iv_red_point);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Falls back to an empty FootprintInfo when there is no list; otherwise the row at this
        // position is used.
        FootprintInfo item = new FootprintInfo();
        if (list != null)
            item = list.get(position);
        holder.ll_score_tips.setVisibility((selectItem == position)? View.VISIBLE :View.GONE);
        // Both marks start from the unread count, but several branches below set iv_share_mind to
        // GONE again, and the later call wins.
        holder.iv_share_mind.setVisibility(item.getUnread_count()>0? View.VISIBLE :View.GONE);
        //设置红点
        holder.iv_red_point.setVisibility(item.getUnread_count()>0? View.VISIBLE : View.GONE);
        // No score card, or a card id of 0: the card, unfinished and shared blocks are hidden and
        // only the topic content block is shown.
        if(item.getScore_card()==null||item.getScore_card().getCardid()==0){//没有利好卡
            holder.rl_video.setVisibility(View.GONE);
            holder.rl_unfinished_score_card.setVisibility(View.GONE);
            holder.iv_delete_score_card.setVisibility(View.INVISIBLE);
            holder.ll_share_score_card.setVisibility(View.GONE);
            holder.footprint_content.setVisibility(View.VISIBLE);

            // A free play round with no pictures and empty text shows a not-published note in
            // place of the gross. A null topic content does not match "" here, so such a row goes
            // to the else branch.
            if (item.getTopic_pictures().isEmpty() && "".equals(item.getTopic_content()) && item.getPlay_flag() == 1) {//free play，但无球评时

                holder.footprint_club_name.setText(item.getClub_name());
                holder.ll_time_count.setVisibility(View.GONE);
                holder.fr_remind.setVisibility(View.VISIBLE);
                holder.iv_remind.setVisibility(item.getUnread_count() > 0?View.VISIBLE:View.GONE);
                String date = item.getTee_date();
                // tee_date is split on "-", and the second and third parts are joined with the
                // month and day labels; a value a-b-c shows b, the month label, c and the day
                // label. There is no length check here, so fewer than three parts throws.
                String[] split = date.split("-");
                holder.footprint_content_text.setText(split[1] + context.getString(R.string.text_month)
                        + split[2] + context.getString(R.string.text_day)
                        + ' ' + context.getResources().getString(R.string.text_play_but_not_public));
                holder.footprint_content_image.setVisibility(View.GONE);
                holder.footprint_image_count.setVisibility(View.GONE);

            } else {
                // Public mode 0 appends a lock icon after the club name. For a name of length 4
                // the text is "name icon", and the span from 5 to 9 replaces exactly the four
                // letters of "icon" with the image.
                if (item.getPublic_mode() == 0) {
                    //创建一个 SpannableString对象
                    Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.footprint_lock_main);
                    ImageSpan imageSpan2 = new ImageSpan(context, bitmap2);
                    SpannableString spannableString = new SpannableString(item.getClub_name() + ' ' + "icon");
                    spannableString.setSpan(imageSpan2, item.getClub_name().length() + 1, item.getClub_name().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.footprint_club_name.setText(spannableString);
                } else {
                    holder.footprint_club_name.setText(item.getClub_name());
                }
                holder.ll_time_count.setVisibility(View.VISIBLE);
                // Hides the share mark even when there are unread messages, overriding the setting
                // made at the top of getView.
                holder.iv_share_mind.setVisibility(View.GONE);
                holder.fr_remind.setVisibility(View.GONE);
                holder.footprint_gross.setText(item.getGross() + "");
                String date = item.getTee_date();
                String[] split = date.split("-");
                holder.footprint_date.setText(split[1] + context.getResources().getString(R.string.text_month) + split[2] + context.getResources().getString(R.string.text_day));
                // Only the first picture is loaded as the thumbnail, and the count label shows the
                // total number of pictures between the total and sheet labels.
                if (!item.getTopic_pictures().isEmpty()) {
                    holder.footprint_content_image.setVisibility(View.VISIBLE);
                    holder.footprint_image_count.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadThumbnail(context, holder.footprint_content_image, item.getTopic_pictures().get(0));
                    holder.footprint_image_count.setText(context.getResources().getString(R.string.text_total) + item.getTopic_pictures().size() + context.getResources().getString(R.string.text_zhang));
                } else {
                    holder.footprint_content_image.setVisibility(View.GONE);
                    holder.footprint_image_count.setVisibility(View.GONE);
                }
                holder.footprint_content_text.setText(item.getTopic_content());
            }
        }else{
            // The logged-in member's own card with status 0 is unfinished: the date and hole
            // progress replace the gross and topic blocks.
            if(item.getScore_card().getCardmemberid()==SharedPreferencesManager.getIntByKey(context,"member_id")&&item.getScore_card().getCardstatus()==0){//有利好卡，并且还是自己的利好卡，显示未完成，并把时间与球碑和洞数位置交换
                holder.footprint_club_name.setText(item.getClub_name());
                holder.rl_video.setVisibility(View.VISIBLE);
                holder.rl_unfinished_score_card.setVisibility(View.VISIBLE);
                // The delete button appears only when memberId equals the application's member id.
                // Otherwise it is INVISIBLE, not GONE, so it still takes its space in the layout.
                if (memberId == app.getMember_id()){
                    holder.iv_delete_score_card.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_delete_score_card.setVisibility(View.INVISIBLE);
                }
                holder.ll_time_count.setVisibility(View.GONE);
                holder.fr_remind.setVisibility(View.GONE);
                holder.ll_share_score_card.setVisibility(View.GONE);
                holder.footprint_content.setVisibility(View.GONE);
                String date = item.getTee_date();
                String[] split = date.split("-");
                holder.tv_date_unfinished_score_card.setText(split[1] + context.getResources().getString(R.string.text_month) + split[2] + context.getResources().getString(R.string.text_day));
                // Shows holes scored over total holes. With scorehole 9 and totalhole 18 the text
                // is the complete label, "9/18", then the hole label.
                holder.tv_finished_hole_count.setText(context.getResources().getString(R.string.text_complete)+item.getScore_card().getScorehole()+"/"+item.getScore_card().getTotalhole()+context.getResources().getString(R.string.text_hole));

            }else if(item.getScore_card().getCardmemberid()!=SharedPreferencesManager.getIntByKey(context,"member_id")&&SharedPreferencesManager.getIntByKey(context,"member_id")==memberId){//当前登录用户的成绩来自他人的利好卡，显示为“来自xx分享”
                // With neither pictures nor text, the share credit block replaces the topic
                // content block.
                if (item.getTopic_pictures().isEmpty() && TextUtils.isEmpty(item.getTopic_content())) {
                    holder.footprint_club_name.setText(item.getClub_name());
                    holder.rl_video.setVisibility(View.GONE);
                    holder.rl_unfinished_score_card.setVisibility(View.GONE);
                    holder.iv_delete_score_card.setVisibility(View.INVISIBLE);
                    holder.ll_time_count.setVisibility(View.VISIBLE);
                    holder.fr_remind.setVisibility(View.GONE);
                    holder.ll_share_score_card.setVisibility(View.VISIBLE);
                    holder.footprint_content.setVisibility(View.GONE);

                    holder.footprint_gross.setText(item.getGross() + "");
                    String date = item.getTee_date();
                    String[] split = date.split("-");
                    // Only this branch checks for at least three parts. With fewer, footprint_date
                    // keeps the text it had from a recycled row.
                    if(split.length>=3){
                        holder.footprint_date.setText(split[1] + context.getResources().getString(R.string.text_month) + split[2] + context.getResources().getString(R.string.text_day));
                    }

                    holder.tv_who_share.setText(context.getResources().getString(R.string.text_come_from)+item.getScore_card().getCardmemebernick()+context.getResources().getString(R.string.text_of)+context.getString(R.string.text_share));

                } else {
                    // With a topic present, the club name gets a score card icon, and a lock icon
                    // too for public mode 0. For a name of length 4 the text is "name icon icon",
                    // with spans at 5 to 9 and 10 to 14, each covering one "icon".
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.have_score_card);
                    ImageSpan imageSpan = new ImageSpan(context, bitmap);
                    String text1 = item.getClub_name();
                    if (item.getPublic_mode() == 0) {
                        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.footprint_lock_main);
                        ImageSpan imageSpan2 = new ImageSpan(context, bitmap2);
                        //创建一个 SpannableString对象
                        SpannableString spannableString = new SpannableString(text1 + ' ' + "icon" + ' ' + "icon");
                        spannableString.setSpan(imageSpan, text1.length() + 1, text1.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(imageSpan2, text1.length() + 6, text1.length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.footprint_club_name.setText(spannableString);
                    } else {
                        SpannableString spannableString = new SpannableString(text1 + ' ' + "icon");
                        spannableString.setSpan(imageSpan, text1.length() + 1, text1.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.footprint_club_name.setText(spannableString);
                    }

                    holder.rl_video.setVisibility(View.GONE);
                    holder.rl_unfinished_score_card.setVisibility(View.GONE);
                    holder.iv_delete_score_card.setVisibility(View.INVISIBLE);
                    holder.ll_time_count.setVisibility(View.VISIBLE);
                    holder.fr_remind.setVisibility(View.GONE);
                    holder.ll_share_score_card.setVisibility(View.GONE);
                    holder.footprint_content.setVisibility(View.VISIBLE);
                    holder.footprint_gross.setText(item.getGross() + "");
                    String date = item.getTee_date();
                    String[] split = date.split("-");
                    holder.footprint_date.setText(split[1] + context.getResources().getString(R.string.text_month) + split[2] + context.getResources().getString(R.string.text_day));
                    if (!item.getTopic_pictures().isEmpty()) {
                        holder.footprint_content_image.setVisibility(View.VISIBLE);
                        holder.footprint_image_count.setVisibility(View.VISIBLE);
                        GlideImageUtil.loadThumbnail(context, holder.footprint_content_image, item.getTopic_pictures().get(0));
                        holder.footprint_image_count.setText(context.getResources().getString(R.string.text_total) + item.getTopic_pictures().size() + context.getResources().getString(R.string.text_zhang));
                    } else {
                        holder.footprint_content_image.setVisibility(View.GONE);
                        holder.footprint_image_count.setVisibility(View.GONE);
                    }
                    // With no text and no pictures, a fixed has-score-card label stands in for the
                    // topic text, and the share mark is hidden.
                    if ((item.getTopic_content() == null || "".equals(item.getTopic_content())) && item.getTopic_pictures().isEmpty()) {
                        holder.iv_share_mind.setVisibility(View.GONE);
                        holder.footprint_content_text.setText(context.getString(R.string.text_have_store_card));
                    } else {
                        holder.footprint_content_text.setText(item.getTopic_content());
                    }
                }
            }else if(item.getScore_card().getCardmemberid()==SharedPreferencesManager.getIntByKey(context,"member_id")&&item.getScore_card().getCardstatus()==1){//成绩分享页面显示利好卡
                holder.rl_video.setVisibility(View.GONE);
                holder.rl_unfinished_score_card.setVisibility(View.GONE);
                holder.iv_delete_score_card.setVisibility(View.INVISIBLE);
                holder.ll_time_count.setVisibility(View.VISIBLE);
                holder.fr_remind.setVisibility(View.GONE);
                holder.ll_share_score_card.setVisibility(View.GONE);
                holder.footprint_content.setVisibility(View.VISIBLE);
                holder.footprint_gross.setText(item.getGross() + "");
                String date = item.getTee_date();
                String[] split = date.split("-");
                holder.footprint_date.setText(split[1] + context.getResources().getString(R.string.text_month) + split[2] + context.getResources().getString(R.string.text_day));
                if (!item.getTopic_pictures().isEmpty()) {
                    holder.footprint_content_image.setVisibility(View.VISIBLE);
                    holder.footprint_image_count.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadThumbnail(context, holder.footprint_content_image, item.getTopic_pictures().get(0));
                    holder.footprint_image_count.setText(context.getResources().getString(R.string.text_total) + item.getTopic_pictures().size() + context.getResources().getString(R.string.text_zhang));
                } else {
                    holder.footprint_content_image.setVisibility(View.GONE);
                    holder.footprint_image_count.setVisibility(View.GONE);
                }
                if ((item.getTopic_content()==null || "".equals(item.getTopic_content())) && item.getTopic_pictures().isEmpty()) {
                    holder.iv_share_mind.setVisibility(View.GONE);
                    holder.footprint_content_text.setText(context.getString(R.string.text_have_store_card));
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.have_score_card);
                    ImageSpan imageSpan = new ImageSpan(context, bitmap);
                    String text1 = item.getClub_name();
                    SpannableString spannableString = new SpannableString(text1 + ' ' + "icon");
                    spannableString.setSpan(imageSpan, text1.length() + 1, text1.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.footprint_club_name.setText(spannableString);
                } else {
                    holder.footprint_content_text.setText(item.getTopic_content());
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.have_score_card);
                    ImageSpan imageSpan = new ImageSpan(context, bitmap);
                    String text1 = item.getClub_name();
                    if (item.getPublic_mode() == 0) {
                        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.footprint_lock_main);
                        ImageSpan imageSpan2 = new ImageSpan(context, bitmap2);
                        SpannableString spannableString = new SpannableString(text1 + ' ' + "icon" + ' ' + "icon");
                        spannableString.setSpan(imageSpan, text1.length() + 1, text1.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(imageSpan2, text1.length() + 6, text1.length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.footprint_club_name.setText(spannableString);
                    } else {
                        SpannableString spannableString = new SpannableString(text1 + ' ' + "icon");
                        spannableString.setSpan(imageSpan, text1.length() + 1, text1.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.footprint_club_name.setText(spannableString);
                    }

                }
            }else if(memberId!=SharedPreferencesManager.getIntByKey(context,"member_id")&&item.getScore_card().getCardstatus()==1){//个人页面显示利好卡
                holder.rl_video.setVisibility(View.GONE);
                holder.rl_unfinished_score_card.setVisibility(View.GONE);
                holder.iv_delete_score_card.setVisibility(View.INVISIBLE);
                holder.ll_time_count.setVisibility(View.VISIBLE);
                holder.fr_remind.setVisibility(View.GONE);
                holder.ll_share_score_card.setVisibility(View.GONE);
                holder.footprint_content.setVisibility(View.VISIBLE);
                holder.footprint_club_name.setText(item.getClub_name());
                holder.footprint_gross.setText(item.getGross() + "");
                String date = item.getTee_date();
                String[] split = date.split("-");
                holder.footprint_date.setText(split[1] + context.getResources().getString(R.string.text_month) + split[2] + context.getResources().getString(R.string.text_day));
                if (!item.getTopic_pictures().isEmpty()) {
                    holder.footprint_content_image.setVisibility(View.VISIBLE);
                    holder.footprint_image_count.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadThumbnail(context, holder.footprint_content_image, item.getTopic_pictures().get(0));
                    holder.footprint_image_count.setText(context.getResources().getString(R.string.text_total) + item.getTopic_pictures().size() + context.getResources().getString(R.string.text_zhang));
                } else {
                    holder.footprint_content_image.setVisibility(View.GONE);
                    holder.footprint_image_count.setVisibility(View.GONE);
                }
                if ((item.getTopic_content()==null || "".equals(item.getTopic_content())) && item.getTopic_pictures().isEmpty()) {
                    holder.iv_share_mind.setVisibility(View.GONE);
                    holder.footprint_content_text.setText(context.getString(R.string.text_have_store_card));
                } else {
                    holder.footprint_content_text.setText(item.getTopic_content());
                }


            }
        }
        // The tag carries this row's position to onClick. It is reset on every bind because the
        // button may be reused by another row.
        holder.iv_delete_score_card.setTag(position);
        holder.iv_delete_score_card.setOnClickListener(this);

        return convertView;

    }

    /**
     * Holds the child views of one row layout so that recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        private TextView footprint_gross;
        private TextView footprint_date;
        private TextView footprint_club_name;
        private RelativeLayout rl_video;
        private TextView footprint_content_text;
        private LinearLayout footprint_content;
        private ImageView footprint_content_image;
        private TextView footprint_image_count;
        private TextView iv_delete_score_card;

        private FrameLayout fr_remind;
        private ImageView iv_remind;
        private LinearLayout ll_time_count;
        private ImageView iv_share_mind;
        private LinearLayout ll_score_tips;
        private TextView tv_who_share;

        private RelativeLayout rl_unfinished_score_card;
        private TextView tv_date_unfinished_score_card;
        private TextView tv_finished_hole_count;
        private LinearLayout ll_share_score_card;
        private ImageView iv_red_point;
    }
    /**
     显示底部dialog
     */
    private void showDeleteBottomDialog(final int selectPosition) {
        DialogManager.showBottomListDialog(context, new OnItemBottomClickInterface() {
            @Override
            public void onItemClick(int position) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onClick(selectPosition);
                }
            }
        }, R.string.conversation_delete);
    }

    /**
     * Only the delete button id is handled. Its tag must be the Integer set in getView, or the
     * cast fails.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_score_card:
                showDeleteBottomDialog((Integer) v.getTag());
                break;
        }
    }

    /**
     * Receives the position of the row whose delete was confirmed in the bottom dialog.
     */
    public interface OnDeleteClickListener{
        void onClick(int position);
    }
}
