// Stand-in for Google Mobile Ads' RewardItem (no ad network here): a reward's type and amount.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
