/*
 * Inflates or wraps the native ad layout and hands back typed references to its NativeAdView root
 * and its one NativeBannerAdEffectView child. Both inflate overloads end in bind, which is the
 * only place the child is looked up and the root is cast. A layout edit that drops the child or
 * changes the root type therefore fails there, not later at a use site.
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

/**
 * View Binding sinh tu {@code layout/banner_top_admob_unified_native_ad_view.xml}.
 * Chua {@link #root} NativeAdView.
 */
public final class AdmobNativeAdBinding implements ViewBinding {
    @NonNull
    public final NativeAdView root;

    @NonNull
    public final NativeBannerAdEffectView nativeBannerAdEffect;

    /**
     * Stores both references without checking them; only bind guarantees that the child exists and
     * that the root has the right type.
     */
    public AdmobNativeAdBinding(@NonNull NativeAdView rootView,
                                @NonNull NativeBannerAdEffectView nativeBannerAdEffect) {
        this.root = rootView;
        this.nativeBannerAdEffect = nativeBannerAdEffect;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return root;
    }

    @NonNull
    public static AdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is passed only so the layout params are resolved against it, and attach is
        // fixed at false so the inflater returns the layout root rather than the parent, which is
        // what bind needs. Passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.banner_top_admob_unified_native_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdmobNativeAdBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id still holds the resource id of the child that was not found, and that
        // id becomes the name in the exception message.
        missingId: {
            id = R.id.native_banner_ad_effect;
            NativeBannerAdEffectView nativeBannerAdEffect = ViewBindings.findChildViewById(rootView, id);
            if (nativeBannerAdEffect == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a NativeAdView, but only after the
            // child lookup has succeeded.
            return new AdmobNativeAdBinding((NativeAdView) rootView, nativeBannerAdEffect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
