/*
 * Receives a piece of text content through a single callback.
 */
package app.text.span;

public interface TextCallback {
    void onText(String content);
}
