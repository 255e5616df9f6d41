/*
 * Holds one golfer's score on one hole: strokes, putt count and a flag for showing the putts. It
 * is Parcelable and is carried inside MultiGolferScoreInfo lists, rebuilt through CREATOR in the
 * same field order writeToParcel uses.
 */
package com.ralvevo.haoqiu.domain.footprint;

import android.os.Parcel;
import android.os.Parcelable;

public class GolferScoreInformation implements Parcelable {
    /**
     * 单洞杆数
     */
    private int singleHoleGross;
    /**
     * 球童推杆显示
     */

    private boolean puttDisplay;

    /**
     * 单洞推杆个数
     */
    private int singleHolePutt;


    /**
     * The no-argument constructor leaves the counts at 0 and puttDisplay false.
     */
    public GolferScoreInformation() {
    }

    public GolferScoreInformation(int singleHoleGross, boolean puttDisplay, int singleHolePutt) {
        this.singleHoleGross = singleHoleGross;
        this.puttDisplay = puttDisplay;
        this.singleHolePutt = singleHolePutt;
    }

    protected GolferScoreInformation(Parcel in) {
        singleHoleGross = in.readInt();
        // Parcel writes the boolean as a byte, so any nonzero byte reads back as true. For
        // example, true is written as 1 and read as 1 != 0, which is true.
        puttDisplay = in.readByte() != 0;
        singleHolePutt = in.readInt();
    }

    /**
     * Used by createTypedArrayList in MultiGolferScoreInfo to rebuild each list entry, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<GolferScoreInformation> CREATOR = new Creator<GolferScoreInformation>() {
        @Override
        public GolferScoreInformation createFromParcel(Parcel in) {
            return new GolferScoreInformation(in);
        }

        @Override
        public GolferScoreInformation[] newArray(int size) {
            return new GolferScoreInformation[size];
        }
    };

    public int getSingleHoleGross() {
        return singleHoleGross;
    }

    public void setSingleHoleGross(int singleHoleGross) {
        this.singleHoleGross = singleHoleGross;
    }

    public boolean isPuttDisplay() {
        return puttDisplay;
    }

    public void setPuttDisplay(boolean puttDisplay) {
        this.puttDisplay = puttDisplay;
    }

    public int getSingleHolePutt() {
        return singleHolePutt;
    }

    public void setSingleHolePutt(int singleHolePutt) {
        this.singleHolePutt = singleHolePutt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(singleHoleGross);
        parcel.writeByte((byte) (puttDisplay ? 1 : 0));
        parcel.writeInt(singleHolePutt);
    }
}
