/*
 * Holds one route picture as a name, a small image URL and a big image URL, all plain strings that
 * stay null until set. RouteDetailInputInfo likewise carries separate small and big image sizes.
 */
package com.veltezo.selfdriving.model.entity.route;

/**
 * 图片url信息
 */
public class RouteImageInfo {

    // 小图地址
    private String imgUrl;

    // 大图地址
    private String bigImgUrl;

    // 图片名称
    private String imgName;

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
