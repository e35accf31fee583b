/*
 * Empty abstract base type with no members, so subclasses inherit no state or behaviour from it.
 */
package com.veltezo.selfdriving.constant;

public abstract class BaseEntity {

	
}
