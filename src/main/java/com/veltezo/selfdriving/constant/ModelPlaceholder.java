/*
 * Final class with no members, so it carries no state or behaviour.
 */
package com.veltezo.selfdriving.constant;

public final class ModelPlaceholder {
}
