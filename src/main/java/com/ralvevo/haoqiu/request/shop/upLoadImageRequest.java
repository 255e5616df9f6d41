/*
 * Holds picture and video data as ByteBuffers plus an int fileType. It builds text parameters for
 * the editStore method that contain only session_id and fileType. The two buffers are reachable
 * through their getters and setters, not through getTextParams.
 */
package com.ralvevo.haoqiu.request.shop;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.nio.ByteBuffer;
import java.util.TreeMap;

public class upLoadImageRequest implements BaseRequest<BaseResponse>{

    private ByteBuffer pictureName;

    private ByteBuffer videoName;

    /**
     * fileType defaults to 0 when setFileType is never called.
     */
    private int fileType;


    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public ByteBuffer getPictureName() {
        return pictureName;
    }

    public void setPictureName(ByteBuffer pictureName) {
        this.pictureName = pictureName;
    }

    public ByteBuffer getVideoName() {
        return videoName;
    }

    public void setVideoName(ByteBuffer videoName) {
        this.videoName = videoName;
    }

    /**
     * Builds only the text part of the request. The session_id is read from UserManager at call
     * time, and fileType goes through the int overload of addStringParam.
     */
    public TreeMap<String, String> getTextParams(ParameterUtils parameterUtils) throws Exception {
        parameterUtils.addStringParam("session_id", UserManager.getSessionId(HaoQiuApplication.app));
        parameterUtils.addStringParam("fileType",fileType);
        return parameterUtils.getParamsMap();
    }

    @Override
    public Class<BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "editStore";
    }
}
