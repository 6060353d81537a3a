/*
 * Holds references to the 24 child views of the dialog_fragment_wallpaper_task_detail layout plus
 * its ConstraintLayout root, so callers reach them without repeated lookups. inflate inflates the
 * layout and hands the root to bind. bind resolves every child by id in alphabetical id order and
 * calls the constructor with the root and the 24 views only when all are present. A missing view
 * aborts binding with a NullPointerException naming the first absent id, so no partly filled
 * binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.color.by.numbers.focus.color.R;
import com.game.paint.view.AppLoadingView;
import com.game.paint.widget.FontTextView;

public final class WallpaperTaskDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPreviewContainer;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivDownloadVideo;

  @NonNull
  public final AppCompatImageView ivPreviewAnimation;

  @NonNull
  public final AppCompatImageView ivRestart;

  @NonNull
  public final AppCompatImageView ivSetAsWallpaper;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivVideoController;

  @NonNull
  public final AppCompatImageView ivWatermark;

  @NonNull
  public final LottieAnimationView lottiePreviewAnimation;

  /**
   * previewBg and wallpaperButtonFlow are ConstraintLayouts found below the root, so they are
   * separate objects from rootView, unlike bindings that reuse their root as a field.
   */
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
  public final FontTextView tvSetAsWallpaper;

  @NonNull
  public final FontTextView tvShare;

  @NonNull
  public final ConstraintLayout wallpaperButtonFlow;

  /**
   * Parameters are positional and many share a type (ten AppCompatImageView, seven FontTextView,
   * three ConstraintLayout), so bind must pass them in exactly this order; swapping two of the
   * same type still compiles but binds the wrong views.
   */
  public WallpaperTaskDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPreviewContainer, @NonNull Space centerSpace,
      @NonNull ProgressBar downloadProgress, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivDownloadVideo, @NonNull AppCompatImageView ivPreviewAnimation,
      @NonNull AppCompatImageView ivRestart, @NonNull AppCompatImageView ivSetAsWallpaper,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivVideoController,
      @NonNull AppCompatImageView ivWatermark,
      @NonNull LottieAnimationView lottiePreviewAnimation, @NonNull ConstraintLayout previewBg,
      @NonNull AppLoadingView progressView, @NonNull FontTextView tvContinue,
      @NonNull FontTextView tvDelete, @NonNull FontTextView tvDownload,
      @NonNull FontTextView tvDownloadVideo, @NonNull FontTextView tvRestart,
      @NonNull FontTextView tvSetAsWallpaper, @NonNull FontTextView tvShare,
      @NonNull ConstraintLayout wallpaperButtonFlow) {
    this.rootView = rootView;
    this.cardPreviewContainer = cardPreviewContainer;
    this.centerSpace = centerSpace;
    this.downloadProgress = downloadProgress;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivDownloadVideo = ivDownloadVideo;
    this.ivPreviewAnimation = ivPreviewAnimation;
    this.ivRestart = ivRestart;
    this.ivSetAsWallpaper = ivSetAsWallpaper;
    this.ivShare = ivShare;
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
    this.tvSetAsWallpaper = tvSetAsWallpaper;
    this.tvShare = tvShare;
    this.wallpaperButtonFlow = wallpaperButtonFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so layout params on the layout root are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true the root is added by addView,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_fragment_wallpaper_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperTaskDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id, so when one returns null the break leaves id holding that
      // view's id for the message below. findChildViewById searches the root's children and their
      // subtrees, and returns null when the root is not a ViewGroup, so a non-group root fails on
      // this first id.
      id = R.id.card_preview_container;
      CardView cardPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewContainer == null) {
        break missingId;
      }

      id = R.id.center_space;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // Lookups continue in alphabetical id order; because the first null breaks out, a layout
      // missing both iv_close and tv_share reports only iv_close.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_download_video;
      AppCompatImageView ivDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadVideo == null) {
        break missingId;
      }

      // iv_preview_animation and lottie_preview_animation are separate required views, so both ids
      // must exist in the layout for binding to succeed.
      id = R.id.iv_preview_animation;
      AppCompatImageView ivPreviewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewAnimation == null) {
        break missingId;
      }

      id = R.id.iv_restart;
      AppCompatImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.iv_set_as_wallpaper;
      AppCompatImageView ivSetAsWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivSetAsWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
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

      // Nested containers such as preview_bg are searched for like any other view, so the lookup
      // finds them anywhere below the root, not only as direct children.
      id = R.id.preview_bg;
      ConstraintLayout previewBg = ViewBindings.findChildViewById(rootView, id);
      if (previewBg == null) {
        break missingId;
      }

      // progress_view is bound as AppLoadingView through an implicit cast on assignment, so a view
      // of a different type at this id fails with ClassCastException, not the missing-id message.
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

      id = R.id.tv_set_as_wallpaper;
      FontTextView tvSetAsWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAsWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_share;
      FontTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.wallpaper_button_flow;
      ConstraintLayout wallpaperButtonFlow = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperButtonFlow == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the root cast happens last, so a wrong root
      // type surfaces as ClassCastException only after every child was found.
      return new WallpaperTaskDetailBinding((ConstraintLayout) rootView, cardPreviewContainer,
          centerSpace, downloadProgress, ivClose, ivDelete, ivDownload, ivDownloadVideo,
          ivPreviewAnimation, ivRestart, ivSetAsWallpaper, ivShare, ivVideoController, ivWatermark,
          lottiePreviewAnimation, previewBg, progressView, tvContinue, tvDelete, tvDownload,
          tvDownloadVideo, tvRestart, tvSetAsWallpaper, tvShare, wallpaperButtonFlow);
    }
    // Example: with card_preview_container present but center_space absent, id equals
    // R.id.center_space, and the message ends with that id's full name in package:id/center_space
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
