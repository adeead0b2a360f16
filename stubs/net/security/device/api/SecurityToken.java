// Stand-in for the device-risk SDK's device token (risk service not rebuilt).
package net.security.device.api;

public class SecurityToken {

    public final String token;

    public SecurityToken(String token) {
        this.token = token;
    }
}
