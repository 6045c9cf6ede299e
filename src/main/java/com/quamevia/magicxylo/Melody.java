/*
 * Stores named note sequences and builds two fixed lists, songs and tones, with titles taken from
 * string resources in the given context. Notes come either as an array or as one space-separated
 * string that the constructor splits. Each call builds fresh lists, and the list order is the
 * order callers receive.
 */
package com.quamevia.magicxylo;

import android.content.Context;

import java.util.ArrayList;

public class Melody {
  String name;
  String[] notes;

  /**
   * Splits on single spaces, so "E D C" gives {"E", "D", "C"}. String.split drops trailing empty
   * strings, so a trailing space adds no note, but a doubled space would add an empty note.
   */
  private Melody(String name, String notes) {
    this.name = name;
    this.notes = notes.split(" ");
  }

  /**
   * Keeps the given array itself as notes, with no copy.
   */
  private Melody(String name, String[] notes) {
    this.name = name;
    this.notes = notes;
  }

  /**
   * Uses cnxt only to read localized titles; a new list is built on every call.
   */
  protected static ArrayList<Melody> getSongs(Context cnxt) {
    ArrayList<Melody> songs = new ArrayList<>();

    // Index 0 holds the no_song entry with the two-element sequence {"X", "X"}.
    songs.add(new Melody(cnxt.getString(R.string.no_song), new String[] {"X", "X"}));
    songs.add(new Melody(cnxt.getString(R.string.all_my_ducklings), new String[] {"C", "D", "E", "F", "G", "G", "A", "A", "A", "A", "G", "A", "A", "A", "A", "G", "F", "F", "F", "F", "E", "E", "D", "D", "D", "D", "C"}));
    songs.add(new Melody(cnxt.getString(R.string.cuckoo), new String[] {"G", "E", "G", "E", "D", "C", "D", "C", "D", "D", "E", "F", "D", "E", "E", "F", "G", "E", "G", "E", "G", "E", "D", "C", "D", "C"}));
    songs.add(new Melody(cnxt.getString(R.string.brother_john), new String[] {"C", "D", "E", "C", "C", "D", "E", "C", "E", "F", "G", "E", "F", "G", "G", "A", "G", "F", "E", "C", "G", "A", "G", "F", "E", "C", "D", "G", "C", "D", "G", "C"}));
    songs.add(new Melody(cnxt.getString(R.string.twinkle_twinkle), new String[] {"C", "C", "G", "G", "A", "A", "G", "F", "F", "E", "E", "D", "D", "C", "G", "G", "F", "F", "E", "E", "D", "G", "G", "F", "F", "E", "E", "D", "C", "C", "G", "G", "A", "A", "G", "F", "F", "E", "E", "D", "D", "C"}));
    // Given as a string, so it goes through the splitting constructor.
    songs.add(new Melody(cnxt.getString(R.string.imperial_march), "E E E C G E C G E H H H c G E C G E"));

    return songs;
  }

  /**
   * Built the same way as getSongs, as a separate list.
   */
  protected static ArrayList<Melody> getTones(Context cnxt) {
    ArrayList<Melody> tones = new ArrayList<>();

    tones.add(new Melody(cnxt.getString(R.string.happy_birthday), new String[] {"C", "C", "D", "C", "F", "E", "C", "C", "D", "C", "G", "F", "C", "C", "c", "A", "F", "F", "E", "D", "D", "c", "c", "H", "G", "A", "G"}));
    tones.add(new Melody(cnxt.getString(R.string.little_snow_flake), new String[] {"E", "F", "G", "G", "A", "D", "D", "D", "E", "F", "F", "G", "E", "E", "F", "G", "G", "c", "H", "A", "G", "F", "E", "F", "D", "C"}));
    tones.add(new Melody(cnxt.getString(R.string.jingle_bells), new String[] {"E", "E", "E", "E", "E", "E", "E", "G", "C", "D", "E", "F", "F", "F", "G", "F", "E", "E", "E", "E", "D", "D", "E", "D", "G", "E", "E", "E", "E", "E", "E", "E", "G", "C", "D", "E", "F", "F", "F", "G", "F", "E", "E", "E", "G", "G", "F", "D", "C"}));
    tones.add(new Melody(cnxt.getString(R.string.london_bridge_is_falling), new String[] {"G", "A", "G", "F", "E", "F", "G", "D", "E", "F", "E", "F", "G", "G", "A", "G", "F", "E", "F", "G", "D", "G", "E", "C"}));
    tones.add(new Melody(cnxt.getString(R.string.row_your_boat), "C C C D E E D E F G C C C G G G E E E C C C G F E D C"));
    tones.add(new Melody(cnxt.getString(R.string.mary_had_a_little), "E D C D E E E D D D E G G E D C D E E E E D D E D C"));
    tones.add(new Melody(cnxt.getString(R.string.happy_and_you_know), "C C F F F F F F E F G C C G G G G G G F G A A A H H H H D D H H A A A G F F A A G G G F E E D E F"));
    // The trailing space is dropped by split, so the last note is "G".
    tones.add(new Melody(cnxt.getString(R.string.old_mc_donal), "G G G D E E D H H A A G D G G G D E E D H H A A G D D G G G D D G G G G G G G G G G G G G G G G G G D E E D H H A A G "));
    tones.add(new Melody(cnxt.getString(R.string.amazing_grace), new String[] {"C", "F", "A", "F", "A", "G", "F", "D", "C", "C", "F", "A", "F", "A", "G", "c", "A", "c", "c", "A", "G", "F", "A", "G", "F", "D", "C", "C", "F", "A", "F", "A", "G", "F"}));
    tones.add(new Melody(cnxt.getString(R.string.sw_opening), "C G F E D c G F E D c G F E F D C G F E D c G F E D c G F E F D"));

    return tones;
  }
}
