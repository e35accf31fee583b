/*
 * Static tests of single bits in an int flag word: each masks one bit and compares the result with
 * that bit, so other bits are ignored; for example, 6 passes hasFlag2 and hasFlag4 but not
 * hasFlag1, hasFlag8 or hasFlag32.
 */
package com.veltezo.selfdriving.constant;

/**
 * 按位标记位
 */
public abstract class BitFlags {

    public static boolean hasFlag1(int flag) {
        return (flag & 1) == 1;
    }

    public static boolean hasFlag2(int flag) {
        return (flag & 2) == 2;
    }

    public static boolean hasFlag4(int flag) {
        return (flag & 4) == 4;
    }

    public static boolean hasFlag8(int flag) {
        return (flag & 8) == 8;
    }

    public static boolean hasFlag32(int flag) {
        return (flag & 32) == 32;
    }
}
