/*
 * Keeps the message list for a NetEase IM chat: imList mirrors the rows held by MessageAdapter,
 * and each add path scales image and video attachments and skips UUIDs that are already shown
 * before passing the same messages to the adapter. History pages are prepended and the reading
 * position is kept, while live and observed messages are appended. Pull-to-refresh and the retry
 * button call back into the visible MessageFragemnt to load or resend messages. Attachment
 * progress events store a fraction in the adapter and redraw only the affected row on the UI
 * thread.
 */
package com.ralvevo.haoqiu.activity.imyunxin.layout;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.BaseItemHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.MessageFragemnt;
import com.ralvevo.haoqiu.activity.imyunxin.utils.ListViewUtil;
import com.ralvevo.haoqiu.activity.imyunxin.utils.PhotoUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class ImYunMessageCenterLayout extends BaseXMLLayout implements MessageAdapter.ViewHolderEventListener{

    ListView listview;
    SwipeRefreshLayout swiperefresh;
    private MessageAdapter messageAdapter;
    /**
     * Ordered oldest first: history is inserted at index 0 and new messages at the end, so index 0
     * is the earliest loaded message, which onRefresh passes to loadMessage.
     */
    private List<IMMessage> imList = new ArrayList<>();
    /**
     * Visible height in pixels for messages, set in initView and compared with summed row heights
     * in getListViewisBottom.
     */
    private int height;
    Fragment mFragment;
    /**
     * Message counts before and after a history page is prepended; their difference is the number
     * of rows inserted above.
     */
    int preSum;
    int afterSum;

    public List<IMMessage> getImMessageList() {
        return imList;
    }

    public ImYunMessageCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_im_yunxin_message_chat_center;
    }

    @Override
    protected void findViewById(View mContentView) {
        listview = mContentView.findViewById(R.id.listview);
        swiperefresh = mContentView.findViewById(R.id.swiperefresh);
    }

    @Override
    protected void initView() {
        // Screen height minus three dimension offsets; for example, a 1920 px screen with offsets
        // summing to 246 px gives 1674.
        height = ScreenUtils.getScreenHeight(context) - getResources().getDimensionPixelOffset(R.dimen.margin_val_110px) - getResources().getDimensionPixelOffset(R.dimen.margin_val_96px) - getResources().getDimensionPixelOffset(R.dimen.margin_val_40px);
        messageAdapter = new MessageAdapter(context, listview);
        // Registers this layout so that failed-button clicks from the adapter reach
        // onFailedBtnClick.
        messageAdapter.setEventListener(this);
        listview.setAdapter(messageAdapter);

        listview.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mFragment = getVisibleFragment();
                if (mFragment != null && mFragment instanceof MessageFragemnt) {
                    // The fragment's bottom area is hidden only when getListTerner is null or its
                    // getViewLayout() is 0.
                    if (((MessageFragemnt) mFragment).getListTerner() == null || ((MessageFragemnt) mFragment).getListTerner().getViewLayout() == 0) {
                        ((MessageFragemnt) mFragment).setHideBottom();
                    }
                }
                // Returning false leaves the touch unconsumed, so the ListView still scrolls and
                // handles clicks.
                return false;
            }
        });

        swiperefresh.setColorSchemeResources(R.color.blue_font_color);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // After 200 ms on the main thread, the first entry of imList is handed to the
                // fragment's loadMessage; that path does not stop the spinner, and setStopRefresh
                // does. With an empty list there is nothing to pass, so the spinner stops at once.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (imList.size() > 0) {
                            mFragment = getVisibleFragment();
                            if (mFragment != null && mFragment instanceof MessageFragemnt) {
                                ((MessageFragemnt) mFragment).loadMessage(imList.get(0));
                            }
                        } else {
                            swiperefresh.setRefreshing(false);
                        }
                    }
                }, 200);

            }
        });


    }

    @Override
    protected void updateViewWithData() {

    }

    public void setAddData(IMMessage message) {

        // A duplicate UUID returns early, so a message delivered twice is shown once.
        for (int i = 0; i < imList.size(); i++) {
            if (imList.get(i).getUuid().equals(message.getUuid())) {
                return;
            }
        }

        // Image and video attachments are replaced by versions sized by PhotoUtils before storing,
        // so the adapter receives the sized attachment.
        if (message != null && message.getMsgType() == MsgTypeEnum.image) {
            message.setAttachment(PhotoUtils.setPicWidthHeight((ImageAttachment) message.getAttachment(), context));
        }

        if (message != null && message.getMsgType() == MsgTypeEnum.video) {
            message.setAttachment(PhotoUtils.setPicVideoWidthHeight((VideoAttachment) message.getAttachment(), context));
        }

        imList.add(message);

        // While nine or fewer messages are held, stack-from-bottom is turned off so rows fill from
        // the top.
        if (imList.size() <= 9) {
            setListViewScrollNormal(false);
        }

        messageAdapter.addData(message);

    }

    /**
     * Prepends a page of history and changes the caller's list in place: notifications are deleted
     * from local history and removed, messages already in imList are dropped, and what remains is
     * exactly what is inserted at index 0 and given to the adapter.
     */
    public void setAddHistoryList(List<IMMessage> imMessageList) {

        if (imMessageList == null || imMessageList.isEmpty() || imList == null) {
            return;
        }

        for (int i = 0; i < imMessageList.size(); i++) {
            if (imMessageList.get(i).getMsgType() == MsgTypeEnum.notification) {
                NIMClient.getService(MsgService.class).deleteChattingHistory(imMessageList.get(i));
                imMessageList.remove(imMessageList.get(i));
                // Stepping i back after a removal rechecks the element that shifted into slot i;
                // without it, each message right after a removed one would be skipped.
                i--;
            }
        }

        // drop messages that are already shown
        for (int i = 0; i < imMessageList.size(); i++) {
            for (int j = 0; j < imList.size(); j++) {
                if (imList.get(j).getUuid().equals(imMessageList.get(i).getUuid()) && imMessageList.size() > 0) {
                    imMessageList.remove(imMessageList.get(i));
                    // The same step-back rechecks the shifted element, and break stops comparing a
                    // message that has already been removed.
                    i--;
                    break;
                }
            }
        }

        // Counted after filtering, so afterSum minus preSum is the number of rows actually
        // inserted.
        preSum = imList.size();

        for (int i = 0; i < imMessageList.size(); i++) {
            if (imMessageList.get(i) != null && imMessageList.get(i).getMsgType() == MsgTypeEnum.image) {
                imMessageList.get(i).setAttachment(PhotoUtils.setPicWidthHeight((ImageAttachment) imMessageList.get(i).getAttachment(), context));
            }
            if (imMessageList.get(i) != null && imMessageList.get(i).getMsgType() == MsgTypeEnum.video) {
                imMessageList.get(i).setAttachment(PhotoUtils.setPicVideoWidthHeight((VideoAttachment) imMessageList.get(i).getAttachment(), context));
            }
        }

        imList.addAll(0, imMessageList);

        afterSum = imList.size();
        messageAdapter.addHistoryData(imMessageList);

        if (preSum > 0) {
            // Keeps the reading position: with 10 shown and 20 prepended, index 30 − 10 = 20 is
            // the message that was on top before, placed a fixed dimension offset below the top
            // edge. On the first page preSum is 0 and no selection is made.
            listview.setSelectionFromTop(afterSum - preSum, getResources().getDimensionPixelSize(R.dimen.margin_val_80px));
        }

    }

    /**
     * Appends observed messages, using the same notification removal and UUID filtering as
     * setAddHistoryList, and also changes the caller's list in place.
     */
    public void setAddObserverList(List<IMMessage> imMessageList) {

        if (imMessageList == null || imMessageList.isEmpty()) {
            return;
        }

        for (int i = 0; i < imMessageList.size(); i++) {
            if (imMessageList.get(i).getMsgType() == MsgTypeEnum.notification) {
                NIMClient.getService(MsgService.class).deleteChattingHistory(imMessageList.get(i));
                imMessageList.remove(imMessageList.get(i));
                i--;
            }
        }

        // drop messages that are already shown
        for (int i = 0; i < imMessageList.size(); i++) {
            for (int j = 0; j < imList.size(); j++) {
                if (imList.get(j).getUuid().equals(imMessageList.get(i).getUuid()) && imMessageList.size() > 0) {
                    imMessageList.remove(imMessageList.get(i));
                    i--;
                    break;
                }
            }
        }

        for (int i = 0; i < imMessageList.size(); i++) {
            if (imMessageList.get(i) != null && imMessageList.get(i).getMsgType() == MsgTypeEnum.image) {
                imMessageList.get(i).setAttachment(PhotoUtils.setPicWidthHeight((ImageAttachment) imMessageList.get(i).getAttachment(), context));
            }
            if (imMessageList.get(i) != null && imMessageList.get(i).getMsgType() == MsgTypeEnum.video) {
                imMessageList.get(i).setAttachment(PhotoUtils.setPicVideoWidthHeight((VideoAttachment) imMessageList.get(i).getAttachment(), context));
            }
        }

        // Added at the end, so unlike history no scroll position is restored.
        imList.addAll(imMessageList);

        if (imList.size() <= 9) {
            setListViewScrollNormal(false);
        }
        messageAdapter.addListData(imMessageList);

    }

    public void setAdapterNotify() {
        messageAdapter.notifyDataSetChanged();

    }

    public void setAdapterClear() {
        messageAdapter.clearData();
        // Attachment files are deleted before imList is cleared, because setDeteleData walks
        // imList to find them.
        setDeteleData();
        imList.clear();
    }

    /**
     * Adds the heights of the first size rows one by one and returns false as soon as the total
     * exceeds height, or true if all fit. With height 1674 and 600 px rows, the third row brings
     * the sum to 1800 and returns false. Both outcomes log the total and height.
     */
    public boolean getListViewisBottom(int size) {
        int j = 0;
        for (int i = 0; i < size; i++) {
            j = j + ListViewUtil.getListViewItemHeight(listview, i);
            if (j > height) {
                GLog.e("listHeight+height", j + ":" + height);
                return false;
            }
        }
        GLog.e("listHeight+height", j + ":" + height);
        return true;
    }

    public void setListViewScrollNormal(boolean isStart) {
        listview.setStackFromBottom(isStart);
    }

    /**
     * Deletes each message's attachment file and thumbnail through a FileAttachment cast;
     * exceptions from the casts or deletions are caught and printed rather than thrown.
     */
    public void setDeteleData() {
        try {
            for (int i = 0; i < imList.size(); i++) {
                FileUtil.deleteFolderFile(((FileAttachment) imList.get(i).getAttachment()).getPath(), true);
                FileUtil.deleteFolderFile(((FileAttachment) imList.get(i).getAttachment()).getThumbPath(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setBottomList() {
        // A zero delay still defers the jump until after work already queued on the main thread,
        // then selects the adapter's last row.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listview.setSelectionFromTop(messageAdapter.getCount()-1, 0);
            }
        }, 0);
    }


    public void onAttachmentProgressChange(AttachmentProgress progress) {
        // Progress is matched to a row by message UUID; an unknown UUID gives -1 and is ignored.
        int index = getItemIndex(progress.getUuid());
        if (index >= 0 && index < imList.size()) {
            IMMessage imMessage = imList.get(index);
            // Fraction transferred: 512 of 2048 gives 0.25, stored in the adapter before the row
            // is redrawn.
            float value = (float) progress.getTransferred() / (float) progress.getTotal();
            messageAdapter.putProgress(imMessage, value);

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshViewHolderByIndex(index);
                }
            });
        }
    }

    private void refreshViewHolderByIndex(final int index) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    return;
                }

                // Only a row whose tag is a BaseItemHolder is refreshed; any other tag is left
                // alone.
                Object tag = ListViewUtil.getViewHolderByIndex(listview, index);
                if (tag instanceof BaseItemHolder) {
                    ((BaseItemHolder) tag).refresh();
                }
            }
        });
    }

    /**
     * Linear search by UUID with TextUtils.equals, which also matches two null UUIDs; returns -1
     * when no match is found.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < imList.size(); i++) {
            IMMessage item = imList.get(i);
            if (TextUtils.equals(item.getUuid(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    public void setStopRefresh(){
        swiperefresh.setRefreshing(false);
    }

    /**
     * Marks each imList entry with the given UUID as failed, then redraws all rows.
     */
    public void setItemData(IMMessage message){
        for (int i = 0; i < imList.size(); i++) {
            if (message.getUuid().equals(imList.get(i).getUuid())) {
                imList.get(i).setStatus(MsgStatusEnum.fail);
            }
        }
        messageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onFailedBtnClick(IMMessage imMessage) {
        // Retry works only for failed messages. The old copy is deleted from local history and
        // from the adapter, then the fragment sends it again. The entry, marked as sending, is
        // also removed from imList so both stay in step.
        if (imMessage.getStatus() == MsgStatusEnum.fail) {
            int index = getItemIndex(imMessage.getUuid());
            if (index >= 0 && index < imList.size()) {
                imList.get(index).setStatus(MsgStatusEnum.sending);
                NIMClient.getService(MsgService.class).deleteChattingHistory(imMessage);
                messageAdapter.removeData(imMessage);
                imList.remove(index);
            }
            // The resend is requested even when the message was not found in imList.
            mFragment = getVisibleFragment();
            if (mFragment != null && mFragment instanceof MessageFragemnt) {
                ((MessageFragemnt) mFragment).sendRefreshMessage(imMessage);
            }
        }

    }
}
