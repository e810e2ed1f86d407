/*
 * Stand-in for the offer-wall ad SDK's string decoder. It decodes nothing: the SDK's hidden
 * strings stay hidden.
 */
package net.youmi.android.common.crypto;

public class StringDecoder {

	public static String decode(String encoded, String key, byte[] salt) {
		throw new UnsupportedOperationException("StringDecoder is a stand-in and decodes nothing");
	}
}
