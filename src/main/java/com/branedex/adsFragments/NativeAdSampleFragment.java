package com.branedex.adsFragments;

/**
 * The native ad slot; like the banner it stays empty while the ad services are stood in.
 */
public class NativeAdSampleFragment extends BannerFragment {
}
