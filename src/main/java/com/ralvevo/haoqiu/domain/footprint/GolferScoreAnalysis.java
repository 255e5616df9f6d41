package com.ralvevo.haoqiu.domain.footprint;

/**
 * Holds one row of a score analysis: a drawable resource id, a count, the count's colour and a
 * score-type resource id. All four are ints set once in the constructor and changeable through
 * setters.
 */
public class GolferScoreAnalysis {

    private int drawableResourcesId;
    /**
     * 对应个数
     */
    private int typeCount;
    /**
     * 类型颜色
     */
    private int typeCountColor;
    /**
     * 类型资源文件
     */
    private int scoreTypeResourcesId;

    /**
     * All four parameters are ints, so a swapped argument compiles silently. The order must be
     * drawable id, count, count colour, score-type resource id, for example (drawableId, 3,
     * colour, typeId) for a count of 3.
     */
    public GolferScoreAnalysis(int drawableResourcesId, int typeCount, int typeCountColor, int scoreTypeResourcesId) {
        this.drawableResourcesId = drawableResourcesId;
        this.typeCount = typeCount;
        this.typeCountColor = typeCountColor;
        this.scoreTypeResourcesId = scoreTypeResourcesId;
    }

    public int getDrawableResourcesId() {
        return drawableResourcesId;
    }

    public void setDrawableResourcesId(int drawableResourcesId) {
        this.drawableResourcesId = drawableResourcesId;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    public int getTypeCountColor() {
        return typeCountColor;
    }

    public void setTypeCountColor(int typeCountColor) {
        this.typeCountColor = typeCountColor;
    }

    public int getScoreTypeResourcesId() {
        return scoreTypeResourcesId;
    }

    public void setScoreTypeResourcesId(int scoreTypeResourcesId) {
        this.scoreTypeResourcesId = scoreTypeResourcesId;
    }
}
