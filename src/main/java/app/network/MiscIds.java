package app.network;

/**
 * Holds one id of type 0x7f16: 0x7f160009 is 2132148224 plus 9, giving 2132148233.
 */
public abstract class MiscIds {

    // Resource id named after its value
    public static final int miscId7f160009 = 2132148233;

}
