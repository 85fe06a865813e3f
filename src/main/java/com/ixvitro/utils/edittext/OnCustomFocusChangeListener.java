/*
 * Callback for focus changes forwarded by both custom edit fields.
 */
package com.ixvitro.utils.edittext;

import android.view.View;

public interface OnCustomFocusChangeListener {

	void onFocusChangee(View v, boolean hasFocus);

}
