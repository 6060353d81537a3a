/*
 * Shows a push message as a popup inside a host view, wires its clicks to open the message target,
 * and fades it out after the message's duration. showAlert finds the host's container by resource
 * name, inflates the popup, lets bindAlertView fill it, fades it in and logs a show event, then
 * posts FadeOutRunnable to remove it. bindAlertView picks texts, buttons and image ratio from the
 * message, and every content click goes through openPushTarget, which chooses the market or a web
 * URL by open type. nativeAd is a shared static that the fade-out destroys when it is set.
 */
package app.push.alert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.elrotix.app.R;
import com.elrotix.app.model.PushMsgContentElroTixList;
import com.elrotix.app.widget.RatioImageView;

import analytics.Analytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import web.LinkOpener;

public class PushAlertDisplay {

    public static NativeAd nativeAd;
    public static int displayCount;

    /**
     * Routes by open type: 1 opens the market page for the package, using type as referrer when
     * given and the message's own referrer otherwise; 2 opens the H5 URL; any other value only
     * shows a toast.
     */
    public static void openPushTarget(Context context, PushMsgContentElroTixList cms, String type) {
        switch (cms.getOpen_type()) {
            case 1:
                LinkOpener.openMarket(context, cms.getPkgname(), type == null ? cms.getReferrer() : type, "");
                break;
            case 2:
                // Matches an ampersand followed by jump=1, with optional spaces after the
                // ampersand, after jump and after the equals sign. For a=1&jump = 1&b=2 the match
                // is &jump = 1, which is stripped to give a=1&b=2, opened in the theme app;
                // replace removes every occurrence of that exact text.
                Pattern p = Pattern.compile("\\& *jump *= *1");
                Matcher m = p.matcher(cms.getH5_url());
                if (m.find()) {
                    String url = cms.getH5_url().replace(m.group(), "");
                    LinkOpener.openInThemeApp(context, url);
                } else {
                    LinkOpener.openUrl(context, cms.getH5_url());
                }
                break;
            default:
                Toast.makeText(context, "OPEN_TYPE_DEFAULT", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Fills the inflated popup from the message and attaches its click handlers; group is the
     * container that the close button clears.
     */
    public static void bindAlertView(final PushMsgContentElroTixList cms, View root, final Activity activity, final ViewGroup group) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        float scrollHeight;
        float scrollWidth;
        float width;
        float height;
        // The image ratio uses the message's width and height when a positive width is given,
        // otherwise 616 by 452, about 1.36, applied at the end through setRatio.
        if (cms.getImpression_url_width() > 0) {
            width = cms.getImpression_url_width();
            height = cms.getImpression_url_height();
            scrollWidth = width;
            scrollHeight = height;
        } else {
            width = 616f;
            height = 452f;
            scrollHeight = height;
            scrollWidth = width;
        }

        final RatioImageView alertBackground = (RatioImageView) root.findViewById(R.id.alert_background);
        TextView adTitle = (TextView) root.findViewById(R.id.ad_title);
        TextView adDescription = (TextView) root.findViewById(R.id.ad_description);
        View downloadButton = root.findViewById(R.id.download);
        View jumpButton = root.findViewById(R.id.jump);

        final float ratio = scrollWidth / scrollHeight;

        Glide.with(activity).load(cms.getImpression_url())
                .into(alertBackground);


        // An empty title or description hides its view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(cms.getTitle())) {
            adTitle.setText(cms.getTitle());
        } else {
            adTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cms.getDescription())) {
            adDescription.setText(cms.getDescription());
        } else {
            adDescription.setVisibility(View.GONE);
        }

        // Open type 1 shows the download button; every other type shows the jump button, matching
        // openPushTarget's branches.
        if (cms.getOpen_type() == 1) {
            downloadButton.setVisibility(View.VISIBLE);
            jumpButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.GONE);
            jumpButton.setVisibility(View.VISIBLE);
        }

        // One listener serves the image, both texts and both buttons: it opens the target first,
        // then logs a click event with push id, title, app name and a normal scenario.
        View.OnClickListener onClickAlertListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPushTarget(activity, cms, null);
                Bundle bundle = new Bundle();

                if (cms != null) {
                    bundle.putString("push_id", String.valueOf(cms.getSmart_cross_id()));
                    bundle.putString("app", String.valueOf(cms.getTitle()));
                    bundle.putString("app_name", String.valueOf(cms.getApp_name()));
                    bundle.putString("scenario", "normal");
                    Analytics.logEvent(activity, "push", "click", "tech", bundle);
                }
            }
        };

        alertBackground.setOnClickListener(onClickAlertListener);
        adTitle.setOnClickListener(onClickAlertListener);
        adDescription.setOnClickListener(onClickAlertListener);
        downloadButton.setOnClickListener(onClickAlertListener);
        jumpButton.setOnClickListener(onClickAlertListener);

        View closeButton = root.findViewById(R.id.alert_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only empties the container and clears its dim background; the container
                // stays in its parent, and the scheduled fade-out still runs later.
                group.removeAllViews();
                group.setBackgroundColor(activity.getResources().getColor(
                        android.R.color.transparent));
            }
        });

        alertBackground.setRatio(ratio);
    }

    public static void showAlert(final Activity activity,PushMsgContentElroTixList cms, View view) {
        // Does nothing when the message or host view is null, or when the host has no view with
        // the id name elrotix_container.
        if (cms == null || view == null) return;
        // The container is looked up by name at runtime, so a host layout only needs a
        // RelativeLayout with that id; a view of another type there fails the cast.
        final Context context = view.getContext();
        final RelativeLayout group = (RelativeLayout) view
                .findViewById(context.getResources()
                        .getIdentifier("elrotix_container", "id", context.getPackageName()));
        if (group == null)
            return;
        LayoutInflater flater = LayoutInflater.from(activity);
        View v = flater.inflate(
                R.layout.smart_alert_pupop_window, null);
        bindAlertView(cms, v, activity,group);

        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());

        v.startAnimation(animation);

        // Any earlier popup is removed first, so the container holds only this one;
        // setClickable(false) keeps the container itself from consuming clicks.
        group.removeAllViews();
        group.setClickable(false);
        // Margins are plain pixels, 40 on each side, with the popup centred and full width inside
        // them.
        int margin = 40;
        RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pl.setMargins(margin,margin,margin,margin);
        pl.addRule(RelativeLayout.CENTER_IN_PARENT);
        group.addView(v,pl);

        group.setBackgroundColor(context.getResources().getColor(
                R.color.popup_window_bg));

        Bundle bundle = new Bundle();
        bundle.putString("push_id", String.valueOf(cms.getSmart_cross_id()));
        bundle.putString("app_name", String.valueOf(cms.getApp_name()));
        bundle.putString("scenario", "normal");
        Analytics.logEvent(context, "push", "show", "tech", bundle);
        // Duration is in seconds: a duration of 5 gives 5000 ms before the fade-out starts.
        long delay =  cms.getDuration() * 1000;
        // A Handler made without a Looper binds to the calling thread's looper, so showAlert must
        // be called on a thread that has one, normally the main thread.
        Handler popwindowDelay = new Handler();
        Runnable fadeOutR = new FadeOutRunnable(v,group,context);
        popwindowDelay.postDelayed(fadeOutR, delay);
    }


    /**
     * Fades the popup out over 500 ms and, when the fade ends, clears the container, resets its
     * background, destroys the shared nativeAd if set and removes the container from its parent.
     */
    private static class FadeOutRunnable implements Runnable {
        private final View view;
        private final RelativeLayout layout;
        private final Context context;

        public FadeOutRunnable(View v, RelativeLayout g, Context c) {
            this.view = v;
            this.layout = g;
            this.context = c;
        }

        class FadeOutEndListener implements Animation.AnimationListener {
            /**
             * Link back to the runnable, so the end callback can reach its layout and context.
             */
            private final FadeOutRunnable owner;

            FadeOutEndListener(FadeOutRunnable owner) {
                this.owner = owner;
            }
            @Override
            public void onAnimationStart(Animation animation) {
                
            }
            @Override
            public void onAnimationEnd(Animation animation) {

                // Cleanup waits for the animation end, so the popup stays on screen while it
                // fades.
                if (owner.layout != null) {
                    owner.layout.removeAllViews();
                    owner.layout.setBackgroundColor(owner.context.getResources().getColor(
                            android.R.color.transparent));

                    if (nativeAd != null)
                        nativeAd.destroy();
                    // Detaching the container means a later showAlert on the same host view no
                    // longer finds elrotix_container.
                    ViewParent parent = owner.layout.getParent();
                    if (parent != null) {
                        ( (ViewGroup) parent).removeView(owner.layout);
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
        }

        @Override
        public void run() {
            // Nothing to fade or clear when either reference is missing.
            if (view == null || layout == null)
                return;
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new FadeOutEndListener(this));
            if (view != null)
                view.startAnimation(animation);
            else if (layout != null) {
                layout.removeAllViews();
                layout.setBackgroundColor(context.getResources().getColor(
                        android.R.color.transparent));

                if (nativeAd != null)
                    nativeAd.destroy();
                ViewParent parent = layout.getParent();
                if (parent != null) {
                    ( (ViewGroup)parent).removeView(layout);
                }
            }
        }
    }
}
