/*
 * Lists two color channel orders, ARGB and ABGR, as enum constants.
 */
package gif.decode;

public enum ColorOrder {

    ARGB,
    ABGR;

    private ColorOrder() { }

}
