// Stand-in for the Aliyun short-video SDK's VideoDisplayMode (com.aliyun.svideosdk.common.struct.common), which no registry serves.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoDisplayMode {
    SCALE, FILL
}
