/*
 * Uploads one local video to a fixed OSS bucket and reports the outcome only through EventBus. On
 * success it writes the object's public URL into the media bean of the chosen list entry and posts
 * UploadViedoEven with that bean. Bad input or a failed upload posts AliyunExceptionEvent carrying
 * the local path. An optional server callback address, if set before the upload, is attached to
 * the put request.
 */
package com.ralvevo.haoqiu.activity.questions.Albaba;

import cn.com.valralia.tf.base.ArticleMediaBean;
import cn.com.valralia.tf.yueduarticle.MemberArticleBean;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ralvevo.haoqiu.activity.questions.event.AliyunExceptionEvent;
import com.ralvevo.haoqiu.activity.questions.event.UploadViedoEven;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把本地视频传到阿里云 OSS 的一个 bucket。传完后视频地址写进那一条的 ArticleMediaBean，
 * 再发 UploadViedoEven 让上传服务去传封面、建素材记录；失败时发 AliyunExceptionEvent。
 */
public class OssService {

    private final OSSClient oss;
    private final String bucket;
    /**
     * Optional; null or empty means uploads carry no server callback.
     */
    private String callbackAddress;

    public OssService(OSSClient oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    /**
     * @param object    OSS 上的文件名
     * @param localFile 要上传的本地文件
     * @param list      素材列表
     * @param position  这个视频在列表里的位置
     */
    public void asyncPutImage(final String object, final String localFile, final List<MemberArticleBean> list, final int position) {
        // Blank names are rejected before any network call and reported the same way as a failed
        // upload.
        if (object == null || object.isEmpty() || localFile == null || localFile.isEmpty()) {
            EventBus.getDefault().post(new AliyunExceptionEvent(true, localFile));
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucket, object, localFile);
        if (callbackAddress != null && !callbackAddress.isEmpty()) {
            Map<String, String> callbackParam = new HashMap<>();
            callbackParam.put("callbackUrl", callbackAddress);
            // OSS fills ${object} and ${size} with the stored object name and byte size before it
            // posts this body to callbackUrl.
            callbackParam.put("callbackBody", "filename=${object}&size=${size}");
            put.setCallbackParam(callbackParam);
        }
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ArticleMediaBean mediaBean = null;
                // A null list or an out-of-range position means there is no bean to update, and
                // then nothing is posted at all, neither success nor failure.
                if (list != null && position >= 0 && position < list.size()) {
                    mediaBean = list.get(position).getArticleMediaBean();
                }
                if (mediaBean == null) {
                    return;
                }
                // presignPublicObjectURL builds a URL without a signature from the bucket and
                // object name, so the link opens only if the object can be read publicly.
                mediaBean.setVideoLink(oss.presignPublicObjectURL(bucket, object));
                EventBus.getDefault().post(new UploadViedoEven(mediaBean));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The log text comes from whichever exception is present; with neither, the
                // message is empty.
                GLog.e("OssService", "upload failed: " + (clientException != null ? clientException.getMessage()
                        : serviceException != null ? serviceException.getMessage() : ""));
                EventBus.getDefault().post(new AliyunExceptionEvent(true, localFile));
            }
        });
    }
}
