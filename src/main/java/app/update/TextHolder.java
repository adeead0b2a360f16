/*
 * Plain holder for three public strings, with no behavior.
 */
package app.update;

public class TextHolder {
    public String first;
    public String second;
    public String third;
}
