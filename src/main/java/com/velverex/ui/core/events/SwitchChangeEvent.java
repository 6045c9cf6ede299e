package com.velverex.ui.core.events;

import com.velverex.ui.core.items.SettingsItem;

/**
 * Posted after a switch row has stored its new value.
 */
public class SwitchChangeEvent {
    private final SettingsItem item;

    public SwitchChangeEvent(SettingsItem item) {
        this.item = item;
    }

    public SettingsItem getItem() {
        return item;
    }
}
