package com.veltezo.groupchat.activity;

/**
 * "activity_type" values of the province and city pickers: which screen gets the chosen region.
 */
public final class AddressActivityTypeConsts {

    /** the region goes back to the first-join form (QRCodeFirstJoinActivity) */
    public static final int ADDRESS_JOIN_NEW_INTEREST_GROUP_CODE = 0;

    private AddressActivityTypeConsts() {
    }
}
