/*
 * Binds a layout rooted at a FrameLayout holding a divider, a loading indicator and a placeholder
 * frame. inflate produces the root and bind resolves the three children in order, returning the
 * binding or throwing with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

import im.amomo.loading.LoadingIndicatorView;

public final class BannerAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View adDivider;

  /**
   * Typed as LoadingIndicatorView from the im.amomo.loading library, so the ad_loading view in the
   * layout must be of that class.
   */
  @NonNull
  public final LoadingIndicatorView adLoading;

  @NonNull
  public final FrameLayout adPlaceholder;

  public BannerAdBinding(@NonNull FrameLayout rootView, @NonNull View adDivider,
      @NonNull LoadingIndicatorView adLoading, @NonNull FrameLayout adPlaceholder) {
    this.root = rootView;
    this.adDivider = adDivider;
    this.adLoading = adLoading;
    this.adPlaceholder = adPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // If ad_divider is found but ad_loading is not, id still holds ad_loading at the break and
    // ad_placeholder is never looked up.
    missingId: {
      id = R.id.ad_divider;
      View adDivider = ViewBindings.findChildViewById(rootView, id);
      if (adDivider == null) {
        break missingId;
      }

      id = R.id.ad_loading;
      LoadingIndicatorView adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }

      id = R.id.ad_placeholder;
      FrameLayout adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top view is a FrameLayout.
      return new BannerAdBinding((FrameLayout) rootView, adDivider, adLoading, adPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
