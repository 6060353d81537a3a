/*
 * Wraps the dialog_delete_confirm layout in a holder that exposes its FrameLayout root and four
 * FontTextView children as final fields. Callers either inflate the layout through one of the
 * inflate methods, which always end in bind, or pass an already inflated view straight to bind.
 * bind looks up every child by id and either returns a holder with all fields set or throws, so no
 * field is left null.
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
import com.game.paint.widget.FontTextView;

public final class DialogDeleteConfirmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FontTextView dialogNegativeBtn;

  @NonNull
  public final FontTextView dialogPositiveBtn;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  public DialogDeleteConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView dialogNegativeBtn, @NonNull FontTextView dialogPositiveBtn,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The view is then added by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check. A break therefore leaves id holding
    // the first missing view's id in this fixed order.
    missingId: {
      id = R.id.dialog_negative_btn;
      FontTextView dialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      FontTextView dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDeleteConfirmBinding((FrameLayout) rootView, dialogNegativeBtn,
          dialogPositiveBtn, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
