/*
 * Wraps the inflated remove-watermark confirmation dialog and gives typed access to its card root
 * and its title, cancel and ok text views. Both inflate overloads end in bind, which looks up
 * every required child before the constructor runs. Calling bind directly on a view that is
 * already inflated takes the same checked path. All fields are final, so a binding always points
 * at the views found when it was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class DialogRemoveWatermarkConfirmBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final FontTextView cancelText;

  @NonNull
  public final FontTextView okText;

  @NonNull
  public final FontTextView titleText;

  /**
   * Does no lookups or checks of its own, so code that calls it directly skips the missing-view
   * check that bind performs.
   */
  public DialogRemoveWatermarkConfirmBinding(@NonNull CardView rootView,
      @NonNull FontTextView tvCancel, @NonNull FontTextView tvOk, @NonNull FontTextView tvTitle) {
    this.root = rootView;
    this.cancelText = tvCancel;
    this.okText = tvOk;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogRemoveWatermarkConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveWatermarkConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below, so the view is never added twice. Passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_remove_watermark_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveWatermarkConfirmBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      FontTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a CardView.
      return new DialogRemoveWatermarkConfirmBinding((CardView) rootView, tvCancel, tvOk, tvTitle
          );
    }
    // id still holds the first lookup that returned null. For example, a layout lacking tv_ok
    // reports tv_ok even when tv_title is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
