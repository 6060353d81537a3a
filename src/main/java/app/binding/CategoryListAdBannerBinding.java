/*
 * Wraps the layout_category_list_ad_banner layout, whose root view is itself the
 * NativeBannerAdView, so the binding exposes that one view twice. inflate inflates the layout and
 * passes the root to bind, which needs no child lookups and so has no missing-view failure path.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.color.by.numbers.focus.color.R;
import com.game.paint.ad.NativeBannerAdView;

public final class CategoryListAdBannerBinding implements ViewBinding {
  @NonNull
  public final NativeBannerAdView rootView;

  /**
   * Native banner ad view
   */
  @NonNull
  public final NativeBannerAdView adView;

  public CategoryListAdBannerBinding(@NonNull NativeBannerAdView rootView,
      @NonNull NativeBannerAdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public NativeBannerAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, addView is called on parent directly,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_category_list_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListAdBannerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adView and rootView end up as the same object; a root of any other type throws
    // ClassCastException.
    NativeBannerAdView adView = (NativeBannerAdView) rootView;

    return new CategoryListAdBannerBinding((NativeBannerAdView) rootView, adView);
  }
}
