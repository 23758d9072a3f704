package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus (an ad service): the callers read nothing
 * of it.
 */
public interface InitializationStatus {
}
