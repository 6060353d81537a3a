/*
 * Binds the restart confirmation dialog: a FrameLayout root with negative and positive buttons and
 * title and subtitle text views. The inflate overloads build the view tree and hand it to bind,
 * which resolves each child by id and then builds the binding. A layout that lacks any of the four
 * ids makes bind throw instead of returning a partial binding.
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

public final class DialogRestartConfirmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FontTextView negativeButton;

  @NonNull
  public final FontTextView positiveButton;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView titleText;

  /**
   * Stores the given references as they are, with no lookups. Only bind guarantees that they come
   * from one layout.
   */
  public DialogRestartConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView dialogNegativeBtn, @NonNull FontTextView dialogPositiveBtn,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle) {
    this.root = rootView;
    this.negativeButton = dialogNegativeBtn;
    this.positiveButton = dialogPositiveBtn;
    this.subtitleText = tvSubtitle;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRestartConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestartConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because the third argument is false. A separate
    // addView attaches the root when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_restart_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestartConfirmBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order: negative, positive, subtitle, title. The first one that
      // returns null decides which id the error names.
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

      // The root is cast only after every child is found, so a non-FrameLayout root shows up as
      // ClassCastException only when the layout is otherwise complete.
      return new DialogRestartConfirmBinding((FrameLayout) rootView, dialogNegativeBtn,
          dialogPositiveBtn, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // failure is raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
