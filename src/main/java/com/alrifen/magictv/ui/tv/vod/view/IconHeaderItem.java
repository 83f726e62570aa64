package com.alrifen.magictv.ui.tv.vod.view;

import androidx.leanback.widget.HeaderItem;

/**
 * Header item with a type read by IconHeaderItemPresenter: 0 favorites, 1 settings, 2 plain text.
 */
public class IconHeaderItem extends HeaderItem {
    private int type;

    public IconHeaderItem(long id, String name, int type) {
        super(id, name);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
