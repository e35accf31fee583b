package com.veltezo.selfdriving.model.entity.diyinternationalflightticket;

/**
 * Filter intersection data
 */
public class FilterIntersection {

}
