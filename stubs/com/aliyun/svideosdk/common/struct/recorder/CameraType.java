// Stand-in for the Aliyun short-video SDK's CameraType (com.aliyun.svideosdk.common.struct.recorder), which no registry serves.
package com.aliyun.svideosdk.common.struct.recorder;

public enum CameraType {
    BACK, FRONT
}
