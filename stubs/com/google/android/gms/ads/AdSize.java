// Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not rebuilt.
package com.google.android.gms.ads;

public class AdSize {
    // Full screen width; the height follows the screen.
    public static final AdSize SMART_BANNER = new AdSize();
}
