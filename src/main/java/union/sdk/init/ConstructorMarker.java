/*
 * Empty marker type; ConnectDegradeManager's holder passes a null of it to pick a constructor.
 */
package union.sdk.init;

public class ConstructorMarker {}
