/*
 * Binds the splash screen layout, whose ConstraintLayout root is exposed twice: as root and as
 * splashLayout. bind only checks for null and casts, so no child lookup can fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.color.by.numbers.focus.color.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Always the same object as root, because bind passes the one cast rootView for both parameters.
   */
  @NonNull
  public final ConstraintLayout splashLayout;

  public SplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vSplashLayout) {
    this.root = rootView;
    this.splashLayout = vSplashLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The root is added separately when requested,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here, before the constructor
    // runs.
    ConstraintLayout vSplashLayout = (ConstraintLayout) rootView;

    return new SplashActivityBinding((ConstraintLayout) rootView, vSplashLayout);
  }
}
