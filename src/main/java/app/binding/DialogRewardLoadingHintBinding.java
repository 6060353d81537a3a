/*
 * Binds the reward loading hint dialog: a FrameLayout root plus nine required child views. These
 * are a LinearLayout, a ConstraintLayout, three image views, a SpinKitView and three text views.
 * Inflation always goes through bind, which fetches the children one by one in a fixed order and
 * stops at the first one missing. The constructor then receives them in the same order as its
 * parameters, so that order and the lookup order must match when views are added.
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

public final class DialogRewardLoadingHintBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout watchLayout;

  @NonNull
  public final ConstraintLayout dialogContentLayout;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView loadingDoneImage;

  @NonNull
  public final AppCompatImageView watchImage;

  /**
   * Typed by its view class rather than its id prefix. The id starts with iv_, yet the field is a
   * SpinKitView.
   */
  @NonNull
  public final SpinKitView watchProgress;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView watchText;

  /**
   * Ten parameters, several of the same type. Swapping two AppCompatImageView or FontTextView
   * arguments still compiles, so new calls must keep this order.
   */
  public DialogRewardLoadingHintBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clWatch, @NonNull ConstraintLayout dialogContentLayout,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLoadingDone,
      @NonNull AppCompatImageView ivWatch, @NonNull SpinKitView ivWatchProgress,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle,
      @NonNull FontTextView tvWatch) {
    this.root = rootView;
    this.watchLayout = clWatch;
    this.dialogContentLayout = dialogContentLayout;
    this.closeImage = ivClose;
    this.loadingDoneImage = ivLoadingDone;
    this.watchImage = ivWatch;
    this.watchProgress = ivWatchProgress;
    this.subtitleText = tvSubtitle;
    this.titleText = tvTitle;
    this.watchText = tvWatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRewardLoadingHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardLoadingHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets the parent's layout params. It then adds the
    // root itself only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reward_loading_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardLoadingHintBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup's generic result is cast to the declared variable type on assignment. A view
      // of another class under one of these ids throws ClassCastException here rather than
      // reporting a missing view.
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

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new DialogRewardLoadingHintBinding((FrameLayout) rootView, clWatch, dialogContentLayout,
          ivClose, ivLoadingDone, ivWatch, ivWatchProgress, tvSubtitle, tvTitle, tvWatch);
    }
    // Names the first id in lookup order that was not found. For example, if both iv_close and
    // tv_watch are absent, only iv_close is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
