/*
 * Backs a chat message list: it holds a list of MessageEntity shared with the caller and maps each
 * entry to a render type from its message type and whether the sender is the logged-in member. For
 * each row it then builds or reuses a matching render view. setImService must be called before
 * text, image, audio or goods rows are bound, because those renderers look up the sender's user
 * info through it. Row clicks open the image gallery, open the commodity detail screen, or play
 * audio through a MediaPlayUtil, with adapter fields tracking which indicator view is animating.
 * Long clicks open an options dialog whose delete path removes the entry from the list, refreshes,
 * and deletes the message through both the message manager and the login manager.
 */
package com.ralvevo.haoqiu.activity.adapter.friends;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.CommodityDetailActivity;
import com.ralvevo.haoqiu.activity.friends.ImageGalleryActivity;
import com.ralvevo.haoqiu.activity.friends.MessageActivity;
import com.ralvevo.haoqiu.activity.friends.messageview.AudioRenderView;
import com.ralvevo.haoqiu.activity.friends.messageview.BaseMessageRenderView;
import com.ralvevo.haoqiu.activity.friends.messageview.GoodsRenderView;
import com.ralvevo.haoqiu.activity.friends.messageview.ImageRenderView;
import com.ralvevo.haoqiu.activity.friends.messageview.MediaPlayUtil;
import com.ralvevo.haoqiu.activity.friends.messageview.RenderType;
import com.ralvevo.haoqiu.activity.friends.messageview.SysInfoRenderView;
import com.ralvevo.haoqiu.activity.friends.messageview.TextRenderView;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;
import com.ralvevo.haoqiu.imservice.manager.IMMessageManager;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.imservice.service.IMService;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.util.listener.OnDoubleClickListener;
import com.ralvevo.haoqiu.widget.shapeimage.PorterShapeImageView;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private String TAG = MessageAdapter.class.getSimpleName().toString();

    private Context context;
    private IMService imService;
    private MessageActivity messageActivity;

    /**
     * The constructor replaces this empty list with the caller's list object, so adds and removes
     * here and in the caller act on the same entries. getCount tolerates a null list, but addItem,
     * loadHistoryList and the renderers do not.
     */
    private List<MessageEntity> messageEntities = new ArrayList<MessageEntity>();

    /**
     * messageActivity is later handed to every BaseMessageRenderView that getView returns.
     */
    public MessageAdapter(Context ctx, List<MessageEntity> _messageEntities, MessageActivity messageActivity) {
        this.context = ctx;
        this.messageEntities = _messageEntities;
        this.messageActivity = messageActivity;
    }

    /**
     * Needed before any row except system rows is rendered, since textMsgRender, imageMsgRender,
     * auduiRender and goodsRender all call imService to fetch sender info. Any exception thrown
     * while rendering is caught in getView.
     */
    public void setImService(IMService imService){
        this.imService = imService;
    }

    /**
     * Appends, then re-sorts the whole list with MessageTimeComparator, so a message that arrives
     * out of order still lands in time order. Each call costs a full sort of the list before the
     * refresh.
     */
    public void addItem(MessageEntity entity){
        messageEntities.add(entity);
        Collections.sort(messageEntities,
                new IMMessageManager.MessageTimeComparator());
        notifyDataSetChanged();
    }

    /**
     * Returns the entry at the lowest index, which is where loadHistoryList puts each older page,
     * or null for an empty list. Null elements are skipped because instanceof is false for null.
     */
    public MessageEntity getTopMsgEntity(){
        if(messageEntities.size() > 0){
            for(Object object : messageEntities){
                if(object instanceof MessageEntity){
                    return (MessageEntity) object;
                }
            }
        }
        return null;
    }

    /**
     * Only the incoming batch is sorted, and this sorts the caller's list in place. The batch is
     * then prepended at index 0 without re-sorting the existing entries, so order across the join
     * depends on the batch being older than what is already shown. A null or empty batch does
     * nothing and triggers no refresh.
     */
    public void loadHistoryList(List<MessageEntity> historyList){
        if(historyList != null && historyList.size() > 0){
            // 排序
            Collections.sort(historyList, new IMMessageManager.MessageTimeComparator());
            messageEntities.addAll(0, historyList);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list view afterwards.
     */
    public void clearItem(){
        messageEntities.clear();
    }

    @Override
    public int getCount() {
        return messageEntities == null ? 0 : messageEntities.size();
    }

    /**
     * One view type per RenderType constant. getItemViewType returns ordinals, so every value
     * falls in 0 to count minus 1, as ListView needs for recycling views by type.
     */
    @Override
    public int getViewTypeCount() {
        return RenderType.values().length;
    }

    /**
     * The sender side comes from comparing fromId with the logged-in member id, and msgType picks
     * the kind. For example, msgType 3 from one's own id gives MESSAGE_TYPE_MINE_AUDIO, and the
     * same type from anyone else gives MESSAGE_TYPE_OTHER_AUDIO. A type outside 1 to 7 keeps the
     * INVALID default. Any exception, such as an out-of-range position, also yields the INVALID
     * ordinal.
     */
    @Override
    public int getItemViewType(int position) {
        RenderType renderType;
        try {
            renderType = RenderType.MESSAGE_TYPE_INVALID;
            MessageEntity entity = messageEntities.get(position);
            boolean isMine = false;
            if(entity.getFromId() == UserUtil.getMemberId(context)){
                isMine = true;
            }
            int renderValue = entity.getMsgType();
            switch (renderValue) {
                case 1:
                    if (isMine) {
                        renderType = RenderType.MESSAGE_TYPE_MINE_TETX;
                    } else {
                        renderType = RenderType.MESSAGE_TYPE_OTHER_TEXT;
                    }
                    break;
                case 2:
                    if (isMine) {
                        renderType = RenderType.MESSAGE_TYPE_MINE_IMAGE;
                    } else {
                        renderType = RenderType.MESSAGE_TYPE_OTHER_IMAGE;
                    }
                    break;
                case 3:
                    if (isMine) {
                        renderType = RenderType.MESSAGE_TYPE_MINE_AUDIO;
                    } else {
                        renderType = RenderType.MESSAGE_TYPE_OTHER_AUDIO;
                    }
                    break;
                case 4:
                    if (isMine) {
                        renderType = RenderType.MESSAGE_TYPE_MINE_VIDIO;
                    } else {
                        renderType = RenderType.MESSAGE_TYPE_OTHER_VIDIO;
                    }
                    break;
                case 5:
                    if (isMine) {
                        renderType = RenderType.MESSAGE_TYPE_MINE_SHOP;
                    } else {
                        renderType = RenderType.MESSAGE_TYPE_OTHER_SHOP;
                    }
                    break;
                case 6:
                    if (isMine) {
                        renderType = RenderType.MESSAGE_TYPE_MINE_LOCATION;
                    } else {
                        renderType = RenderType.MESSAGE_TYPE_OTHER_LOCATION;
                    }
                    break;
                // System rows ignore isMine, so both sides share one view type.
                case 7:
                    renderType = RenderType.MESSAGE_TYPE_TITLESYS;
                    break;
            }
            return renderType.ordinal();
        } catch (Exception e) {
            e.printStackTrace();
            return RenderType.MESSAGE_TYPE_INVALID.ordinal();
        }
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null rather than throwing.
        return position < getCount() && position >= 0 ? messageEntities.get(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever loadHistoryList prepends or a message
        // is deleted.
        return position;
    }

    /**
     * Only convertView is passed to the render helpers. renderedView just holds the result; the
     * video, location and invalid types get an empty placeholder view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            View renderedView = convertView;
            int typeIndex= getItemViewType(position);
            // Turns the ordinal back into the enum constant. This works because getItemViewType
            // only returns ordinals of RenderType.
            RenderType renderType = RenderType.values()[typeIndex];
            switch (renderType) {
                //自己的文字消息
                case MESSAGE_TYPE_MINE_TETX:
                    renderedView = textMsgRender(position, convertView, parent, true);
                    break;
                case MESSAGE_TYPE_OTHER_TEXT:
                    renderedView = textMsgRender(position, convertView, parent, false);
                    break;
                case MESSAGE_TYPE_MINE_IMAGE:
                    renderedView = imageMsgRender(position, convertView, parent,true);
                    break;
                case MESSAGE_TYPE_OTHER_IMAGE:
                    renderedView = imageMsgRender(position, convertView, parent,false);
                    break;
                case MESSAGE_TYPE_MINE_AUDIO:
                    renderedView = auduiRender(position, convertView, parent,true);
                    break;
                case MESSAGE_TYPE_OTHER_AUDIO:
                    renderedView = auduiRender(position, convertView, parent,false);
                    break;
                case MESSAGE_TYPE_MINE_VIDIO:
                    renderedView = null;
                    break;
                case MESSAGE_TYPE_OTHER_VIDIO:
                    renderedView = null;
                    break;
                case MESSAGE_TYPE_MINE_SHOP:
                    renderedView = goodsRender(position, convertView, parent,true);
                    break;
                case MESSAGE_TYPE_OTHER_SHOP:
                    renderedView = goodsRender(position, convertView, parent,false);
                    break;
                case MESSAGE_TYPE_MINE_LOCATION:
                    renderedView = null;
                    break;
                case MESSAGE_TYPE_OTHER_LOCATION:
                    renderedView = null;
                    break;
                case MESSAGE_TYPE_TITLESYS:
                    renderedView = remindRender(position, convertView, parent);
                    break;
                case MESSAGE_TYPE_INVALID:
                    renderedView = null;
                    break;
            }
            // Runs for freshly inflated and for recycled views alike, so every returned render
            // view has the activity set.
            if(renderedView instanceof BaseMessageRenderView){
                ((BaseMessageRenderView) renderedView).setMessageActivity(messageActivity);
            }
            return renderedView != null ? renderedView : new View(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sender info is looked up by fromId on every bind. The neighbouring entry passed to render is
     * the previous one, or the message itself at position 0. For example, position 3 passes entry
     * 2, and position 0 passes entry 0. A recycled view is cast to TextRenderView, which relies on
     * ListView only returning a convertView of the same view type.
     */
    private View textMsgRender(int position, View convertView, ViewGroup viewGroup, boolean isMine){
        final MessageEntity textMessage = messageEntities.get(position);
        UserInfoEntity userInfoEntity = imService.getImUserInfoManager().getUserInfoByMemberId(textMessage.getFromId());
        MessageEntity eartextMessage = textMessage;
        if(messageEntities.size() > 1 && position != 0){
            eartextMessage = messageEntities.get(position - 1);
        }
        TextRenderView textRenderView;
        if (convertView == null) {
            textRenderView = TextRenderView.inflater(context,viewGroup, isMine);
        } else {
            textRenderView = (TextRenderView)convertView;
        }
        TextView textView = textRenderView.getMessageContent();
        // Listeners are attached again on every bind so a recycled view acts on the message now
        // shown, not the one it first displayed.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                showTextSendViewHolderOptions(textMessage);
                                                return true;
                                            }
                                        }
        );
        String content= textMessage.getMsgBody();
        textView.setOnTouchListener(new OnDoubleClickListener() {
            public void onClick(View v) {}

            public void onDoubleClick(View v) {}
        });

        textRenderView.render(textMessage, userInfoEntity, context, eartextMessage);
        return textRenderView;
    }

    /**
     * Same lookup, neighbour and recycle steps as textMsgRender. A tap on the image opens the
     * gallery at this message, and a long press offers delete only.
     */
    private View imageMsgRender(int position, View convertView, ViewGroup parent, boolean isMine){
        final MessageEntity textMessage = messageEntities.get(position);
        UserInfoEntity userInfoEntity = imService.getImUserInfoManager().getUserInfoByMemberId(textMessage.getFromId());
        MessageEntity eartextMessage = textMessage;
        if(messageEntities.size() > 1 && position != 0){
            eartextMessage = messageEntities.get(position - 1);
        }
        ImageRenderView imageRenderView;
        if (convertView == null) {
            imageRenderView = ImageRenderView.inflater(context,parent, isMine);
        } else {
            imageRenderView = (ImageRenderView)convertView;
        }
        PorterShapeImageView imageView = imageRenderView.getMessageImage();
        imageView.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             toImageGalleryActivity(textMessage);
                                         }
                                     }
        );
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
                                     @Override
                                     public boolean onLongClick(View v) {
                                         showPictureSendViewHolderOptions(textMessage);
                                         return true;
                                     }
                                 }
        );
        imageRenderView.render(textMessage, userInfoEntity, context, eartextMessage);
        return imageRenderView;
    }

    //播发动画
    private View mAnimView;
    /**
     * The AnimationDrawable started by startAnim. The completion listener stops whatever this
     * field holds when playback ends.
     */
    private AnimationDrawable mImageAnim;
    public MediaPlayUtil getmMediaPlayUtil() {
        return mMediaPlayUtil;
    }

    public void setmMediaPlayUtil(MediaPlayUtil mMediaPlayUtil) {
        this.mMediaPlayUtil = mMediaPlayUtil;
    }

    /**
     * Defaults to the shared instance from getInstance. The setter can swap it, and later clicks
     * and startAnim use the new one.
     */
    private MediaPlayUtil mMediaPlayUtil = MediaPlayUtil.getInstance();
    public AnimationDrawable getmImageAnim() {
        return mImageAnim;
    }

    public void setmImageAnim(AnimationDrawable mImageAnim) {
        this.mImageAnim = mImageAnim;
    }
    /**
     * Side of the row in mAnimView, used to choose the matching static background when that view
     * is reset.
     */
    private boolean preIsMine;

    /**
     * Binds an audio row whose msgBody serves as the play path. Taps toggle playback, and a long
     * press opens the delete-only dialog.
     */
    private View auduiRender(int position, View convertView, ViewGroup parent, final boolean isMine){
        final MessageEntity messageEntity = messageEntities.get(position);
        UserInfoEntity userInfoEntity = imService.getImUserInfoManager().getUserInfoByMemberId(messageEntity.getFromId());
        MessageEntity earmessageEntity = messageEntity;
        if(messageEntities.size() > 1 && position != 0){
            earmessageEntity = messageEntities.get(position - 1);
        }
        AudioRenderView audioRenderView;
        if (convertView == null) {
            audioRenderView = AudioRenderView.inflater(context,parent, isMine);
        } else {
            audioRenderView = (AudioRenderView)convertView;
        }
        View imageView = audioRenderView.getIv_sendPicture();
        final View audioAnttView = audioRenderView.getAudioAnttView();
        imageView.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                                 // Taps within 800 ms of the last accepted tap are
                                                 // dropped. The timer is static, so the debounce is
                                                 // shared by every audio row and every adapter
                                                 // instance.
                                                 if(MessageAdapter.isFastClick()){
                                                     return;
                                                 }

                                                 //清空上个点击的动画
                                                 if (mAnimView != null) {
                                                     // preIsMine still holds the previous row's side
                                                     // here; it is overwritten just after the reset.
                                                     if (preIsMine) {
                                                         mAnimView.setBackgroundResource(R.drawable.im_voice_node_mine3);
                                                     } else {
                                                         mAnimView.setBackgroundResource(R.drawable.im_voice_node_other3);
                                                     }
                                                     mAnimView = null;
                                                 }

                                                 //当前点击的动画
                                                 preIsMine = isMine;
                                                 mAnimView = audioAnttView;
                                                 // Three cases. If path A is playing and A is tapped
                                                 // again, playback only stops, and its indicator was
                                                 // already reset above. If A is playing and B is
                                                 // tapped, A stops and B animates and plays. If
                                                 // nothing is playing, the tapped row animates and
                                                 // plays.
                                                 if (mMediaPlayUtil.getCurrentPlayPath() != null && mMediaPlayUtil.isPlaying()) {
                                                     //点击同一个，停止播放，并清空
                                                     if (mMediaPlayUtil.getCurrentPlayPath().equals(messageEntity.getMsgBody())) {
                                                         mMediaPlayUtil.stop();
                                                     } else {
                                                         //停止之前播放的
                                                         mMediaPlayUtil.stop();
                                                         startAnim(mAnimView, isMine);
                                                         mMediaPlayUtil.play(messageEntity.getMsgBody());
                                                     }
                                                 } else {
                                                     //没有播放
                                                     startAnim(mAnimView, isMine);
                                                     mMediaPlayUtil.play(messageEntity.getMsgBody());
                                                 }

                                             }


                                     }
        );

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
                                             @Override
                                             public boolean onLongClick(View v) {
                                                 showPictureSendViewHolderOptions(messageEntity);
                                                 return true;
                                             }
                                         }
        );
        audioRenderView.render(messageEntity, userInfoEntity, context, earmessageEntity);
        return audioRenderView;
    }

    /**
     * Sets the side's animated background and casts it to AnimationDrawable, so both drawable
     * resources must be animation lists or the cast throws. The completion listener keeps this
     * view and isMine, and restores the static frame when playback ends.
     */
    public void startAnim(final View view, final boolean isMine) {
        if (isMine) {
            view.setBackgroundResource(R.drawable.im_voice_play_mine);
        } else {
            view.setBackgroundResource(R.drawable.im_voice_play_other);
        }
        mImageAnim = (AnimationDrawable) view.getBackground();
        view.setVisibility(View.VISIBLE);
        mImageAnim.start();
        mMediaPlayUtil.setPlayOnCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Reads the field when playback completes, not the drawable created in this call.
                mImageAnim.stop();
                if (isMine) {
                    view.setBackgroundResource(R.drawable.im_voice_node_mine3);
                } else {
                    view.setBackgroundResource(R.drawable.im_voice_node_other3);
                }
            }
        });
    }

    /**
     * System rows need no sender lookup, so they render even before imService is set. Only the
     * message body text is shown.
     */
    private View remindRender(int position, View convertView, ViewGroup parent){
        final MessageEntity messageEntity = messageEntities.get(position);
        SysInfoRenderView sysInfoRenderView;
        if(convertView==null){
            sysInfoRenderView=SysInfoRenderView.inflater(context, parent);
        }else {
            sysInfoRenderView=(SysInfoRenderView) convertView;
        }
        sysInfoRenderView.setReminMessage(messageEntity.getMsgBody());
        return sysInfoRenderView;
    }

    /**
     * Binds a goods card whose tap opens commodity detail and whose long press offers delete.
     * Lookup, neighbour and recycle steps match the other renderers.
     */
    private View goodsRender(int position, View convertView, ViewGroup parent, boolean isMine){
        final MessageEntity messageEntity = messageEntities.get(position);
        UserInfoEntity userInfoEntity = imService.getImUserInfoManager().getUserInfoByMemberId(messageEntity.getFromId());
        MessageEntity earmessageEntity = messageEntity;
        if(messageEntities.size() > 1 && position != 0){
            earmessageEntity = messageEntities.get(position - 1);
        }
        GoodsRenderView goodsRenderView;
        if (convertView == null) {
            goodsRenderView = GoodsRenderView.inflater(context,parent, isMine);
        } else {
            goodsRenderView = (GoodsRenderView)convertView;
        }
        View allView = goodsRenderView.getAllView();

        allView.setOnLongClickListener(new View.OnLongClickListener() {
                                             @Override
                                             public boolean onLongClick(View v) {
                                                 showPictureSendViewHolderOptions(messageEntity);
                                                 return true;
                                             }
                                         }
        );

        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent intent = new Intent();
                    intent.setClass(context, CommodityDetailActivity.class);
                    // With no timNode the tap does nothing. The JSON keys map to the extras
                    // commodityId and auction_id. For example, {"commodityId":12,"auctionId":5}
                    // sends commodityId=12 and auction_id=5. A missing key gives a null Integer,
                    // and unboxing it throws, which the catch below absorbs.
                    if(messageEntity.getTimNode()!=null){
                    JSONObject jsonObject   = JSON.parseObject(messageEntity.getTimNode());
                    int commodityId = jsonObject.getInteger("commodityId");
                    int auction_id  = jsonObject.getInteger("auctionId");
                    intent.putExtra("commodityId",commodityId);
                    intent.putExtra("auction_id", auction_id);
                    context.startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        goodsRenderView.render(messageEntity, userInfoEntity, context, earmessageEntity);
        return goodsRenderView;
    }

    /**
     * Builds the gallery from every msgType 2 entry in list order and finds the clicked one by
     * msgId. For example, types [1,2,1,2,2] with a click on index 3 give three images and
     * showIndex 1. If no msgId matches, showIndex stays 0.
     */
    private void toImageGalleryActivity(MessageEntity messageEntity) {
        //跳转到查看大图
        ArrayList<String> imageList = new ArrayList<>();
        int showIndex = 0;
        ArrayList<MessageEntity> imageMessageList = new ArrayList<MessageEntity>();
        for (int i = 0; i < messageEntities.size(); i++) {
            if(messageEntities.get(i).getMsgType() == 2){
                imageMessageList.add(messageEntities.get(i));
            }
        }
        for(int j = 0; j < imageMessageList.size(); j++){
            MessageEntity message = imageMessageList.get(j);
            imageList.add(imageMessageList.get(j).getMsgBody());
            if(messageEntity.getMsgId() == message.getMsgId()){
                showIndex = j;
            }
        }
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putStringArrayListExtra("imageList", imageList);
        intent.putExtra("showIndex", showIndex);
        context.startActivity(intent);
    }


    /**
     * Holds the most recently created options dialog. Both option methods overwrite it, and their
     * handlers dismiss whatever it holds at click time.
     */
    private Dialog dialog = null;
    /**
     * One-item dialog (delete) used for image, audio and goods rows. Choosing delete closes it and
     * asks for confirmation first.
     */
    private void showPictureSendViewHolderOptions(final MessageEntity mMessage) {
        int item1 = R.string.text_delete;
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(item1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        new AlertDialog.Builder(context)
                                .setMessage(R.string.delete_message_confirm)
                                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface _dialog,
                                                        int whichButton) {
                                        _dialog.dismiss();
                                        dialog.dismiss();
                                        //删除操作
                                        messageEntities.remove(mMessage);

                                        notifyDataSetChanged();
                                        imService.getImMessageManager().delectByMsgId(mMessage.getMsgId());
                                        // The second part of the split session id is passed as the
                                        // member id for the login-manager deletion, and msgId is
                                        // sent as a string.
                                        delectMsgBymsgId(IMSessionManager.splitSessionId(mMessage.getSessionId())[1], mMessage.getMsgId() + "");
                                    }
                                })
                                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface _dialog,
                                                        int whichButton) {
                                        _dialog.dismiss();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
        );
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Two-item dialog for text rows: copy the body, or delete with the same confirmation and
     * deletion steps as showPictureSendViewHolderOptions.
     */
    public void showTextSendViewHolderOptions(final MessageEntity mMessage) {
        int item1 = R.string.text_copy_text;
        int item2 = R.string.text_delete;
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(item1 , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Copies the raw message body, then confirms with a long toast.
                ShareUtils.copy(context, mMessage.getMsgBody());
                Toast.makeText(context, context.getResources().getString(R.string.text_copy_success), Toast.LENGTH_LONG).show();
            }
        });
        builder.setItem2(item2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        new AlertDialog.Builder(context)
                                .setMessage(R.string.delete_message_confirm)
                                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface _dialog,
                                                        int whichButton) {
                                        _dialog.dismiss();
                                        dialog.dismiss();
                                        //删除操作
                                        messageEntities.remove(mMessage);

                                        notifyDataSetChanged();

                                        imService.getImMessageManager().delectByMsgId(mMessage.getMsgId());
                                        delectMsgBymsgId(IMSessionManager.splitSessionId(mMessage.getSessionId())[1], mMessage.getMsgId() + "");

                                    }
                                })
                                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface _dialog,
                                                        int whichButton) {
                                        _dialog.dismiss();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
        );
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Forwards the deletion to the login manager. Callers pass the peer id taken from the session
     * id.
     */
    public void delectMsgBymsgId(String memberId, String msgId) {
        imService.getImLoginManager().delectMessageByMsgId(memberId, msgId);
    }

    /**
     * Shared by all instances. It starts at 0, so the first tap always passes.
     */
    private static long lastClickTime;
    /**
     * Synchronized on the class because lastClickTime is static. Rejected taps do not update the
     * timestamp. For example, taps at 1000, 1500 and 1850 ms give false, true, false, because 1500
     * minus 1000 is under 800 while 1850 minus 1000 is not.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
