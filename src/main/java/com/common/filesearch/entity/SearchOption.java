/*
 * Carries the switches a search reads; the no-argument constructor leaves all three flags false,
 * so none are enabled by default.
 */
package com.common.filesearch.entity;

public class SearchOption {
    public boolean hasChildDir;//是否查找子文件个
    public boolean hasHideDir;//是否查找隐藏目录
    public boolean hasHideFile;//是否查找隐藏文件

    /**
     * Leaves every flag at its Java default of false.
     */
    public SearchOption() {
    }

    public SearchOption(boolean hasChildDir, boolean hasHideDir, boolean hasHideFile) {
        this.hasChildDir = hasChildDir;
        this.hasHideDir = hasHideDir;
        this.hasHideFile = hasHideFile;
    }
}
