/*
 * Scales the display size stored in a NIM image or video attachment toward a box from 100 to 150
 * dp per side, converted with DataTools.dip2px; both methods apply the same steps and return the
 * attachment they changed.
 */
package com.ralvevo.haoqiu.activity.imyunxin.utils;

import android.content.Context;

import com.ralvevo.haoqiu.util.DataTools;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

public class PhotoUtils {
    public static ImageAttachment setPicWidthHeight(ImageAttachment pic, Context context){
        // Starting from half the real size, each step fixes one side and scales the other by the
        // same factor; later steps win, so the 150 cap can push a side back under 100. Example, if
        // dip2px gives 200 for 100 and 300 for 150: 1000x600 halves to 500x300, width 500 exceeds
        // 300, so height becomes 300*300/500=180 and width 300, ending at 300x180.
        int pic_width=pic.getWidth()/2;
        int pic_height=pic.getHeight()/2;
        if(pic_width<DataTools.dip2px(context,100)){
            // A zero side divides by 0.0, giving infinity instead of an exception, and the cast
            // then turns it into Integer.MAX_VALUE, or 0 when the other side is also 0.
            pic_height=(int)(pic_height*(DataTools.dip2px(context,100)/Double.valueOf(pic_width)));
            pic_width=DataTools.dip2px(context,100);
        }
        if(pic_height<DataTools.dip2px(context,100)){
            pic_width=(int)(pic_width*(DataTools.dip2px(context,100)/Double.valueOf(pic_height)));
            pic_height=DataTools.dip2px(context,100);
        }
        if(pic_width>DataTools.dip2px(context,150)){
            pic_height=(int)(pic_height*(DataTools.dip2px(context,150)/Double.valueOf(pic_width)));
            pic_width=DataTools.dip2px(context,150);
        }
        if(pic_height>DataTools.dip2px(context,150)){
            pic_width=(int)(pic_width*(DataTools.dip2px(context,150)/Double.valueOf(pic_height)));
            pic_height=DataTools.dip2px(context,150);
        }
        pic.setHeight(pic_height);
        pic.setWidth(pic_width);
        return pic;
    }

    public static VideoAttachment setPicVideoWidthHeight(VideoAttachment pic, Context context){
        int pic_width=pic.getWidth()/2;
        int pic_height=pic.getHeight()/2;
        if(pic_width<DataTools.dip2px(context,100)){
            pic_height=(int)(pic_height*(DataTools.dip2px(context,100)/Double.valueOf(pic_width)));
            pic_width=DataTools.dip2px(context,100);
        }
        if(pic_height<DataTools.dip2px(context,100)){
            pic_width=(int)(pic_width*(DataTools.dip2px(context,100)/Double.valueOf(pic_height)));
            pic_height=DataTools.dip2px(context,100);
        }
        if(pic_width>DataTools.dip2px(context,150)){
            pic_height=(int)(pic_height*(DataTools.dip2px(context,150)/Double.valueOf(pic_width)));
            pic_width=DataTools.dip2px(context,150);
        }
        if(pic_height>DataTools.dip2px(context,150)){
            pic_width=(int)(pic_width*(DataTools.dip2px(context,150)/Double.valueOf(pic_height)));
            pic_height=DataTools.dip2px(context,150);
        }
        pic.setHeight(pic_height);
        pic.setWidth(pic_width);
        return pic;
    }

}
