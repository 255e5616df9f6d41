// Stand-in for the Aliyun short-video SDK's VideoQuality (com.aliyun.svideosdk.common.struct.common), which no registry serves.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
