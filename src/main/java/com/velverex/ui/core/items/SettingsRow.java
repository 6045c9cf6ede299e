package com.velverex.ui.core.items;

import android.view.View;

/**
 * A settings item as a row of the settings screen: the item and the id that its view gets in the
 * container.
 */
public class SettingsRow {
    private final SettingsItem item;
    private final int viewId = View.generateViewId();

    public SettingsRow(SettingsItem item) {
        this.item = item;
    }

    public SettingsItem getItem() {
        return item;
    }

    public int getViewId() {
        return viewId;
    }
}
