/*
 * Reads string system properties through a getter method found by reflection. The constructor
 * loads a class by its decoded name, looks up a method on it that takes one String, and stores
 * that Method in a static field. getInstance builds this once. getProperty then invokes the method
 * and returns the trimmed value. It returns an empty string when the key is null, the method was
 * not found, the result is null, or the call throws.
 */
package app.cutout.device;

import java.lang.reflect.Method;

import app.StringDecoder;

public class PropertyReader {

    public static PropertyReader instance;

    /**
     * Static, so it is set by whichever constructor call ran last. It is null when the class or
     * the method could not be found.
     */
    public static Method getPropertyMethod;

    public PropertyReader() {
        Class<?> propertyClass = loadClassByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        getPropertyMethod = findGetPropertyMethod(propertyClass);
    }

    public static PropertyReader getInstance() {
        if (instance == null) {
            synchronized (PropertyReader.class) {
                if (instance == null) {
                    instance = new PropertyReader();
                }
            }
        }
        return instance;
    }

    public final String getProperty(String key) {
        String ret = "";
        if (key == null) {
            return ret;
        }
        try {
            String property = null;
            if (getPropertyMethod != null) {
                // Invoked with a null receiver, so the found method must be static. A non-static
                // one throws, and the catch turns that into an empty string.
                property = (String) (getPropertyMethod.invoke(null, key));
            }
            if (property != null) {
                ret = property.trim();

            }
            return ret;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Tries Class.forName first, then the system class loader, and returns null if both fail.
     */
    public final Class loadClassByName(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.getMessage();
            try {
                clazz = ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e2) {
                e2.getMessage();
            }
        }
        return clazz;
    }

    /**
     * Stays null when the class is null or the lookup throws.
     */
    public final Method findGetPropertyMethod(Class<?> clazz) {
        Method method = null;
        try {
            if (clazz != null) {
                method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class});
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return method;
    }

}
