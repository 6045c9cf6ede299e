/*
 * Checks two helpers under Robolectric. XorCipher must give text that differs from its input and
 * decrypts back with the same key, here a key shorter than the text. RandomPicker must return an
 * element of its array in each of twenty draws.
 */
package com.quamevia.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void xorCipherDecryptsWhatItEncrypted() {
        String text = "A key shorter than the text repeats";
        String encrypted = XorCipher.encrypt(text, "seed");
        assertNotEquals(text, encrypted);
        assertEquals(text, XorCipher.decrypt(encrypted, "seed"));
    }

    @Test
    public void randomPickerPicksAnItemOfTheArray() {
        String[] from = {"C", "D", "E"};
        for (int i = 0; i < 20; i++) {
            assertTrue(Arrays.asList(from).contains(RandomPicker.pick(from)));
        }
    }
}
