package net.youmi.android.dex;

import java.lang.reflect.Array;

public class ArrayMerger {

	/**
	 * A new array of first's component type holding first's elements, then second's.
	 */
	public static Object merge(Object first, Object second) {
		int firstLength = Array.getLength(first);
		int secondLength = Array.getLength(second);
		// The type comes from first only. An element of second that does not fit it makes
		// arraycopy throw ArrayStoreException, and an argument that is not an array makes
		// getLength throw.
		Object merged = Array.newInstance(first.getClass().getComponentType(), firstLength + secondLength);
		System.arraycopy(first, 0, merged, 0, firstLength);
		// second starts at firstLength. For example, lengths 2 and 3 put second at indices 2 to 4.
		System.arraycopy(second, 0, merged, firstLength, secondLength);
		return merged;
	}
}
