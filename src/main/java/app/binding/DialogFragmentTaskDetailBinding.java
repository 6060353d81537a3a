/*
 * Binds the dialog_fragment_task_detail layout, a ConstraintLayout root holding text views, image
 * views, a ProgressBar, an AppLoadingView and a LottieAnimationView, to one holder with twenty
 * final view fields. inflate produces the view tree and defers to bind. bind walks eighteen ids in
 * a fixed order, recording each id before its null check, and either builds the holder or reports
 * the first missing id. clContainer is not looked up: it is the root itself, so rootView and
 * clContainer always refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.color.by.numbers.focus.color.R;
import com.game.paint.view.AppLoadingView;
import com.game.paint.widget.FontTextView;

public final class DialogFragmentTaskDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final FrameLayout cardPreviewContainer;

  @NonNull
  public final ConstraintLayout clButtonContainer;

  /**
   * Same object as rootView; bind fills it with the cast root rather than with a child lookup.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPreviewAnimation;

  @NonNull
  public final AppCompatImageView ivVideoController;

  @NonNull
  public final AppCompatImageView ivWatermark;

  @NonNull
  public final LottieAnimationView lottiePreviewAnimation;

  @NonNull
  public final ConstraintLayout previewBg;

  @NonNull
  public final AppLoadingView progressView;

  @NonNull
  public final FontTextView tvContinue;

  @NonNull
  public final FontTextView tvDelete;

  @NonNull
  public final FontTextView tvDownload;

  @NonNull
  public final FontTextView tvDownloadVideo;

  @NonNull
  public final FontTextView tvRestart;

  @NonNull
  public final FontTextView tvShare;

  /**
   * Stores the views as given, without checks. bind is the path that ensures each argument came
   * from the layout and is non-null, so code calling this constructor directly must keep that rule
   * itself.
   */
  public DialogFragmentTaskDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull FrameLayout cardPreviewContainer,
      @NonNull ConstraintLayout clButtonContainer, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clShare, @NonNull ProgressBar downloadProgress,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPreviewAnimation,
      @NonNull AppCompatImageView ivVideoController, @NonNull AppCompatImageView ivWatermark,
      @NonNull LottieAnimationView lottiePreviewAnimation, @NonNull ConstraintLayout previewBg,
      @NonNull AppLoadingView progressView, @NonNull FontTextView tvContinue,
      @NonNull FontTextView tvDelete, @NonNull FontTextView tvDownload,
      @NonNull FontTextView tvDownloadVideo, @NonNull FontTextView tvRestart,
      @NonNull FontTextView tvShare) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cardPreviewContainer = cardPreviewContainer;
    this.clButtonContainer = clButtonContainer;
    this.clContainer = clContainer;
    this.clShare = clShare;
    this.downloadProgress = downloadProgress;
    this.ivClose = ivClose;
    this.ivPreviewAnimation = ivPreviewAnimation;
    this.ivVideoController = ivVideoController;
    this.ivWatermark = ivWatermark;
    this.lottiePreviewAnimation = lottiePreviewAnimation;
    this.previewBg = previewBg;
    this.progressView = progressView;
    this.tvContinue = tvContinue;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvDownloadVideo = tvDownloadVideo;
    this.tvRestart = tvRestart;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, narrowing the View type that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static DialogFragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the root's layout_ attributes are not
    // resolved against any ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The addView below
    // attaches on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block to the throw after it, skipping
    // construction. id then holds the id just tried, which is the first missing one in this order.
    missingId: {
      id = R.id.button_layout;
      // findChildViewById searches the views under rootView. Its generic result is cast to the
      // declared type at assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.card_preview_container;
      FrameLayout cardPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewContainer == null) {
        break missingId;
      }

      id = R.id.cl_button_container;
      ConstraintLayout clButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clButtonContainer == null) {
        break missingId;
      }

      // The root is reused as clContainer without a lookup. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, and because it sits between lookups, that happens only
      // after the first three ids were found.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_preview_animation;
      AppCompatImageView ivPreviewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewAnimation == null) {
        break missingId;
      }

      id = R.id.iv_video_controller;
      AppCompatImageView ivVideoController = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoController == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      AppCompatImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.lottie_preview_animation;
      LottieAnimationView lottiePreviewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottiePreviewAnimation == null) {
        break missingId;
      }

      id = R.id.preview_bg;
      ConstraintLayout previewBg = ViewBindings.findChildViewById(rootView, id);
      if (previewBg == null) {
        break missingId;
      }

      id = R.id.progress_view;
      AppLoadingView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      FontTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      FontTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_download;
      FontTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_download_video;
      FontTextView tvDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadVideo == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      FontTextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tv_share;
      FontTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // rootView is cast again for the root field. Both casts see the same object, so clContainer
      // and rootView share identity.
      return new DialogFragmentTaskDetailBinding((ConstraintLayout) rootView, buttonLayout,
          cardPreviewContainer, clButtonContainer, clContainer, clShare, downloadProgress, ivClose,
          ivPreviewAnimation, ivVideoController, ivWatermark, lottiePreviewAnimation, previewBg,
          progressView, tvContinue, tvDelete, tvDownload, tvDownloadVideo, tvRestart, tvShare);
    }
    // Reached only through a break. getResourceName gives the id's package:type/name string, which
    // the NullPointerException carries. For example, a layout lacking tv_share but having the
    // other seventeen views reports tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
