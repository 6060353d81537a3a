// Stand-in for the AppLovin MAX SDK (com.applovin), which no served version fits (see shared/survey/LIBMAP.md):
// an error of loading or showing a MAX ad. The stand-in ads never fail.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
