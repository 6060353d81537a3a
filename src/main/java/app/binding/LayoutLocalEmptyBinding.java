/*
 * Binds the layout_local_empty layout, a ConstraintLayout root containing an EmptyView. inflate
 * creates the root unattached, optionally adds it to the parent, and calls bind. bind resolves
 * no_data_view or throws a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.EmptyView;

public final class LayoutLocalEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * bind finds this view through ViewBindings.findChildViewById, which does not match the root
   * itself, so the ID must be on a descendant.
   */
  @NonNull
  public final EmptyView noDataView;

  public LayoutLocalEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView noDataView) {
    this.root = rootView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLocalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and attaching afterwards means the returned view is always the layout
    // root, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_local_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_data_view;
      EmptyView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      return new LayoutLocalEmptyBinding((ConstraintLayout) rootView, noDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
