/*
 * Wraps the detail_ad_admob_unified_native_ad_view layout, whose root is a NativeAdView, and
 * exposes the one child that bind requires, a NativeBannerAdEffectView. inflate passes the root to
 * bind, which throws a NullPointerException naming native_banner_ad_effect if that child is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.ad.NativeBannerAdEffectView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdViewBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final NativeBannerAdEffectView adEffectView;

    public NativeAdViewBinding(@NonNull NativeAdView rootView,
            @NonNull NativeBannerAdEffectView adEffectView) {
        this.rootView = rootView;
        this.adEffectView = adEffectView;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; attaching is left to the branch
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.detail_ad_admob_unified_native_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdViewBinding bind(@NonNull View rootView) {
        // The lookup covers only descendants of rootView, so the root itself can't satisfy it.
        NativeBannerAdEffectView adEffectView = ViewBindings.findChildViewById(rootView, R.id.native_banner_ad_effect);
        if (adEffectView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.native_banner_ad_effect);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast fails with ClassCastException if the layout's root is not a NativeAdView, even
        // though the child was found.
        return new NativeAdViewBinding((NativeAdView) rootView, adEffectView);
    }
}
