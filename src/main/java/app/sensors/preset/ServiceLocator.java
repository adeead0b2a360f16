package app.sensors.preset;

import app.ad.loader.impl.ConfigLoader;
import app.data.api.model.bean.AdTemplate;

/**
 * Holds the one AdApi of the app.
 */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final AdApi adApi = new AdApiImpl();

    private final ConfigLoader configLoader = new ConfigLoader();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static AdApi getAdApi() {
        return INSTANCE.adApi;
    }

    /** The app's config requests; DefaultDialogShower asks it for the update. */
    public static ConfigLoader getConfigLoader() {
        return INSTANCE.configLoader;
    }

    /** The ad template in force, shown by the debug page. */
    public AdTemplate getTemplateInfo() {
        return adApi.getAdTemplate();
    }
}
