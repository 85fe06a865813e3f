/*
 * Callback fired when the text of either custom edit field changes.
 */
package com.ixvitro.utils.edittext;

public interface OnCustomTextChangeListener {

	void afterTextChanged();

}
