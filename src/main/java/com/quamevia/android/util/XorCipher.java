/*
 * Converts strings by XOR-ing each character with the repeating key, and wraps the result in
 * Base64. Decrypt undoes encrypt because XOR with the same key is its own inverse.
 */
package com.quamevia.android.util;

/**
 * Simple XOR obfuscation of strings, wrapped in Base64.
 */
public class XorCipher {
    public static String decrypt(String encrypted, String seed) {
        return xor(new String((android.util.Base64.decode(encrypted, 0))), seed);
    }
    public static String encrypt(String unencrypted, String seed) {
        return new String(android.util.Base64.encode(xor(unencrypted, seed).getBytes(), 0));
    }

    private static String xor(String input, String key) {
        input = input.toString();
        int len = input.toCharArray().length, lenk = key.toCharArray().length;
        char[] input_t = input.toCharArray();
        char[] keys_t = key.toCharArray();
        char[] output = new char[len];
        for(int i = 0; i < len; i++) {
            // The key repeats: with a 3-character key, index 4 uses key character 1.
            output[i] = (char) (input_t[i] ^ keys_t[i % lenk]);
        }
        return new String(output);
    }
}
