// Part of the NetEase NIM (Yunxin) SDK stand-in: MsgService and MsgServiceObserve over the in-memory store.
// A message sent while an account is logged in is kept as sent and can be paged back, and reaches the
// other side's store; files stay where they are on this device.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class LocalMsgService implements MsgService, MsgServiceObserve {
    private final LocalNim nim;

    LocalMsgService(LocalNim nim) {
        this.nim = nim;
    }

    /**
     * Completes at once with no server: the status becomes success and copies go straight into the
     * other accounts' stores. The SDK reports success only after the server acknowledges, and this
     * stub ignores resend.
     */
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String account = nim.getAccount();
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            nim.msgStatus.notify(message);
            return LocalFuture.failed(LocalFuture.NO_LOGIN);
        }
        if (message instanceof LocalMessage && ((LocalMessage) message).getFromAccount() == null) {
            ((LocalMessage) message).setFromAccount(account);
        }
        message.setStatus(MsgStatusEnum.success);
        // Marked transferred with no upload and no progress events, whereas the SDK uploads the
        // file before the message is sent.
        if (message.getAttachment() instanceof FileAttachment) {
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
        nim.store(message, false);
        nim.msgStatus.notify(message);
        nim.deliver(message);
        return LocalFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        if (message instanceof LocalMessage) {
            ((LocalMessage) message).setTime(time);
        }
        nim.store(message, notify);
        return LocalFuture.success(null);
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        nim.store(message, false);
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        synchronized (nim) {
            for (int i = 0; i < nim.messages.size(); i++) {
                if (nim.messages.get(i).getUuid().equals(message.getUuid())) {
                    nim.messages.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (nim) {
            for (int i = nim.messages.size() - 1; i >= 0; i--) {
                IMMessage m = nim.messages.get(i);
                if (m.getSessionId().equals(account) && m.getSessionType() == sessionType) {
                    nim.messages.remove(i);
                }
            }
        }
    }

    /** the session's messages older (or newer) than the anchor, nearest first */
    private List<IMMessage> around(IMMessage anchor, long anchorTime, QueryDirectionEnum direction, long bound, MsgTypeEnum type, int limit) {
        List<IMMessage> found = new ArrayList<>();
        synchronized (nim) {
            boolean old = direction == QueryDirectionEnum.QUERY_OLD;
            for (int n = 0; n < nim.messages.size() && found.size() < limit; n++) {
                IMMessage m = nim.messages.get(old ? nim.messages.size() - 1 - n : n);
                if (!m.getSessionId().equals(anchor.getSessionId()) || m.getSessionType() != anchor.getSessionType()
                        || m.getUuid().equals(anchor.getUuid()) || (type != null && m.getMsgType() != type)) {
                    continue;
                }
                if (old ? m.getTime() >= anchorTime || m.getTime() < bound : m.getTime() <= anchorTime || m.getTime() > bound) {
                    continue;
                }
                found.add(m);
            }
        }
        return found;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return LocalFuture.success(queryMessageListExBlock(anchor, direction, limit, asc));
    }

    @Override
    public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> found = around(anchor, anchor.getTime(), direction, old ? Long.MIN_VALUE : Long.MAX_VALUE, null, limit);
        // nearest first is oldest first when paging forward
        if (old == asc) {
            Collections.reverse(found);
        }
        return found;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit) {
        return LocalFuture.success(around(anchor, anchor.getTime(), direction, toTime, null, limit));
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        // an anchor at time 0 means: from the newest message on
        long anchorTime = anchor.getTime() <= 0 ? Long.MAX_VALUE : anchor.getTime();
        return LocalFuture.success(around(anchor, anchorTime, QueryDirectionEnum.QUERY_OLD, Long.MIN_VALUE, type, limit));
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list;
        synchronized (nim) {
            list = new ArrayList<RecentContact>(nim.recents.values());
        }
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return LocalFuture.success(list);
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        if (recent == null) {
            return;
        }
        synchronized (nim) {
            nim.recents.remove(LocalNim.key(recent.getContactId(), recent.getSessionType()));
        }
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        LocalRecentContact recent;
        synchronized (nim) {
            recent = nim.recents.get(LocalNim.key(account, sessionType));
            if (recent == null || recent.getUnreadCount() == 0) {
                return;
            }
            recent.setUnreadCount(0);
        }
        nim.recentContact.notify(Collections.<RecentContact>singletonList(recent));
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        synchronized (nim) {
            nim.chattingAccount = account;
            nim.chattingType = sessionType;
        }
    }

    /**
     * Fetches nothing and ignores thumb: it succeeds only when the attachment's path already
     * exists on this device and reports its full size in one progress event. The SDK downloads the
     * file from the server.
     */
    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        if (message.getAttachment() instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) message.getAttachment();
            if (file.getPath() != null && new File(file.getPath()).exists()) {
                message.setAttachStatus(AttachStatusEnum.transferred);
                nim.attachmentProgress.notify(new AttachmentProgress(message.getUuid(), file.getSize(), file.getSize()));
                nim.msgStatus.notify(message);
                return LocalFuture.success(null);
            }
        }
        message.setAttachStatus(AttachStatusEnum.fail);
        nim.msgStatus.notify(message);
        return LocalFuture.failed(LocalFuture.NOT_FOUND);
    }

    @Override
    public void registerIMMessageFilter(IMMessageFilter filter) {
        nim.filter = filter;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        nim.parser = parser;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        nim.receiveMessage.observe(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        nim.msgStatus.observe(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        nim.recentContact.observe(observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        nim.attachmentProgress.observe(observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        nim.messageReceipt.observe(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        nim.customNotification.observe(observer, register);
    }
}
