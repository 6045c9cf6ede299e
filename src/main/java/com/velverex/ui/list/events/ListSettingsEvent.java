/*
 * Carries no data; subscribers such as the settings screen match it by type alone.
 */
package com.velverex.ui.list.events;

public class ListSettingsEvent {
    public ListSettingsEvent() {
    }
}
