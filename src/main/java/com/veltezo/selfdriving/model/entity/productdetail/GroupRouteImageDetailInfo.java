/*
 * Leaf of the route tree: a name with two image URL strings, imgUrl and bigImgUrl, held in the
 * detail list of GroupRouteTimeDoDetailInfo. It implements Serializable, and its three fields are
 * all Strings, so it needs no other serializable types.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.io.Serializable;

public class GroupRouteImageDetailInfo implements Serializable{
    private String name;
    private String imgUrl;
    private String bigImgUrl;

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
