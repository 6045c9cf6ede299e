package com.velverex.ui.core.events;

import com.velverex.ui.core.items.SettingsItem;

/**
 * Posted when a plain settings row is clicked.
 */
public class SettingsClickEvent {
    private final SettingsItem item;

    public SettingsClickEvent(SettingsItem item) {
        this.item = item;
    }

    public SettingsItem getItem() {
        return item;
    }
}
