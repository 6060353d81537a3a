/*
 * Renders a native ad as a vertical stack of three sections: a header with icon, title, body and
 * an AD badge, a cover image in a 1200:627 ratio with an optional caption, and a call-to-action
 * bar. loadNativeAd posts a request to the configured ad URL and passes a "native" response to
 * buildView. On the main thread, buildView creates the sections, sizes them from the view's
 * current width, wires the CTA click, fills in the data and records an impression. Every size goes
 * through scaleToWidth, so the view needs a nonzero laid-out width when buildView runs, or the
 * sections get zero size. The section builders assign the child-view fields that applyAdData and
 * openClickUrl read later, so the builders must run before those methods.
 */
package kk.octopusx.na;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;

import java.util.List;

import ads.config.AdsConfig;
import ads.config.RequestData;

import network.AdHttpClient;
import network.ResponseCallback;

import adresponse.AdResponse;
import adresponse.NativeAdResponse;

import image.ImageLoader;

public class OXNativeView extends LinearLayout {

    /**
     * Created on the first postToMainThread call and reused after that.
     */
    public Handler mainHandler;
    /**
     * Assigned by applyAdData; openClickUrl reads its URLs, so it must be set before a click is
     * handled.
     */
    public NativeAdResponse adData;

    public RelativeLayout headerLayout;
    public RelativeLayout coverLayout;
    public RelativeLayout ctaLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView bodyView;
    public ImageView coverImage;
    public TextView coverTextView;
    public TextView ctaTextView;

    public OXNativeView(Context context) {
        super(context);
    }

    public OXNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OXNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Cover keeps a 1200x627 aspect ratio
    private int getCoverHeight() {
        // Example: at a width of 1080, 1080*627/1200 = 564.3, which integer division truncates to
        // 564.
        return getWidth() * 627 / 1200;
    }

    public RelativeLayout createCoverLayout() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setBackgroundColor(Color.BLACK);
        coverImage = new ImageView(getContext());
        coverImage.setBackgroundColor(Color.WHITE);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        relativeLayout.addView(coverImage, params);
        coverTextView = new TextView(getContext());
        // The caption starts hidden with placeholder text; applyAdData shows it only when the
        // response carries cover text.
        coverTextView.setTextColor(Color.parseColor("#80ffffff"));
        coverTextView.setText("XXXXXXXXX");
        coverTextView.setBackgroundColor(Color.parseColor("#d82e2e2e"));
        coverTextView.setTextSize(scaleToWidth(10));
        coverTextView.setGravity(Gravity.CENTER);
        coverTextView.setPadding(scaleToWidth(16), scaleToWidth(16), scaleToWidth(16), scaleToWidth(16));
        coverTextView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-2, -2);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(coverTextView, params1);
        return relativeLayout;
    }

    public final int pxToDp(final float f) {
        // Divides by the display density and adds 0.5 before truncating, which rounds to the
        // nearest integer; for example, 301 px at density 3 gives 100.33 + 0.5, which truncates to
        // 100. Resources.getSystem() gives the density of the whole display, not that of this
        // view's context.
        return (int) (f / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    public final void postToMainThread(final Runnable runnable) {
        // A null runnable is ignored; other runnables are always posted, even from the main
        // thread, so they run on a later pass of the message loop.
        if (runnable == null) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public final int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // The call is logged before the null check, so a null intent is logged but starts nothing.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public final void openClickUrl() {
        final String url = adData.clickUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only the activity launch is queued to the main thread. The tracking requests below go
        // out at once on the calling thread, whether or not an app can handle the URL.
        postToMainThread(new Runnable() {
            @Override
            public final void run() {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Checked first so that a URL with no handling app is skipped, instead of
                // startActivity throwing ActivityNotFoundException.
                if (hasActivityFor(intent)) {
                    startActivityLogged(getContext(), intent);
                }
            }
        });
        String[] tracksUrls = adData.trackingUrls;

        if (tracksUrls != null) {
            for (String trackingUrl : tracksUrls) {
                // Each tracking URL is fetched with a null callback, so nothing reads the
                // response.
                AdHttpClient.getInstance().getText(trackingUrl, null);
            }
        }
    }

    public final int dpToPx(final int n) {
        // Example: 16 at density 2.625 gives 42.0 + 0.5 = 42.5, which truncates to 42.
        return (int) (n * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    public final void applyAdData(final NativeAdResponse response) {
        if (response == null) {
            return;
        }
        final String iconUrl = response.iconUrl;
        // Image loads start on the calling thread and need iconView and coverImage to exist
        // already, which createHeaderLayout and createCoverLayout provide.
        ImageLoader.getInstance().load(iconView, iconUrl);
        final String coverUrl = response.coverUrl;
        ImageLoader.getInstance().load(coverImage, coverUrl);
        // Text updates run later on the main thread, but adData is assigned right after posting,
        // before that runnable executes.
        postToMainThread(new Runnable() {
            @Override
            public final void run() {
                titleView.setText(response.title);
                bodyView.setText(response.body);
                ctaTextView.setText(response.ctaText);
                ctaTextView.setVisibility(View.VISIBLE);
                final String coverText = response.coverText;
                // A null or empty caption leaves the cover caption in whatever visibility it
                // already has, hidden on a fresh layout.
                if (!TextUtils.isEmpty(coverText)) {
                    coverTextView.setVisibility(View.VISIBLE);
                    coverTextView.setText(coverText);
                }
            }

        });
        adData = response;
    }

    // Scales a size given for a 1080-pixel-wide layout to the current width
    public final int scaleToWidth(final int n) {
        // Example: at a width of 720, 16 becomes 720*16/1080 = 10.67, which truncates to 10; a
        // width of 0 makes every scaled size 0.
        return getWidth() * n / 1080;
    }

    public final boolean hasActivityFor(final Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity can resolve to.
        final List<ResolveInfo> queryIntentActivities = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return queryIntentActivities != null && !queryIntentActivities.isEmpty();
    }

    public RelativeLayout createCtaLayout() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setBackgroundColor(Color.parseColor("#00abfd"));
        ctaTextView = new TextView(getContext());
        ctaTextView.setTextColor(Color.WHITE);
        ctaTextView.setTextSize(scaleToWidth(16));
        ctaTextView.setText("XXXXXX");
        ctaTextView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(ctaTextView, params);
        return relativeLayout;
    }

    public final RelativeLayout createHeaderLayout() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setBackgroundColor(Color.WHITE);
        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setBackgroundColor(Color.WHITE);

        // The icon is a square 150/1080 of the width, centred vertically and 24 units from the
        // left edge.
        int n = scaleToWidth(150);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(n, n);
        params1.leftMargin = scaleToWidth(24);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(iconView, params1);

        TextView textView = new TextView(getContext());
        textView.setText("AD");
        textView.setTextColor(Color.parseColor("#4f9db1"));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.parseColor("#d8d8d8"));
        textView.setTextSize(scaleToWidth(8));
        // The AD badge is 48 by 40 scaled units and sits in the top-right corner.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(scaleToWidth(48), scaleToWidth(40));
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayout.addView((View) textView, params2);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(getContext());
        // The title is kept to one line and ellipsized at the end; the body below allows two
        // lines.
        titleView.setSingleLine();
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(scaleToWidth(14));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        linearLayout.addView(titleView, params);

        bodyView = new TextView(getContext());
        bodyView.setMaxLines(2);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        bodyView.setTextColor(Color.parseColor("#656565"));
        bodyView.setTextSize(scaleToWidth(12));
        params = new LinearLayout.LayoutParams(-1, -2);
        linearLayout.addView(bodyView, params);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(-1, -1);
        // 198 = 24 margin + 150 icon + 24 gap, so the text column starts just right of the icon;
        // the right margin of 64 clears the 48-wide badge.
        params3.leftMargin = scaleToWidth(198);
        params3.rightMargin = scaleToWidth(64);
        relativeLayout.addView(linearLayout, params3);
        return relativeLayout;
    }

    public void loadNativeAd(RequestData request) {
        String url = AdsConfig.getInstance().getAdsUrl();
        AdHttpClient.getInstance().postAdRequest(url, request, new ResponseCallback() {
            @Override
            public final void onSuccess(Object data) {
                // Only a response whose type is "native" is built; other types and errors leave
                // the view unchanged.
                AdResponse response = (AdResponse) data;
                if (response.getType().equals("native"))
                    buildView((NativeAdResponse) response);
            }

            @Override
            public final void onError(int errorCode, String error) {

            }
        });
    }

    public final void buildView(final NativeAdResponse nativeAdResponse) {
        postToMainThread(new Runnable() {
            @Override
            public final void run() {
                // Adding views has to happen on the main thread. Each run appends three new
                // sections after any children already present.
                setOrientation(LinearLayout.VERTICAL);
                headerLayout = createHeaderLayout();
                // Widths use getWidth() at the moment the runnable executes, not at the moment
                // buildView was called.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getWidth(), scaleToWidth(198));
                addView(headerLayout, params);
                coverLayout = createCoverLayout();
                params = new LinearLayout.LayoutParams(getWidth(), getCoverHeight());
                addView(coverLayout, params);
                ctaLayout = createCtaLayout();
                params = new LinearLayout.LayoutParams(getWidth(), scaleToWidth(120));
                addView(ctaLayout, params);
                // Only the CTA bar handles clicks; the header and cover have no listener.
                ctaLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        openClickUrl();
                    }
                });

                // Because applyAdData posts its text updates again, they appear after this
                // runnable finishes; the impression is recorded right after the data is applied.
                applyAdData(nativeAdResponse);
                nativeAdResponse.trackImpression();
            }
        });
    }

}
