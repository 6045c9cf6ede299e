/*
 * Tests the xylophone through real views and the SoundPool shadow. touch sends a down event to the
 * background image at a bar's centre, the same path a finger takes through didTouch. played asks
 * the shadow whether a sound resource was played, and marked reports which bar the guide marks.
 * The tests cover single notes, hidden bars, song and tone wrapping, the settings button and a
 * settings message.
 */
package com.quamevia.magicxylo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.quamevia.android.dscontrollers.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Playing the bars, the songs and tones that guide play, and the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class XyloActivityTest {
    private ActivityController<XyloActivity> controller;
    private XyloActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(XyloActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.close();
    }

    /**
     * Touches the background image where the bar lies, as a finger would.
     */
    private void touch(View bar) {
        int[] origin = new int[2];
        int[] location = new int[2];
        activity.backgroundImageView.getLocationInWindow(origin);
        bar.getLocationInWindow(location);
        // The bar's window position minus the background's gives the bar's offset, and half its
        // size reaches the centre; didTouch adds the origin back. A bar 40 wide and 200 high at
        // (100, 300) over a background at (0, 200) is touched at (120, 200).
        float x = location[0] - origin[0] + bar.getWidth() / 2f;
        float y = location[1] - origin[1] + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        assertTrue(activity.backgroundImageView.dispatchTouchEvent(down));
    }

    /**
     * Clicks, then lets the main looper run: ButterKnife's debounce enables clicks again there.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean played(int sound) {
        // Private fields are read by reflection, and the shadow records sounds played by raw
        // resource id.
        SoundPool pool = ReflectionHelpers.getField(activity, "soundPool");
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    /**
     * Returns the 1-based number of the marked bar, or 0 for none, and fails if a second bar is
     * marked.
     */
    private int marked() {
        Button[] bars = ReflectionHelpers.getField(activity, "bars");
        int marked = 0;
        for (int i = 0; i < bars.length; i++) {
            if (bars[i].isSelected()) {
                assertEquals("one bar marked", 0, marked);
                marked = i + 1;
            }
        }
        return marked;
    }

    @Test
    public void touchingTheThirdBarPlaysE() {
        touch(activity.button_3);
        assertTrue(played(R.raw.e1));
        assertFalse(played(R.raw.d1));
    }

    @Test
    public void hiddenAdditionalKeysDoNotPlay() {
        // Additional keys are off by default, so bar 9 is gone and a touch on it plays nothing.
        assertEquals(View.GONE, activity.button_9.getVisibility());
        touch(activity.button_9);
        assertFalse(played(R.raw.d2));
    }

    @Test
    public void songsGuidePlayAndWrapAround() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.no_song), activity.songTitleTextView.getText().toString());
        assertEquals(0, marked());
        click(activity.nextSongButton);
        assertEquals(context.getString(R.string.all_my_ducklings), activity.songTitleTextView.getText().toString());
        assertEquals(1, marked());
        touch(activity.button_3);
        assertEquals("a wrong bar leaves the mark", 1, marked());
        touch(activity.button_1);
        assertEquals(2, marked());

        click(activity.prevSongButton);
        click(activity.prevSongButton);
        assertEquals(context.getString(R.string.imperial_march), activity.songTitleTextView.getText().toString());
        assertEquals(3, marked());
    }

    @Test
    public void nextToneShowsTheToneAndMarksItsFirstNote() {
        // The tone after the start tone has its first note on bar 3.
        click(activity.nextToneButton);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.little_snow_flake),
                activity.toneTitleTextView.getText().toString());
        assertEquals(3, marked());
    }

    @Test
    public void settingsButtonOpensTheSettings() {
        click(activity.findViewById(R.id.settingsButton));
        assertEquals(DSSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsChangeShowsAdditionalKeysAndNoteLetters() {
        AppSettings settings = AppSettings.getInstance();
        // The values are stored without a message, so the views must not change until code 1005 is
        // posted.
        settings.saveBoolean(activity, AppSettings.SETTINGS_KEY_SHOW_ADDITIONAL_KEYS, true);
        settings.saveBoolean(activity, AppSettings.SETTINGS_KEY_SHOW_NOTE_LAYER, true);
        assertEquals("", activity.button_1.getText().toString());
        EventBus.getDefault().post(new EventMessage(1005));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.button_9.getVisibility());
        assertEquals(View.VISIBLE, activity.pinUp_10.getVisibility());
        assertEquals("H", activity.button_7.getText().toString());
        touch(activity.button_10);
        assertTrue(played(R.raw.e2));
    }
}
