/*
 * Makes the share dialog from the activity.share package available under this package name. The
 * constructor passes all seven arguments unchanged and in the same order to that parent class, so
 * all dialog behaviour and any checks on the arguments live there.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;

/**
 * 资讯页用的分享对话框：就是 activity.share.ShareNewsDialog，这里只保留资讯页引用的包名
 * （静态 showDialog 由父类提供）。
 */
public class ShareNewsDialog extends com.ralvevo.haoqiu.activity.share.ShareNewsDialog {

    public ShareNewsDialog(Context context, ShareListResult shareListResult, boolean hasCollection, CollectionType collectionType,
                           TopicShareFromType topicShareFromType, ShareTypeMsgEnum shareTypeMsgEnum, ShareFrom shareFrom) {
        super(context, shareListResult, hasCollection, collectionType, topicShareFromType, shareTypeMsgEnum, shareFrom);
    }
}
