/*
 * Watches a chat input box as a TextWatcher and tracks @ mentions in it. When a single "@" is
 * typed in a team chat, it records the position just after the "@" and opens the circle member
 * list. onActivityResult then inserts the chosen nick and a space at that position through the
 * listener, and records the account -> "@nick " pair. Deleting one character inside a recorded
 * "@nick " asks the listener to delete the whole run. Edits made through the listener are wrapped
 * in ignoreTextChange so the watcher does not react to them. afterTextChanged drops mentions that
 * are no longer in the text, and getAitTeamMember reports the ones that remain.
 */
package com.ralvevo.haoqiu.activity.imyunxin.ait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleMemberListActivity;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.com.valralia.tf.User;

/**
 * 群聊输入框里的 @: 输入 "@" 时打开圈子成员列表选人, 选中后在 "@" 后插入 "昵称 ";
 * 删到一个 @ 的末尾时整段删掉。getAitTeamMember 给出输入框里仍被 @ 着的云信账号。
 */
public class AitManager implements TextWatcher {

    /**
     * Must be an Activity for openMemberList to start the picker; any other Context makes the "@"
     * trigger do nothing.
     */
    private final Context context;
    private final String teamId;
    private final boolean isTeam;
    private AitTextChangeListener listener;

    /** 云信账号 -> 输入框里的 "@昵称 " */
    private final Map<String, String> aitMembers = new LinkedHashMap<>();
    /**
     * Snapshot taken in beforeTextChanged, so deleteWholeAit searches the text as it was before
     * the character was removed.
     */
    private String textBefore = "";
    private String text = "";
    /** "@" 之后的位置, 选中的昵称插在这里 */
    private int aitPosition = -1;
    /**
     * True only while the listener applies an edit requested by this class, so that edit is not
     * taken as user typing; a programmatic delete, for example, does not trigger another
     * deleteWholeAit.
     */
    private boolean ignoreTextChange;

    public AitManager(Context context, String teamId, boolean isTeam) {
        this.context = context;
        this.teamId = teamId;
        this.isTeam = isTeam;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    /** 输入框里仍被 @ 着的成员的云信账号 */
    public List<String> getAitTeamMember() {
        // The match is a plain contains on the trimmed "@nick", so a mention still counts after
        // its trailing space is deleted, and two accounts with the same nick both match.
        List<String> accounts = new ArrayList<>();
        for (Map.Entry<String, String> entry : aitMembers.entrySet()) {
            if (text.contains(entry.getValue().trim())) {
                accounts.add(entry.getKey());
            }
        }
        return accounts;
    }

    /** 从输入框以外 @ 某人 (如在成员列表里选中): 在末尾加上 "@昵称 " */
    public void insertAitExterior(String account, String nickName) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(nickName)) {
            return;
        }
        // The whole "@nick " is handed to the listener at the current end of the text, because no
        // "@" was typed for it.
        String ait = "@" + nickName + " ";
        aitMembers.put(account, ait);
        if (listener != null) {
            ignoreTextChange = true;
            listener.onTextAdd(ait, text.length(), ait.length());
            ignoreTextChange = false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than a successful member-list pick are ignored, so a page can forward
        // every result here.
        if (requestCode != CircleMemberListActivity.REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Object result = data.getSerializableExtra(CircleMemberListActivity.RESULT_DATA);
        if (!(result instanceof User)) {
            return;
        }
        User user = (User) result;
        if (TextUtils.isEmpty(user.getImAccount()) || TextUtils.isEmpty(user.getNick())) {
            return;
        }
        // The "@" is already in the box, so only the nick and a space are inserted, while the
        // stored value keeps the "@". Example: with "hi @" typed, aitPosition is 4, nick "Li"
        // inserts "Li " at index 4, the text becomes "hi @Li ", and the stored value is "@Li ".
        String name = user.getNick() + " ";
        aitMembers.put(user.getImAccount(), "@" + name);
        // Falls back to the end of the text when no "@" is pending or the text has become shorter
        // than the recorded position.
        int at = aitPosition >= 0 && aitPosition <= text.length() ? aitPosition : text.length();
        if (listener != null) {
            ignoreTextChange = true;
            listener.onTextAdd(name, at, name.length());
            ignoreTextChange = false;
        }
        // Reset so that a later pick without a new "@" is appended at the end.
        aitPosition = -1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textBefore = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // text is updated before the ignore check, so it also follows edits made through the
        // listener.
        text = s.toString();
        if (ignoreTextChange) {
            return;
        }
        // Only a single inserted "@" opens the picker; pasting text that contains "@" has a count
        // above 1 and does not.
        if (count == 1 && before == 0 && s.charAt(start) == '@') {
            // 输入了 "@": 选人
            aitPosition = start + 1;
            openMemberList();
        } else if (before == 1 && count == 0) {
            deleteWholeAit(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        text = s.toString();
        // 不再出现在输入框里的 @ 不再记着
        Iterator<Map.Entry<String, String>> it = aitMembers.entrySet().iterator();
        while (it.hasNext()) {
            // Uses the same trimmed contains rule as getAitTeamMember, so both agree on which
            // mentions are still present.
            if (!text.contains(it.next().getValue().trim())) {
                it.remove();
            }
        }
    }

    /** 删掉的字符在某个 "@昵称 " 里时, 把这段剩下的部分也删掉 */
    private void deleteWholeAit(int deleted) {
        // deleted is the index of the removed character in textBefore. Example: in "hi @Li " the
        // value "@Li " spans 3 to 7, so deleting the space at 6 falls inside it, and
        // onTextDelete(3, 4) is requested. Only the first matching occurrence is handled, then the
        // method returns.
        for (String ait : aitMembers.values()) {
            int from = textBefore.indexOf(ait);
            while (from >= 0) {
                int end = from + ait.length();
                if (deleted >= from && deleted < end) {
                    if (listener != null) {
                        ignoreTextChange = true;
                        // 已删掉一个字符, 剩下 ait.length() - 1 个
                        listener.onTextDelete(from, ait.length());
                        ignoreTextChange = false;
                    }
                    return;
                }
                // Continues after this occurrence, so the same nick mentioned twice is checked at
                // each place.
                from = textBefore.indexOf(ait, end);
            }
        }
    }

    private void openMemberList() {
        // The picker needs a team chat, a team id and an Activity to start from.
        if (!isTeam || TextUtils.isEmpty(teamId) || !(context instanceof Activity)) {
            return;
        }
        YXGroupInfoEntity group = IMYunXinUserInfoManager.getInstance().getGroupInfo(teamId);
        // Without cached group info or its connect id, no member list can be opened.
        if (group == null || group.getIm_group_connect_id() == null) {
            return;
        }
        // The picked User is expected back in onActivityResult, which checks
        // CircleMemberListActivity.REQUEST_CODE.
        CircleMemberListActivity.startForResultIntentActivity(context, group.getIm_group_connect_id(), -1, true);
    }
}
