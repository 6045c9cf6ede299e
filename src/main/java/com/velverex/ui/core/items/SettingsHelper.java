/*
 * Turns a list of settings rows into views tied to the stored preferences and the default
 * EventBus. populate inflates each row into the container and gives it the row's view id. A switch
 * row has its changes stored and then announced with SwitchChangeEvent; any other row posts
 * SettingsClickEvent on a click. isChecked and findByKey let other code read a switch's value by
 * its key without the views.
 */
package com.velverex.ui.core.items;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velverex.ui.core.events.SettingsClickEvent;
import com.velverex.ui.core.events.SwitchChangeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Builds the settings rows into a container and reports their changes and clicks on the default
 * EventBus.
 */
public class SettingsHelper {
    /**
     * Every setting uses the default preferences file, so values written here are the ones
     * AppSettings reads.
     */
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A switch row's value: the stored one, else the row's default.
     */
    public static boolean isChecked(Context context, SettingsItem item) {
        // The default is unboxed from the item, so the item must have a Boolean default, as switch
        // rows built with false do.
        return getPreferences(context).getBoolean(item.getKey(), (Boolean) item.getDefaultValue());
    }

    /**
     * A switch row starts at its stored value, else its default. A change is stored before the
     * SwitchChangeEvent is posted, so subscribers read the new value.
     */
    public static void populate(Activity activity, ViewGroup container, List<SettingsRow> rows) {
        final SharedPreferences preferences = getPreferences(activity);
        for (SettingsRow row : rows) {
            final SettingsItem item = row.getItem();
            // The container is passed as parent for the layout params but not attached to; addView
            // attaches the view at the end.
            View view = activity.getLayoutInflater().inflate(item.getLayoutId(), container, false);
            view.setId(row.getViewId());
            ((TextView) view.findViewById(item.titleViewId)).setText(item.text);
            ((TextView) view.findViewById(item.summaryViewId)).setText(item.summary);
            if (item instanceof SwitchSettingsItem) {
                CompoundButton value = view.findViewById(item.valueViewId);
                // The stored state is set before the listener is added, so filling the screen
                // stores nothing and posts no event.
                value.setChecked(isChecked(activity, item));
                value.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        preferences.edit().putBoolean(item.getKey(), checked).apply();
                        EventBus.getDefault().post(new SwitchChangeEvent(item));
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new SettingsClickEvent(item));
                    }
                });
            }
            container.addView(view);
        }
    }

    /**
     * Returns the first row whose key matches, or null when none does. The key must not be null;
     * rows without a key never match.
     */
    public static SettingsRow findByKey(String key, List<SettingsRow> rows) {
        for (SettingsRow row : rows) {
            if (key.equals(row.getItem().getKey())) {
                return row;
            }
        }
        return null;
    }
}
