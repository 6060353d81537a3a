/*
 * Holds string constants for ad event reporting: two ad-type names, event actions, result strings,
 * and names for request, cache, consumption and timeout records.
 */
package ad.events;

public class AdEventNames {

    public static final String OX_BANNER_AD = "ox_banner_ad";
    public static final String ALLAPPS_BANNER_AD = "allapps_banner_ad";

    public static final String EMPTY = "";

    public static final String LOAD = "load";
    public static final String SHOW = "show";
    public static final String CLICK = "click";
    public static final String DISCARD = "discard";

    /**
     * SUCCESS and FAIL carry the same text as SUCCESS_RESULT and FAIL_RESULT below, so
     * equals-based checks cannot tell them apart.
     */
    public static final String SUCCESS = "success";
    public static final String FAIL = "fail";
    public static final String EMPTY_RESULT = "";

    /**
     * Names of request-side and cache-side stages, kept apart from the four basic actions above.
     */
    public static final String AD_REQUEST_TYPE = "ad_request_type";
    public static final String AD_REQUEST_RESULT = "ad_request_result";
    public static final String AD_CACHE_INFO = "ad_cache_info";
    public static final String CONSUME_AD = "consume_ad";
    public static final String DESTROY_TIMEOUT_AD = "destroy_timeout_ad";

    public static final String SUCCESS_RESULT = "success";
    public static final String FAIL_RESULT = "fail";
    
    public static final String EMPTY_LOCATION = "";

    public static final String AD_LOCATION = "ad_location";
    public static final String SKIP_BY_LOADING = "skip_by_loading";

}
