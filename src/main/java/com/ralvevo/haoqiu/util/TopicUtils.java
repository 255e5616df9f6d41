/*
 * Static helpers for the topic feed and its comments. Topic text is split by a regex into plain,
 * link and hashtag segments, and those segments, along with server-given entity offsets, become
 * clickable coloured spans on a TextView. Comment and reply lines are built with clickable user
 * names. Topic lists are cached as one JSON file per topic and read back twenty at a time through
 * a comma-separated id index file. Other methods drive follow, blacklist and shield confirmations,
 * the report sheet, login and profile checks, and build share dialogs and ShareBean objects. Apart
 * from files in the app files directory, SharedPreferences and the share record set on
 * HaoQiuApplication, the methods share no state.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.base.ArticleMediaBean;
import cn.com.valralia.tf.base.MediaType;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareType;
import cn.com.valralia.tf.tools.ToolDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.topic.ClickListener;
import com.ralvevo.haoqiu.domain.topic.ShareInfo;
import com.ralvevo.haoqiu.domain.topic.TextBean;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicContentEntities;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicShareAdd;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.domain.user.SecondCommentList;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no instance state. Every member is static, and callers pass in the Context, Activity or
 * view each call needs.
 */
public class TopicUtils {
    private static final Logger log = LoggerFactory.getLogger(TopicUtils.class);
    /**
     * Name of the folder under Context.getFilesDir() that holds the per-type topic cache folders
     * used by setTopicDataCache and getTopicDataCache.
     */
    private static final String TOPIC_CACHE = "topic_cache";//话题本地缓存KEY
    /**
     * The five constants that follow name the per-type cache subfolders, selected by type 0 to 4
     * in setTopicDataCache and by type 0 to 3 in getTopicDataCache.
     */
    private static final String TOPIC_ALL = "topic_all";
    private static final String TOPIC_HOT = "topic_hot";
    private static final String TOPIC_NERBY = "topic_nerby";
    private static final String TOPIC_FOLLOW = "topic_follow";
    private static final String TOPIC_MINE = "topic_mine";
    private static final String regexp = "((http|https|golfapi)://[^\u4e00-\u9fa5\\s]*)|#([^#\\s]{2,20})#";

    /**
     * Callback from setFollowClick. The first argument is the follow action to perform (1, 2 or 7
     * as sent there), and the second is always request code 101 in this file.
     */
    public interface FollowClickCallBack {
        void onFollowClick(int isFollowed, int requestCode);
    }

    public static List<TextBean> getText(String strText) {
        Matcher match = Pattern.compile(regexp).matcher(strText);
        int start = 0;
        List<TextBean> listText = new ArrayList<>();

        // Each find() continues from where the last match ended, so the regions between matches
        // are exactly the plain-text runs.
        while (match.find()) {
            // start is the end of the previous match, or 0 at first. This takes the plain text in
            // front of the current match, and it is empty when two matches touch.
            String textNormal = strText.substring(start, match.start());
            if (!StringUtils.isEmpty(textNormal)) {
                listText.add(new TextBean(1, textNormal, ""));
            }
            // group() is the whole match: the full URL, or the hashtag including both '#' signs.
            final String strUrl = match.group();

            if (!StringUtils.isEmpty(strUrl)) {
                // The golfapi scheme is tested before the fallback, so only http and https URLs
                // reach type 2. A hashtag keeps its own text as the visible content.
                if (strUrl.startsWith("golfapi")) {
                    listText.add(new TextBean(3, "查看详情", strUrl));
                } else if (strUrl.startsWith("#")) {
                    listText.add(new TextBean(4, strUrl, ""));
                } else {
                    listText.add(new TextBean(2, "查看详情", strUrl));
                }
            }

            // Moving start past the match keeps the matched URL or tag out of the next plain-text
            // run.
            start = match.end();
        }

        // Trailing text after the last match, or the whole string when nothing matched.
        String remainText = strText.substring(start);
        if (!StringUtils.isEmpty(remainText)) {
            listText.add(new TextBean(1, remainText, ""));
        }

        return listText;
    }

    /**
     * Returns a fresh copy of content with a clickable span for each entity. The caller must still
     * set the result on commcontent, because this method only installs the movement method. Null
     * or empty entities, or null content, return content itself. If parsing an entity fails, the
     * copy is returned with only the spans set before the failure.
     */
    public static SpannableString setTextentities(Context context, final List<TopicContentEntities> entitlist, SpannableString content, final TextView commcontent) {
        if (entitlist == null || entitlist.isEmpty() || content == null) {
            return content;
        }
        SpannableString pieContent = content;
        try {
            // The copy is made from toString(), so any spans already on content are not carried
            // over.
            pieContent = new SpannableString(content.toString());
            for (int i = 0; i < entitlist.size(); i++) {
                final TopicContentEntities entities = entitlist.get(i);

                // indices holds "start,length", not "start,end". For example, "3,4" gives a span
                // over characters 3 to 6 (end 7). A missing part or non-numeric text throws, and
                // the catch below ends the loop.
                String[] strTemp = entities.getIndices().split(",");
                int start = Integer.parseInt(strTemp[0]);
                int end = start + Integer.parseInt(strTemp[1]);

                // The colour comes from each entity, so every link can be drawn in its own colour
                // by the span class.
                pieContent.setSpan(new MyClickableSpan(entities.getColor()) {
                    @Override
                    public void onClick(View widget) {
                        // Clicks first pass through the login check. When the user is not logged
                        // in the URL is not handled, and the check itself may send the user to log
                        // in.
                        if (!UserManager.isLoginAndToLogin(context)) {
                            return;
                        }
                        MyURLSpan.HandlerUrl(context, entities.getUrl());
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Without LinkMovementMethod, touches on the TextView never reach
            // ClickableSpan.onClick.
            commcontent.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        // Same object as content when the early return was taken, otherwise the span-bearing copy.
        return pieContent;
    }

    /**
     * set the content data
     *
     * @param context
     * @param entitlist
     * @param content
     * @param commcontent
     * @param isXuanxiang
     */
    public static void setTextentities(Context context, final List<TopicContentEntities> entitlist, String content, final TextView commcontent, boolean isXuanxiang) {
        // When isXuanxiang is true, the separator " · " is appended after content. It is
        // grey-coloured only in the entity branch.
        String str = "";
        if (isXuanxiang) {
            str = " · ";
        }
        if (entitlist == null || entitlist.isEmpty()) {
            //no entities: color the text after the "·"
            SpannableString pieContent = new SpannableString(content + str);
            // Colours from just after the first '·' in content to the end of content, leaving out
            // the appended separator. If content has no '·', indexOf gives -1, so the span starts
            // at 0 and covers the whole content.
            pieContent.setSpan(new ForegroundColorSpan(Color.parseColor("#295998")), content.indexOf("·") + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commcontent.setText(pieContent);
            return;
        }
        try {
            // Entity offsets are measured on content alone. Appending the separator at the end
            // leaves them valid.
            SpannableString pieContent = new SpannableString(content + str);
            for (int i = 0; i < entitlist.size(); i++) {
                final TopicContentEntities entities = entitlist.get(i);

                String[] strTemp = entities.getIndices().split(",");
                int start = Integer.parseInt(strTemp[0]);
                int end = start + Integer.parseInt(strTemp[1]);

                // Unlike the SpannableString overload, this click handler does no login check
                // before handling the URL.
                pieContent.setSpan(new MyClickableSpan(entities.getColor()) {
                    @Override
                    public void onClick(View widget) {
                        MyURLSpan.HandlerUrl(context, entities.getUrl());
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The separator span runs from content.length() to content.length() + 3, covering
            // exactly the appended " · ".
            if (isXuanxiang) {
                pieContent.setSpan(new ForegroundColorSpan(Color.parseColor("#BBBBBB")), content.length(), content.length() + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            commcontent.setMovementMethod(LinkMovementMethod.getInstance());
            commcontent.setText(pieContent);
        } catch (Exception e) {
            // On any failure the view falls back to the raw content, without spans and without the
            // separator.
            log.error(e.getMessage(), e);
            commcontent.setText(content);
        }
    }

    /**
     * Joins every segment's content into one string, puts a Clickable on each segment's range,
     * then a colour on the same range. Type 1 segments get font_333333 and all others get
     * font_00b6ff. For example, segments "ab", "查看详情", "c" get ranges [0,2), [2,6) and [6,7). The
     * spannable is both set on mContent and returned. It is meant for the output of getText, which
     * never yields empty segments.
     */
    public static SpannableString setTopicContent(Context mContext, TextView mContent, int intPaddingTop, List<TextBean> listContents, ClickListener mClickListener) {

        // 1. 获取文字内容
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listContents.size(); i++) {
            sb.append(listContents.get(i).getContent());
        }

        // 2.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(sb.toString());

        // 链接文本设置点击事件
        for (int index = 0; index < listContents.size(); index++) {
            // A segment's start offset is the sum of the lengths of all earlier segments. The sum
            // is recomputed for every index, so this loop does quadratic work in the number of
            // segments.
            int intStart = 0;
            for (int j = 0; j < index; j++) {
                intStart += listContents.get(j).getContent().length();
            }
            int intEnd = intStart + listContents.get(index).getContent().length();
            // Each Clickable receives its TextBean, the padding value and the TextView, so a click
            // knows its segment type and URL.
            spannableString.setSpan(new Clickable(mClickListener, listContents.get(index), intPaddingTop, mContent), intStart, intEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 3. 颜色设置
        List<Object> listColors = new ArrayList<>();
        // listColors is filled in segment order, so listColors.get(index) in the next loop belongs
        // to segment index.
        for (int i = 0; i < listContents.size(); i++) {
            if (listContents.get(i).getType() == 1) {

                listColors.add(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_333333)));

            } else {

                listColors.add(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_00b6ff)));
            }
        }

        // 4.设置文本颜色
        for (int index = 0; index < listContents.size(); index++) {
            int intStart = 0;
            for (int j = 0; j < index; j++) {
                intStart += listContents.get(j).getContent().length();
            }
            int intEnd = intStart + listContents.get(index).getContent().length();
            spannableString.setSpan(listColors.get(index), intStart, intEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 去掉点击高亮
        mContent.setHighlightColor(Color.TRANSPARENT);
        // The highlight colour is made transparent on the line above, so a tapped span does not
        // flash a selection colour. setClickable plus the movement method let taps reach the
        // spans.
        mContent.setClickable(true);
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setText(spannableString);
        return spannableString;
    }

    /**
     * Writes each topic as JSON to filesDir/topic_cache/<folder>/<topic_id>.txt. Type 0 to 4 pick
     * the all, hot, nerby, follow and mine folders, and any other type writes nothing. Null or
     * empty lists return at once. A topic id seen before overwrites its earlier file, as far as
     * FileUtil.setcacheData replaces contents. The id index that getTopicDataCache reads is a
     * separate file that this method does not touch.
     */
    public static void setTopicDataCache(Context context, List<TopicInfo> listTopicInfo, int type) {
        if (listTopicInfo == null || listTopicInfo.isEmpty()) {
            return;
        }
        String jsonTopicInfo = "";
        // The loop body re-resolves the folders for every topic. mkdir is called only when a
        // folder is missing, so repeat calls cost little.
        for (int i = 0; i < listTopicInfo.size(); i++) {
            jsonTopicInfo = new Gson().toJson(listTopicInfo.get(i));
            // 产生缓存json数据
            File rootTopicDir = context.getFilesDir();
            File cacheTopicFile = new File(rootTopicDir, TOPIC_CACHE);
            if (!cacheTopicFile.exists()) {
                cacheTopicFile.mkdir();
            }
            File cacheFile = null;
            // Each branch creates the type folder lazily before building the per-topic file path
            // inside it.
            if (type == 0) {
                File typeFile = new File(cacheTopicFile, TOPIC_ALL);
                if (!typeFile.exists()) {
                    typeFile.mkdir();
                }
                cacheFile = new File(typeFile, listTopicInfo.get(i).getTopic_id() + ".txt");
            } else if (type == 1) {
                File typeFile = new File(cacheTopicFile, TOPIC_HOT);
                if (!typeFile.exists()) {
                    typeFile.mkdir();
                }
                cacheFile = new File(typeFile, listTopicInfo.get(i).getTopic_id() + ".txt");
            } else if (type == 2) {
                File typeFile = new File(cacheTopicFile, TOPIC_NERBY);
                if (!typeFile.exists()) {
                    typeFile.mkdir();
                }
                cacheFile = new File(typeFile, listTopicInfo.get(i).getTopic_id() + ".txt");
            } else if (type == 3) {
                File typeFile = new File(cacheTopicFile, TOPIC_FOLLOW);
                if (!typeFile.exists()) {
                    typeFile.mkdir();
                }
                cacheFile = new File(typeFile, listTopicInfo.get(i).getTopic_id() + ".txt");
            } else if (type == 4) {
                File typeFile = new File(cacheTopicFile, TOPIC_MINE);
                if (!typeFile.exists()) {
                    typeFile.mkdir();
                }
                cacheFile = new File(typeFile, listTopicInfo.get(i).getTopic_id() + ".txt");
            }


            // cacheFile stays null for an unknown type, and that topic is then skipped.
            if (cacheFile != null) {
                FileUtil.setcacheData(context, jsonTopicInfo, cacheFile.toString());
            }
        }
    }

    // read one page of cached topicInfo
    public static List<TopicInfo> getTopicDataCache(Context context, int type, int currentPage) {
        // Returns one page of cached topics for type 0 to 3, at most 20 per page, with currentPage
        // counted from 1. The id order comes from "<name>_cache_menu.bin" in the files directory,
        // which holds comma-separated topic ids. The result is null when that index file is
        // missing or unreadable, and an empty list when it holds no ids.
        TopicInfo topicInfo;
        List<TopicInfo> listTopicInfo = new ArrayList<>();
        File rootTopicDir = context.getFilesDir();
        File cacheTopicFile = new File(rootTopicDir, TOPIC_CACHE);
        File typeFile = null;
        String fileName = "";
        StringBuilder topic_ids = new StringBuilder();
        // typeFile and fileName must name the same type. The per-topic JSON is looked up in
        // typeFile and the id order is read from fileName.
        if (type == 0) {
            typeFile = new File(cacheTopicFile, TOPIC_ALL);
            fileName = String.format("%s_cache_menu.bin", TOPIC_ALL);
        } else if (type == 1) {
            typeFile = new File(cacheTopicFile, TOPIC_HOT);
            fileName = String.format("%s_cache_menu.bin", TOPIC_HOT);
        } else if (type == 2) {
            typeFile = new File(cacheTopicFile, TOPIC_NERBY);
            // For type 2 the index name uses the literal "topic_nearby", while the folder uses
            // TOPIC_NERBY ("topic_nerby"). Changing either string would point to different files
            // than those already on disk.
            fileName = String.format("%s_cache_menu.bin", "topic_nearby");
        } else if (type == 3) {
            typeFile = new File(cacheTopicFile, TOPIC_FOLLOW);
            fileName = String.format("%s_cache_menu.bin", TOPIC_FOLLOW);
        }

        try {

            // openFileInput resolves names against getFilesDir(), so this existence check and the
            // read below look at the same file.
            File objectFile = new File(rootTopicDir, fileName);
            if (!objectFile.exists()) {
                return null;
            }
            // The whole index is read in one call into a buffer sized by available(). Only the
            // bytes actually read are turned into text.
            FileInputStream fis = context.openFileInput(fileName);
            byte[] buffer = new byte[fis.available()];
            int count = fis.read(buffer);
            topic_ids.append(new String(buffer, 0, count));
            fis.close();

        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
        if (!StringUtils.isEmpty(topic_ids.toString())) {
            int count = 20;
            String[] topic_idss = topic_ids.toString().split(",");
            if (topic_idss.length > 0) {
                int totalCount;

                // Pages are 20 ids wide. For example, with 45 ids page 3 reads indices 40 to 44,
                // giving 5 topics. A page past the end yields an empty list.
                totalCount = Math.min(topic_idss.length, currentPage * count);

                // A currentPage of 0 or less makes the start index negative, so callers must pass
                // 1 or more.
                for (int i = (currentPage - 1) * count; i < totalCount; i++) {
                    //每页最多显示２０条缓存
                    String fileName2 = topic_idss[i] + ".txt";
                    File cacheFile = new File(typeFile, fileName2);
                    // An id whose JSON file is missing is skipped, so a page can hold fewer than
                    // 20 topics even when ids remain.
                    if (cacheFile.exists()) {
                        String cacheData = FileUtil.getCacheData(
                                context, cacheFile.toString());
                        topicInfo = new Gson().fromJson(cacheData, new TypeToken<TopicInfo>() {
                        }.getType());
                        listTopicInfo.add(topicInfo);

                    }
                }
            }
        }
        return listTopicInfo;
    }

    /**
     * Renders a first-level comment into commComment. A to_member_id of 0, or one equal to the
     * author's own id, counts as a plain comment, and anything else as a reply. When content is 1,
     * the author name is shown as a clickable span. The author name comes from the nested user
     * when it is present, otherwise from the comment's own display_name.
     */
    public static void setTopicContent(Context context, TextView commComment, TopicComment topicComment, int content) {
        if (topicComment.getTo_member_id() == 0 || topicComment.getTo_member_id() == topicComment.getMember_id()) {
            //评论
            if (content == 1) {
                // setText replaces any earlier text, and the append calls after it build the rest
                // of the line, so their order is the display order.
                commComment.setText(getSpanableContent(
                        context, topicComment.getUser() != null ? topicComment.getUser().getDisplay_name() : topicComment.getDisplay_name(), topicComment.getMember_id()));
                commComment.append("：" + topicComment.getComment_content());
                commComment.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                commComment.setText(topicComment.getComment_content());
            }
        } else {
            //回复
            if (content == 1) {
                // Reply with author shown: "<author> <reply word> <target>", where both names are
                // clickable and carry their own member id.
                SpannableString spannableDisplay = getSpanableContent(
                        context, topicComment.getUser() != null ? topicComment.getUser().getDisplay_name() : topicComment.getDisplay_name(), topicComment.getMember_id());
                SpannableString spannableTo = getSpanableContent(
                        context, topicComment.getTo_display_name(), topicComment.getTo_member_id());
                commComment.setText(spannableDisplay);
                commComment.append(" " + context.getResources().getString(R.string.text_topic_comment_reply) + " ");
                commComment.append(spannableTo);
            } else {
                // Without the author, the line starts with the reply word, and only the target
                // name is clickable.
                SpannableString spannableTo = getSpanableContent(
                        context, topicComment.getTo_display_name(), topicComment.getTo_member_id());
                commComment.setText(context.getResources().getString(R.string.text_topic_comment_reply) + " ");
                commComment.append(spannableTo);
            }
            // Both reply forms end with the full-width colon and the comment text. The movement
            // method is then set so the name spans respond to taps.
            commComment.append("：" + topicComment.getComment_content());
            commComment.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Renders a second-level comment. When pComment_id equals toComment_id, the item answers the
     * first-level comment directly and shows only its author. With no target name it also shows
     * only its author. Otherwise it shows "<author> <reply word> <target>". The target is left out
     * when the two display names are equal.
     */
    public static void setTopicContent(Context context, TextView commComment, SecondCommentList secondCommentList) {
        // The isEmpty guard keeps an empty or missing pComment_id from reaching equals.
        if (!StringUtils.isEmpty(secondCommentList.getpComment_id()) && secondCommentList.getpComment_id().equals(secondCommentList.getToComment_id())) {
            //直接回复一级评论
            commComment.setText(getSpanableContent(
                    context, secondCommentList.getDisplay_name(), secondCommentList.getMember_id()));
        } else if (StringUtils.isEmpty(secondCommentList.getTo_display_name())) {
            //评论
            commComment.setText(getSpanableContent(
                    context, secondCommentList.getDisplay_name(), secondCommentList.getMember_id()));
        } else {
            //回复
            commComment.setText(getSpanableContent(
                    context, secondCommentList.getDisplay_name(), secondCommentList.getMember_id()));
            // Names are compared, not member ids, so two different users with the same display
            // name are also shown without the reply part.
            if (secondCommentList.getDisplay_name().equals(secondCommentList.getTo_display_name())) {
                commComment.append("");
            } else {
                SpannableString spannableTo = getSpanableContent(
                        context, secondCommentList.getTo_display_name(), secondCommentList.getTo_member_id());
                commComment.append(" " + context.getResources().getString(R.string.text_topic_comment_reply) + " ");
                commComment.append(spannableTo);
            }
        }
        // The colon and body are appended only when there is comment text, so an empty comment
        // shows just the names.
        if (!StringUtils.isEmpty(secondCommentList.getComment_content())) {
            commComment.append("：" + secondCommentList.getComment_content());
        }
        commComment.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Wraps the whole name in a TextViewSpan that carries the member id, so a tap on the name can
     * act on that member. INCLUSIVE_EXCLUSIVE lets text inserted at the start of the span join it.
     */
    public static SpannableString getSpanableContent(Context context, String name, int memberId) {
        SpannableString spanableStr = new SpannableString(name);
        spanableStr.setSpan(new TextViewSpan(memberId, context), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableStr;
    }

    /**
     * Same as the int overload, for callers that hold the member id as a String.
     */
    public static SpannableString getSpanableContent(Context context, String name, String memberId) {
        SpannableString spanableStr = new SpannableString(name);
        spanableStr.setSpan(new TextViewSpan(memberId, context), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableStr;
    }

    /**
     * Builds a coloured comment line without click handling. Text pieces and colours go into two
     * lists, which TextViewUtil.getColorStr4TextView joins into one SpannableString. The reply
     * test on to_member_id is the same as in the TextView overload above.
     */
    public static SpannableString setTopicContent(Context mContext, TopicComment topicComment, int type) {
        List<String> listContents = new ArrayList<>();
        List<Integer> listColors = new ArrayList<>();
        // With type 1, a plain comment becomes [author in color_21589b, "：body" in font_333333].
        if (topicComment.getTo_member_id() == 0 || topicComment.getTo_member_id() == topicComment.getMember_id()) {
            if (type == 1) {
                //评论
                listContents.add(topicComment.getUser() != null ? topicComment.getUser().getDisplay_name() : topicComment.getDisplay_name());
                listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));

                listContents.add("：" + topicComment.getComment_content());
                listColors.add(ContextCompat.getColor(mContext, R.color.font_333333));
            } else {
                listColors.add(ContextCompat.getColor(mContext, R.color.font_333333));
                listContents.add("：" + topicComment.getComment_content());
                listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));
            }
        } else {
            // With type 1, a reply becomes [author, " reply word ", target, "：body"], with colours
            // that alternate between color_21589b for names and font_333333.
            if (type == 1) {
                //回复
                listContents.add(topicComment.getUser() != null ? topicComment.getUser().getDisplay_name() : topicComment.getDisplay_name());
                listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));

                listContents.add(" " + mContext.getResources().getString(R.string.text_topic_comment_reply) + " ");
                listColors.add(ContextCompat.getColor(mContext, R.color.font_333333));

                listContents.add(topicComment.getTo_display_name());
                listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));

                listContents.add("：" + topicComment.getComment_content());
                listColors.add(ContextCompat.getColor(mContext, R.color.font_333333));
            } else {
                listColors.add(ContextCompat.getColor(mContext, R.color.font_333333));
                listContents.add(mContext.getResources().getString(R.string.text_topic_comment_reply) + " ");
                listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));

                listContents.add(topicComment.getTo_display_name());
                listColors.add(ContextCompat.getColor(mContext, R.color.font_333333));

                listContents.add("：" + topicComment.getComment_content());
                listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));
            }
        }

        return TextViewUtil.getColorStr4TextView(listContents, listColors);
    }

    /**
     * Colour-only form of the second-level renderer. The author is followed by a colon directly
     * when there is no target, or when the target's name equals the author's. A real reply is laid
     * out as "<author> <reply word> <target>：". The comment body is always added last in
     * font_333333.
     */
    public static SpannableString setTopicContent(Context mContext, SecondCommentList secondCommentList) {
        List<String> listContents = new ArrayList<>();
        List<Integer> listColors = new ArrayList<>();
        if (StringUtils.isEmpty(secondCommentList.getTo_display_name())) {
            listContents.add(secondCommentList.getDisplay_name() + "：");
            listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));
        } else {
            if (secondCommentList.getDisplay_name().equals(secondCommentList.getTo_display_name())) {
                listContents.add(secondCommentList.getDisplay_name() + "：");
                listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));
            } else {
                //回复
                listContents.add(secondCommentList.getDisplay_name());
                listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));

                listContents.add(" " + mContext.getResources().getString(R.string.text_topic_comment_reply) + " ");
                listColors.add(ContextCompat.getColor(mContext, R.color.font_333333));

                listContents.add(secondCommentList.getTo_display_name() + "：");
                listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));
            }
        }
        listContents.add(secondCommentList.getComment_content());
        listColors.add(ContextCompat.getColor(mContext, R.color.font_333333));
        // A direct answer to the first-level comment replaces all text pieces with just
        // "<author>：" and the body, whatever the branches above produced.
        if (!StringUtils.isEmpty(secondCommentList.getpComment_id()) && secondCommentList.getpComment_id().equals(secondCommentList.getToComment_id())) {
            //直接回复一级评论
            listContents.clear();
            listContents.add(secondCommentList.getDisplay_name() + "：");
            listColors.add(ContextCompat.getColor(mContext, R.color.color_21589b));
            listContents.add(secondCommentList.getComment_content());
            listColors.add(ContextCompat.getColor(mContext, R.color.font_333333));
        }

        return TextViewUtil.getColorStr4TextView(listContents, listColors);
    }

    /**
     * The request runs from the view's message queue rather than at once, so showSoftInput is
     * called after the EditText has been attached and can take input. SHOW_IMPLICIT asks for the
     * keyboard without forcing it.
     */
    public static void openInput(EditText edt) {
        //打开键盘
        edt.post(() -> {
            InputMethodManager imm = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /**
     * Hides the input bar first, then asks the input method to close the keyboard for the bar's
     * window.
     */
    public static void closeInput(Activity context, LinearLayout edt) {
        //隐藏键盘
        edt.setVisibility(View.GONE);
        // Any failure here, for example a missing window token, is logged at debug level and
        // otherwise ignored.
        try {
            InputMethodManager imm = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            GLog.d("TopicUtils----------------------------closeInput," + e.getMessage());
        }
    }

    /**
     * Shows a success toast only when the result code fits the action clicked. Type 1 needs code 1
     * or 4 (followed), type 2 needs code 2 (unfollowed), type 4 needs code 3 (blacklisted), type 5
     * needs code 5 (shielded), type 6 needs code 2 (unshielded), and type 7 needs code 2 or 6
     * (removed from blacklist). Type 3 and any other value show nothing.
     */
    public static void toast(Context context, int code, int type) {
        if (type == 1) {
            //点击了关注或者取消关注
            if (code == 1 || code == 4) {
                ToastUtil.centerShow(context.getResources().getString(R.string.text_has_set_follow), R.drawable.icon_toast_succesed);
            }
        } else if (type == 2) {
            //点击了关注或者取消关注
            if (code == 2) {
                ToastUtil.centerShow(context.getResources().getString(R.string.text_have_cancel_follow), R.drawable.icon_toast_succesed);
            }
        } else if (type == 4) {
            //点击了加入黑名单
            if (code == 3) {
                ToastUtil.centerShow(context.getResources().getString(R.string.text_black_list_success), R.drawable.icon_toast_succesed);
            }
        } else if (type == 5) {
            //点击了屏蔽
            if (code == 5) {
                ToastUtil.centerShow(context.getResources().getString(R.string.text_have_shield), R.drawable.icon_toast_succesed);
            }
        } else if (type == 6) {
            //点击了取消屏蔽
            if (code == 2) {
                ToastUtil.centerShow(context.getResources().getString(R.string.text_have_cancel_shield), R.drawable.icon_toast_succesed);
            }
        } else if (type == 7) {
            //点击了移除黑名单
            if (code == 2 || code == 6) {
                ToastUtil.centerShow(context.getResources().getString(R.string.text_have_remove_blacklist), R.drawable.icon_toast_succesed);
            }
        }
    }

    /**
     * Picks the follow action from the current state isFollowed. A value of -1 opens login for
     * result 1003. States 0 and 2 follow at once with action 1. States 1 and 4 confirm, then
     * unfollow with action 2, but only when follow is 1. State 3 confirms removal from the
     * blacklist with action 7. State 5 confirms unshielding with action 1. State 6 shows a toast
     * that following is not allowed. Other values do nothing.
     */
    public static void setFollowClick(int follow, int isFollowed, Activity activity, FollowClickCallBack callBack) {
        if (isFollowed == -1) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1003);
        } else if (isFollowed == 0 || isFollowed == 2) {
            //关注
            callBack.onFollowClick(1, 101);
        } else if (isFollowed == 1 || isFollowed == 4) {
            // When follow is not 1, clicking an already-followed user does nothing here.
            if (follow == 1) {
                //取消关注
                if (!activity.isFinishing()) {
                    // The isFinishing check stops a dialog being shown on an activity that is
                    // being torn down. The callback runs only when the user confirms.
                    DialogManager.systemDialogShow(activity, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            callBack.onFollowClick(2, 101);
                        }
                    }, R.string.text_sure_cancel_follow, R.string.text_confirm, R.string.text_cancel);
                }
            }
        } else if (isFollowed == 3) {
            //从黑名单中移除
            if (!activity.isFinishing()) {
                // Confirming here sends action 7, so the caller removes the user from the
                // blacklist instead of following them.
                DialogManager.systemDialogShow(activity, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        callBack.onFollowClick(7, 101);
                    }
                }, R.string.text_blacklist_follow_msg, R.string.text_confirm, R.string.text_cancel);
            }
        } else if (isFollowed == 5) {
            //移除屏蔽
            if (!activity.isFinishing()) {
                // This dialog passes a fourth string resource, and its cancel label is
                // R.string.cancel, not text_cancel. On confirm the request is a plain follow with
                // action 1.
                DialogManager.systemDialogShow(activity, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        callBack.onFollowClick(1, 101);
                    }
                }, R.string.text_shield_hint, R.string.text_confirm, R.string.cancel, R.string.text_shield_message);
            }
        } else if (isFollowed == 6) {
            //不允许关注
            ToastUtil.show(activity.getResources().getString(R.string.text_not_allowed_follow));
        }
    }

    /**
     * Shows a bottom sheet with five report reasons. Tapping one closes the sheet and passes that
     * reason's text, together with id and type, to TopicOperaUtils.toReason. The reason text sent
     * is the same string resource displayed on the row.
     */
    public static void getReason(final Activity context, final int id, final int type) {
        BottomDialog.Builder builder = new BottomDialog.Builder(context);
        View view = View.inflate(context, R.layout.user_report, null);
        builder.setContentView(view);
        BottomDialog dialog = builder.create();
        Window window = dialog.getWindow();

        // The width is set to the full screen width, so the sheet spans edge to edge. The
        // animation and bottom gravity are set on the same window before show.
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);// 设置宽度
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
        Objects.requireNonNull(window).setGravity(Gravity.BOTTOM);
        // The sheet is not shown on a finishing activity, but the click handlers below are still
        // wired to the inflated view.
        if (!context.isFinishing()) {
            dialog.show();
        }
        TextView tvReason1 = view.findViewById(R.id.tv_reason1);
        TextView tvReason2 = view.findViewById(R.id.tv_reason2);
        TextView tvReason3 = view.findViewById(R.id.tv_reason3);
        TextView tvReason4 = view.findViewById(R.id.tv_reason4);
        TextView tvReason5 = view.findViewById(R.id.tv_reason5);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvReason1.setText(context.getResources().getString(R.string.text_report_reason1));
        tvReason2.setText(context.getResources().getString(R.string.text_report_reason2));
        tvReason3.setText(context.getResources().getString(R.string.text_report_reason3));
        tvReason4.setText(context.getResources().getString(R.string.text_report_reason4));
        tvReason5.setText(context.getResources().getString(R.string.text_report_reason5));
        tvReason1.setOnClickListener(v -> {
            dialog.dismiss();
            TopicOperaUtils.toReason(context.getResources().getString(R.string.text_report_reason1), id, type);
        });
        tvReason2.setOnClickListener(v -> {
            dialog.dismiss();
            TopicOperaUtils.toReason(context.getResources().getString(R.string.text_report_reason2), id, type);
        });
        tvReason3.setOnClickListener(v -> {
            dialog.dismiss();
            TopicOperaUtils.toReason(context.getResources().getString(R.string.text_report_reason3), id, type);
        });
        tvReason4.setOnClickListener(v -> {
            dialog.dismiss();
            TopicOperaUtils.toReason(context.getResources().getString(R.string.text_report_reason4), id, type);
        });
        tvReason5.setOnClickListener(v -> {
            dialog.dismiss();
            TopicOperaUtils.toReason(context.getResources().getString(R.string.text_report_reason5), id, type);
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Removes, in place, every topic whose is_followed state is 3, 5 or 6, the states treated as
     * blacklisted or shielded. The list passed in is changed directly, and nothing is returned.
     */
    public static void filterTopicList(List<TopicInfo> listTopicInfo, int menuIndex, int SecondType) {
        for (int i = 0; i < listTopicInfo.size(); i++) {
            int followState = listTopicInfo.get(i).getIs_followed();
            if (followState == 3 || followState == 6 || followState == 5) {
                //处在黑名单或者屏蔽状态中的话
                listTopicInfo.remove(i);
                // After remove(i), the next item moves into slot i. Stepping i back makes the loop
                // check that item, so runs of hidden items are all removed. For example, states
                // [3,3,0] end as [0].
                i--;
            }
        }
    }

    /**
     * Returns true only for a logged-in user whose saved head_image and nick_name are both
     * non-empty. A logged-in user missing either one gets the complete-profile dialog and false. A
     * logged-out user is sent to LoginActivity, and the result is false.
     */
    public static boolean checkAvatarAndNickName(Activity context) {
        if (UserManager.isLogin(context)) {
            if (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "head_image"))
                    || StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "nick_name"))) {
                toUserSetInfo(context);
                return false;
            }
            return true;
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return false;
    }

    /**
     * Returns true at once when memberId is the logged-in user's own stored member_id. Otherwise,
     * a missing avatar or nickname brings up the complete-profile dialog and returns false. When
     * not logged in it opens LoginActivity but still returns true, unlike the one-argument
     * overload.
     */
    public static boolean checkAvatarAndNickName(Activity context, int memberId) {
        if (UserManager.isLogin(context)) {
            if (SharedPreferencesManager.getIntByKey(context, "member_id") == memberId) {
                return true;
            } else {
                if (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "head_image"))
                        || StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "nick_name"))) {
                    toUserSetInfo(context);
                    return false;
                }
            }
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return true;
    }


    /**
     * Asks the user to complete the nickname and avatar, and on confirm opens UserSetInfoActivity.
     * Nothing is shown when the activity is finishing.
     */
    private static void toUserSetInfo(final Activity context) {
        if (!context.isFinishing()) {
            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    Intent intent = new Intent(context, UserSetInfoActivity.class);
                    context.startActivity(intent);
                }
            }, R.string.text_commplete_nike_name, R.string.text_commplete_message, R.string.text_cancel, R.string.text_confirm);
        }
    }

    /**
     * Builds and shows the share dialog for a topic. For a logged-in user, a TopicShareAdd with
     * the topic id and session id is stored on HaoQiuApplication, the reward flag is passed to the
     * builder, and the memberId parameter is added to the share URL. The titles and content depend
     * on whether the topic has text, pictures, a video or a tool, and the share image is loaded
     * before the dialog opens.
     */
    public static void shareTopic(Activity context, TopicInfo topicInfo, boolean isShareGiveYunbi) {
        ShareDialog.Builder builder = new ShareDialog.Builder(context);
        if (UserManager.isLogin(context)) {
//			分享可以获得云币
            TopicShareAdd topicShareAdd = new TopicShareAdd();
            topicShareAdd.setTopic_id(topicInfo.getTopic_id());
            topicShareAdd.setSession_id(UserManager.getSessionId(context));
            ((HaoQiuApplication) context.getApplicationContext()).setTopicShareAdd(topicShareAdd);
            builder.setShareGiveYunbi(isShareGiveYunbi);
        }
        builder.setTitle(context.getResources().getString(R.string.text_share_title));
        // Guests get a URL with only topicId. Logged-in users also get memberId, so the share can
        // be linked to the sharer.
        builder.setShare_url(UserManager.isLogin(context) ? (Constants.getServerShareUrl() + "topic/topic.html?topicId="
                + topicInfo.getTopic_id() + "&memberId=" + UserManager.getMemberId(context)) : (Constants.getServerShareUrl() + "topic/topic.html?topicId="
                + topicInfo.getTopic_id()));

        builder.setMessage_content(context.getResources().getString(R.string.text_come_form) + topicInfo.getDisplay_name() + context.getResources().getString(R.string.text_come_from_topic) + "," + topicInfo.getTopic_content());
        // Type 11 topics use tool-detail titles and live-status content, and all other types use
        // picture, video or text titles.
        if (topicInfo.getTopic_type() != 11) {
            // Title choice: with no text, no video and at least one picture, the title is the "new
            // picture" string. With no text but a video, it is the "new video" string. Otherwise
            // it is the topic text itself.
            if (StringUtils.isEmpty(topicInfo.getTopic_content()) && StringUtils.isEmpty(topicInfo.getTopic_video()) && (topicInfo.getClick_skip_pictures() != null && !topicInfo.getClick_skip_pictures().isEmpty())) {
                builder.setShare_wechat_title(context.getResources().getString(R.string.text_find_new_pic, topicInfo.getDisplay_name()));
            } else if (StringUtils.isEmpty(topicInfo.getTopic_content()) && !StringUtils.isEmpty(topicInfo.getTopic_video())) {
                builder.setShare_wechat_title(context.getResources().getString(R.string.text_find_new_video, topicInfo.getDisplay_name()));
            } else {
                builder.setShare_wechat_title(topicInfo.getTopic_content());
            }
            //图片分享
            if (topicInfo.getClick_skip_pictures() != null && !topicInfo.getClick_skip_pictures().isEmpty()) {
                // The picture block runs first and the video block after it. A topic with both
                // ends up with the video title, and content is the topic text or a default line
                // when the text is empty.
                builder.setShare_wx_title(context.getResources().getString(R.string.text_share_picture, topicInfo.getDisplay_name()));
                if (StringUtils.isEmpty(topicInfo.getTopic_content())) {
                    builder.setContent(context.getResources().getString(R.string.text_share_from_yungao));
                } else {
                    builder.setContent(topicInfo.getTopic_content());
                }
            }
            //视频分享
            if (!StringUtils.isEmpty(topicInfo.getTopic_video())) {
                builder.setShare_wx_title(context.getResources().getString(R.string.text_share_video, topicInfo.getDisplay_name()));
                if (StringUtils.isEmpty(topicInfo.getTopic_content())) {
                    builder.setContent(context.getResources().getString(R.string.text_share_from_yungao));
                } else {
                    builder.setContent(topicInfo.getTopic_content());
                }
            }
            //话题分享
            if (StringUtils.isEmpty(topicInfo.getTopic_video()) &&
                    (topicInfo.getClick_skip_pictures() == null || topicInfo.getClick_skip_pictures().isEmpty())
                    && !StringUtils.isEmpty(topicInfo.getTopic_content())) {
                // Text-only topics, with no video and no pictures, get the topic title and use
                // their text as content.
                builder.setShare_wx_title(context.getResources().getString(R.string.text_share_topic1, topicInfo.getDisplay_name()));
                builder.setContent(topicInfo.getTopic_content());
            }
        } else if (topicInfo.getTopic_type() == 11) {
            // Needs a non-null tool detail. A videoStatus of 1 or 2 selects the live-invite text,
            // 3 selects the replay text, and any other status leaves content unset.
            if (topicInfo.getTopic_type() == 11 && topicInfo.getToolDetail() != null) {
                builder.setShare_wechat_title(context.getResources().getString(R.string.text_share_topic1, topicInfo.getDisplay_name()));
                builder.setShare_wx_title(context.getResources().getString(R.string.text_share_topic1, topicInfo.getDisplay_name()));
                if (topicInfo.getToolDetail().getVideoStatus() == 1 || topicInfo.getToolDetail().getVideoStatus() == 2) {
                    builder.setContent(context.getResources().getString(R.string.text_share_live_friend));
                } else if (topicInfo.getToolDetail().getVideoStatus() == 3) {
                    builder.setContent(context.getResources().getString(R.string.text_share_live_back));
                }
            }
        }
        //话题图片分享
        if (topicInfo.getClick_skip_pictures() != null && !topicInfo.getClick_skip_pictures().isEmpty()) {
            // Image priority: first topic picture, then the tool's first picture, then the
            // author's head image, then the app icon. Each remote image is scaled to 70×70 pixels.
            try {
                // The bitmap work is in the first task given to AsyncTaskExecutor, and the dialog
                // is built in the second. If loading throws, it is logged inside the first task
                // and the builder keeps no share bitmap.
                AsyncTaskExecutor.execute(() -> {
                    try {
                        //只需要拿第一张图片
                        builder.setShare_bitmap(Bitmap.createScaledBitmap(FileUtil.getBitmap(context, topicInfo.getClick_skip_pictures().get(0).getPictureLinkUrl()), 70, 70, true));
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }, () -> {
                    if (!context.isFinishing()) {
                        builder.create().show();
                    }
                });
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        } else if (topicInfo.getToolDetail() != null && topicInfo.getToolDetail().getPictures() != null && !topicInfo.getToolDetail().getPictures().isEmpty()) {
            //工具类
            try {
                // Same load-then-show sequence for tool-type topics, using the tool's first
                // picture URL.
                AsyncTaskExecutor.execute(() -> {
                    try {
                        //只需要拿第一张图片
                        builder.setShare_bitmap(Bitmap.createScaledBitmap(FileUtil.getBitmap(context, topicInfo.getToolDetail().getPictures().get(0)), 70, 70, true));
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }, () -> {
                    if (!context.isFinishing()) {
                        builder.create().show();
                    }
                });
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        } else if (!StringUtils.isEmpty(topicInfo.getHead_image())) {
            //用户头像
            try {
                // Same sequence with the author's head image when the topic has no picture or tool
                // pictures.
                AsyncTaskExecutor.execute(() -> {
                    try {
                        builder.setShare_bitmap(Bitmap.createScaledBitmap(FileUtil.getBitmap(context, topicInfo.getHead_image()), 70, 70, true));
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }, () -> {
                    if (!context.isFinishing()) {
                        builder.create().show();
                    }
                });
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        } else {
            //默认使用应用图标
            builder.setShare_bitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.golf_icon));
            // The app-icon fallback needs no loading, so the dialog is shown directly on this
            // call.
            if (!context.isFinishing()) {
                builder.create().show();
            }
        }
    }

    /**
     * Share dialog for a topic tag. A null tag shows nothing. The titles are the tag name plus a
     * suffix, the URL points to the tag page by tag_id, and the description becomes the content.
     * SMS is turned on, and the tag image, scaled to 70×70, is loaded before the dialog opens.
     */
    public static void shareTopic(Activity context, TopicTag topicTag, boolean isShareGiveYunbi) {
        ShareDialog.Builder builder = new ShareDialog.Builder(context);
        if (topicTag != null) {
            builder.setShare_wechat_title(topicTag.getTag_name() + context.getResources().getString(R.string.text_tag_share));
            builder.setShare_wx_title(topicTag.getTag_name() + context.getResources().getString(R.string.text_tag_share));
            builder.setShare_url(Constants.getServerShareUrl() + "topic/tagTopic.html?tagId=" + topicTag.getTag_id());
            builder.setContent(topicTag.getTag_description());
            builder.setMessage_content(context.getResources().getString(R.string.text_come_form) + topicTag.getTag_name() + context.getResources().getString(R.string.text_come_from_topic) + "," + topicTag.getTag_description());
            builder.setShareGiveYunbi(isShareGiveYunbi);
            builder.setSms(true);
            builder.setTitle(context.getResources().getString(R.string.text_share_title));
            //图片分享
            try {
                // If loading the tag image fails, the error is logged and the dialog opens without
                // a share bitmap.
                AsyncTaskExecutor.execute(() -> {
                    try {
                        builder.setShare_bitmap(Bitmap.createScaledBitmap(FileUtil.getBitmap(context, topicTag.getTag_image()), 70, 70, true));
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }, () -> {
                    if (!context.isFinishing()) {
                        builder.create().show();
                    }
                });
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }


    /**
     * Invite-friends share dialog. setShare(false) and the reward flag are fixed here. The phone
     * number is set only when one is given, and the content embeds the current member id. The
     * bitmap is the app icon, so the dialog opens without waiting on a load.
     */
    public static void shareTopic(Activity context, String phone) {
        ShareDialog.Builder builder = new ShareDialog.Builder(context);
        builder.setShareGiveYunbi(true);
        builder.setShare(false);
        if (!StringUtils.isEmpty(phone)) {
            builder.setPhone_num(phone);
        }

        builder.setTitle(context.getResources().getString(R.string.text_share_invite));
        builder.setShare_wx_title(context.getResources().getString(R.string.text_share1));

        // The member id is formatted into the string resource as text through + "".
        builder.setShare_wechat_title(context.getResources().getString(R.string.text_share_app_to_friend, UserManager.getMemberId(context) + ""));
        builder.setSms(true);
        builder.setContent(context.getResources().getString(R.string.text_share2) + UserManager.getMemberId(context) + "，" + context.getResources().getString(R.string.text_share3));
        builder.setShare_url("http://res.golfshare.example/activity/mobi/index.html");
        builder.setShare_bitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.golf_icon));
        if (!context.isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * Returns the nick name alone when there is no remark name. Otherwise it returns the remark
     * name followed by text_bracket formatted with the nick name, and colours the nick name plus
     * one character on each side white. If the resource wraps the name as "(Bo)", remark "Al"
     * gives "Al(Bo)", the name starts at 3, and the span covers [2,6).
     */
    public static SpannableString getShowName(Activity context, String nickName, String remarkName) {
        if (StringUtils.isEmpty(remarkName)) {
            return new SpannableString(nickName);
        }
        String displayname = remarkName + context.getResources().getString(R.string.text_bracket, nickName);
        // lastIndexOf finds the occurrence inside the bracket even when the remark itself contains
        // the nick name.
        int start = displayname.lastIndexOf(nickName);
        SpannableString style = new SpannableString(displayname);
        if (start != -1) {
            // The ±1 assumes the formatted bracket puts exactly one character on each side of the
            // nick name.
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), start - 1, start + nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            return new SpannableString(nickName);
        }
        return style;
    }

    /**
     * Stamps every topic with comeFrom = type, changing the list in place, and returns that same
     * list. A null or empty input returns a new empty list instead.
     */
    public static List<TopicInfo> getComeFromList(List<TopicInfo> listTopicInfo, int type) {
        if (listTopicInfo == null || listTopicInfo.isEmpty()) {
            return new ArrayList<>();
        }
        for (int i = 0; i < listTopicInfo.size(); i++) {
            listTopicInfo.get(i).setComeFrom(type);
        }
        return listTopicInfo;
    }

    /**
     * Appends to sourceList each item of filterList whose topic_id is not already present, keeping
     * filterList order. Because each check scans sourceList after earlier additions, repeats
     * inside filterList are added only once. If either list is null, sourceList is returned
     * unchanged. The work is proportional to the product of the two sizes.
     */
    public static List<TopicInfo> removeDup(List<TopicInfo> sourceList, List<TopicInfo> filterList) {
        if (sourceList != null && filterList != null) {
            for (int index1 = 0; index1 < filterList.size(); ++index1) {
                boolean isRepeat = false;
                for (int index2 = 0; index2 < sourceList.size(); ++index2) {
                    // Ids are compared with ==, which is a value comparison when getTopic_id
                    // returns a primitive.
                    if (filterList.get(index1).getTopic_id() == sourceList.get(index2).getTopic_id()) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    sourceList.add(filterList.get(index1));
                }
            }
        }

        // The same list object that was passed in, grown in place, not a copy.
        return sourceList;
    }


    /**
     * 获取ShareBean
     */
    public static ShareBean getShareBean(ShareInfo shareInfo, TopicInfo topicInfo) {
        // Copies the server share settings in shareInfo into a ShareBean and adds topic-derived
        // media and tool details. Returns null when either argument is null.
        if (shareInfo == null || topicInfo == null) {
            return null;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.setPic(shareInfo.getPic());
        shareBean.setContent(shareInfo.getContent());
        shareBean.setLink(shareInfo.getLink());
        shareBean.setTitle(shareInfo.getTitle());
        shareBean.setShareType(initSharType(shareInfo.getShareType()));
        shareBean.setShareObjId(shareInfo.getShareObjId());
        ArticleMediaBean artBean = new ArticleMediaBean();
        artBean.setImageHeight(shareInfo.getMediaHeight());
        artBean.setImageWidth(shareInfo.getMediaWidth());
        // A topic with no video URL is marked PICTURE, and one with a video URL is marked VIDEO.
        artBean.setMediaType(TextUtils.isEmpty(topicInfo.getTopic_video()) ? MediaType.PICTURE : MediaType.VIDEO);
        shareBean.setMeidaBean(artBean);
        // The tool detail is copied only when present. Its picture is the first entry, or an empty
        // string when there are no pictures.
        if (topicInfo.getToolDetail() != null) {
            ToolDetail toolDetail = new ToolDetail();
            toolDetail.setContent(topicInfo.getToolDetail().getTitle());
            toolDetail.setLink(topicInfo.getToolDetail().getJumpUrl());
            toolDetail.setMediaType(TextUtils.isEmpty(topicInfo.getToolDetail().getVideoUrl()) ? MediaType.PICTURE : MediaType.VIDEO);
            // Guarding both null and empty means get(0) is only reached with at least one picture.
            toolDetail.setPic(topicInfo.getToolDetail().getPictures() == null || topicInfo.getToolDetail().getPictures().isEmpty() ? "" : topicInfo.getToolDetail().getPictures().get(0));
            shareBean.setToolDetail(toolDetail);
        }
        // The message tail is "分享社区问答" when the topic has a question, otherwise "分享社区动态".
        shareBean.setMsgTail(!StringUtils.isEmpty(topicInfo.getQuestion()) ? "分享社区问答" : "分享社区动态");
        return shareBean;
    }

    /**
     * Maps the server's numeric share type to ShareType: 0 to 5 map in order to WECHAT, TIMELINE,
     * WEIBO, APP_FRIEND, APP_TOPIC and LINK, and 8 maps to APP_CIRCLE. Values 6, 7 and any other
     * number give null, and that null is stored on the ShareBean.
     */
    private static ShareType initSharType(int shareType) {
        ShareType stype = null;
        switch (shareType) {
            case 0:
                stype = ShareType.WECHAT;
                break;
            case 1:
                stype = ShareType.TIMELINE;
                break;
            case 2:
                stype = ShareType.WEIBO;
                break;
            case 3:
                stype = ShareType.APP_FRIEND;
                break;
            case 4:
                stype = ShareType.APP_TOPIC;
                break;
            case 5:
                stype = ShareType.LINK;
                break;
            case 8:
                stype = ShareType.APP_CIRCLE;
                break;
            default:
                break;
        }
        return stype;
    }

}
