/*
 * Gathers a booking's choices and hands them to FillLastMinuteOrderActivity. These choices are the
 * adult and child counts, per-person prices, the chosen plan date, the candidate plan dates and
 * the purchase flags. The class implements Serializable so that createFillOrderIntent can put the
 * whole object into one Intent extra. Accessors carry an "m" prefix, as in getmAdultCount and
 * setmAdultCount, so callers must use those names rather than the field names.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import android.content.Context;
import android.content.Intent;

import com.veltezo.selfdriving.ui.activity.FillLastMinuteOrderActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Every field must be serializable when the Intent extra is written. ProductPlanDates is
 * Serializable, but the List implementation passed to setmProductPlanDatesList must be
 * serializable too, or writing the extra fails at run time.
 */
public class ProductOrder implements Serializable {

    private int adultCount;

    private int adultPrice;

    private String bookHelpUrl;

    private int childCount;

    private int childPrice;

    private int leftCount;

    private int productId;

    /**
     * productName, planDate and leftTime start as empty strings rather than null. Their getters
     * return non-null values unless a setter is given null.
     */
    private String productName = "";

    private int productSource;

    private int productType;

    private String planDate = "";

    private String leftTime = "";

    /**
     * The wildcard type accepts a list of ProductPlanDates or of any subclass. Elements can be
     * read as ProductPlanDates, but only null can be added through this type.
     */
    private List<? extends ProductPlanDates> productPlanDatesList;

    private int roomplusPrice;

    /**
     * totalPrice is not computed here from the counts and per-person prices. Only setmTotalPrice
     * changes it, so keeping it consistent with them is left to the caller.
     */
    private int totalPrice;

    private int routeId;

    /**
     * Defaults to false, so an order allows children unless setAdultOnly(true) is called.
     */
    private boolean adultOnly = false;

    // 产品是否可购买
    private boolean canPurchase = true;

    /**
     * Builds an explicit Intent aimed at FillLastMinuteOrderActivity, with this object stored
     * under the key "productOrder", but does not start it; the caller passes the result to
     * startActivity. The key string is the only link to the code that reads the extra. The method
     * is final, so subclasses cannot change the target screen.
     */
    public final Intent createFillOrderIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FillLastMinuteOrderActivity.class);
        intent.putExtra("productOrder", this);
        return intent;
    }

    public int getmAdultCount() {
        return this.adultCount;
    }

    public int getmAdultPrice() {
        return this.adultPrice;
    }

    public String getmBookHelpUrl() {
        return this.bookHelpUrl;
    }

    public int getmChildCount() {
        return this.childCount;
    }

    public int getmChildPrice() {
        return this.childPrice;
    }

    public int getmLeftCount() {
        return this.leftCount;
    }

    public String getmLeftTime() {
        return this.leftTime;
    }

    public String getmPlanDate() {
        return this.planDate;
    }

    public int getmProductId() {
        return this.productId;
    }

    public String getmProductName() {
        return this.productName;
    }

    public List<? extends ProductPlanDates> getmProductPlanDatesList() {
        return this.productPlanDatesList;
    }

    public int getmProductSource() {
        return this.productSource;
    }

    public int getmProductType() {
        return this.productType;
    }

    public int getmRoomplusPrice() {
        return this.roomplusPrice;
    }

    public int getmRouteId() {
        return this.routeId;
    }

    public int getmTotalPrice() {
        return this.totalPrice;
    }

    public boolean isAdultOnly() {
        return this.adultOnly;
    }

    public boolean isCanPurchase() {
        return canPurchase;
    }

    public void setAdultOnly(boolean adultOnly) {
        this.adultOnly = adultOnly;
    }

    public void setCanPurchase(boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public void setmAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setmAdultPrice(int adultPrice) {
        this.adultPrice = adultPrice;
    }

    public void setmBookHelpUrl(String bookHelpUrl) {
        this.bookHelpUrl = bookHelpUrl;
    }

    public void setmChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setmChildPrice(int childPrice) {
        this.childPrice = childPrice;
    }

    public void setmLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public void setmLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public void setmPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setmProductId(int productId) {
        this.productId = productId;
    }

    public void setmProductName(String productName) {
        this.productName = productName;
    }

    public void setmProductPlanDatesList(List<? extends ProductPlanDates> productPlanDatesList) {
        this.productPlanDatesList = productPlanDatesList;
    }

    public void setmProductSource(int productSource) {
        this.productSource = productSource;
    }

    public void setmProductType(int productType) {
        this.productType = productType;
    }

    public void setmRoomplusPrice(int roomplusPrice) {
        this.roomplusPrice = roomplusPrice;
    }

    public void setmRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setmTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

}
