// Part of the NetEase NIM (Yunxin) SDK stand-in: the in-memory IM store behind NIMClient.getService(..).
// It holds the logged-in account, the messages of each session, the session list, teams, live-room
// members and the registered observers. There is no IM server here: messages from others arrive only
// through receive(..), teams only through saveTeam(..).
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

    /** every P2P and team message, oldest first */
    final List<IMMessage> messages = new ArrayList<>();
    final Map<String, LocalRecentContact> recents = new LinkedHashMap<>();
    final Map<String, LocalTeam> teams = new HashMap<>();
    final Map<String, List<ChatRoomMember>> rooms = new HashMap<>();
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
    }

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
        receiveMessage.notify(Collections.singletonList(message));
    }

    /** a live-room message from another viewer */
    public void receiveInRoom(ChatRoomMessage message) {
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        chatRoomReceive.notify(Collections.singletonList(message));
    }

    /** a custom notification sent to this account */
    public void receiveNotification(CustomNotification notification) {
        customNotification.notify(notification);
    }

    /** a team the account belongs to, as the IM server would sync it */
    public void saveTeam(String id, String name, String icon, String extServer, int memberCount) {
        LocalTeam team = new LocalTeam(id, name, icon, extServer, memberCount);
        synchronized (this) {
            teams.put(id, team);
        }
        teamUpdate.notify(Collections.<Team>singletonList(team));
    }

    static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /** keeps the message (once) and brings its session row up to date */
    void store(IMMessage message, boolean countUnread) {
        LocalRecentContact recent;
        synchronized (this) {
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
            boolean chatting = message.getSessionId().equals(chattingAccount) && message.getSessionType() == chattingType;
            boolean unread = message.getConfig() == null || message.getConfig().enableUnreadCount;
            if (countUnread && unread && !chatting && message.getDirect() == MsgDirectionEnum.In) {
                recent.setUnreadCount(recent.getUnreadCount() + 1);
            }
        }
        recentContact.notify(Collections.<RecentContact>singletonList(recent));
    }
}
