// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location), which no
// registry serves: the options are kept; the stand-in client does not need them.
package com.baidu.location;

public class LocationClientOption {

    private String coorType = "gcj02";
    private boolean needAddress;
    private int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /**
     * This setter and those below ignore their argument, while the real option records each one
     * for the client.
     */
    public void setOpenGps(boolean openGps) {
    }

    public void setOpenAutoNotifyMode() {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }
}
