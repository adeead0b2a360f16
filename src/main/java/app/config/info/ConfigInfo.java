/*
 * Describes a named configuration with JSON extras and an enabled flag; ServiceManager reads its
 * extras to decide ignoreAdOnDebug.
 */
package app.config.info;

import org.json.JSONObject;

public class ConfigInfo {
    public String getName() {
        throw null;
    }

    public JSONObject getExtras() {
        throw null;
    }

    public boolean isEnabled() {
        throw null;
    }

    public void load() {
        throw null;
    }
}
