/*
 * Operations a bridge needs from its web container: running scripts, showing ads, storing callback
 * names and handling back presses.
 */
package app.web.callback;

import net.ad.model.AdLayoutConfig;

public interface WebHost
{
    void onBackPressed();

    void runScript(String script);

    void setCallbackName(String name);

    void showAdvert(AdLayoutConfig config);

    void registerBackListener();
}
