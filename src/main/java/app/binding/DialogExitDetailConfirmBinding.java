/*
 * Holds the views of the dialog_exit_detail_confirm layout: a FrameLayout root, a ConstraintLayout
 * content area, two AppCompatImageView children and four FontTextView children. inflate builds the
 * view tree and hands it to bind. bind resolves the seven children by id in declaration order and
 * either returns a holder whose fields are all non-null or throws, naming the first id it could
 * not find. The holder keeps no other state, and getRoot returns the same root that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class DialogExitDetailConfirmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContentLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLoadingCountdownProgress;

  @NonNull
  public final FontTextView tvCancel;

  @NonNull
  public final FontTextView tvExit;

  @NonNull
  public final FontTextView tvSubtitle1;

  @NonNull
  public final FontTextView tvTitle;

  public DialogExitDetailConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dialogContentLayout, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLoadingCountdownProgress, @NonNull FontTextView tvCancel,
      @NonNull FontTextView tvExit, @NonNull FontTextView tvSubtitle1,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.dialogContentLayout = dialogContentLayout;
    this.ivClose = ivClose;
    this.ivLoadingCountdownProgress = ivLoadingCountdownProgress;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitDetailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no ViewGroup to resolve against during
    // inflation, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitDetailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent.
    // Adding happens below only on request, so attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_exit_detail_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitDetailConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the throw below and skips construction, while
    // id still holds the id just tried. For example, if tv_exit is missing, the message names
    // tv_exit even when later views are also absent.
    missingId: {
      id = R.id.dialog_content_layout;
      ConstraintLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading_countdown_progress;
      AppCompatImageView ivLoadingCountdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingCountdownProgress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      FontTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_1;
      FontTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error, and only after all seven
      // children were found.
      return new DialogExitDetailConfirmBinding((FrameLayout) rootView, dialogContentLayout,
          ivClose, ivLoadingCountdownProgress, tvCancel, tvExit, tvSubtitle1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
