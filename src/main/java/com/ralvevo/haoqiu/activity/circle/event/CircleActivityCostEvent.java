/*
 * Carries an integer type plus optional cost details: an average cost string, an include-other
 * flag and an accompanying string.
 */
package com.ralvevo.haoqiu.activity.circle.event;

public class CircleActivityCostEvent {
    private int type;
    /**
     * The one-argument constructor relies on these defaults, so the flag is false and both strings
     * are empty rather than null.
     */
    private boolean isIncludeOther = false;
    private String includeOnlineOtherStr = "";
    private String averageCost = "";

    public CircleActivityCostEvent(int type) {
        this.type = type;
    }

    /**
     * Argument order differs from field order: averageCost comes second, before the flag and its
     * string.
     */
    public CircleActivityCostEvent(int type, String averageCost, boolean isIncludeOther, String includeOnlineOtherStr) {
        this.type = type;
        this.isIncludeOther = isIncludeOther;
        this.includeOnlineOtherStr = includeOnlineOtherStr;
        this.averageCost = averageCost;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isIncludeOther() {
        return isIncludeOther;
    }

    public void setIncludeOther(boolean includeOther) {
        isIncludeOther = includeOther;
    }

    /**
     * Reads and writes includeOnlineOtherStr despite the shorter accessor names.
     */
    public String getIncludeOtherStr() {
        return includeOnlineOtherStr;
    }

    public void setIncludeOtherStr(String includeOnlineOtherStr) {
        this.includeOnlineOtherStr = includeOnlineOtherStr;
    }

    public String getAverageCost() {
        return averageCost;
    }

    public void setAverageCost(String averageCost) {
        this.averageCost = averageCost;
    }
}
