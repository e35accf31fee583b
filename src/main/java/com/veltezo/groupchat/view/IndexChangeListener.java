/*
 * Callback interface told the new index whenever an index changes.
 */
package com.veltezo.groupchat.view;

public interface IndexChangeListener {
	void onIndexChanged(int index);
}
