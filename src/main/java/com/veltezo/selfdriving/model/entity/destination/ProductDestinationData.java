/*
 * Implements DestinationData as a tree node whose children are more ProductDestinationData
 * objects. Child lists are copied on the way in and on the way out, so callers never hold the
 * internal list object. setProductCount derives the package and DIY child counts from a list of
 * ProductCountInfo.
 */
package com.veltezo.selfdriving.model.entity.destination;

import com.veltezo.selfdriving.model.entity.productlist.ProductCountInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Destination data
 */
public class ProductDestinationData implements DestinationData<ProductDestinationData>, Serializable {
    private String classificationName;

    private int classificationId;

    /**
     * Null until setClassificationList runs; getClassificationList treats null and empty the same
     * way.
     */
    private List<ProductDestinationData> classificationList;

    private boolean isHasChildren;

    private int isHavePic;

    private int childrenCount;

    /**
     * Filled by setProductCount from the entry with product type 1, or directly by its own setter;
     * whichever runs last wins.
     */
    private int childrenPackageCount;

    private int childrenDiyCount;

    private List<ProductCountInfo> productCount;

    public int getChildrenCount() {
        return childrenCount;
    }

    @Override
    public int getChildrenDiyCount() {
        return childrenDiyCount;
    }

    @Override
    public int getChildrenPackageCount() {
        return childrenPackageCount;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public List<DestinationData> getClassificationList() {
        // Builds a fresh list on each call and widens the element type to the interface, so adding
        // to or removing from the result leaves this node unchanged.
        List<DestinationData> tempList = new ArrayList<>();
        if (null != classificationList && classificationList.size() > 0) {
            tempList.addAll(classificationList);
        }
        return tempList;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public boolean getIsHasChildren() {
        return isHasChildren;
    }

    public int getIsHavePic() {
        return isHavePic;
    }

    public String getPic() {
        return pic;
    }

    public List<ProductCountInfo> getProductCount() {
        return productCount;
    }

    public void setChildrenCount(int childrencount) {
        this.childrenCount = childrencount;
    }

    public void setChildrenDiyCount(int childrenDiyCount) {
        this.childrenDiyCount = childrenDiyCount;
    }

    public void setChildrenPackageCount(int childrenPackageCount) {
        this.childrenPackageCount = childrenPackageCount;
    }

    public void setClassificationId(int classificationid) {
        this.classificationId = classificationid;
    }

    public void setClassificationList(List<ProductDestinationData> destinationList) {
        // Replaces the caller's list with a copy rather than aliasing it; a null argument leaves
        // an empty list, not null.
        classificationList = new ArrayList<>();
        if (null != destinationList) {
            classificationList.addAll(destinationList);
        }
    }

    public void setClassificationName(String classificationname) {
        this.classificationName = classificationname;
    }

    public void setIsHasChildren(boolean ishaschildren) {
        this.isHasChildren = ishaschildren;
    }

    public void setIsHavePic(int ishavepic) {
        this.isHavePic = ishavepic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setProductCount(List<ProductCountInfo> productCount) {
        // The list is kept by reference, so editing it later does not update the derived counts.
        // The argument must be non-null because the loop reads it directly.
        this.productCount = productCount;
        for (ProductCountInfo info : productCount) {
            // Type 1 feeds the package count and type 2 the DIY count; other types are ignored and
            // a repeated type overwrites the earlier one. For example, [(1,5),(2,3),(1,7)] gives
            // package 7 and DIY 3. A type absent from the list keeps its old count.
            if (1 == info.getProductType()) {
                childrenPackageCount = info.getProductCount();
            } else if (2 == info.getProductType()) {
                childrenDiyCount = info.getProductCount();
            }
        }
    }

    private String pic;
}
