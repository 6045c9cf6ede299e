/*
 * Looks up XyloActivity's views and assigns them to its fields. Touches on the background image go
 * to didTouch, and clicks on the previous and next buttons for songs and tones, plus the settings
 * button, go to their handlers through debouncing listeners. Each view that carries a listener is
 * also kept in a field here, so unbind can detach the listener after the activity's fields are
 * cleared.
 */
package com.quamevia.magicxylo;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XyloActivity_ViewBinding implements Unbinder {
  private com.quamevia.magicxylo.XyloActivity target;

  /**
   * Holds the view while the binding is active, so unbind can remove its listener.
   */
  private View viewBackgroundImageView;

  private View viewPrevSongButton;

  private View viewNextSongButton;

  private View viewPrevToneButton;

  private View viewNextToneButton;

  /**
   * The settings button has no field in the activity, so this is the only reference to it.
   */
  private View viewSettingsButton;

  /**
   * The lint warning is suppressed because the touch listener never calls performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public XyloActivity_ViewBinding(final XyloActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backgroundImageView, "field 'backgroundImageView' and method 'didTouch'");
    target.backgroundImageView = Utils.castView(view, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    viewBackgroundImageView = view;
    // Plain touch listener with no debouncing: every touch event reaches didTouch, and its return
    // value decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.didTouch(event);
      }
    });
    // These buttons only get fields here, with no listeners. A missing id throws.
    target.button_1 = Utils.findRequiredViewAsType(source, R.id.button_1, "field 'button_1'", Button.class);
    target.button_2 = Utils.findRequiredViewAsType(source, R.id.button_2, "field 'button_2'", Button.class);
    target.button_3 = Utils.findRequiredViewAsType(source, R.id.button_3, "field 'button_3'", Button.class);
    target.button_4 = Utils.findRequiredViewAsType(source, R.id.button_4, "field 'button_4'", Button.class);
    target.button_5 = Utils.findRequiredViewAsType(source, R.id.button_5, "field 'button_5'", Button.class);
    target.button_6 = Utils.findRequiredViewAsType(source, R.id.button_6, "field 'button_6'", Button.class);
    target.button_7 = Utils.findRequiredViewAsType(source, R.id.button_7, "field 'button_7'", Button.class);
    target.button_8 = Utils.findRequiredViewAsType(source, R.id.button_8, "field 'button_8'", Button.class);
    target.button_9 = Utils.findRequiredViewAsType(source, R.id.button_9, "field 'button_9'", Button.class);
    target.button_10 = Utils.findRequiredViewAsType(source, R.id.button_10, "field 'button_10'", Button.class);
    // Pin buttons are bound only for positions 9 and 10.
    target.pinDown_9 = Utils.findRequiredViewAsType(source, R.id.pinDown_9, "field 'pinDown_9'", Button.class);
    target.pinUp_9 = Utils.findRequiredViewAsType(source, R.id.pinUp_9, "field 'pinUp_9'", Button.class);
    target.pinDown_10 = Utils.findRequiredViewAsType(source, R.id.pinDown_10, "field 'pinDown_10'", Button.class);
    target.pinUp_10 = Utils.findRequiredViewAsType(source, R.id.pinUp_10, "field 'pinUp_10'", Button.class);
    view = Utils.findRequiredView(source, R.id.prevSongButton, "field 'prevSongButton' and method 'didPressPrevSongButton'");
    target.prevSongButton = Utils.castView(view, R.id.prevSongButton, "field 'prevSongButton'", Button.class);
    viewPrevSongButton = view;
    // Debounced, so rapid repeat taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didPressPrevSongButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextSongButton, "field 'nextSongButton' and method 'didPressNextSongButton'");
    target.nextSongButton = Utils.castView(view, R.id.nextSongButton, "field 'nextSongButton'", Button.class);
    viewNextSongButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didPressNextSongButton();
      }
    });
    target.songTitleTextView = Utils.findRequiredViewAsType(source, R.id.songTitleTextView, "field 'songTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prevToneButton, "field 'prevToneButton' and method 'didPressPrevToneButton'");
    target.prevToneButton = Utils.castView(view, R.id.prevToneButton, "field 'prevToneButton'", Button.class);
    viewPrevToneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didPressPrevToneButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextToneButton, "field 'nextToneButton' and method 'didPressNextToneButton'");
    target.nextToneButton = Utils.castView(view, R.id.nextToneButton, "field 'nextToneButton'", Button.class);
    viewNextToneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didPressNextToneButton();
      }
    });
    target.toneTitleTextView = Utils.findRequiredViewAsType(source, R.id.toneTitleTextView, "field 'toneTitleTextView'", TextView.class);
    // Bound only to a method, so it gets no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.settingsButton, "method 'didPressSettingsButton'");
    viewSettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didPressSettingsButton();
      }
    });
  }

  @Override
  public void unbind() {
    XyloActivity target = this.target;
    // A second unbind throws, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.backgroundImageView = null;
    target.button_1 = target.button_2 = target.button_3 = target.button_4 = target.button_5 = null;
    target.button_6 = target.button_7 = target.button_8 = target.button_9 = target.button_10 = null;
    target.pinDown_9 = target.pinUp_9 = target.pinDown_10 = target.pinUp_10 = null;
    target.prevSongButton = target.nextSongButton = target.prevToneButton = target.nextToneButton = null;
    target.songTitleTextView = target.toneTitleTextView = null;
    // The listeners are removed through the saved views, because the activity's fields are already
    // null at this point.
    viewBackgroundImageView.setOnTouchListener(null);
    viewPrevSongButton.setOnClickListener(null);
    viewNextSongButton.setOnClickListener(null);
    viewPrevToneButton.setOnClickListener(null);
    viewNextToneButton.setOnClickListener(null);
    viewSettingsButton.setOnClickListener(null);
    // Drops the saved views so the binding no longer holds the layout.
    viewBackgroundImageView = viewPrevSongButton = viewNextSongButton = null;
    viewPrevToneButton = viewNextToneButton = viewSettingsButton = null;
  }
}
