/*
 * Holds the app's settings in one shared instance. The constructor builds the five rows of the
 * settings screen in display order, reads the stored unlock flag into fullVersion, and registers
 * on the default EventBus. Callers create the instance through getInstance(Context) or initialize;
 * until then the no-argument getInstance returns null. Switch values are never cached: isOn reads
 * the stored preference on each call, so a value the settings screen has just written shows at
 * once.
 */
package com.quamevia.magicxylo;

import android.content.Context;

import com.quamevia.android.dscontrollers.EventMessage;
import com.velverex.ui.core.items.SettingsHelper;
import com.velverex.ui.core.items.SettingsItem;
import com.velverex.ui.core.items.SettingsRow;
import com.velverex.ui.core.items.SwitchSettingsItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings: the rows of the settings screen, their stored values, and whether the full
 * version is unlocked. Only EventMessage 1001, posted by the unlock screen, unlocks it.
 */
public class AppSettings {
    public static final String SETTINGS_KEY_FULLVERSION = "SETTINGS_KEY_FULLVERSION";
    public static final String SETTINGS_KEY_SHOW_ADDITIONAL_KEYS = "SETTINGS_KEY_SHOW_ADDITIONAL_KEYS";
    public static final String SETTINGS_KEY_SHOW_NOTE_LAYER = "SETTINGS_KEY_SHOW_NOTE_LAYER";
    public static final String SETTINGS_KEY_EMAIL_SUPPORT = "SETTINGS_KEY_EMAIL_SUPPORT";
    public static final String SETTINGS_KEY_ACKNOWLEDGEMENTS = "SETTINGS_KEY_ACKNOWLEDGEMENTS";

    private static AppSettings instance;

    private final Context context;
    public boolean fullVersion;
    public final List<SettingsRow> settingsItems = new ArrayList<>();

    /**
     * Rows are added in the order the screen lists them, so the additional-keys switch sits at
     * position 1.
     */
    private AppSettings(Context context) {
        this.context = context;
        settingsItems.add(row(SETTINGS_KEY_FULLVERSION, R.string.pref_title_fullversion));
        settingsItems.add(switchRow(SETTINGS_KEY_SHOW_ADDITIONAL_KEYS, R.string.pref_title_additional_keys));
        settingsItems.add(switchRow(SETTINGS_KEY_SHOW_NOTE_LAYER, R.string.pref_title_note_layer));
        settingsItems.add(row(SETTINGS_KEY_EMAIL_SUPPORT, R.string.pref_title_email_support));
        settingsItems.add(row(SETTINGS_KEY_ACKNOWLEDGEMENTS, R.string.pref_title_licences));
        refresh(context);
        EventBus.getDefault().register(this);
    }

    /**
     * Makes the one instance for the application that the context belongs to.
     */
    public static synchronized AppSettings getInstance(Context context) {
        // Any context of the same application reuses the instance, since it is compared with the
        // application context. A context of another application replaces the instance, and the old
        // one is unregistered first so that only the new one still receives bus messages.
        if (instance == null || instance.context != context.getApplicationContext()) {
            if (instance != null) {
                EventBus.getDefault().unregister(instance);
            }
            instance = new AppSettings(context.getApplicationContext());
        }
        return instance;
    }

    public static AppSettings getInstance() {
        return instance;
    }

    public static void initialize(Context context) {
        getInstance(context).refresh(context);
    }

    /**
     * Reads back whether the full version was unlocked.
     */
    public void refresh(Context context) {
        fullVersion = SettingsHelper.getPreferences(context).getBoolean(SETTINGS_KEY_FULLVERSION, false);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so an
     * isOn or refresh right after it sees the new value.
     */
    public void saveBoolean(Context context, String key, boolean value) {
        SettingsHelper.getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Whether the switch row of the key is on.
     */
    public boolean isOn(String key) {
        // The key must belong to a switch row, because findByKey returns null for an unknown key
        // and isChecked unboxes the row's default, which is false only for switch rows.
        return SettingsHelper.isChecked(context, SettingsHelper.findByKey(key, settingsItems).getItem());
    }

    @Subscribe
    public void onEventMessage(EventMessage message) {
        // The flag is stored as well as set, so later refresh calls, and instances made
        // afterwards, also read the full version as unlocked.
        if (message.code == 1001) {
            fullVersion = true;
            saveBoolean(context, SETTINGS_KEY_FULLVERSION, true);
        }
    }

    /**
     * A plain row has no summary, default, value view or icon view, and since it is not a
     * SwitchSettingsItem, SettingsHelper gives it a click listener.
     */
    private SettingsRow row(String key, int title) {
        return new SettingsRow(new SettingsItem.ItemBuilder(context.getString(title), null, null,
                R.id.textView_settingsObject_title, R.id.textView_settingsObject_summary, 0, 0)
                .setKey(key).build());
    }

    /**
     * The default is false, which isChecked returns until a value is stored.
     */
    private SettingsRow switchRow(String key, int title) {
        return new SettingsRow(new SwitchSettingsItem.Builder(context.getString(title), null, false).setKey(key).build());
    }
}
