/*
 * Genders with numeric codes; toString maps 1 and 0 to their labels, and every other code, here
 * UNKNOWN's 9, to the unknown label.
 */
package com.veltezo.selfdriving.constant;

public enum Gender {

    MALE(1), FEMALE(0), UNKNOWN(9);

    private int code;

    private Gender(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        switch (code) {
        case 1:
            return "男";
        case 0:
            return "女";
        default:
            return "未知";
        }
    }

}
