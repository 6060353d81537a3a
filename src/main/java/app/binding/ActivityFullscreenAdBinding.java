/*
 * Wraps the inflated activity_fullscreen_ad layout, whose root is a ConstraintLayout with no bound
 * children. Both inflate overloads inflate the layout unattached, add it to a parent only on
 * request, and then pass it to bind. bind only rejects a null view and casts it.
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

public final class ActivityFullscreenAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ActivityFullscreenAdBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFullscreenAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent without
    // adding it. Adding happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fullscreen_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFullscreenAdBinding((ConstraintLayout) rootView);
  }
}
