package net.youmi.android.dex;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

public class DexInjector {

	public static boolean injectDex(int injectPos, String optimizedDir,
			String dexPath) {
		// Throws ClassCastException if this class was loaded by a loader that is not a
		// BaseDexClassLoader; this cast sits outside the try in the other overload.
		return injectDex((BaseDexClassLoader) DexInjector.class
				.getClassLoader(), injectPos, optimizedDir, dexPath);
	}

	/**
	 * Merges the dex elements of a new loader into the path list of the given
	 * loader.
	 * 
	 * @param injectPos
	 *            {@code 0} passes the new elements first to the merge,
	 *            {@code -1} passes the existing elements first
	 */
	public static boolean injectDex(BaseDexClassLoader targetLoader,
			int injectPos, String optimizedDir, String dexPath) {
		boolean result = false;
		try {
			// The new loader's parent is the target loader, so its own path list holds only the
			// dex elements built from the given paths.
			DexClassLoader dexLoader = new DexClassLoader(dexPath,
					optimizedDir, null, targetLoader);

			// Both fields are private internals of BaseDexClassLoader and its path list, reached
			// by reflection; getField returns null when either is absent.
			Object pathList = ReflectionUtil.getField(
					targetLoader, "pathList");
			Object dexElements = ReflectionUtil.getField(
					pathList, "dexElements");
			if (pathList == null || dexElements == null) {
				return false;
			}

			Object newPathList = ReflectionUtil.getField(
					dexLoader, "pathList");
			Object newDexElements = ReflectionUtil
					.getField(newPathList, "dexElements");
			if (newPathList == null
					|| newDexElements == null) {
				return false;
			}

			Object newDexElementsArray = null;
			// Any injectPos other than 0 or -1 leaves the merged array null, and that null is then
			// written into dexElements.
			if (injectPos == 0) {
				newDexElementsArray = ArrayMerger
						.merge(
								newDexElements,
								dexElements);
			} else if (injectPos == -1) {
				newDexElementsArray = ArrayMerger
						.merge(
								dexElements,
								newDexElements);
			}

			// Lookup walks the array in order, so elements merged first win when two dex files
			// define the same class.
			result = ReflectionUtil.setField(pathList,
					"dexElements", newDexElementsArray);
		} catch (Exception e) {

		}

		return result;
	}

}
