/*
 * Binds the activity_home layout: a ConstraintLayout root holding a FrameLayout content area and
 * an included bottom tab layout. inflate builds the view unattached, optionally adds it to the
 * parent, and then calls bind. bind looks up each child by ID in a fixed order and wraps the tab
 * view in a nested BottomTabBinding. The first missing ID stops the lookup and is reported by its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout content;

  /**
   * Nested binding produced by BottomTabBinding.bind on the view found under layout_bottom_tab.
   */
  @NonNull
  public final BottomTabBinding layoutBottomTab;

  public ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull BottomTabBinding layoutBottomTab) {
    this.root = rootView;
    this.content = content;
    this.layoutBottomTab = layoutBottomTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content ID comes from the preference library's R class rather than the app's R, so the
      // layout's view must carry that same ID value to be found.
      id = androidx.preference.R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_bottom_tab;
      View layoutBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomTab == null) {
        break missingId;
      }
      BottomTabBinding binding_layoutBottomTab = BottomTabBinding.bind(layoutBottomTab);

      return new ActivityHomeBinding((ConstraintLayout) rootView, content,
          binding_layoutBottomTab);
    }
    // id still holds the ID whose lookup failed. For example, if layout_bottom_tab is absent, the
    // message names layout_bottom_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
