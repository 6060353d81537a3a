/*
 * Binds the task-finishing screen layout, whose ConstraintLayout root holds preview, download,
 * share, continue and loading-ad views, to 25 typed public fields. inflate builds the view tree
 * from the activity layout resource and passes the root to bind. bind resolves 23 children by ID
 * in a fixed order, reuses the root itself as clContainer, and throws on the first ID it cannot
 * find. The constructor only copies references, so after a successful bind every field is
 * non-null, and clContainer and rootView are one object, so a change made through either is seen
 * through both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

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
import com.github.ybq.android.spinkit.SpinKitView;

public final class TaskFinishingBinding implements ViewBinding {
  /**
   * Same object as clContainer and as the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardPreviewContainer;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView completeAnimalImage;

  @NonNull
  public final FrameLayout completeAnimalImageLayout;

  @NonNull
  public final ConstraintLayout continueLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final AppCompatImageView finishGiftImage;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivDownloadVideo;

  /**
   * Declared as FrameLayout, unlike the other iv fields, which are AppCompatImageView.
   */
  @NonNull
  public final FrameLayout ivHeader;

  @NonNull
  public final AppCompatImageView ivPreviewAnimation;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivVideoController;

  @NonNull
  public final AppCompatImageView ivWatermark;

  /**
   * AppLoadingView here, unlike the AppItemLoadingView used by the wallpaper item bindings.
   */
  @NonNull
  public final AppLoadingView loadingAd;

  @NonNull
  public final LottieAnimationView lottiePreviewAnimation;

  @NonNull
  public final FrameLayout pageBg;

  @NonNull
  public final ConstraintLayout previewBg;

  @NonNull
  public final FontTextView tvContinue;

  /**
   * A SpinKitView although it shares the tv prefix with the FontTextView fields; casting it to a
   * text view fails.
   */
  @NonNull
  public final SpinKitView tvContinueProgress;

  @NonNull
  public final FontTextView tvDownload;

  @NonNull
  public final FontTextView tvDownloadVideo;

  @NonNull
  public final FontTextView tvShare;

  /**
   * Parameters are positional and several share a type, such as the eight AppCompatImageView ones,
   * so swapped arguments would still compile; bind passes them in declaration order.
   */
  public TaskFinishingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardPreviewContainer, @NonNull Space centerSpace,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView completeAnimalImage,
      @NonNull FrameLayout completeAnimalImageLayout, @NonNull ConstraintLayout continueLayout,
      @NonNull ProgressBar downloadProgress, @NonNull AppCompatImageView finishGiftImage,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivDownloadVideo,
      @NonNull FrameLayout ivHeader, @NonNull AppCompatImageView ivPreviewAnimation,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivVideoController,
      @NonNull AppCompatImageView ivWatermark, @NonNull AppLoadingView loadingAd,
      @NonNull LottieAnimationView lottiePreviewAnimation, @NonNull FrameLayout pageBg,
      @NonNull ConstraintLayout previewBg, @NonNull FontTextView tvContinue,
      @NonNull SpinKitView tvContinueProgress, @NonNull FontTextView tvDownload,
      @NonNull FontTextView tvDownloadVideo, @NonNull FontTextView tvShare) {
    this.rootView = rootView;
    this.cardPreviewContainer = cardPreviewContainer;
    this.centerSpace = centerSpace;
    this.clContainer = clContainer;
    this.completeAnimalImage = completeAnimalImage;
    this.completeAnimalImageLayout = completeAnimalImageLayout;
    this.continueLayout = continueLayout;
    this.downloadProgress = downloadProgress;
    this.finishGiftImage = finishGiftImage;
    this.ivDownload = ivDownload;
    this.ivDownloadVideo = ivDownloadVideo;
    this.ivHeader = ivHeader;
    this.ivPreviewAnimation = ivPreviewAnimation;
    this.ivShare = ivShare;
    this.ivVideoController = ivVideoController;
    this.ivWatermark = ivWatermark;
    this.loadingAd = loadingAd;
    this.lottiePreviewAnimation = lottiePreviewAnimation;
    this.pageBg = pageBg;
    this.previewBg = previewBg;
    this.tvContinue = tvContinue;
    this.tvContinueProgress = tvContinueProgress;
    this.tvDownload = tvDownload;
    this.tvDownloadVideo = tvDownloadVideo;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFinishingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attachment happens only through the addView below; attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_task_finishing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFinishingBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    // Lookups follow field order and id is reassigned before each one, so the exception always
    // names the first absent child; with center_space and tv_share both missing, center_space is
    // reported.
    missingId: {
      id = R.id.card_preview_container;
      FrameLayout cardPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewContainer == null) {
        break missingId;
      }

      id = R.id.center_space;
      // Space is a bare spacer view, but its lookup still fails the bind when center_space is
      // absent.
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // The root cast just above throws ClassCastException, not the missing-view exception, if the
      // root is not a ConstraintLayout; lookups resume here with the remaining children.
      id = R.id.complete_animal_image;
      AppCompatImageView completeAnimalImage = ViewBindings.findChildViewById(rootView, id);
      if (completeAnimalImage == null) {
        break missingId;
      }

      id = R.id.complete_animal_image_layout;
      FrameLayout completeAnimalImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeAnimalImageLayout == null) {
        break missingId;
      }

      id = R.id.continue_layout;
      ConstraintLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // Typed as ProgressBar; findChildViewById is generic and the cast happens at this
      // assignment, so a download_progress view of another class throws ClassCastException.
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.finish_gift_image;
      AppCompatImageView finishGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (finishGiftImage == null) {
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

      id = R.id.iv_header;
      FrameLayout ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_preview_animation;
      AppCompatImageView ivPreviewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewAnimation == null) {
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

      id = R.id.loading_ad;
      // loading_ad must be an AppLoadingView, and it is required like every other child, so the
      // bind fails if the layout drops it.
      AppLoadingView loadingAd = ViewBindings.findChildViewById(rootView, id);
      if (loadingAd == null) {
        break missingId;
      }

      id = R.id.lottie_preview_animation;
      // LottieAnimationView from the Lottie library; it is required like the rest, so the layout
      // must always include it.
      LottieAnimationView lottiePreviewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottiePreviewAnimation == null) {
        break missingId;
      }

      id = R.id.page_bg;
      // pageBg and previewBg are looked up separately from the root; neither may be the root,
      // because the lookup only searches below it.
      FrameLayout pageBg = ViewBindings.findChildViewById(rootView, id);
      if (pageBg == null) {
        break missingId;
      }

      id = R.id.preview_bg;
      ConstraintLayout previewBg = ViewBindings.findChildViewById(rootView, id);
      if (previewBg == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      FontTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_continue_progress;
      // Resolved as SpinKitView, matching the field type rather than the tv name.
      SpinKitView tvContinueProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueProgress == null) {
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

      id = R.id.tv_share;
      FontTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Argument order must match the constructor's positional parameters; rootView is passed
      // again after serving as clContainer, giving both fields one object.
      return new TaskFinishingBinding((ConstraintLayout) rootView, cardPreviewContainer,
          centerSpace, clContainer, completeAnimalImage, completeAnimalImageLayout, continueLayout,
          downloadProgress, finishGiftImage, ivDownload, ivDownloadVideo, ivHeader,
          ivPreviewAnimation, ivShare, ivVideoController, ivWatermark, loadingAd,
          lottiePreviewAnimation, pageBg, previewBg, tvContinue, tvContinueProgress, tvDownload,
          tvDownloadVideo, tvShare);
    }
    // Reached only through a break; getResourceName reports the ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
