/*
 * Interface that declares no members.
 */
package com.veltezo.selfdriving.ui.customview;

public interface ViewStateCallback {
}
