package com.velverex.ui.core.items;

import com.velverex.ui.core.R;

import java.io.Serializable;

/**
 * A settings row drawn with the plain layout, a title and a summary that can be clicked. Its
 * builder takes the view ids of the row's layout.
 */
public class SettingsItem implements Serializable {
    private final String key;
    private final Object defaultValue;
    final String text;
    final String summary;
    final int titleViewId;
    final int summaryViewId;
    final int valueViewId;

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public int getLayoutId() {
        return R.layout.settings_object;
    }

    public SettingsItem(ItemBuilder builder) {
        this.key = builder.key;
        this.defaultValue = builder.defaultValue;
        this.text = builder.text;
        this.summary = builder.summary;
        this.titleViewId = builder.titleViewId;
        this.summaryViewId = builder.summaryViewId;
        this.valueViewId = builder.valueViewId;
    }

    public static class ItemBuilder {
        private String key;
        private final String text;
        private final String summary;
        private final Object defaultValue;
        private final int titleViewId;
        private final int summaryViewId;
        private final int valueViewId;

        /**
         * The icon view is left as the layout has it: no row sets an icon.
         */
        public ItemBuilder(String text, String summary, Object defaultValue, int titleViewId, int summaryViewId,
                           int valueViewId, int iconViewId) {
            this.text = text;
            this.summary = summary;
            this.defaultValue = defaultValue;
            this.titleViewId = titleViewId;
            this.summaryViewId = summaryViewId;
            this.valueViewId = valueViewId;
        }

        /**
         * The key that the row's value is stored under and that its events are told apart by.
         */
        public ItemBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public SettingsItem build() {
            return new SettingsItem(this);
        }
    }
}
