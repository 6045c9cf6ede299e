/*
 * Settings item displayed as a row with a title, summary, switch and icon. A nested Builder passes
 * the row's view ids and a boolean default to the base builder. Both build and create return a new
 * SwitchSettingsItem made from that builder.
 */
package com.velverex.ui.core.items;

import com.velverex.ui.core.R;

import java.io.Serializable;

public class SwitchSettingsItem extends SettingsItem implements Serializable {
    @Override
    public int getLayoutId() {
        return R.layout.switch_settings_object;
    }

    public SwitchSettingsItem(Builder builder) {
        super(builder);
    }

    public static class Builder extends SettingsItem.ItemBuilder {
        @Override
        public SettingsItem build() {
            return create();
        }

        public Builder(String text, String summary, boolean defaultValue) {
            super(
                    text,
                    summary,
                    defaultValue,
                    R.id.textView_switchSettingsObject_title,
                    R.id.textView_switchSettingsObject_summary,
                    R.id.switch_switchSettingsObject,
                    R.id.imageView_switchSettingsObject_icon
            );
        }

        public SwitchSettingsItem create() { return new SwitchSettingsItem(this); }
    }
}
