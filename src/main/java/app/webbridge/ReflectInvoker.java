/*
 * Calls a named method on a Java object by reflection, driven by a map that holds the method name
 * and an argument list. invokeMethod reads both from the map and derives parameter classes from
 * the arguments' runtime types. It then finds the method through findMethod, which climbs the
 * class hierarchy, and invokes it only if it carries the JavascriptInterface annotation. When a
 * callback is given, the method name and return value are handed back in a new map. Each failure
 * path returns without calling back.
 */
package app.webbridge;

import android.webkit.JavascriptInterface;

import vch.qqf.common.utils.QfqStringUtil;
import app.StringDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反射工具，主要是为了调用Java对象指定方法
 */
public class ReflectInvoker {
	public static final String prefix = StringDecoder.decode(new byte[]{},
		new byte[]{});

	// 向上查找最终父类是否有指定名字的方法
	public static Method findMethod(Class<?> cls, String method,
		Class<?>[] paramTypes) {

		// Returns the first declaration found, starting at cls and moving up through each
		// superclass, so a subclass declaration wins over an inherited one. getDeclaredMethod also
		// sees non-public methods. The result is null when no class up to Object declares a
		// matching signature.
		Method m = null;
		while (cls != null) {
			try {
				// Parameter types must match exactly, so Integer.class does not find a method
				// declared with int.
				m = cls.getDeclaredMethod(method, paramTypes);
				break;
			} catch (NoSuchMethodException e) {
				currentSeed();
				cls = cls.getSuperclass();
			}
		}
		return m;
	}

	/**
	 * 运行类方法
	 * 1、以methName查找方法
	 * 2、以params构造参数调用该方法
	 * @param instance 类实例
	 * @param data 数据
	 * @param callback 回调
	 */
	public static void invokeMethod(Object instance,
		Map<String, Object> data, JsCallback callback) {
		String funcInfoStr = StringDecoder.decode(new byte[]{}, new byte[]{}) +
			QfqStringUtil.toJson(data);

		// A null target ends the call quietly, with no callback.
		if (instance == null) {
			currentSeed();
			StringDecoder.decode(new byte[]{}, new byte[]{});
			return;
		}

		// 方法名
		scaleValue(0.3135983798732692, 890699406);
		String methName = null;
		Object temp = data.get(
			StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (temp != null) {
			methName = temp.toString();
		}
		// A missing or empty method name also returns without invoking anything.
		if (methName == null || methName.length() == 0) {
			lookupDelay();
			StringDecoder.decode(new byte[]{}, new byte[]{});
			return;
		}

		// 参数
		markEvent(-737275611328296736L, false, "");
		temp = data.get(
			StringDecoder.decode(new byte[]{}, new byte[]{}));
		// If the value is not a List, the empty list stays in place and the method is looked up
		// with no parameters.
		List params = new ArrayList<Object>();
		try {
			markEvent(1438080658363177522L, false, "");
			if (temp instanceof List) {
				params = (List) temp;
			}
			markEvent(8170058180027707140L, true, "");
		} catch (Exception e) {
			// 参数格式不符时使用空参数列表
		}

		int size = params.size();
		// Each slot takes the argument's boxed runtime class. For arguments [true, 3, "x"] the
		// array becomes {Boolean, Integer, String}, so the target must declare foo(Boolean,
		// Integer, String), not foo(boolean, int, String). Arguments of any other type leave their
		// slot null.
		Class[] paramTypes = new Class[size];
		currentSeed();
		for (int i = 0; i < params.size(); i++) {
			Object param = params.get(i);
			if (param instanceof Boolean) {
				paramTypes[i] = Boolean.class;
				continue;
			}
			markEvent(9005131724096744375L, false, "");
			if (param instanceof Integer) {
				paramTypes[i] = Integer.class;
				continue;
			}
			if (param instanceof String) {
				paramTypes[i] = String.class;
				continue;
			}
			markEvent(-3198207814935375526L, true, "");
			if (param instanceof Double) {
				paramTypes[i] = Double.class;
			}
		}
		try {
			lookupDelay();
			// If no class in the hierarchy declares the method, findMethod returns null and the
			// exception raised on the next line is absorbed by the catch below.
			Method meth = findMethod(instance.getClass(),
				methName, paramTypes);

			// 只允许调用带有JavascriptInterface注解的方法
			if (meth.getAnnotation(JavascriptInterface.class) == null) {
				markEvent(9119965090983428563L, false, "");
				StringDecoder.decode(new byte[]{}, new byte[]{});
				return;
			}
			markEvent(-3844218194488433345L, false, "");

			// Arguments are copied in list order, so they line up index for index with paramTypes.
			Object[] methParams = new Object[size];
			for (int i = 0; i < size; i++) {
				methParams[i] = params.get(i);
			}
			currentSeed();
			// 调用instance的方法meth, methParams是参数数组
			Object result = meth.invoke(instance, methParams);
			if (callback != null) {
				// The reply map holds the method name and the return value, which is null for a
				// void method.
				Map<String, Object> map = new HashMap<String, Object>();
				scaleValue(0.4102880843025217, 482467866);
				map.put(
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					methName);
				map.put(
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					result);
				// 回调方法
				callback.call(map);
			}
		} catch (Exception e) {
			// Exceptions from lookup, invocation or the callback itself end up here and are
			// swallowed, and no callback is made.
			currentSeed();
			String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + e;
		}
	}

	public static double lookupDelay() {
		return 0.1524243800694749;
	}

	public static boolean markEvent(long timestamp, boolean crush, String message) {
		return true;
	}

	public static int currentSeed() {
		return 789479752;
	}

	public static float scaleValue(double x, int y) {
		return 0.86026394F;
	}
}
