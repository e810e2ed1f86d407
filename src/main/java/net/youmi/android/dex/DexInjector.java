package net.youmi.android.dex;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

public class DexInjector {

	public static boolean injectDex(int injectPos, String optimizedDir,
			String optDexPth) {
		// Throws ClassCastException if this class was loaded by a loader that is not a
		// BaseDexClassLoader; this cast sits outside the try in the other overload.
		return injectDex((BaseDexClassLoader) DexInjector.class
				.getClassLoader(), injectPos, optimizedDir, optDexPth);
	}

	/**
	 * Merges the dex elements of a new loader into the path list of the given
	 * loader.
	 * 
	 * @param injectPos
	 *            {@code 0} passes the new elements first to the merge,
	 *            {@code -1} passes the existing elements first
	 */
	public static boolean injectDex(BaseDexClassLoader loaderToInjecteDex,
			int injectPos, String optimizedDir, String optDexPth) {
		boolean result = false;
		try {
			// The new loader's parent is the target loader, so its own path list holds only the
			// dex elements built from the given paths.
			DexClassLoader dexLoader = new DexClassLoader(optDexPth,
					optimizedDir, null, loaderToInjecteDex);

			// Both fields are private internals of BaseDexClassLoader and its path list, reached
			// by reflection; getField returns null when either is absent.
			Object mPathList_Of_Loader4OuterLoader = ReflectionUtil.getField(
					loaderToInjecteDex, "pathList");
			Object dexElements = ReflectionUtil.getField(
					mPathList_Of_Loader4OuterLoader, "dexElements");
			if (mPathList_Of_Loader4OuterLoader == null || dexElements == null) {
				return false;
			}

			Object mPathList_Of_Loader4InnerLoader = ReflectionUtil.getField(
					dexLoader, "pathList");
			Object mDexElements_Of_mPathList_Of_Loader4InnerLoader = ReflectionUtil
					.getField(mPathList_Of_Loader4InnerLoader, "dexElements");
			if (mPathList_Of_Loader4InnerLoader == null
					|| mDexElements_Of_mPathList_Of_Loader4InnerLoader == null) {
				return false;
			}

			Object newDexElementsArray = null;
			// Any injectPos other than 0 or -1 leaves the merged array null, and that null is then
			// written into dexElements.
			if (injectPos == 0) {
				newDexElementsArray = ArrayMerger
						.merge(
								mDexElements_Of_mPathList_Of_Loader4InnerLoader,
								dexElements);
			} else if (injectPos == -1) {
				newDexElementsArray = ArrayMerger
						.merge(
								dexElements,
								mDexElements_Of_mPathList_Of_Loader4InnerLoader);
			}

			// Lookup walks the array in order, so elements merged first win when two dex files
			// define the same class.
			result = ReflectionUtil.setField(mPathList_Of_Loader4OuterLoader,
					"dexElements", newDexElementsArray);
		} catch (Exception e) {

		}

		return result;
	}

}
