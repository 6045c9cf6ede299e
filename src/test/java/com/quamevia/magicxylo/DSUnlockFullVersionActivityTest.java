/*
 * Drives the unlock screen and checks its billing outcomes. launch starts the screen the way a
 * caller would, so it gets the extras it requires; without an intent, creation throws. Billing
 * answers arrive after the main thread idles, so tests poll with await instead of asserting at
 * once. One test binds a billing service that prices fullversion and expects the price on the
 * button, while a purchase unlocks nothing. Another test binds nothing and expects the
 * not-supported text with buying disabled.
 */
package com.quamevia.magicxylo;

import static com.quamevia.magicxylo.XyloActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import billing.StoreBillingService;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The unlock screen, its feature list, the billing states and the up arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class DSUnlockFullVersionActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    private ActivityController<DSUnlockFullVersionActivity> launch() {
        // A bare activity acts as the caller, and its shadow records the intent that launch
        // starts.
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        DSUnlockFullVersionActivity.launch(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(DSUnlockFullVersionActivity.class, intent).setup();
    }

    /**
     * Lets the main looper and Checkout's background thread run until the condition holds, for
     * two seconds at most.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The wait lasts at most 200 rounds of 10 ms, and the condition is read once more at the
        // end. A false result therefore means the condition never held during the wait.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * The tall screen lets the list lay out all four rows, since getChildCount counts only
     * laid-out rows.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void showsTheFourFeaturesAndGoesBackWithTheUpArrow() {
        int[][] features = {{R.string.full_additional_songs_title, R.string.full_additional_songs_detail},
                {R.string.full_additional_tones_title, R.string.full_additional_tones_detail},
                {R.string.no_ads_title, R.string.no_ads_detail}, {R.string.more_options_title, R.string.more_options_detail}};
        try (ActivityController<DSUnlockFullVersionActivity> controller = launch()) {
            RecyclerView list = controller.get().findViewById(R.id.rv);
            assertEquals(features.length, list.getChildCount());
            for (int i = 0; i < features.length; i++) {
                View row = list.getChildAt(i);
                assertEquals(application.getString(features[i][0]), ((TextView) row.findViewById(R.id.titleTextView)).getText().toString());
                assertEquals(application.getString(features[i][1]), ((TextView) row.findViewById(R.id.detailTextView)).getText().toString());
                assertTrue(((ImageView) row.findViewById(R.id.imageView)).getDrawable() != null);
            }
            assertTrue(shadowOf(controller.get()).clickMenuItem(android.R.id.home));
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void storeStandInPricesTheButtonAndRefusesThePurchase() throws InterruptedException {
        // Binding to the store's billing intent now connects to this service object, which knows
        // one product, fullversion, and its price.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(StoreBillingService.BIND_ACTION).setPackage(StoreBillingService.PACKAGE),
                new ComponentName(StoreBillingService.PACKAGE, "StoreBillingService"),
                new StoreBillingService(Collections.singletonMap("fullversion", "1,99 €")));
        try (ActivityController<DSUnlockFullVersionActivity> controller = launch()) {
            DSUnlockFullVersionActivity activity = controller.get();
            String label = application.getString(R.string.fullversion_buy) + " 1,99 €";
            assertTrue(await(() -> label.equals(activity.buyButton.getText().toString())));
            click(activity.buyButton);
            // The refused purchase leaves the button enabled for the whole wait and the info text
            // hidden, and it unlocks nothing.
            assertFalse(await(() -> !activity.buyButton.isEnabled()));
            assertEquals(View.INVISIBLE, activity.infoTextView.getVisibility());
            assertFalse(AppSettings.getInstance().fullVersion);
        }
    }

    @Test
    public void withoutBillingTheScreenSaysNotSupported() throws InterruptedException {
        try (ActivityController<DSUnlockFullVersionActivity> controller = launch()) {
            DSUnlockFullVersionActivity activity = controller.get();
            // With no billing service bound, the info text must appear.
            assertTrue(await(() -> activity.infoTextView.getVisibility() == View.VISIBLE));
            assertEquals(application.getString(R.string.fullversion_notsupported), activity.infoTextView.getText().toString());
            assertFalse(activity.buyButton.isEnabled());
        }
    }

    @Test
    public void launchWithoutTheExtrasFails() {
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(DSUnlockFullVersionActivity.class).setup());
    }
}
