/*
 * Certificate kinds, each carrying a numeric code that toString maps to a Chinese label; the codes
 * are not the ordinals, since TAIWAN has 7 while OTHER, declared after it, has 6.
 */
package com.veltezo.selfdriving.constant;

public enum CertificateType {

    IDENTITY(1),      // 身份证
    PRIVATE(2),       // 因私护照
    OFFICER(3),       // 军官证
    GANG_AO(4),       // 港澳通行证
    TAIWAN(7),        // 台胞证
    OTHER(6)          // 其他

    ;

    private int code;

    private CertificateType(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        // Code 6 falls through into the default branch, so OTHER and any unmatched code get the
        // same label.
        switch (code) {
        case 1:
            return "身份证";
        case 2:
            return "因私护照";
        case 3:
            return "军官证";
        case 4:
            return "港澳通行证";
        case 7:
            return "台胞证";
        case 6:
        default:
            return "其他";
        }
    }
}
