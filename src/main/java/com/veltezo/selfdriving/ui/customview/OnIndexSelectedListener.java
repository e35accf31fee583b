package com.veltezo.selfdriving.ui.customview;

/**
 * A callback interface that a class must implement to be notified when an
 * index has been selected.
 */
public interface OnIndexSelectedListener{

	/**
	 * Called when an item has been selected.
	 * 
	 * @param index
	 *            The index of the item that was selected.
	 */
	void onIndexSelected(int index);

}
