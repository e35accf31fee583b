/*
 * Serializable pair of a picture name and a path string, both null until set; the class stores
 * them without checking the path.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.io.Serializable;

/**
 * 图片信息
 */
public class PictureInfo implements Serializable{
    /**
     * 名字
     */
    private String name;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 路径
     */
    private String path;
}
