/*
 * Turns custom IM messages into membership events posted on the default EventBus.
 * dealMessageFromIMMsg reads each custom attachment's type. For two types it parses the
 * attachment's link with getPushFromUrl into a PushParam, whose data_type and data_id decide
 * whether an order change or a release change is posted. Beyond its shared instance the class
 * keeps no state, so calls need no particular order.
 */
package com.ralvevo.haoqiu.imyunxinservice;

import android.text.TextUtils;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BaseCustomAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveLinkAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.MemerDateAttachment;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.event.membership.MemberShipOrderChangeEvent;
import com.ralvevo.haoqiu.event.membership.MemberShipReleaseChangeEvent;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将网易云信的自定义消息转为应用内事件
 */

public class IM2AppEventManager {

    private static IM2AppEventManager mInstance;

    private IM2AppEventManager() {
    }

    /**
     * Creates the shared instance on first use. The second null check, made under the class lock,
     * stops two threads that both saw null from each building one.
     */
    public static IM2AppEventManager instance() {
        if (mInstance == null) {
            synchronized (IM2AppEventManager.class) {
                if (mInstance == null) {
                    mInstance = new IM2AppEventManager();
                }
            }
        }
        return mInstance;
    }



    /**
     * A null or empty list does nothing, and messages that are not custom are skipped. Messages
     * are handled in list order, with at most one event posted per message.
     */
    public void dealMessageFromIMMsg(List<IMMessage> imMessages) {
        if (imMessages != null && imMessages.size()> 0) {
            for (IMMessage imMessage : imMessages) {
                if (imMessage.getMsgType() == MsgTypeEnum.custom) {
                    // The try sits inside the loop, so a failed cast or parse on one message is
                    // printed and the next message is still handled.
                    try {
                        BaseCustomAttachment baseCustomAttachment = (BaseCustomAttachment) imMessage.getAttachment();
                        if (baseCustomAttachment != null) {
                            switch (baseCustomAttachment.getType()) {
                                case "ball_invite":
                                    MemerDateAttachment memerDateAttachment = (MemerDateAttachment) baseCustomAttachment;
                                    int module = memerDateAttachment.getModule();
                                    // An order change needs module 2, a link containing the
                                    // membership data type, and then a parsed data_id above zero;
                                    // any other ball_invite message posts nothing.
                                    if (memerDateAttachment.getModule() == 2 && memerDateAttachment.getLink().contains(MyURLSpan.DATA_TYPE_MEMBERSHIP)) {
                                        PushParam pushParam = getPushFromUrl(memerDateAttachment.getLink());
                                        if(pushParam != null&&pushParam.getData_id() > 0){
                                            //会员卡订单变更
                                            EventBus.getDefault().post(new MemberShipOrderChangeEvent(pushParam.getData_id()));

                                            // Leaves the switch, so the messages that come after a
                                            // posted order change are still handled in this call.
                                            break;
                                        }

                                    }
                                    break;
                                case "livelink":
                                    // Unlike ball_invite, this case checks the class before
                                    // casting, so a livelink attachment of another class is
                                    // skipped without an exception.
                                    if (baseCustomAttachment instanceof LiveLinkAttachment) {
                                        LiveLinkAttachment liveLinkAttachment = (LiveLinkAttachment) baseCustomAttachment;
                                        if (!TextUtils.isEmpty(liveLinkAttachment.getLinkurl())) {
                                            if (liveLinkAttachment.getLinkurl().contains(MyURLSpan.DATA_TYPE_MEMBERSHIP)) {
                                                GLog.e("IM2AppEventManager", "dealMessageFromIMMsg: "+liveLinkAttachment.toString());
                                            }
                                            PushParam pushParam = getPushFromUrl(liveLinkAttachment.getLinkurl());
                                            if (pushParam != null) {
                                                // The parsed data_type must equal the membership
                                                // type exactly, not just appear somewhere in the
                                                // link. data_id is passed on as parsed, so a link
                                                // without one posts -1.
                                                if (MyURLSpan.DATA_TYPE_MEMBERSHIP.equals(pushParam.getData_type())) {
                                                    //发布的会所更新
                                                    EventBus.getDefault().post(new MemberShipReleaseChangeEvent(pushParam.getData_id()));
                                                }
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    private PushParam getPushFromUrl(String url) {
        Map<String, String> params = new HashMap<>();
        if (url.startsWith("golfapi") || url.startsWith("http://golfapi")|| url.startsWith("https://golfapi")) {
            if (url.contains("?")) {
                String[] urlParts = url.split("[?]");
                // A second '?' inside the query gives more than two parts. A bare trailing '?'
                // gives one part, because split drops trailing empty strings. In both cases no
                // parameters are read.
                if (urlParts.length == 2) {
                    String[] tempParams = urlParts[1].split("&");
                    if (tempParams != null && tempParams.length > 0) {
                        for (int i = 0, length = tempParams.length; i < length; i++) {
                            String[] everyParam = tempParams[i].split("=");
                            // Only pairs with a single '=' are kept, so 'a=' and 'a=b=c' are
                            // dropped. A repeated name keeps its last value.
                            if (everyParam.length == 2) {
                                params.put(everyParam[0], everyParam[1]);
                            }

                        }
                    }
                }
            }
        }

        // Absent parameters default to an empty string for data_type and data_extra, -1 for
        // sub_type and data_id, and 0 for push_id.
        String dataType = params.containsKey("data_type") ? params.get("data_type") : "";
        int subType = params.containsKey("sub_type") ? StringUtils.stringToInt(params.get("sub_type")) : -1;
        int dataId = params.containsKey("data_id") ? StringUtils.stringToInt(params.get("data_id")) : -1;
        String dataExtra = params.containsKey("data_extra") ? params.get("data_extra") : "";
        int pushId = params.containsKey("push_id") ? StringUtils.stringToInt(params.get("push_id")) : 0;

        int orderId = -1;
        int playerId = -1;
        int commodityId = 0;
        // For data_type order, data_extra becomes orderId and data_id becomes playerId. For
        // example, data_type=order&data_id=5&data_extra=77 gives playerId the converted 5 and
        // orderId the converted 77. Other types keep both at -1.
        if (dataType != null && "order".equals(dataType)) {
            orderId = StringUtils.stringToInt(dataExtra);
            playerId = dataId;
        }
        // commodityId stays 0 unless data_type is commodity, data_id is exactly 1 and data_extra
        // converts to a positive number, which then becomes commodityId.
        if (dataId == 1 && dataType != null && "commodity".equals(dataType) && StringUtils.stringToInt(dataExtra) > 0) {
            commodityId = StringUtils.stringToInt(dataExtra);
        }

        int member_id = params.containsKey("member_id") ? StringUtils.stringToInt(params.get("member_id")) : -1;
        return new PushParam(dataType, subType, orderId, dataExtra, playerId, dataId, commodityId, pushId, member_id);
    }
}
