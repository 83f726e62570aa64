/*
 * Holds two public flags, both false at first, kept across configuration changes.
 */
package com.alrifen.magictv.ui.phone.categories;

import androidx.lifecycle.ViewModel;

public class PhoneCategoriesViewModel extends ViewModel {
    public boolean errorIsShown = false;
    public boolean dataLoaded = false;
}
