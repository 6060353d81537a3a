/*
 * Binds the dialog_log_out layout, a ConstraintLayout holding two image views and four
 * FontTextViews. inflate builds the view unattached, adds it to the parent only when asked, and
 * then calls bind. bind looks up the six children in a fixed order, storing each ID in id first,
 * and breaks out at the first one that is absent. After the labeled block, the stored ID becomes
 * the resource name in the NullPointerException message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class DialogLogOutBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMetaphor;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final FontTextView tvConfirm;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Takes views already resolved and does no null checks itself; bind is the path that checks
   * them.
   */
  public DialogLogOutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivMetaphor, @NonNull FontTextView tvCancel,
      @NonNull FontTextView tvConfirm, @NonNull FontTextView tvMessage,
      @NonNull FontTextView tvTitle) {
    this.root = rootView;
    this.ivClose = ivClose;
    this.ivMetaphor = ivMetaphor;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root takes layout parameters from parent but stays unattached.
    // If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_log_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogOutBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and jumps to the error code below, with id naming the view not
    // found. For example, if tv_cancel is missing, the message names tv_cancel even though
    // iv_close and iv_metaphor were found.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_metaphor;
      AppCompatImageView ivMetaphor = ViewBindings.findChildViewById(rootView, id);
      if (ivMetaphor == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLogOutBinding((ConstraintLayout) rootView, ivClose, ivMetaphor, tvCancel,
          tvConfirm, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
