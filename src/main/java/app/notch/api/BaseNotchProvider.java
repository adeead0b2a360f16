/*
 * Abstract base for notch providers that adds nothing to NotchProvider.
 */
package app.notch.api;

public abstract class BaseNotchProvider implements NotchProvider {
	
}
