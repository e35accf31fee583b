/*
 * Carries the parameters of a route detail request: product id and type, plus the width and height
 * wanted for small and big route images. The four size fields are independent ints, so nothing
 * ties a width to its height or keeps the small size below the big one. Each defaults to 0 when
 * unset.
 */
package com.veltezo.selfdriving.model.entity.route;

/**
 * 线路详情请求数据中，服务器需要的数据实体
 * 用于和服务器说明，需要哪些数据
 */
public class RouteDetailInputInfo {

    // 产品id
    private int productId;

    // 产品类型
    private int productType;

    //路线详情小图宽度
    private int routeDetailSmallImageWidth;

    //路线详情小图高度
    private int routeDetailSmallImageHeight;

    //路线详情大图宽度
    private int routeDetailBigImageWidth;

    //路线详情大图高度
    private int routeDetailBigImageHeight;

    /**
     * The id is read alongside getProductType in the same request; neither value is validated.
     */
    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public int getRouteDetailBigImageHeight() {
        return routeDetailBigImageHeight;
    }

    public int getRouteDetailBigImageWidth() {
        return routeDetailBigImageWidth;
    }

    public int getRouteDetailSmallImageHeight() {
        return routeDetailSmallImageHeight;
    }

    public int getRouteDetailSmallImageWidth() {
        return routeDetailSmallImageWidth;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * This setter and the other three size setters take any int, including 0 or negatives, and
     * store it unchanged.
     */
    public void setRouteDetailBigImageHeight(int routeDetailBigImageHeight) {
        this.routeDetailBigImageHeight = routeDetailBigImageHeight;
    }

    public void setRouteDetailBigImageWidth(int routeDetailBigImageWidth) {
        this.routeDetailBigImageWidth = routeDetailBigImageWidth;
    }

    public void setRouteDetailSmallImageHeight(int routeDetailSmallImageHeight) {
        this.routeDetailSmallImageHeight = routeDetailSmallImageHeight;
    }

    public void setRouteDetailSmallImageWidth(int routeDetailSmallImageWidth) {
        this.routeDetailSmallImageWidth = routeDetailSmallImageWidth;
    }
}
