/*
 * Ties one hole to the scores of every golfer on it. It holds a GolfHoleInformation and a list of
 * GolferScoreInformation, and is Parcelable so it can sit inside MatchPlayInformation. Writing and
 * reading go field by field in a matching order: hole first, then the typed score list.
 */
package com.ralvevo.haoqiu.domain.footprint;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MultiGolferScoreInfo implements Parcelable {
    private GolfHoleInformation golfHoleInformation;
    private List<GolferScoreInformation> golferScoreInformationList;

    /**
     * The no-argument constructor leaves both fields null.
     */
    public MultiGolferScoreInfo() {
    }

    public MultiGolferScoreInfo(GolfHoleInformation golfHoleInformation, List<GolferScoreInformation> golferScoreInformationList) {
        this.golfHoleInformation = golfHoleInformation;
        this.golferScoreInformationList = golferScoreInformationList;
    }

    protected MultiGolferScoreInfo(Parcel in) {
        // readParcelable reads the class name written by writeParcelable, and
        // GolfHoleInformation's class loader lets it resolve that class and use its CREATOR.
        golfHoleInformation = in.readParcelable(GolfHoleInformation.class.getClassLoader());
        // Rebuilds each score through GolferScoreInformation.CREATOR; if a null list was written,
        // null comes back.
        golferScoreInformationList = in.createTypedArrayList(GolferScoreInformation.CREATOR);
    }

    public static final Creator<MultiGolferScoreInfo> CREATOR = new Creator<MultiGolferScoreInfo>() {
        @Override
        public MultiGolferScoreInfo createFromParcel(Parcel in) {
            return new MultiGolferScoreInfo(in);
        }

        @Override
        public MultiGolferScoreInfo[] newArray(int size) {
            return new MultiGolferScoreInfo[size];
        }
    };

    public GolfHoleInformation getGolfHoleInformation() {
        return golfHoleInformation;
    }

    public void setGolfHoleInformation(GolfHoleInformation golfHoleInformation) {
        this.golfHoleInformation = golfHoleInformation;
    }

    public List<GolferScoreInformation> getGolferScoreInformationList() {
        return golferScoreInformationList;
    }

    public void setGolferScoreInformationList(List<GolferScoreInformation> golferScoreInformationList) {
        this.golferScoreInformationList = golferScoreInformationList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(golfHoleInformation, i);
        parcel.writeTypedList(golferScoreInformationList);
    }
}
