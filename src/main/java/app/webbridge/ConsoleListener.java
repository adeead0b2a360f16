/*
 * Receives console text that the page passes to the bridge's receiveConsole method.
 */
package app.webbridge;

public interface ConsoleListener {
	void onConsole(String console);
}
