// Stand-in for the AMap location SDK com.autonavi.location.core.*, which can't be had here: written from its callers only.
package com.autonavi.location.core;

/**
 * Stand-in for the ReflectUtil of the AMap location SDK's core package (the SDK is not served
 * here): calls a static method by class and method name.
 */
public final class ReflectUtil {
	private ReflectUtil() {
	}

	public static Object invokeStaticMethod(String className, String methodName,
			Object[] args, Class<?>[] argTypes) throws Exception {
		return Class.forName(className).getMethod(methodName, argTypes)
				.invoke(null, args);
	}
}
