package com.android.billingclient.api;

/** Marker that l1's constructor takes. */
final class k1_2 {
}
