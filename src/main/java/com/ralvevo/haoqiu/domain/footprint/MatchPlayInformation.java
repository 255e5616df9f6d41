/*
 * Carries all the data for a match-play page: the partner list and one MultiGolferScoreInfo per
 * hole. It is Parcelable, so it can be passed between Android components. writeToParcel writes the
 * partners with writeList and then the scores with writeTypedList, and the Parcel constructor
 * reads them back in that same order.
 */
package com.ralvevo.haoqiu.domain.footprint;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.valralia.tf.Parner;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存储全页面数据
 */
public class MatchPlayInformation implements Parcelable {
    private List<Parner> partnerList;
    private List<MultiGolferScoreInfo> multiGolferScoreList;

    public MatchPlayInformation() {
    }

    public MatchPlayInformation(List<Parner> partnerList, List<MultiGolferScoreInfo> multiGolferScoreList) {
        this.partnerList = partnerList;
        this.multiGolferScoreList = multiGolferScoreList;
    }

    protected MatchPlayInformation(Parcel in) {
        // Always allocates a fresh ArrayList that readList fills, so the rebuilt partner list is
        // never the one that was written.
        partnerList = new ArrayList<>();
        // Each Parner is read back through Parcel.readValue using Parner's class loader, so each
        // element must be a type writeList can write.
        in.readList(partnerList, Parner.class.getClassLoader());
        // Each element is rebuilt through MultiGolferScoreInfo.CREATOR, which in turn rebuilds its
        // hole and score entries.
        multiGolferScoreList = in.createTypedArrayList(MultiGolferScoreInfo.CREATOR);

    }

    public static final Creator<MatchPlayInformation> CREATOR = new Creator<MatchPlayInformation>() {
        @Override
        public MatchPlayInformation createFromParcel(Parcel in) {
            return new MatchPlayInformation(in);
        }

        @Override
        public MatchPlayInformation[] newArray(int size) {
            return new MatchPlayInformation[size];
        }
    };

    public List<Parner> getPartnerList() {
        return partnerList;
    }

    public void setPartnerList(List<Parner> partnerList) {
        this.partnerList = partnerList;
    }

    public List<MultiGolferScoreInfo> getMultiGolferScoreList() {
        return multiGolferScoreList;
    }

    public void setMultiGolferScoreList(List<MultiGolferScoreInfo> multiGolferScoreList) {
        this.multiGolferScoreList = multiGolferScoreList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(partnerList);
        parcel.writeTypedList(multiGolferScoreList);
    }
}
