package com.ralvevo.haoqiu.domain.footprint;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes one hole for display and refresh. It holds two ints that tie it to course data and
 * adapter refresh, plus the hole name and par. It is Parcelable: writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. MultiGolferScoreInfo embeds it through readParcelable and writeParcelable.
 */
public class GolfHoleInformation implements Parcelable {

    /**
     * 用于刷新数据判断对应与appshare里面的哪个元素一样的index
     */
    private int indexInCourse;

    /**
     * 用于界面局部刷新使用，用于判断第一次加载页面数据，后续布局刷新使用
     */
    private int adapterUsedId;

    /**
     * 球洞名称
     */
    private String holeName;

    /**
     * 杆弟
     */
    private int par;


    /**
     * The no-argument constructor leaves the ints at 0 and holeName null.
     */
    public GolfHoleInformation() {
    }

    public GolfHoleInformation(int indexInCourse, int adapterUsedId, String holeName, int par) {
        this.indexInCourse = indexInCourse;
        this.adapterUsedId = adapterUsedId;
        this.holeName = holeName;
        this.par = par;
    }

    /**
     * The read order must match writeToParcel exactly (int, int, String, int). Swapping two reads
     * would silently mix up values, because three of the fields share the int type.
     */
    protected GolfHoleInformation(Parcel in) {
        indexInCourse = in.readInt();
        adapterUsedId = in.readInt();
        holeName = in.readString();
        par = in.readInt();
    }

    /**
     * Android's Parcel uses this static field to rebuild instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<GolfHoleInformation> CREATOR = new Creator<GolfHoleInformation>() {
        @Override
        public GolfHoleInformation createFromParcel(Parcel in) {
            return new GolfHoleInformation(in);
        }

        @Override
        public GolfHoleInformation[] newArray(int size) {
            return new GolfHoleInformation[size];
        }
    };

    public int getIndexInCourse() {
        return indexInCourse;
    }

    public void setIndexInCourse(int indexInCourse) {
        this.indexInCourse = indexInCourse;
    }

    public int getAdapterUsedId() {
        return adapterUsedId;
    }

    public void setAdapterUsedId(int adapterUsedId) {
        this.adapterUsedId = adapterUsedId;
    }

    public String getHoleName() {
        return holeName;
    }

    public void setHoleName(String holeName) {
        this.holeName = holeName;
    }

    public int getPar() {
        return par;
    }

    public void setPar(int par) {
        this.par = par;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(indexInCourse);
        parcel.writeInt(adapterUsedId);
        parcel.writeString(holeName);
        parcel.writeInt(par);
    }
}
