/*
 * Exercises the settings screen through its views. Each test builds the activity through resume
 * and closes it afterwards. The children of rows follow the row order of AppSettings, so index 1
 * is the additional-keys switch, 3 the support row and 4 the licences row. Intents the activity
 * starts are read from its shadow. The premium switch is checked in both states: locked, it turns
 * back off and a dialog leads to the unlock screen; unlocked by the bus message, the change is
 * stored and reaches an open xylophone.
 */
package com.quamevia.magicxylo;

import static com.quamevia.magicxylo.XyloActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.aboutlibraries.ui.LibsActivity;
import com.quamevia.android.dscontrollers.EventMessage;
import com.velverex.ui.core.items.SettingsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen, its premium switches, rows and up arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class DSSettingsActivityTest {
    private ActivityController<DSSettingsActivity> controller;
    private DSSettingsActivity activity;
    private ViewGroup rows;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(DSSettingsActivity.class).setup();
        activity = controller.get();
        rows = activity.findViewById(R.id.settingsContainer);
    }

    @After
    public void tearDown() {
        controller.close();
    }

    /**
     * Returns the next intent the activity started, or null when it started none.
     */
    private Intent clickRow(int row) {
        click(rows.getChildAt(row));
        return shadowOf(activity).getNextStartedActivity();
    }

    private Switch additionalKeysSwitch() {
        return rows.getChildAt(1).findViewById(R.id.switch_switchSettingsObject);
    }

    /**
     * Returns the stored value, or false when nothing was stored.
     */
    private boolean stored(String key) {
        return SettingsHelper.getPreferences(activity).getBoolean(key, false);
    }

    @Test
    public void showsTheFiveRowsWithTheirTitles() {
        int[] titles = {R.string.pref_title_fullversion, R.string.pref_title_additional_keys,
                R.string.pref_title_note_layer, R.string.pref_title_email_support, R.string.pref_title_licences};
        // Switch rows use their own layout, so their title sits in a different view from that of
        // plain rows.
        int[] titleViews = {R.id.textView_settingsObject_title, R.id.textView_switchSettingsObject_title,
                R.id.textView_switchSettingsObject_title, R.id.textView_settingsObject_title,
                R.id.textView_settingsObject_title};
        assertEquals(titles.length, rows.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = rows.getChildAt(i).findViewById(titleViews[i]);
            assertEquals(activity.getString(titles[i]), title.getText().toString());
        }
        assertFalse(additionalKeysSwitch().isChecked());
    }

    @Test
    public void premiumSwitchNotUnlockedShowsTheDialogAndTurnsBack() {
        // Without the full version, the click must leave the switch off and store nothing. The
        // dialog's positive button then opens the unlock screen for the product fullversion.
        click(additionalKeysSwitch());
        assertFalse(additionalKeysSwitch().isChecked());
        assertFalse(stored(AppSettings.SETTINGS_KEY_SHOW_ADDITIONAL_KEYS));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getActionButton(DialogAction.POSITIVE));
        Intent unlock = shadowOf(activity).getNextStartedActivity();
        assertEquals(DSUnlockFullVersionActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("fullversion", unlock.getStringExtra("productID"));
    }

    @Test
    public void premiumSwitchUnlockedShowsTheAdditionalKeys() {
        // The xylophone is created first so that it is registered on the bus when the switch
        // changes; its bar 9 becoming visible shows that the change reached it. Posting code 1001
        // is how AppSettings learns of the unlock.
        try (ActivityController<XyloActivity> xylo = Robolectric.buildActivity(XyloActivity.class).setup()) {
            EventBus.getDefault().post(new EventMessage(1001));
            assertTrue(AppSettings.getInstance().fullVersion);
            click(additionalKeysSwitch());
            assertTrue(additionalKeysSwitch().isChecked());
            assertTrue(stored(AppSettings.SETTINGS_KEY_SHOW_ADDITIONAL_KEYS));
            assertEquals(View.VISIBLE, xylo.get().button_9.getVisibility());
            // No dialog at all may appear on the unlocked path.
            assertTrue(ShadowDialog.getLatestDialog() == null);
        }
    }

    @Test
    public void fullVersionRowOpensTheUnlockScreen() {
        assertEquals(DSUnlockFullVersionActivity.class.getName(), clickRow(0).getComponent().getClassName());
    }

    @Test
    public void supportRowOpensAChooserForTheEmail() {
        // The email comes wrapped in a chooser. Its subject carries the app name and version, and
        // its body also names the device maker and model.
        Intent chooser = clickRow(3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("support@vendor.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String app = activity.getString(R.string.app_name) + " V1.0";
        assertEquals(app + " Support", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("App: " + app + "\n" + Build.MANUFACTURER + ", " + Build.MODEL));
    }

    @Test
    public void supportRowWithoutAnEmailAppShowsAToast() {
        // Starting an intent that no activity resolves now fails, as on a device without an email
        // app; the screen then starts nothing and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(null, clickRow(3));
        assertEquals(activity.getString(R.string.pref_noemail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void licencesRowOpensTheLibrariesScreen() {
        Intent licences = clickRow(4);
        assertEquals(LibsActivity.class.getName(), licences.getComponent().getClassName());
        // Starting the libraries screen from the recorded intent checks that the intent carries
        // the licences title.
        try (ActivityController<LibsActivity> libs = Robolectric.buildActivity(LibsActivity.class, licences).setup()) {
            assertEquals(activity.getString(R.string.pref_title_licences), libs.get().getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void upArrowGoesBack() {
        // clickMenuItem returns true when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
