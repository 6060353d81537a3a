/*
 * Wraps the view_rate_us_star layout, whose root is a single ImageView with no child views to look
 * up, so bind only checks and casts the root. inflate creates that one view and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.color.by.numbers.focus.color.R;

public final class ViewRateUsStarBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ViewRateUsStarBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRateUsStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRateUsStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rate_us_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRateUsStarBinding bind(@NonNull View rootView) {
    // The only check here: a null root throws NullPointerException with the message rootView
    // instead of building a holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException, since the whole layout must be the
    // ImageView itself.
    return new ViewRateUsStarBinding((ImageView) rootView);
  }
}
