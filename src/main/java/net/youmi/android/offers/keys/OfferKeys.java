/*
 * Each of three static methods decodes one fixed embedded string through StringDecoder.decode and
 * returns the result, keeping no state, so every call decodes again.
 */
package net.youmi.android.offers.keys;

import net.youmi.android.common.crypto.StringDecoder;

/**
 * Decodes the encrypted strings embedded in the offers module.
 */
public class OfferKeys {

    public static String getDecodedPrimary(){
        String key = "oh1++NUiM4w3x2JoSUuPdmFony7tB3520kuBBP3ZxwM=";
        // All three methods pass these same last two arguments; only the input string differs
        // between them.
        String decoded = StringDecoder.decode(key, "android", "20160426".getBytes());
        return decoded;
    }

    public static String getDecodedSecondary(){
        String key = "oh1++NUiM4w3x2JoSUuPdmK0xYP82sevnntQBdl4BT5GmuOGXWSu6w==";
        String decoded = StringDecoder.decode(key, "android", "20160426".getBytes());
        return decoded;
    }

    public static String getDecodedTertiary(){
        String key = "oh1++NUiM4w3x2JoSUuPdtEReVqLchZNbtFJQtorqnk=";
        String decoded = StringDecoder.decode(key, "android", "20160426".getBytes());
        return decoded;
    }

}
