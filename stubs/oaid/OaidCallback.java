// Stand-in for the OAID helper's callback (device id service; a device is not rebuilt).
package oaid;

public interface OaidCallback {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
