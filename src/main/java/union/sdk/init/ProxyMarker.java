/*
 * Empty marker type; CookieShareManager's holder passes a null of it to pick a constructor.
 */
package union.sdk.init;

public class ProxyMarker {}
