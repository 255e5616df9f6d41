/*
 * Holds one row of a score table: a hole flag, the par, and four BaseHole slots. It is
 * Serializable, and since BaseHole is Serializable too, non-null slots are written along with the
 * row.
 */
package com.ralvevo.haoqiu.domain.footprint;

import java.io.Serializable;

public class ScoreCardTableBean implements Serializable{

    private String holeFlag;
    private int par;
    /**
     * The four slots are fixed fields, not a list, so a row holds at most four BaseHole entries.
     * Each slot stays null until it is set.
     */
    private BaseHole baseHole1;
    private BaseHole baseHole2;
    private BaseHole baseHole3;
    private BaseHole baseHole4;

    public BaseHole getBaseHole1() {
        return baseHole1;
    }

    public void setBaseHole1(BaseHole baseHole1) {
        this.baseHole1 = baseHole1;
    }

    public BaseHole getBaseHole2() {
        return baseHole2;
    }

    public void setBaseHole2(BaseHole baseHole2) {
        this.baseHole2 = baseHole2;
    }

    public BaseHole getBaseHole3() {
        return baseHole3;
    }

    public void setBaseHole3(BaseHole baseHole3) {
        this.baseHole3 = baseHole3;
    }

    public BaseHole getBaseHole4() {
        return baseHole4;
    }

    public void setBaseHole4(BaseHole baseHole4) {
        this.baseHole4 = baseHole4;
    }

    public int getPar() {
        return par;
    }

    public void setPar(int par) {
        this.par = par;
    }

    public String getHoleFlag() {
        return holeFlag;
    }

    public void setHoleFlag(String holeFlag) {
        this.holeFlag = holeFlag;
    }


}
