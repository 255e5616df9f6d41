// Part of the NetEase NIM (Yunxin) SDK stand-in: ChatRoomService. A live room exists while someone is in
// it; the logged-in account enters with its avatar and extension and is listed as a member, and gets what
// the room's other members send.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.util.ArrayList;
import java.util.List;

class LocalChatRoomService implements ChatRoomService {
    private final LocalNim nim;

    LocalChatRoomService(LocalNim nim) {
        this.nim = nim;
    }

    /**
     * retryCount is ignored here, unlike the NIM SDK, where it sets how many times a failed enter
     * is retried; this stub enters at once, or fails only when no account is logged in.
     */
    @Override
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String account = nim.getAccount();
        if (account == null) {
            return LocalFuture.failed(LocalFuture.NO_LOGIN);
        }
        ChatRoomMember member = new ChatRoomMember();
        member.setRoomId(data.getRoomId());
        member.setAccount(account);
        member.setAvatar(data.getAvatar());
        member.setExtension(data.getExtension());
        int count;
        synchronized (nim) {
            List<ChatRoomMember> members = nim.rooms.get(data.getRoomId());
            if (members == null) {
                members = new ArrayList<>();
                nim.rooms.put(data.getRoomId(), members);
            }
            remove(members, account);
            members.add(member);
            count = members.size();
        }
        nim.enteredRoom(data.getRoomId(), account);
        return LocalFuture.success(new EnterChatRoomResultData(data.getRoomId(), new ChatRoomInfo(data.getRoomId(), count), member));
    }

    private static void remove(List<ChatRoomMember> members, String account) {
        for (int i = members.size() - 1; i >= 0; i--) {
            if (account.equals(members.get(i).getAccount())) {
                members.remove(i);
            }
        }
    }

    @Override
    public void exitChatRoom(String roomId) {
        String account = nim.getAccount();
        synchronized (nim) {
            List<ChatRoomMember> members = nim.rooms.get(roomId);
            if (members != null && account != null) {
                remove(members, account);
                if (members.isEmpty()) {
                    nim.rooms.remove(roomId);
                }
            }
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        boolean inRoom;
        synchronized (nim) {
            inRoom = nim.rooms.containsKey(message.getSessionId());
        }
        message.setStatus(inRoom ? MsgStatusEnum.success : MsgStatusEnum.fail);
        if (inRoom) {
            nim.deliverInRoom(message, nim.getAccount());
        }
        return inRoom ? LocalFuture.<Void>success(null) : LocalFuture.<Void>failed(LocalFuture.NOT_FOUND);
    }

    @Override
    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        synchronized (nim) {
            List<ChatRoomMember> members = nim.rooms.get(roomId);
            if (members == null) {
                return LocalFuture.failed(LocalFuture.NOT_FOUND);
            }
            return LocalFuture.success(new ChatRoomInfo(roomId, members.size()));
        }
    }

    /**
     * Type and time are ignored here, unlike the NIM SDK, which lists members of the given query
     * type and pages from the given time; this stub gives the first limit members in the order
     * they entered, where a re-entry moves a member to the end.
     */
    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        List<ChatRoomMember> found = new ArrayList<>();
        synchronized (nim) {
            List<ChatRoomMember> members = nim.rooms.get(roomId);
            if (members != null) {
                found.addAll(members.subList(0, Math.min(limit, members.size())));
            }
        }
        return LocalFuture.success(found);
    }
}
