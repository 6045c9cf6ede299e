package com.velverex.ui.core.items;

import com.velverex.ui.core.AppResources;

import java.io.Serializable;

/**
 * A settings row drawn with the switch layout. Its builder passes the view ids for the title,
 * summary, switch and icon to the base builder.
 */
public class SwitchSettingsItem extends SettingsItem implements Serializable {
    @Override
    public int getLayoutId() {
        return AppResources.Layouts.switch_settings_object;
    }

    public SwitchSettingsItem(Builder builder) {
        super(builder);
    }

    public static class Builder extends SettingsItem.ItemBuilder {
        @Override
        public SettingsItem build() {
            // Returns the same object as create(), typed as the base class.
            return create();
        }

        public Builder(String text, String summary, boolean defaultValue) {
            super(
                    text,
                    summary,
                    defaultValue,
                    AppResources.Ids.textView_switchSettingsObject_title,
                    AppResources.Ids.textView_switchSettingsObject_summary,
                    AppResources.Ids.switch_switchSettingsObject,
                    AppResources.Ids.imageView_switchSettingsObject_icon
            );
        }

        public SwitchSettingsItem create() { return new SwitchSettingsItem(this); }
    }
}
