/*
 * Robolectric tests of DexInjector.injectDex and of the ReflectionUtil helpers for constructors
 * and fields. elements reads a DexClassLoader's pathList.dexElements by reflection and renders
 * each element with toString, so order can be compared as strings. Each temporary directory counts
 * as one element.
 */
package net.youmi.android.dex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DexInjectorTest {

	private static String[] elements(DexClassLoader loader) {
		// Goes through pathList and then its dexElements array with ReflectionUtil, so these
		// checks also depend on getField.
		Object elements = ReflectionUtil.getField(ReflectionUtil.getField(loader, "pathList"), "dexElements");
		String[] names = new String[Array.getLength(elements)];
		for (int i = 0; i < names.length; i++) {
			names[i] = String.valueOf(Array.get(elements, i));
		}
		return names;
	}

	private static String element(File directory) {
		// The text an element built from a directory is expected to render as.
		return "directory \"" + directory + "\"";
	}

	/** The injected elements come from the dex path, never from the optimized directory. */
	@Test
	public void injectedElementsGoFirstAtZeroAndLastAtMinusOne() throws Exception {
		File first = Files.createTempDirectory("first").toFile();
		File second = Files.createTempDirectory("second").toFile();
		File injected = Files.createTempDirectory("injected").toFile();
		String optimized = Files.createTempDirectory("optimized").toString();
		DexClassLoader front = new DexClassLoader(first.getPath(), null, null, getClass().getClassLoader());
		DexClassLoader back = new DexClassLoader(second.getPath(), null, null, getClass().getClassLoader());

		// Index 0 puts the injected element in front of the loader's own element.
		assertTrue(DexInjector.injectDex(front, 0, optimized, injected.getPath()));
		assertArrayEquals(new String[] { element(injected), element(first) }, elements(front));

		// Index -1 appends the injected element after the loader's own element.
		assertTrue(DexInjector.injectDex(back, -1, optimized, injected.getPath()));
		assertArrayEquals(new String[] { element(second), element(injected) }, elements(back));
	}

	static class Base {
		private String secret = "base";
	}

	static class Child extends Base {
		private static String shared = "before";
		private final int number;

		private Child(int number) {
			this.number = number;
		}
	}

	@Test
	public void reflectionReachesPrivateMembersUpTheHierarchyAndAnswersNullOrFalseOnFailure() {
		ClassLoader loader = getClass().getClassLoader();
		String name = Child.class.getName();
		// Reaches Child's private int constructor, which stores the 7 in number.
		Child child = (Child) ReflectionUtil.newInstance(loader, name, new Class[] { int.class }, new Object[] { 7 });
		assertEquals(7, child.number);
		// A null loader, an empty class name, or arguments that do not fit the parameter types
		// each return null instead of throwing.
		assertNull(ReflectionUtil.newInstance(null, name, null, null));
		assertNull(ReflectionUtil.newInstance(loader, "", null, null));
		assertNull(ReflectionUtil.newInstance(loader, name, new Class[] { int.class }, new Object[0]));

		// secret is declared on Base, so getField has to search the superclasses of Child.
		assertEquals("base", ReflectionUtil.getField(child, "secret"));
		assertNull(ReflectionUtil.getField(child, "missing"));

		// Passing a Class instead of an instance sets a static field.
		assertTrue(ReflectionUtil.setField(Child.class, "shared", "after"));
		assertEquals("after", Child.shared);
		assertTrue(ReflectionUtil.setField(child, "secret", "changed"));
		assertEquals("changed", ReflectionUtil.getField(child, "secret"));
		// An unknown field makes setField return false.
		assertFalse(ReflectionUtil.setField(child, "missing", 1));
	}
}
