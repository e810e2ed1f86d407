/*
 * Reflection helpers that build objects and read or write fields whatever their access modifiers,
 * searching up the superclass chain for a declared field. Every method catches its own exceptions
 * and reports failure by returning null or false instead of throwing.
 */
package net.youmi.android.dex;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import net.youmi.android.common.util.TextUtil;

public class ReflectionUtil {

	public static Object newInstance(ClassLoader classLoader,
			String fullClassName, Class[] clazzArray, Object[] realArray) {
		Object object = null;
		try {

			// These throws land in the catch below, so bad input yields null rather than an
			// exception.
			if (classLoader == null) {
				throw new NullPointerException();
			}

			if (TextUtil.isEmpty(fullClassName)) {
				throw new IllegalArgumentException();
			}

			if (clazzArray != null) {
				if (realArray == null) {
					throw new IllegalArgumentException();
				}

				if (clazzArray.length != realArray.length) {
					throw new IllegalArgumentException();
				}
			}

			Class<?> clazz = classLoader.loadClass(fullClassName);

			// A null clazzArray makes getDeclaredConstructor treat the parameter list as empty,
			// which selects the no-argument constructor.
			Constructor<?> constructor = clazz.getDeclaredConstructor(clazzArray);
			
			constructor.setAccessible(true);
			object = constructor.newInstance(realArray);
			
		} catch (Exception e) {

		}
		return object;
	}

	public static Object getField(Object object, String field) {
		Object returnValue = null;
		try {
			Class<?> clazz = object.getClass();
			Class<?> superClazz = clazz;
			// getDeclaredField sees only fields declared by that exact class, so the loop climbs
			// superclasses until one declares the name. If none does, the result stays null, and
			// callers cannot tell that apart from a field whose value is null.
			while (superClazz != null) {
				try {
					Field declaredField = superClazz
							.getDeclaredField(field);
					declaredField.setAccessible(true);
					returnValue = declaredField.get(object);
					break;
				} catch (Exception e) {

				}

				superClazz = superClazz.getSuperclass();
			}
		} catch (Exception e) {

		}

		return returnValue;
	}

	public static boolean setField(Object object, String field, Object value) {
		boolean returnValue = false;
		try {

			Class<?> superClazz = null;
			// Passing a Class makes the search start at that class, with the Class itself as
			// receiver, so static fields can be set this way.
			if (object instanceof Class) {
				superClazz = (Class<?>) object;
			} else {
				superClazz = object.getClass();
			}

			while (superClazz != null) {

				try {
					Field declaredField = superClazz
							.getDeclaredField(field);
					declaredField.setAccessible(true);
					declaredField.set(object, value);
					// True is reported only after a set has succeeded.
					returnValue = true;
					break;
				} catch (Exception e) {

				}

				superClazz = superClazz.getSuperclass();
			}
		} catch (Exception e) {

		}

		return returnValue;
	}

}
