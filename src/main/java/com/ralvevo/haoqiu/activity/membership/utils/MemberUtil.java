/*
 * Turns comment data into styled text for TextViews: the commenter's name, an optional reply
 * marker with the target's name, and the comment body after a full-width colon. One overload
 * builds clickable, colored segments from a TextBean list. The others read a SecondCommentList or
 * MemberComment and either return a SpannableString built through TextViewUtil or write directly
 * into the view using name spans from TopicUtils. For MemberComment, a comment counts as a reply
 * only when to_member_id is nonzero and differs from member_id, and starType 1 puts the
 * commenter's name in front.
 */
package com.ralvevo.haoqiu.activity.membership.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.membership.MemberComment;
import com.ralvevo.haoqiu.domain.topic.ClickListener;
import com.ralvevo.haoqiu.domain.topic.TextBean;
import com.ralvevo.haoqiu.domain.user.SecondCommentList;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberUtil {
    /**
     * Concatenates every bean's content into one string. It then covers each bean's range with a
     * Clickables span that reports the bean and pos, plus a color span chosen by type. Ranges come
     * from summing earlier content lengths: contents "Tom" and "：hi" give [0,3) and [3,6). An
     * empty list yields empty text with no spans, and a bean with empty content gets an empty
     * range.
     */
    public static SpannableString setMemberContent(Context context, TextView textView, int pos, List<TextBean> mTextBeans, ClickListener clickListener) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mTextBeans.size(); i++) {
            sb.append(mTextBeans.get(i).getContent());
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString sp = new SpannableString(sb.toString());
        for (int i = 0; i < mTextBeans.size(); i++) {
            // The offset of bean i is the total length of beans 0..i-1, recomputed from scratch
            // for each i, so the work grows with the square of the list size.
            int count = 0;
            for (int j = 0; j < i; j++) {
                count = count + mTextBeans.get(j).getContent().length();
            }
            int length = count
                    + mTextBeans.get(i).getContent().length();
            sp.setSpan(new Clickables(clickListener, mTextBeans.get(i),
                            pos, textView), count, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // One color span per bean, in list order, so index i here matches bean i in the loop
        // below. Type 1 gets font_333333 and every other type gets font_00b6ff.
        ArrayList<ForegroundColorSpan> foregroundColorSpans = new ArrayList<>();
        for (int i = 0; i < mTextBeans.size(); i++) {
            if (mTextBeans.get(i).getType() == 1) {
                foregroundColorSpans.add(new ForegroundColorSpan(context.getResources().getColor(R.color.font_333333)));
            } else {
                foregroundColorSpans.add(new ForegroundColorSpan(context.getResources().getColor(R.color.font_00b6ff)));
            }
        }
        for (int i = 0; i < mTextBeans.size(); i++) {
            int count = 0;
            for (int j = 0; j < i; j++) {
                count = count + mTextBeans.get(j).getContent().length();
            }
            int length = count
                    + mTextBeans.get(i).getContent().length();
            sp.setSpan(foregroundColorSpans.get(i), count, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight hides the background that LinkMovementMethod would otherwise
        // paint behind a pressed span.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(sp);
        return sp;
    }

    /**
     * Writes either "name" or "name reply target", then "：content", into textView, with each name
     * built by TopicUtils from a display name and member id. Only the commenter's name is shown
     * when pComment_id is non-empty and equals toComment_id, or when to_display_name is empty.
     */
    public static void setMemberContent(Context context, TextView textView, SecondCommentList secondCommentList) {
        if (!StringUtils.isEmpty(secondCommentList.getpComment_id())
                && secondCommentList.getpComment_id().equals(
                secondCommentList.getToComment_id())) {
            SpannableString spanableContent = TopicUtils.getSpanableContent(context, secondCommentList.getDisplay_name(), secondCommentList.getMember_id());
            textView.setText(spanableContent);
        } else if (StringUtils.isEmpty(secondCommentList.getTo_display_name())) {
            SpannableString spanableContent = TopicUtils.getSpanableContent(context, secondCommentList.getDisplay_name(), secondCommentList.getMember_id());
            textView.setText(spanableContent);
        } else {
            SpannableString spanableContent = TopicUtils.getSpanableContent(context, secondCommentList.getDisplay_name(), secondCommentList.getMember_id());
            textView.setText(spanableContent);
            // getDisplay_name must not be null here, or equals throws. A target with the same
            // display name as the commenter is not repeated, so "A reply A" collapses to "A".
            if (!secondCommentList.getDisplay_name().equals(
                    secondCommentList.getTo_display_name())) {
                spanableContent = TopicUtils.getSpanableContent(context, secondCommentList.getTo_display_name(), secondCommentList.getTo_member_id());
                textView.append(" " + context.getResources().getString(R.string.text_topic_comment_reply) + " ");
                textView.append(spanableContent);
            } else {
                textView.append("");
            }
        }
        // The colon and body are appended only when the content is non-empty, so an empty comment
        // shows just the name part.
        if (!StringUtils.isEmpty(secondCommentList.getComment_content())) {// 内容
            textView.append("："
                    + secondCommentList.getComment_content());
        }

        // Set after all appends so that taps reach any clickable spans TopicUtils put into the
        // names.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }



    /**
     * 生成点评的彩色文字
     *
     * @param context
     * @param memberComment 点评信息
     * @param starType 为1时显示点评人名称
     * @return
     */
    public static SpannableString setMemberContent(Context context, MemberComment memberComment, int starType) {
        // Text pieces and their colors go into parallel lists, which
        // TextViewUtil.getColorStr4TextView turns into one colored string. Nothing is set on a
        // view here.
        List<String> textList = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        // A to_member_id of 0, or one equal to the commenter's own id, is treated as a direct
        // comment rather than a reply.
        if(memberComment.getTo_member_id()==0 || memberComment.getTo_member_id()==memberComment.getMember_id()){
            //表示直接点评内容
            if(starType==1){
                // The user object's display name is used when present, otherwise the comment's own
                // display_name. With name "Li" and content "ok", the texts are "Li" in
                // color_21589b and "：ok" in font_333333.
                textList.add(memberComment.getUser()!=null?memberComment.getUser().getDisplay_name():memberComment.getDisplay_name());
                colorList.add(context.getResources().getColor(R.color.color_21589b));
                textList.add("：" + memberComment.getComment_content());
                colorList.add(context.getResources().getColor(R.color.font_333333));
            }else{
                colorList.add(context.getResources().getColor(R.color.font_333333));
                textList.add("："+memberComment.getComment_content());
                colorList.add(context.getResources().getColor(R.color.color_21589b));
            }
        }
        else{//表示对别人点评回复
            // A reply reads "name reply target：content", alternating the name color and the body
            // color across four pieces.
            if(starType==1){
                textList.add(memberComment.getUser()!=null?memberComment.getUser().getDisplay_name():memberComment.getDisplay_name());
                colorList.add(context.getResources().getColor(R.color.color_21589b));
                textList.add(" " + context.getResources().getString(R.string.text_topic_comment_reply) + " ");
                colorList.add(context.getResources().getColor(R.color.font_333333));
                textList.add(memberComment.getTo_display_name());
                colorList.add(context.getResources().getColor(R.color.color_21589b));
                textList.add("：" + memberComment.getComment_content());
                colorList.add(context.getResources().getColor(R.color.font_333333));
            }else{
                // Without the commenter's name, the reply form starts with the reply word and has
                // three text pieces.
                colorList.add(context.getResources().getColor(R.color.font_333333));
                textList.add(context.getResources().getString(R.string.text_topic_comment_reply) + " ");
                colorList.add(context.getResources().getColor(R.color.color_21589b));
                textList.add(memberComment.getTo_display_name());
                colorList.add(context.getResources().getColor(R.color.font_333333));
                textList.add("："+memberComment.getComment_content());
                colorList.add(context.getResources().getColor(R.color.color_21589b));
            }
        }

        SpannableString colorStr4TextView = TextViewUtil.getColorStr4TextView(textList, colorList);
        return colorStr4TextView;
    }

    /**
     * Same layout as the overload above, but written straight into the view, with names as
     * TopicUtils spans carrying member ids.
     */
    public static void setMemberContent(Context context, TextView tv_memship_comment, MemberComment memberComment, int starType) {
        if(memberComment.getTo_member_id()==0 || memberComment.getTo_member_id()==memberComment.getMember_id()){
            //表示直接点评内容
            if(starType==1){
            SpannableString spanableContent = TopicUtils.getSpanableContent(context, memberComment.getUser() != null ? memberComment.getUser().getDisplay_name() : memberComment.getDisplay_name(), memberComment.getMember_id());
            tv_memship_comment.setText(spanableContent);
            tv_memship_comment.append("：" + memberComment.getComment_content());
            tv_memship_comment.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                // A direct comment without the name is plain content: no colon and no span, and
                // the movement method is left as it was.
                tv_memship_comment.setText(memberComment.getComment_content());
            }
        }
        else{//表示对别人点评回复
            if(starType==1){
                SpannableString spanableContent = TopicUtils.getSpanableContent(context, memberComment.getUser()!=null?memberComment.getUser().getDisplay_name():memberComment.getDisplay_name(), memberComment.getMember_id());
                SpannableString spanableContent_to = TopicUtils.getSpanableContent(context, memberComment.getTo_display_name(), memberComment.getTo_member_id());
                tv_memship_comment.setText(spanableContent);
                tv_memship_comment.append(" " + context.getResources().getString(R.string.text_topic_comment_reply) + " ");
                tv_memship_comment.append(spanableContent_to);
                tv_memship_comment.append("：" + memberComment.getComment_content());
                tv_memship_comment.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                SpannableString spanableContent_to = TopicUtils.getSpanableContent(context, memberComment.getTo_display_name(), memberComment.getTo_member_id());
                // setText first replaces any earlier text; the target span and the colon with
                // content are then appended in order.
                tv_memship_comment.setText(context.getResources().getString(R.string.text_topic_comment_reply) + " ");
                tv_memship_comment.append(spanableContent_to);
                tv_memship_comment.append("："+memberComment.getComment_content());
                tv_memship_comment.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
