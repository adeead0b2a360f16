package vch.qqf.common.loader;

/**
 * App data the framework asks for (DataConfigLoader).
 */
public interface QfqDataLoader {

    String getConfig();

    boolean isManualAdOpen();

    boolean isInstallExpired();
}
