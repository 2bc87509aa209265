// Stand-in for Google Mobile Ads' MediaContent (no ad network here): the blank native ad has none.
package com.google.android.gms.ads;

public interface MediaContent {
}
