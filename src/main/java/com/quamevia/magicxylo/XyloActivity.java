/*
 * Turns touches into xylophone notes and guides the player through a chosen melody. A bar's index
 * is shared by bars, SOUNDS, soundIds and the letters of NOTES. Songs and tones share one current
 * melody and one noteIndex, so the list chosen last drives the marked bar. A touch on the marked
 * bar advances noteIndex and moves the mark. onCreate must choose a melody before any touch,
 * because play and mark read it.
 */
package com.quamevia.magicxylo;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamevia.android.dscontrollers.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * The xylophone: a touch on a bar plays its note, and the chosen song or tone marks the bar of
 * its next note.
 */
public class XyloActivity extends AppCompatActivity {
    /**
     * The note of each bar, bars 1 to 8 and then the two additional keys.
     */
    private static final String NOTES = "CDEFGAHcde";
    private static final int[] SOUNDS = {R.raw.c1, R.raw.d1, R.raw.e1, R.raw.f1, R.raw.g1, R.raw.a1, R.raw.h1,
            R.raw.c2, R.raw.d2, R.raw.e2};

    @BindView(R.id.backgroundImageView)
    ImageView backgroundImageView;
    @BindView(R.id.button_1)
    Button button_1;
    @BindView(R.id.button_2)
    Button button_2;
    @BindView(R.id.button_3)
    Button button_3;
    @BindView(R.id.button_4)
    Button button_4;
    @BindView(R.id.button_5)
    Button button_5;
    @BindView(R.id.button_6)
    Button button_6;
    @BindView(R.id.button_7)
    Button button_7;
    @BindView(R.id.button_8)
    Button button_8;
    @BindView(R.id.button_9)
    Button button_9;
    @BindView(R.id.button_10)
    Button button_10;
    @BindView(R.id.pinDown_9)
    Button pinDown_9;
    @BindView(R.id.pinUp_9)
    Button pinUp_9;
    @BindView(R.id.pinDown_10)
    Button pinDown_10;
    @BindView(R.id.pinUp_10)
    Button pinUp_10;
    @BindView(R.id.prevSongButton)
    Button prevSongButton;
    @BindView(R.id.nextSongButton)
    Button nextSongButton;
    @BindView(R.id.songTitleTextView)
    TextView songTitleTextView;
    @BindView(R.id.prevToneButton)
    Button prevToneButton;
    @BindView(R.id.nextToneButton)
    Button nextToneButton;
    @BindView(R.id.toneTitleTextView)
    TextView toneTitleTextView;

    private Button[] bars;
    private SoundPool soundPool;
    private final int[] soundIds = new int[SOUNDS.length];
    private ArrayList<Melody> songs;
    private ArrayList<Melody> tones;
    private int songIndex;
    private int toneIndex;
    /**
     * This is the melody last chosen from either list. noteIndex is the position of its next
     * expected note; it is reset to 0 by choose and wraps to 0 after the last note.
     */
    private Melody melody;
    private int noteIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xylo);
        ButterKnife.bind(this);
        bars = new Button[] {button_1, button_2, button_3, button_4, button_5, button_6, button_7, button_8,
                button_9, button_10};
        // Allowing as many streams as there are sounds lets every bar ring at once.
        soundPool = new SoundPool.Builder().setMaxStreams(SOUNDS.length).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
        for (int i = 0; i < SOUNDS.length; i++) {
            soundIds[i] = soundPool.load(this, SOUNDS[i], 1);
        }
        songs = Melody.getSongs(this);
        tones = Melody.getTones(this);
        // The tone is chosen before the song, so at start the first song guides play.
        choose(toneTitleTextView, tones, 0);
        choose(songTitleTextView, songs, 0);
        // AppSettings must already exist, since applySettings uses the no-argument getInstance.
        applySettings();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Each finger that goes down on a visible bar plays the bar's note.
     */
    boolean didTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            int[] origin = new int[2];
            int[] bar = new int[2];
            backgroundImageView.getLocationInWindow(origin);
            // Event coordinates are relative to the background image, so its window origin is
            // added to compare with each bar's window position. The action index picks the finger
            // that just went down. For example, origin (0, 100) and a touch at (50, 20) give the
            // window point (50, 120).
            float x = origin[0] + event.getX(event.getActionIndex());
            float y = origin[1] + event.getY(event.getActionIndex());
            for (int i = 0; i < bars.length; i++) {
                bars[i].getLocationInWindow(bar);
                // isShown skips hidden bars, such as the additional keys when they are off.
                if (bars[i].isShown() && x >= bar[0] && x < bar[0] + bars[i].getWidth() && y >= bar[1]
                        && y < bar[1] + bars[i].getHeight()) {
                    play(i);
                }
            }
        }
        // Returning true for the down event keeps the gesture's later events coming here.
        return true;
    }

    private void play(int bar) {
        soundPool.play(soundIds[bar], 1, 1, 1, 0, 1);
        // Any touched bar sounds, but only the bar of the expected note advances the guide. With
        // five notes, matching the last one gives (4 + 1) % 5 = 0, so the guide starts over. A
        // note missing from NOTES gives -1, which no bar index matches, so the guide stays on that
        // note.
        if (bar == NOTES.indexOf(melody.notes[noteIndex])) {
            noteIndex = (noteIndex + 1) % melody.notes.length;
            mark();
        }
    }

    void didPressPrevSongButton() {
        songIndex = choose(songTitleTextView, songs, songIndex - 1);
    }

    void didPressNextSongButton() {
        songIndex = choose(songTitleTextView, songs, songIndex + 1);
    }

    void didPressPrevToneButton() {
        toneIndex = choose(toneTitleTextView, tones, toneIndex - 1);
    }

    void didPressNextToneButton() {
        toneIndex = choose(toneTitleTextView, tones, toneIndex + 1);
    }

    void didPressSettingsButton() {
        DSSettingsActivity.start(this);
    }

    /**
     * Shows the title of the melody at the index, wrapping around the list, and lets the melody
     * guide play. Returns the wrapped index.
     */
    private int choose(TextView title, ArrayList<Melody> melodies, int index) {
        // Adding the size first keeps a step below zero in range. With five melodies, -1 becomes
        // (-1 + 5) % 5 = 4 and 5 becomes 0. The index must be at least minus the size.
        index = (index + melodies.size()) % melodies.size();
        melody = melodies.get(index);
        noteIndex = 0;
        title.setText(melody.name);
        mark();
        return index;
    }

    /**
     * Marks the bar of the melody's next note; a note that no bar plays marks none.
     */
    private void mark() {
        // Calling setSelected on every bar clears the old mark, so at most one bar is marked.
        int next = NOTES.indexOf(melody.notes[noteIndex]);
        for (int i = 0; i < bars.length; i++) {
            bars[i].setSelected(i == next);
        }
    }

    /**
     * Settings changed (code 1005): shows or hides the additional keys and the note letters.
     */
    @Subscribe
    public void onEventMessage(EventMessage message) {
        if (message.code == 1005) {
            applySettings();
        }
    }

    private void applySettings() {
        AppSettings settings = AppSettings.getInstance();
        // The pins belong to bars 9 and 10 and share their visibility.
        int additional = settings.isOn(AppSettings.SETTINGS_KEY_SHOW_ADDITIONAL_KEYS) ? View.VISIBLE : View.GONE;
        for (View view : new View[] {button_9, button_10, pinDown_9, pinUp_9, pinDown_10, pinUp_10}) {
            view.setVisibility(additional);
        }
        boolean letters = settings.isOn(AppSettings.SETTINGS_KEY_SHOW_NOTE_LAYER);
        for (int i = 0; i < bars.length; i++) {
            // Bar i shows the i-th letter of NOTES, so bar 7 shows H; the empty text hides the
            // letters.
            bars[i].setText(letters ? NOTES.substring(i, i + 1) : "");
        }
    }
}
