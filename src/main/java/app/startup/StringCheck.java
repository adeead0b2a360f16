/*
 * Single-method predicate that decides whether a given string is accepted.
 */
package app.startup;

public interface StringCheck {

    boolean accept(String text);

}
