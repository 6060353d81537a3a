/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root. inflate requires a parent, adds the layout's views to it, and binds
 * the parent. bind then finds the ProgressWrapper under the progressbar ID or throws with that
 * ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.ProgressWrapper;

public final class ActivityPaintTaskProgressbarBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ProgressWrapper progressbar;

  public ActivityPaintTaskProgressbarBinding(@NonNull View rootView,
      @NonNull ProgressWrapper progressbar) {
    this.root = rootView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPaintTaskProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, which is why bind receives parent
    // rather than a separate inflated view.
    inflater.inflate(R.layout.activity_paint_task_progressbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityPaintTaskProgressbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressWrapper progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      return new ActivityPaintTaskProgressbarBinding(rootView, progressbar);
    }
    // Only one ID is checked, so this message can only name progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
