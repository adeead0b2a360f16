// Stand-in for the device-risk SDK's init listener (risk service not rebuilt).
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
