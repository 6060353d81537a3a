/*
 * Gives typed access to the views of the reward-loading unlock dialog layout: a FrameLayout root
 * plus nine children, among them a close image, title, subtitle and watch texts, and a SpinKitView
 * loading indicator. inflate builds the view tree from the dialog layout resource and passes the
 * root to bind. bind looks up the nine children by ID in a fixed order and throws on the first one
 * that is absent. The constructor only stores references, so the fields and the views in the tree
 * are the same objects for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;
import com.github.ybq.android.spinkit.SpinKitView;

public final class RewardLoadingUnlockDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as LinearLayout; bind fails with ClassCastException if the layout's cl_watch view is
   * another class.
   */
  @NonNull
  public final LinearLayout clWatch;

  @NonNull
  public final ConstraintLayout dialogContentLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLoadingDone;

  @NonNull
  public final AppCompatImageView ivWatch;

  /**
   * A SpinKitView, not an image view; bind fails with ClassCastException if the layout declares
   * iv_watch_progress as another class.
   */
  @NonNull
  public final SpinKitView ivWatchProgress;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvWatch;

  public RewardLoadingUnlockDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clWatch, @NonNull ConstraintLayout dialogContentLayout,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLoadingDone,
      @NonNull AppCompatImageView ivWatch, @NonNull SpinKitView ivWatchProgress,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle,
      @NonNull FontTextView tvWatch) {
    this.rootView = rootView;
    this.clWatch = clWatch;
    this.dialogContentLayout = dialogContentLayout;
    this.ivClose = ivClose;
    this.ivLoadingDone = ivLoadingDone;
    this.ivWatch = ivWatch;
    this.ivWatchProgress = ivWatchProgress;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardLoadingUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater sets no parent layout params on the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardLoadingUnlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is attached at most once, by the addView below;
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reward_loading_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardLoadingUnlockDialogBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    // findChildViewById searches the root's children and their descendants, not the root itself,
    // so none of the nine IDs may belong to the root; the checks run in field order and the first
    // absent ID ends the search.
    missingId: {
      id = R.id.cl_watch;
      LinearLayout clWatch = ViewBindings.findChildViewById(rootView, id);
      if (clWatch == null) {
        break missingId;
      }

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

      id = R.id.iv_loading_done;
      AppCompatImageView ivLoadingDone = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingDone == null) {
        break missingId;
      }

      id = R.id.iv_watch;
      AppCompatImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.iv_watch_progress;
      SpinKitView ivWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchProgress == null) {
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

      id = R.id.tv_watch;
      FontTextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException if
      // the dialog layout's root is not a FrameLayout.
      return new RewardLoadingUnlockDialogBinding((FrameLayout) rootView, clWatch,
          dialogContentLayout, ivClose, ivLoadingDone, ivWatch, ivWatchProgress, tvSubtitle,
          tvTitle, tvWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
