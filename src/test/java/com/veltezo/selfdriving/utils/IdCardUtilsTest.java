/*
 * Checks IdCardUtils.isValid against fixed numbers: an eighteen-digit number passes only with a
 * matching check character and a real birth date that is not in the future, a fifteen-digit one
 * only as plain digits with a real birth date, and null fails.
 */
package com.veltezo.selfdriving.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rule ModifyCardNumActivity applies to identity card numbers (certificate type 1) before it
 * saves them.
 */
public class IdCardUtilsTest {

    @Test
    public void eighteenDigitNumberNeedsTheRightCheckCharacter() {
        assertTrue(IdCardUtils.isValid("11010519491231002X"));
        // A lowercase x is accepted where X is.
        assertTrue(IdCardUtils.isValid("11010519491231002x"));
        // Spaces around the number don't make it fail.
        assertTrue(IdCardUtils.isValid(" 320102198003151234 "));
        assertFalse(IdCardUtils.isValid("110105194912310021"));
        assertFalse(IdCardUtils.isValid("320102198003151235"));
        // X fails anywhere but the last place.
        assertFalse(IdCardUtils.isValid("3201021980031512X4"));
    }

    @Test
    public void birthDateMustExistAndNotLieInTheFuture() {
        // Each number below carries the right check character for its digits.
        assertTrue(IdCardUtils.isValid("110105200002290013"));
        // 1999 has no February 29, unlike 2000 above.
        assertFalse(IdCardUtils.isValid("110105199902290013"));
        // 1900 is no leap year either, since it is a century not divisible by 400, while its
        // February 28 passes.
        assertFalse(IdCardUtils.isValid("110105190002290017"));
        assertTrue(IdCardUtils.isValid("110105190002280011"));
        assertFalse(IdCardUtils.isValid("110105199013010018"));
        // A 2099 birth date lies in the future.
        assertFalse(IdCardUtils.isValid("110105209901010012"));
    }

    @Test
    public void fifteenDigitNumberIsCheckedByItsNineteenHundredsBirthDate() {
        assertTrue(IdCardUtils.isValid("110105491231002"));
        // The two-digit year is read as 1949, which has no February 29.
        assertFalse(IdCardUtils.isValid("110105490229002"));
        assertFalse(IdCardUtils.isValid("11010549123100X"));
        // Sixteen characters fit neither length.
        assertFalse(IdCardUtils.isValid("1101054912310021"));
        assertFalse(IdCardUtils.isValid(null));
    }
}
