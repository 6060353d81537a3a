// Stand-in for the AppLovin MAX SDK (com.applovin), which no served version fits (see shared/survey/LIBMAP.md):
// the reward a MAX rewarded ad grants.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();

    String getLabel();
}
