/*
 * Holds one static method whose empty body has no effect.
 */
package app.adapter;

public abstract class PlaceholderUtil {
    public static void doNothing(){};
}
