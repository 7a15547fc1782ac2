// Stand-in: IronSource SDK.
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    /**
     * This size has no width or height here, unlike IronSource's banner sizes.
     */
    public static final ISBannerSize BANNER = new ISBannerSize();
}
