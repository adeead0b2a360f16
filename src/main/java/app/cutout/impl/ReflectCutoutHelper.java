/*
 * Queries a device-specific class by reflection. isSupported invokes a no-argument static method
 * that is expected to return a boolean. Once that passes, getHeight invokes another method that is
 * expected to return an int array whose second element is the height. Each call reloads the class
 * through the window's class loader, and any failure falls back to false or 0.
 */
package app.cutout.impl;

import android.os.Build.VERSION_CODES;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.StringDecoder;
import app.notch.api.BaseNotchProvider;

public class ReflectCutoutHelper extends BaseNotchProvider {

    public static final String TAG = ReflectCutoutHelper.class.getSimpleName();
    
    @RequiresApi(api = VERSION_CODES.O)
    @Override
    public boolean isSupported(Window window) {
        boolean ret = false;
        try {
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class utilClass = classLoader.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = utilClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Casting to primitive boolean unboxes the result, so a null or non-Boolean result
            // throws, is caught, and leaves false.
            ret = (boolean) get.invoke(utilClass);
        } catch (ClassNotFoundException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (NoSuchMethodException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Throwable e) {
        }
        return ret;
    }

    @RequiresApi(api = VERSION_CODES.O)
    @Override
    public int getHeight(Window window) {
        // Repeats the full reflective presence check before reading the height.
        if (!isSupported(window)) {
            return 0;
        }
        // The default {0, 0} makes any failure below return 0 from index 1.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class utilClass = classLoader.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = utilClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ret = (int[]) get.invoke(utilClass);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        // Index 1 holds the height; for example, a returned {100, 80} gives 80.
        return ret[1];
    }

}
