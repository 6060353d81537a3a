/*
 * Binds the no-data layout: inflate builds it from R.layout.layout_no_data and bind finds its
 * three text views by id, throwing with the first missing id's name instead of returning a partial
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FontTextView tvDescription;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTryAgain;

  /**
   * Only stores the references. tvDescription and tvTitle share a type, so swapping them at the
   * call in bind would still compile.
   */
  public LayoutNoDataBinding(@NonNull ConstraintLayout root, @NonNull FontTextView tvDescription,
      @NonNull FontTextView tvTitle, @NonNull AppCompatTextView tvTryAgain) {
    this.root = root;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; otherwise it only supplies LayoutParams
   * for the inflated root.
   */
  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed check breaks out with id left at that lookup. If tv_title is missing,
    // tv_description has already passed and id is R.id.tv_title.
    missingId: {
      id = R.id.tv_description;
      FontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      AppCompatTextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so missing ids are reported before a root of the
      // wrong type.
      return new LayoutNoDataBinding((ConstraintLayout) rootView, tvDescription, tvTitle,
          tvTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
