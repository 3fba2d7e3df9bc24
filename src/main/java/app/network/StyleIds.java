/*
 * Gives four named style ids, consecutive from 2132018408 (0x7f1404e8), and one hex-named id, as
 * compile-time int constants inlined into the classes that read them.
 */
package app.network;

public abstract class StyleIds {

    public static final int mbridge_common_activity_style = 2132018408;

    public static final int mbridge_reward_theme = 2132018409;
    public static final int mbridge_transparent_common_activity_style = 2132018410;
    public static final int mbridge_transparent_theme = 2132018411;

    // Style id named after its resource value
    public static final int styleId7f140148 = 2132017480;

}
