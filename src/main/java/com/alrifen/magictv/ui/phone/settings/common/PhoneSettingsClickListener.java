/*
 * Callback for a row's lock checkbox, with its position and new state.
 */
package com.alrifen.magictv.ui.phone.settings.common;

public interface PhoneSettingsClickListener {

    void onCategoryCheckChanged(int position, boolean isLocked);
}
