package com.velverex.ui.core;

/**
 * The resources of the settings rows, as the items look them up.
 */
public class AppResources {
    public static class Layouts {
        public static final int settings_object = R.layout.settings_object;
        public static final int switch_settings_object = R.layout.switch_settings_object;
    }

    public static class Ids {
        public static final int textView_settingsObject_title = R.id.textView_settingsObject_title;
        public static final int textView_settingsObject_summary = R.id.textView_settingsObject_summary;
        public static final int textView_switchSettingsObject_title = R.id.textView_switchSettingsObject_title;
        public static final int textView_switchSettingsObject_summary = R.id.textView_switchSettingsObject_summary;
        public static final int switch_switchSettingsObject = R.id.switch_switchSettingsObject;
        public static final int imageView_switchSettingsObject_icon = R.id.imageView_switchSettingsObject_icon;
    }
}
