/*
 * Binds the activity_wallpaper_task_finishing layout, a ConstraintLayout root with many image,
 * text, progress, animation and container children, into one object of final, non-null fields.
 * inflate builds the tree and passes it to bind. bind treats the root itself as clContainer and
 * then looks up 24 children by ID in a fixed order. The first missing child ends the lookups and
 * raises a NullPointerException naming its resource, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.github.ybq.android.spinkit.SpinKitView;

public final class WallpaperTaskFinishingBinding implements ViewBinding {
/**
 * The root of the tree; bind casts the given view to ConstraintLayout for this field.
 */
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final CardView cardPreviewContainer;

/**
 * The same object as rootView: bind assigns the cast root here rather than searching for an ID, so
 * the two fields never differ.
 */
@NonNull
public final ConstraintLayout clContainer;

@NonNull
public final AppCompatImageView completeAnimalImage;

@NonNull
public final FrameLayout completeAnimalImageLayout;

@NonNull
public final ConstraintLayout continueLayout;

/**
 * Bound to R.id.download_progress; nothing in this class sets its progress or visibility.
 */
@NonNull
public final ProgressBar downloadProgress;

@NonNull
public final AppCompatImageView finishGiftImage;

@NonNull
public final AppCompatImageView ivDownload;

@NonNull
public final AppCompatImageView ivDownloadVideo;

/**
 * A FrameLayout, not an image view; the view with R.id.iv_header must be of that class for bind to
 * succeed.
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
 * If the view with R.id.loading_ad has another class, the assignment in bind throws
 * ClassCastException, because the generic lookup's result is cast to the declared type.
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
 * Holds a SpinKitView found by R.id.tv_continue_progress, not a FontTextView like tvContinue.
 */
@NonNull
public final SpinKitView tvContinueProgress;

@NonNull
public final FontTextView tvDownload;

@NonNull
public final FontTextView tvDownloadVideo;

@NonNull
public final LinearLayout tvSetAsWallpaper;

@NonNull
public final FontTextView tvShare;

@NonNull
public final ConstraintLayout wallpaperButtonFlow;

/**
 * Assigns every argument to its field unchecked; bind is the route that ensures each reference was
 * found, so constructing directly skips that assurance.
 */
public WallpaperTaskFinishingBinding(@NonNull ConstraintLayout rootView,
    @NonNull CardView cardPreviewContainer, @NonNull ConstraintLayout clContainer,
    @NonNull AppCompatImageView completeAnimalImage,
    @NonNull FrameLayout completeAnimalImageLayout, @NonNull ConstraintLayout continueLayout,
    @NonNull ProgressBar downloadProgress, @NonNull AppCompatImageView finishGiftImage,
    @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivDownloadVideo,
    @NonNull FrameLayout ivHeader, @NonNull AppCompatImageView ivPreviewAnimation,
    @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivVideoController,
    @NonNull AppCompatImageView ivWatermark, @NonNull AppLoadingView loadingAd,
    @NonNull LottieAnimationView lottiePreviewAnimation, @NonNull FrameLayout pageBg,
    @NonNull ConstraintLayout previewBg, @NonNull FontTextView tvContinue,
    @NonNull SpinKitView tvContinueProgress, @NonNull FontTextView tvDownload,
    @NonNull FontTextView tvDownloadVideo, @NonNull LinearLayout tvSetAsWallpaper,
    @NonNull FontTextView tvShare, @NonNull ConstraintLayout wallpaperButtonFlow) {
  this.rootView = rootView;
  this.cardPreviewContainer = cardPreviewContainer;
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
  this.tvSetAsWallpaper = tvSetAsWallpaper;
  this.tvShare = tvShare;
  this.wallpaperButtonFlow = wallpaperButtonFlow;
}

/**
 * Returns the ConstraintLayout type so callers can use the root without a cast.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent: the tree is detached and gets no parent layout params.
 */
@NonNull
public static WallpaperTaskFinishingBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Uses parent only for layout params, passing false to the inflater, then adds the root itself if
 * attachToParent is true; a null parent with true throws NullPointerException at addView.
 */
@NonNull
public static WallpaperTaskFinishingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_wallpaper_task_finishing, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static WallpaperTaskFinishingBinding bind(@NonNull View rootView) {
  int id;
  // The labeled block lets any failed lookup jump past the constructor with id still set to the ID
  // being searched.
  missingId: {
    id = R.id.card_preview_container;
    // findChildViewById searches the root's children and their subtrees, never the root itself,
    // and returns null on no match.
    CardView cardPreviewContainer = ViewBindings.findChildViewById(rootView, id);
    if (cardPreviewContainer == null) {
      break missingId;
    }

    // clContainer needs no lookup or null check because it is the root. id is left unchanged here,
    // so a later failure still reports the right ID.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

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
    ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
    if (downloadProgress == null) {
      break missingId;
    }

    id = R.id.finish_gift_image;
    AppCompatImageView finishGiftImage = ViewBindings.findChildViewById(rootView, id);
    if (finishGiftImage == null) {
      break missingId;
    }

    // Lookups run in field order. For example, if iv_download and iv_share are both absent, only
    // iv_download is reported, because it is searched first.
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
    AppLoadingView loadingAd = ViewBindings.findChildViewById(rootView, id);
    if (loadingAd == null) {
      break missingId;
    }

    id = R.id.lottie_preview_animation;
    LottieAnimationView lottiePreviewAnimation = ViewBindings.findChildViewById(rootView, id);
    if (lottiePreviewAnimation == null) {
      break missingId;
    }

    id = R.id.page_bg;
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

    id = R.id.tv_set_as_wallpaper;
    LinearLayout tvSetAsWallpaper = ViewBindings.findChildViewById(rootView, id);
    if (tvSetAsWallpaper == null) {
      break missingId;
    }

    id = R.id.tv_share;
    FontTextView tvShare = ViewBindings.findChildViewById(rootView, id);
    if (tvShare == null) {
      break missingId;
    }

    // Last lookup; reaching the constructor means all 24 children were found.
    id = R.id.wallpaper_button_flow;
    ConstraintLayout wallpaperButtonFlow = ViewBindings.findChildViewById(rootView, id);
    if (wallpaperButtonFlow == null) {
      break missingId;
    }

    // The root is cast again here and passed as rootView, the same object already held as
    // clContainer.
    return new WallpaperTaskFinishingBinding((ConstraintLayout) rootView, cardPreviewContainer,
        clContainer, completeAnimalImage, completeAnimalImageLayout, continueLayout,
        downloadProgress, finishGiftImage, ivDownload, ivDownloadVideo, ivHeader,
        ivPreviewAnimation, ivShare, ivVideoController, ivWatermark, loadingAd,
        lottiePreviewAnimation, pageBg, previewBg, tvContinue, tvContinueProgress, tvDownload,
        tvDownloadVideo, tvSetAsWallpaper, tvShare, wallpaperButtonFlow);
  }
  // Reached only through a break; getResourceName maps the numeric id to its full resource name,
  // so the exception names the absent view.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
