package com.quamevia.android.util;

import java.util.Random;

public class RandomPicker {

    // Picks a random String from the given array
    public static String pick(String[] from) {
        Random rand = new Random();
        // An empty array throws, because nextInt needs a positive bound.
        String picked = from[rand.nextInt(from.length)];
        return picked;
    }
}
