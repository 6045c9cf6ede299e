/*
 * Settings screen that fills its container from the AppSettings rows and reacts to row events from
 * the EventBus. It receives those events only between onStart and onStop. Clicks on plain rows
 * open the unlock screen, a support email or the licence list. Changes to two switch keys are
 * broadcast as a settings event when the full version is present. Otherwise they are reverted and
 * a premium prompt is shown.
 */
package com.quamevia.magicxylo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quamevia.android.dscontrollers.EventMessage;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.velverex.ui.core.events.SettingsClickEvent;
import com.velverex.ui.core.events.SwitchChangeEvent;
import com.velverex.ui.core.items.SettingsHelper;
import com.velverex.ui.core.items.SettingsRow;
import com.velverex.ui.list.events.ListSettingsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Settings screen: builds the settings rows and reacts to their click events.
 */
public class DSSettingsActivity extends AppCompatActivity {
    final String supportEmail = "support@vendor.example";

    /**
     * AppSettings is refreshed with the caller's context before the activity starts, so the rows
     * built in onCreate come from the refreshed singleton.
     */
    public static void start(Context context){
        AppSettings.getInstance().refresh(context);
        Intent intent = new Intent(context, DSSettingsActivity.class);
        context.startActivity(intent);
    }
    private String tag = "DSSettingsActivity";

    /**
     * Fired when a switch setting has been clicked.
     */
    @Subscribe
    public void onSwitchSettingsClicked(SwitchChangeEvent evt) {
        AppSettings v = AppSettings.getInstance();
        String key = evt.getItem().getKey();
        // Reads the stored value for the key and falls back to the item's default. The cast
        // requires the default to be a Boolean, or a ClassCastException is thrown.
        boolean currentValue = (SettingsHelper.getPreferences(this).getBoolean(evt.getItem().getKey(), (Boolean) evt.getItem().getDefaultValue()));
        // Despite its name, this holds the item's default, which is used below as the value to
        // restore.
        boolean value = (boolean) (evt.getItem().getDefaultValue());
        Log.w(tag, "** " + key + " Current: " + currentValue + " Default: " + value);
        // Only the two keys below are handled; all other switch keys pass without effect.
        switch (key) {
            case "SETTINGS_KEY_SHOW_ADDITIONAL_KEYS":
            case "SETTINGS_KEY_SHOW_NOTE_LAYER": {
                if (v.fullVersion) {
                    Log.w(tag, "** Settings geändert, schicke Notification: DID_CHANGE_SETTINGS.");
                    // Code 1005 is posted so other subscribers can react to the changed setting;
                    // this happens only in the full version.
                    EventBus.getDefault().post(new EventMessage(1005));
                } else {
                    // Not unlocked: offer the full version and restore the default value
                    if (!(currentValue == value)) {
                        showPremiumDialog();
                        // The default is saved before the switch is reset. If resetting the switch
                        // posts another event, the handler then sees current equal to default and
                        // does nothing.
                        v.saveBoolean(this, key, value);
                        setSwitchState(key, value);
                    }
                }
            }
            break;
        }
    }

    @Subscribe
    public void onListSettingsValueChanged(ListSettingsEvent evt) {
    }

    /**
     * Only the positive button has a callback, which opens the unlock screen; the negative button
     * has none.
     */
    private void showPremiumDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.premium_feature)
                .content(R.string.this_is_a_premium_feature)
                .positiveText(R.string.yes_please)
                .negativeText(R.string.no_thanks)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        openFullVersion();
                    }
                })
                .show();
    }

    private void openFullVersion() {
        DSUnlockFullVersionActivity.launch(this);
    }

    /**
     * The body starts with blank lines for the user's own text, followed by a signature such as
     * "maker, model Android 9 (Version 28)".
     */
    private void sendSupportEmail() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int sdkVersion = Build.VERSION.SDK_INT;
        String device = manufacturer + ", " + model + " Android " + Build.VERSION.RELEASE + " (Version " + sdkVersion + ")";
        String app = getString(R.string.app_name);
        app = app + " V1.0";
        String subjectName = app + " Support";
        String appInfo = "App: " + app;
        String msg = "\n\n\n\n--\n" + appInfo + "\n" + device;
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{supportEmail});
        i.putExtra(Intent.EXTRA_SUBJECT, subjectName);
        i.putExtra(Intent.EXTRA_TEXT, msg);
        try {
            // If no app can handle the chooser, a short toast is shown instead of letting the
            // exception escape.
            startActivity(Intent.createChooser(i, getString(R.string.pref_sendemail)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getString(R.string.pref_noemail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passing the R.string fields lets the licence screen read library metadata from the app's
     * string resources.
     */
    private void showLicences() {
        new LibsBuilder()
                .withFields(R.string.class.getFields())
                .withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR)
                .withAboutAppName(getString(R.string.app_name_full))
                .withActivityTitle(getString(R.string.pref_title_licences))
                .withAboutIconShown(true)
                .withAboutVersionShown(true)
                .start(this);
    }

    private void setupViews() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the screen is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBasicSettingsClicked(SettingsClickEvent settingsClickEvent) {
        String key = settingsClickEvent.getItem().getKey();
        // Routes plain row clicks by key; keys that are not listed are ignored.
        switch (key) {
            case "SETTINGS_KEY_FULLVERSION":
                openFullVersion();
                break;
            case "SETTINGS_KEY_EMAIL_SUPPORT":
                sendSupportEmail();
                break;
            case "SETTINGS_KEY_ACKNOWLEDGEMENTS":
                showLicences();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);


        AppSettings as = AppSettings.getInstance(this);
        LinearLayout container = (LinearLayout) (findViewById(R.id.settingsContainer));
        // Adds a row to the container for each settings item; setSwitchState later finds these
        // rows again by key and view id.
        SettingsHelper.populate(this, container, as.settingsItems);
        setupViews();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        setTitle(R.string.title_settings);
    }

    /**
     * Set the current state of a switch, but only if a row for the key exists
     */
    private void setSwitchState(String key, boolean state) {
        // Looks the row up in the same item list that populated the screen, then finds the switch
        // inside that row's view. A key with no row is ignored.
        SettingsRow row = SettingsHelper.findByKey(key, AppSettings.getInstance().settingsItems);
        if (row != null) {
            Switch sw = (Switch) (findViewById(row.getViewId()).findViewById(R.id.switch_switchSettingsObject));
            sw.setChecked(state);
        }
    }
}
