/*
 * Decides cutout presence by loading a class through the window's class loader and invoking a
 * static method on it that takes one int, passing 0x20. If that returns true, the height comes
 * from the default cutout height in DimensionUtils. The loaded class and method are kept in fields
 * but are looked up again on each isSupported call.
 */
package app.cutout.impl;

import android.os.Build.VERSION_CODES;
import android.view.Window;

import androidx.annotation.RequiresApi;

import app.StringDecoder;
import app.cutout.device.DimensionUtils;
import app.notch.api.BaseNotchProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FlagQueryCutoutHelper extends BaseNotchProvider {

    public Class featureClass;
    public Method featureMethod;

    @RequiresApi(api = VERSION_CODES.O)
    @Override
    public boolean isSupported(Window window) {
        boolean ret = false;
        // A null window returns false before the class loader is touched.
        if (null == window) {
            return ret;
        }
        final ClassLoader cl = window.getContext().getClassLoader();
        try {
            featureClass = cl.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            featureMethod = featureClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
            // The Class object is passed as receiver, which a static method ignores. A null result
            // throws on unboxing and is caught, leaving false.
            ret = (Boolean) featureMethod.invoke(featureClass, 0x00000020);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        } catch (Throwable e) {
        }
        return ret;
    }

    @RequiresApi(api = VERSION_CODES.O)
    @Override
    public int getHeight(Window window) {
        // Runs the reflective check again first, so each call repeats the lookup. An unsupported
        // device gets 0.
        if (!isSupported(window)) {
            return 0;
        }
        return DimensionUtils.getDefaultCutoutHeight(window.getContext());
    }

}
