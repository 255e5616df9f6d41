// Part of the NetEase NIM (Yunxin) SDK stand-in: the in-memory IM store behind NIMClient.getService(..).
// It holds, for each account, the messages of its sessions and its session list with unread counts; what
// one account sends is delivered to the other account's store (to each team member for a team), and reaches
// the observers when that account is the one logged in here. Also teams, live-room members and the
// registered observers. A message of another account's device comes in through sendFrom(..). A live-room
// message reaches the room's members: the one logged in here at once, the others (on other devices) when they
// next enter that room here.
package com.netease.nimlib.local;

import android.content.Context;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalNim {
    private static final LocalNim INSTANCE = new LocalNim();

    public static LocalNim get() {
        return INSTANCE;
    }

    Context context;
    private String account;
    boolean notificationEnabled = true;

    /** each account's P2P and team messages, oldest first, and its session rows */
    private final Map<String, List<IMMessage>> messagesOf = new HashMap<>();
    private final Map<String, Map<String, LocalRecentContact>> recentsOf = new HashMap<>();
    /** those of the logged-in account */
    List<IMMessage> messages = new ArrayList<>();
    Map<String, LocalRecentContact> recents = new LinkedHashMap<>();
    final Map<String, LocalTeam> teams = new HashMap<>();
    final Map<String, List<ChatRoomMember>> rooms = new HashMap<>();
    /** live-room messages kept for members not logged in here, by account */
    private final Map<String, List<ChatRoomMessage>> roomInbox = new HashMap<>();
    String chattingAccount;
    SessionTypeEnum chattingType;
    IMMessageFilter filter;
    MsgAttachmentParser parser;

    final ObserverList<List<IMMessage>> receiveMessage = new ObserverList<>();
    final ObserverList<IMMessage> msgStatus = new ObserverList<>();
    final ObserverList<List<RecentContact>> recentContact = new ObserverList<>();
    final ObserverList<AttachmentProgress> attachmentProgress = new ObserverList<>();
    final ObserverList<List<MessageReceipt>> messageReceipt = new ObserverList<>();
    final ObserverList<CustomNotification> customNotification = new ObserverList<>();
    final ObserverList<SystemMessage> systemMessage = new ObserverList<>();
    final ObserverList<LoginSyncStatus> loginSync = new ObserverList<>();
    final ObserverList<List<Team>> teamUpdate = new ObserverList<>();
    final ObserverList<List<ChatRoomMessage>> chatRoomReceive = new ObserverList<>();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private LocalNim() {
        LocalMsgService msgService = new LocalMsgService(this);
        services.put(MsgService.class, msgService);
        services.put(MsgServiceObserve.class, msgService);
        services.put(SystemMessageObserver.class, (SystemMessageObserver) systemMessage::observe);
        services.put(AuthService.class, new LocalAuthService(this));
        services.put(AuthServiceObserver.class, (AuthServiceObserver) loginSync::observe);
        services.put(TeamService.class, new LocalTeamService(this));
        services.put(TeamServiceObserver.class, (TeamServiceObserver) teamUpdate::observe);
        services.put(ChatRoomService.class, new LocalChatRoomService(this));
        services.put(ChatRoomServiceObserver.class, (ChatRoomServiceObserver) chatRoomReceive::observe);
        setAccount(null);
    }

    /**
     * Only the nine interfaces registered in the constructor are served; any other, such as the
     * SDK's UserService or FriendService, throws IllegalArgumentException here.
     */
    public <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no local IM service " + clazz.getName());
        }
        return clazz.cast(service);
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setNotificationEnabled(boolean enabled) {
        notificationEnabled = enabled;
    }

    public synchronized String getAccount() {
        return account;
    }

    synchronized void setAccount(String account) {
        this.account = account;
        messages = messagesOf(account == null ? "" : account);
        recents = recentsOf(account == null ? "" : account);
    }

    private synchronized List<IMMessage> messagesOf(String account) {
        List<IMMessage> list = messagesOf.get(account);
        if (list == null) {
            list = new ArrayList<>();
            messagesOf.put(account, list);
        }
        return list;
    }

    private synchronized Map<String, LocalRecentContact> recentsOf(String account) {
        Map<String, LocalRecentContact> map = recentsOf.get(account);
        if (map == null) {
            map = new LinkedHashMap<>();
            recentsOf.put(account, map);
        }
        return map;
    }

    /** a message another account sends from its own device: it reaches its session's other side(s) */
    public void sendFrom(String fromAccount, IMMessage message) {
        if (message instanceof LocalMessage) {
            ((LocalMessage) message).setFromAccount(fromAccount);
        }
        message.setStatus(MsgStatusEnum.success);
        synchronized (this) {
            store(fromAccount, message, false);
        }
        deliver(message);
    }

    /** what an account sent, as the other side gets it: into its store, and to the observers if logged in here */
    void deliver(IMMessage sent) {
        String from = sent.getFromAccount();
        List<String> to = new ArrayList<>();
        if (sent.getSessionType() == SessionTypeEnum.Team) {
            LocalTeam team;
            synchronized (this) {
                team = teams.get(sent.getSessionId());
            }
            if (team != null) {
                to.addAll(team.members());
            }
        } else if (sent.getSessionType() == SessionTypeEnum.P2P) {
            to.add(sent.getSessionId());
        }
        for (String account : to) {
            if (account.equals(from)) {
                continue;
            }
            LocalMessage copy = new LocalMessage(sent.getSessionType() == SessionTypeEnum.P2P ? from : sent.getSessionId(),
                    sent.getSessionType(), sent.getMsgType(), from);
            copy.setContent(sent.getContent());
            copy.setAttachment(sent.getAttachment());
            copy.setTime(sent.getTime());
            copy.setRemoteExtension(sent.getRemoteExtension());
            copy.setConfig(sent.getConfig());
            if (account.equals(getAccount())) {
                receive(copy);
            } else {
                copy.setDirect(MsgDirectionEnum.In);
                copy.setStatus(MsgStatusEnum.success);
                store(account, copy, true);
            }
        }
    }

    /** an account's unread count of one session (for any account, logged in here or not) */
    public synchronized int unreadCount(String account, String sessionId, SessionTypeEnum type) {
        LocalRecentContact recent = recentsOf(account).get(key(sessionId, type));
        return recent == null ? 0 : recent.getUnreadCount();
    }

    /** an account's messages of one session, oldest first */
    public synchronized List<IMMessage> messagesOf(String account, String sessionId, SessionTypeEnum type) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage m : messagesOf(account)) {
            if (m.getSessionId().equals(sessionId) && m.getSessionType() == type) {
                found.add(m);
            }
        }
        return found;
    }

    /** logs the account in and runs the data sync the observers wait for */
    void loggedIn(String account) {
        setAccount(account);
        loginSync.notify(LoginSyncStatus.BEGIN_SYNC);
        loginSync.notify(LoginSyncStatus.SYNC_COMPLETED);
    }

    /** a message from another account, as the IM server would deliver it */
    public void receive(IMMessage message) {
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        if (filter != null && filter.shouldIgnore(message)) {
            return;
        }
        store(message, true);
        List<IMMessage> list = new ArrayList<>();
        list.add(message);
        receiveMessage.notify(list);
    }

    /** a live-room message from another viewer */
    public void receiveInRoom(ChatRoomMessage message) {
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        chatRoomReceive.notify(Collections.singletonList(message));
    }

    /** an account in a live room from another device (the IM server sees it there) */
    public synchronized void inRoomElsewhere(String roomId, String account) {
        List<ChatRoomMember> members = rooms.get(roomId);
        if (members == null) {
            members = new ArrayList<>();
            rooms.put(roomId, members);
        }
        for (ChatRoomMember m : members) {
            if (account.equals(m.getAccount())) {
                return;
            }
        }
        ChatRoomMember member = new ChatRoomMember();
        member.setRoomId(roomId);
        member.setAccount(account);
        members.add(member);
    }

    /** a custom message the app's server sends to a live room (the attachment JSON as the app's parser reads it), to all its members */
    public void sendToRoom(String roomId, String fromAccount, String attachmentJson) {
        MsgAttachmentParser p = parser;
        if (p == null) {
            return;
        }
        LocalMessage message = new LocalMessage(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.custom, fromAccount);
        message.setAttachment(p.parse(attachmentJson));
        deliverInRoom(message, null);
    }

    /** a live-room message as each member but its sender gets it */
    void deliverInRoom(ChatRoomMessage sent, String sender) {
        List<String> to = new ArrayList<>();
        synchronized (this) {
            List<ChatRoomMember> members = rooms.get(sent.getSessionId());
            if (members != null) {
                for (ChatRoomMember m : members) {
                    if (!m.getAccount().equals(sender)) {
                        to.add(m.getAccount());
                    }
                }
            }
        }
        for (String account : to) {
            LocalMessage copy = new LocalMessage(sent.getSessionId(), SessionTypeEnum.ChatRoom, sent.getMsgType(), sent.getFromAccount());
            copy.setContent(sent.getContent());
            copy.setAttachment(sent.getAttachment());
            copy.setRemoteExtension(sent.getRemoteExtension());
            if (account.equals(getAccount())) {
                receiveInRoom(copy);
            } else {
                synchronized (this) {
                    List<ChatRoomMessage> inbox = roomInbox.get(account);
                    if (inbox == null) {
                        inbox = new ArrayList<>();
                        roomInbox.put(account, inbox);
                    }
                    inbox.add(copy);
                }
            }
        }
    }

    /** what the account's other devices got in this room while it was not logged in here */
    void enteredRoom(String roomId, String account) {
        List<ChatRoomMessage> kept = new ArrayList<>();
        synchronized (this) {
            List<ChatRoomMessage> inbox = roomInbox.get(account);
            for (int i = 0; inbox != null && i < inbox.size(); i++) {
                if (roomId.equals(inbox.get(i).getSessionId())) {
                    kept.add(inbox.remove(i--));
                }
            }
        }
        for (ChatRoomMessage m : kept) {
            receiveInRoom(m);
        }
    }

    /** a custom notification sent to this account */
    public void receiveNotification(CustomNotification notification) {
        customNotification.notify(notification);
    }

    /** a team as the IM server keeps it (the app's server makes it and sets its members), synced to its members */
    public void saveTeam(String id, String name, String icon, String extServer, List<String> members) {
        LocalTeam team = new LocalTeam(id, name, icon, extServer, members);
        synchronized (this) {
            // a team saved again (its members changed) keeps its mute setting
            if (teams.containsKey(id)) {
                team.setMessageNotifyType(teams.get(id).getMessageNotifyType());
            }
            teams.put(id, team);
        }
        teamUpdate.notify(Collections.<Team>singletonList(team));
    }

    static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /** keeps the message (once) for the logged-in account and brings its session row up to date */
    void store(IMMessage message, boolean countUnread) {
        String account = getAccount();
        LocalRecentContact recent = store(account == null ? "" : account, message, countUnread);
        recentContact.notify(Collections.<RecentContact>singletonList(recent));
    }

    /** keeps the message (once) for an account and brings its session row up to date */
    private LocalRecentContact store(String account, IMMessage message, boolean countUnread) {
        LocalRecentContact recent;
        synchronized (this) {
            List<IMMessage> messages = messagesOf(account);
            Map<String, LocalRecentContact> recents = recentsOf(account);
            boolean here = account.equals(this.account);
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getUuid().equals(message.getUuid())) {
                    messages.remove(i);
                    break;
                }
            }
            int at = messages.size();
            while (at > 0 && messages.get(at - 1).getTime() > message.getTime()) {
                at--;
            }
            messages.add(at, message);

            String key = key(message.getSessionId(), message.getSessionType());
            recent = recents.get(key);
            if (recent == null) {
                recent = new LocalRecentContact(message.getSessionId(), message.getSessionType());
                recents.put(key, recent);
            }
            if (recent.getLast() == null || recent.getLast().getTime() <= message.getTime()) {
                recent.setLast(message);
            }
            boolean chatting = here && message.getSessionId().equals(chattingAccount) && message.getSessionType() == chattingType;
            boolean unread = message.getConfig() == null || message.getConfig().enableUnreadCount;
            if (countUnread && unread && !chatting && message.getDirect() == MsgDirectionEnum.In) {
                recent.setUnreadCount(recent.getUnreadCount() + 1);
            }
        }
        return recent;
    }
}
