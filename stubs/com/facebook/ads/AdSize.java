/* Stand-in for the Audience Network SDK, which is not rebuilt here: see README. */
package com.facebook.ads;

/** An ad's height in dp; it takes the whole width it is given. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
