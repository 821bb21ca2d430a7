/*
 * Plain data for one album: its folder name, the image count shown in the list, its image items,
 * and the path used as its thumbnail.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import java.util.ArrayList;
import java.util.List;

public class AlbumBean {
    public AlbumBean(String folderName, int count, List<ImageItem> sets, String thumbnail) {
        this.folderName = folderName;
        this.count = count;
        this.sets = sets;
        this.thumbnail = thumbnail;
    }

    public AlbumBean() {
    }

    public String folderName;
    public int count;
    /**
     * Starts as an empty list, so a bean made with the no-argument constructor still has a list to
     * add to.
     */
    public List<ImageItem> sets = new ArrayList<ImageItem>();
    // 缩略图
    public String thumbnail;

    @Override
    public String toString() {
        return "AlbumBean [folderName=" + folderName + ", count=" + count + ", sets=" + sets + ", thumbnail=" + thumbnail + "]";
    }

}
