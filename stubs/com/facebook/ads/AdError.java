/* Stand-in for the Audience Network SDK, which is not rebuilt here: see README. */
package com.facebook.ads;

public class AdError {
}
