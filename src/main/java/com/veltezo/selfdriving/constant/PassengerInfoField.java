/*
 * Passenger detail fields identified only by constant name, with no codes or labels attached.
 */
package com.veltezo.selfdriving.constant;

public enum PassengerInfoField {

    NICKNAME,

    NAME,

    EMAIL,

    CARD_NUM,

    PHONE_NUM

}
