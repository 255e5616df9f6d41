/*
 * Builds the push notification text and payload for an IM message. getContent reads the sender
 * nickname from the message extension. For team sessions it looks up the team name, stores it in
 * the teamName field, and calls createTeamContent, which reads that field. Other sessions go to
 * createDefaultContent. Both builders choose wording by message type, using the SDK's status-bar
 * templates or the custom attachment's text, and formatContent falls back to the raw pattern when
 * it is not a valid format string. getPayload separately records the session type and which
 * session id to open.
 */
package com.ralvevo.haoqiu.activity.imyunxin.ait;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BaseCustomAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class AitPushContentProvider implements CustomPushContentProvider {

    /**
     * Written by getContent just before createTeamContent runs, and read only by
     * createTeamContent; empty when the team query found nothing.
     */
    private String teamName;

    @Override
    public String getPushContent(IMMessage imMessage) {
        return getContent(imMessage);
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage imMessage) {
        return getPayload(imMessage);
    }

    private String getContent(IMMessage message) {
        if (message == null) {
            return null;
        }
        // The sender nickname comes from the extension map under im_nick_name; createTeamContent
        // puts it at the front of the team title.
        Map<String, String> map = YunXinMsgUtil.getExtensionData(message);
        String nickname = (String) map.get("im_nick_name");

        if (message.getSessionType() == SessionTypeEnum.Team) {
            // The team is queried synchronously by session id; the field must be set before
            // createTeamContent, which reads it rather than taking a parameter.
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(message.getSessionId());
            teamName = team == null ? "" : team.getName();
            return createTeamContent(nickname, message);
        } else {
            return createDefaultContent(nickname, message);
        }
    }

    private Map<String, Object> getPayload(IMMessage message) {
        if (message == null) {
            return null;
        }
        Map<String, Object> payload = new HashMap<String, Object>();
        // getValue stores the enum's numeric code, so the payload holds a number rather than an
        // enum name.
        payload.put("sessionType", message.getSessionType().getValue());
        // Team sessions carry the team id; P2P carries the sender's account, the session the
        // recipient would open. Other session types get only sessionType.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            payload.put("sessionID", message.getSessionId());
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            payload.put("sessionID", message.getFromAccount());
        }

        return payload;
    }

    private String createDefaultContent(String nickname, IMMessage message) {
        if (message == null) {
            return null;
        }

        NimStrings strings = new NimStrings();

        // Text passes through unchanged, and media templates get an empty argument, so non-team
        // pushes carry no sender prefix.
        switch (message.getMsgType()) {
            case text:
                return message.getContent();

            case image:
                return String.format(strings.status_bar_image_message, "");

            case audio:
                return String.format(strings.status_bar_audio_message, "");

            case video:
                return String.format(strings.status_bar_video_message, "");

            case file:
                return String.format(strings.status_bar_file_message, "");

            case location:
                return String.format(strings.status_bar_location_message, "");

            case custom:
                // A custom attachment's type string picks the wording: link, videoTopic, topic and
                // livelink get the link marker, while notice and any other type go through
                // formatContent.
                BaseCustomAttachment attachment = (BaseCustomAttachment) message.getAttachment();
                if (attachment == null) {
                    return formatContent(message.getContent(), "");
                }
                if ("notice".equals(attachment.getType())) {
                    return  formatContent(attachment.getMsg(), "");
                } else if ("link".equals(attachment.getType())) {
                    return  "[链接]" + attachment.getMsg();
                } else if ("videoTopic".equals(attachment.getType())) {
                    return  "[链接]" + attachment.getMsg();
                } else if ("topic".equals(attachment.getType())) {
                    return  "[链接]" + attachment.getMsg();
                } else if ("livelink".equals(attachment.getType())) {
                    return  "[链接]" + attachment.getMsg();
                } else {
                    return formatContent(attachment.getMsg(), "");
                }
            default:
                return String.format(strings.status_bar_unsupported_message, "");
        }
    }

    private String createTeamContent(String nickname, IMMessage message) {
        if (message == null) {
            return null;
        }

        // For nickname Ann and team Fans this gives title "Ann(Fans) : ", linkTitle "Ann(Fans) "
        // and link "Ann(Fans) : [链接]".
        String title = nickname + String.format("(%s) ", teamName) + ": ";
        String linkTitle = nickname + String.format("(%s) ", teamName);
        String link = nickname + String.format("(%s) ", teamName) + ": [链接]";
        NimStrings strings = new NimStrings();


        switch (message.getMsgType()) {
            case text:
                return title + message.getContent();

            case image:
                return String.format(strings.status_bar_image_message, title);

            case audio:
                return String.format(strings.status_bar_audio_message, title);

            case video:
                return String.format(strings.status_bar_video_message, title);

            case file:
                return String.format(strings.status_bar_file_message, title);

            case location:
                return String.format(strings.status_bar_location_message, title);

            case custom:
                BaseCustomAttachment attachment = (BaseCustomAttachment) message.getAttachment();
                if (attachment == null) {
                    // Without an attachment the plain content is formatted with linkTitle, the
                    // prefix without the colon.
                    return formatContent(message.getContent(), linkTitle);
                }
                // Here notice also gets the link prefix, unlike the non-team path where notice
                // text goes through formatContent.
                if ("notice".equals(attachment.getType())) {
                    return  link + attachment.getMsg();
                } else if ("link".equals(attachment.getType())) {
                    return  link + attachment.getMsg();
                } else if ("videoTopic".equals(attachment.getType())) {
                    return  link + attachment.getMsg();
                } else if ("topic".equals(attachment.getType())) {
                    return  link + attachment.getMsg();
                } else if ("livelink".equals(attachment.getType())) {
                    return  link + attachment.getMsg();
                }else {
                    // title fills a %s in the attachment message; a message with no placeholder
                    // ignores the extra argument, so no prefix appears.
                    return formatContent(attachment.getMsg(), title);
                }


            default:
                return String.format(strings.status_bar_unsupported_message, linkTitle);
        }
    }

    /**
     * Example: "%s joined" with "Ann(Fans) : " gives "Ann(Fans) : joined"; "100%" throws an
     * IllegalFormatException, so "100%" is returned unchanged.
     */
    private static String formatContent(String pattern, String arg) {
        try {
            return String.format(pattern, arg);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
