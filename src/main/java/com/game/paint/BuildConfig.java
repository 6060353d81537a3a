package com.game.paint;

/**
 * The build's feature switches, which a Gradle build would generate per flavour. This is the
 * production flavour: ads, analytics, sign-in, purchases, notifications and the painting extras
 * (bucket, fill animation, module header, deep links) on; Google's test ads off.
 */
public final class BuildConfig {
  public static final boolean ProductProdFlavor = true;
  public static final boolean abnormalFont = false;
  public static final boolean ad_enable = true;
  public static final boolean disableIAB = false;
  public static final boolean enableAdIdFromRemote = true;
  public static final boolean enableAdTicket = true;
  public static final boolean enableAnalytics = true;
  public static final boolean enableBucket = true;
  public static final boolean enableDeepLink = true;
  public static final boolean enableLogIn = true;
  public static final boolean enableModule = true;
  public static final boolean enableNewEventTab = false;
  public static final boolean enableNotifications = true;
  public static final boolean enablePurchases = true;
  public static final boolean enableSingular = true;
  public static final boolean iabDiamond = false;
  public static final boolean paintAnimEffect = true;
  public static final boolean showAdapterLoading = true;
  public static final boolean supportGlidePlaceHolder = true;
  public static final boolean switchAutoChangeColorDefaultValue = true;
  public static final boolean taskLoadingShowBg = true;
  public static final boolean useFireBaseRemoteConfig = true;
  public static final boolean useGoogleTestAds = false;
  public static final boolean vibrateDefaultValue = true;
}
