/*
 * Describes a destination node that can hold child nodes, counts, a picture and flags. It extends
 * Serializable so implementations such as ProductDestinationData can be serialized.
 */
package com.veltezo.selfdriving.model.entity.destination;

import java.io.Serializable;
import java.util.List;

/**
 * Interface for destination
 */
public interface DestinationData<T> extends Serializable {
    int getChildrenCount();

    int getClassificationId();

    /**
     * Returns the raw DestinationData type while setClassificationList takes List<T>, so children
     * go in as the implementation type and come out as the interface type.
     */
    List<DestinationData> getClassificationList();

    String getClassificationName();

    boolean getIsHasChildren();

    int getIsHavePic();

    String getPic();

    /**
     * set ClassificationId
     */
    void setClassificationId(int classificationId);

    /**
     * set all destination list(include all sub destination)
     */
    void setClassificationList(List<T> destinationList);

    /**
     * set ClassificationName
     */
    void setClassificationName(String classificationname);

    void setIsHasChildren(boolean isHasChildren);

    void setIsHavePic(int isHavePic);

    void setPic(String pic);

    void setChildrenCount(int childrenCount);

    int getChildrenPackageCount();

    int getChildrenDiyCount();
}
