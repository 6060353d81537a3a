/*
 * Binds a screen layout that exposes only its FrameLayout root. Both inflate overloads hand the
 * inflated view to bind, which checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.color.by.numbers.focus.color.R;

public final class TaskFinishedSimpleActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public TaskFinishedSimpleActivityBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TaskFinishedSimpleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFinishedSimpleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the root is attached separately when
    // requested. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_task_finished_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFinishedSimpleActivityBinding bind(@NonNull View rootView) {
    // This null check is the only validation, because there are no child lookups. A
    // non-FrameLayout root throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TaskFinishedSimpleActivityBinding((FrameLayout) rootView);
  }
}
