/*
 * Summarizes one image folder: its name, how many images it holds and the path of its top image.
 * All three fields have setters, so callers fill the object field by field after the default
 * constructor.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String folderName;
    private int imageCounts;
    private String topImagePath;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }
}
