/*
 * Wraps the inflated painting task screen and gives typed, non-null access to its views. inflate
 * builds the view tree from R.layout.activity_painting_task and hands it to bind. bind looks up
 * each required child by id in a fixed order and then calls the constructor, which only stores the
 * references. The first id that is not found stops the lookups, and bind throws an exception
 * naming that id, so callers either get a complete binding or none. The binding holds references
 * only and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.color.by.numbers.focus.color.R;
import com.game.paint.ad.PaintingBannerAdView;
import com.game.paint.view.DoubleHintsOpenGiftView;
import com.game.paint.view.PaintingColorImageView;
import com.game.paint.view.PaintingTaskView;
import com.game.paint.view.RewardNotifyView;
import com.game.paint.view.TaskDoneLottieAnimationView;
import com.game.paint.widget.FontTextView;
import com.game.paint.widget.RoundRectProgressBar;
import com.game.paint.widget.StripeProgressBar;

public final class ActivityPaintingTaskBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind fills it with the same object as
   * all.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout activityPaintingTaskBottomBoard;

  @NonNull
  public final PaintingBannerAdView adView;

  /**
   * Unlike the other fields, bind does not look this up by id: it casts the root view itself, so
   * all and root are one object.
   */
  @NonNull
  public final ConstraintLayout all;

  @NonNull
  public final ConstraintLayout clDoubleHints;

  @NonNull
  public final ConstraintLayout clDoubleHintsAnimation;

  @NonNull
  public final TaskDoneLottieAnimationView colorDoneAnimationView;

  @NonNull
  public final RecyclerView groupIdList;

  @NonNull
  public final AppCompatImageView hintBtn;

  @NonNull
  public final AppCompatImageView iabBtnTop;

  @NonNull
  public final AppCompatImageView ivCardGift;

  @NonNull
  public final AppCompatImageView ivDoubleHints;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatImageView ivNavigation;

  @NonNull
  public final AppCompatImageView ivResetScale;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final PaintingColorImageView ivSectionReveal;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivTouchAnimation;

  @NonNull
  public final ConstraintLayout loadingScene;

  @NonNull
  public final AppCompatImageView loadingSceneIconBack;

  @NonNull
  public final LottieAnimationView lvOnSale;

  @NonNull
  public final DoubleHintsOpenGiftView openGiftLottieAnimation;

  @NonNull
  public final RoundRectProgressBar progressDoubleHints;

  @NonNull
  public final StripeProgressBar progressbar;

  @NonNull
  public final RewardNotifyView rewardNotify;

  /**
   * This and the other ViewStub fields keep the stub found at bind time; once a stub is inflated
   * it replaces itself in its parent, so a later bind on the same tree no longer finds its id and
   * throws.
   */
  @NonNull
  public final ViewStub stubCardEventCount;

  @NonNull
  public final ViewStub stubHintGuide;

  @NonNull
  public final ViewStub stubPaintGuide;

  @NonNull
  public final ViewStub stubPlayMusic;

  @NonNull
  public final PaintingTaskView taskView;

  @NonNull
  public final FontTextView tvHintRewardCount;

  @NonNull
  public final FontTextView tvProgress;

  /**
   * Stores the references without checking them. Arguments are matched only by position, and many
   * share the type AppCompatImageView, so swapping two of them still compiles but binds the wrong
   * views; keep the order in step with the call at the end of bind.
   */
  public ActivityPaintingTaskBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout activityPaintingTaskBottomBoard, @NonNull PaintingBannerAdView adView,
      @NonNull ConstraintLayout all, @NonNull ConstraintLayout clDoubleHints,
      @NonNull ConstraintLayout clDoubleHintsAnimation,
      @NonNull TaskDoneLottieAnimationView colorDoneAnimationView,
      @NonNull RecyclerView groupIdList, @NonNull AppCompatImageView hintBtn,
      @NonNull AppCompatImageView iabBtnTop, @NonNull AppCompatImageView ivCardGift,
      @NonNull AppCompatImageView ivDoubleHints, @NonNull AppCompatImageView ivGift,
      @NonNull AppCompatImageView ivNavigation, @NonNull AppCompatImageView ivResetScale,
      @NonNull AppCompatImageView ivSave, @NonNull PaintingColorImageView ivSectionReveal,
      @NonNull AppCompatImageView ivSettings, @NonNull AppCompatImageView ivTouchAnimation,
      @NonNull ConstraintLayout loadingScene, @NonNull AppCompatImageView loadingSceneIconBack,
      @NonNull LottieAnimationView lvOnSale,
      @NonNull DoubleHintsOpenGiftView openGiftLottieAnimation,
      @NonNull RoundRectProgressBar progressDoubleHints, @NonNull StripeProgressBar progressbar,
      @NonNull RewardNotifyView rewardNotify, @NonNull ViewStub stubCardEventCount,
      @NonNull ViewStub stubHintGuide, @NonNull ViewStub stubPaintGuide,
      @NonNull ViewStub stubPlayMusic, @NonNull PaintingTaskView taskView,
      @NonNull FontTextView tvHintRewardCount, @NonNull FontTextView tvProgress) {
    this.root = root;
    this.activityPaintingTaskBottomBoard = activityPaintingTaskBottomBoard;
    this.adView = adView;
    this.all = all;
    this.clDoubleHints = clDoubleHints;
    this.clDoubleHintsAnimation = clDoubleHintsAnimation;
    this.colorDoneAnimationView = colorDoneAnimationView;
    this.groupIdList = groupIdList;
    this.hintBtn = hintBtn;
    this.iabBtnTop = iabBtnTop;
    this.ivCardGift = ivCardGift;
    this.ivDoubleHints = ivDoubleHints;
    this.ivGift = ivGift;
    this.ivNavigation = ivNavigation;
    this.ivResetScale = ivResetScale;
    this.ivSave = ivSave;
    this.ivSectionReveal = ivSectionReveal;
    this.ivSettings = ivSettings;
    this.ivTouchAnimation = ivTouchAnimation;
    this.loadingScene = loadingScene;
    this.loadingSceneIconBack = loadingSceneIconBack;
    this.lvOnSale = lvOnSale;
    this.openGiftLottieAnimation = openGiftLottieAnimation;
    this.progressDoubleHints = progressDoubleHints;
    this.progressbar = progressbar;
    this.rewardNotify = rewardNotify;
    this.stubCardEventCount = stubCardEventCount;
    this.stubHintGuide = stubHintGuide;
    this.stubPaintGuide = stubPaintGuide;
    this.stubPlayMusic = stubPlayMusic;
    this.taskView = taskView;
    this.tvHintRewardCount = tvHintRewardCount;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the inflater has none to resolve the root element's layout_ attributes
   * against, and nothing is attached.
   */
  @NonNull
  public static ActivityPaintingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's LayoutParams unless attachToParent is true.
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityPaintingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false because with true LayoutInflater returns the parent rather
    // than the new layout; the root is attached by hand on the next lines instead.
    View root = inflater.inflate(R.layout.activity_painting_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as the exception from bind, after the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView by id and returns null when none matches.
   * Because findChildViewById is generic, a view that has the right id but the wrong class fails
   * with a ClassCastException at its assignment rather than with the missing-id exception. The
   * lookup order below decides which id is reported when several are absent.
   */
  @NonNull
  public static ActivityPaintingTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every failed check breaks out of this block, which skips the return and leaves id holding
    // the failing lookup's id. For example, if the first five views exist but group_id_list does
    // not, id is R.id.group_id_list when control reaches the throw.
    missingId: {
      id = R.id.activity_painting_task_bottom_board;
      FrameLayout activityPaintingTaskBottomBoard = ViewBindings.findChildViewById(rootView, id);
      if (activityPaintingTaskBottomBoard == null) {
        break missingId;
      }

      id = R.id.ad_view;
      PaintingBannerAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a missing bottom board or ad view is
      // reported before a root that is not a ConstraintLayout, which throws ClassCastException
      // here.
      ConstraintLayout all = (ConstraintLayout) rootView;

      id = R.id.cl_double_hints;
      ConstraintLayout clDoubleHints = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleHints == null) {
        break missingId;
      }

      id = R.id.cl_double_hints_animation;
      ConstraintLayout clDoubleHintsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleHintsAnimation == null) {
        break missingId;
      }

      id = R.id.color_done_animation_view;
      TaskDoneLottieAnimationView colorDoneAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (colorDoneAnimationView == null) {
        break missingId;
      }

      id = R.id.group_id_list;
      RecyclerView groupIdList = ViewBindings.findChildViewById(rootView, id);
      if (groupIdList == null) {
        break missingId;
      }

      id = R.id.hint_btn;
      AppCompatImageView hintBtn = ViewBindings.findChildViewById(rootView, id);
      if (hintBtn == null) {
        break missingId;
      }

      id = R.id.iab_btn_top;
      AppCompatImageView iabBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (iabBtnTop == null) {
        break missingId;
      }

      id = R.id.iv_card_gift;
      AppCompatImageView ivCardGift = ViewBindings.findChildViewById(rootView, id);
      if (ivCardGift == null) {
        break missingId;
      }

      id = R.id.iv_double_hints;
      AppCompatImageView ivDoubleHints = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleHints == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      AppCompatImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.iv_reset_scale;
      AppCompatImageView ivResetScale = ViewBindings.findChildViewById(rootView, id);
      if (ivResetScale == null) {
        break missingId;
      }

      id = R.id.iv_save;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_section_reveal;
      PaintingColorImageView ivSectionReveal = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionReveal == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_touch_animation;
      AppCompatImageView ivTouchAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchAnimation == null) {
        break missingId;
      }

      id = R.id.loading_scene;
      ConstraintLayout loadingScene = ViewBindings.findChildViewById(rootView, id);
      if (loadingScene == null) {
        break missingId;
      }

      id = R.id.loading_scene_icon_back;
      AppCompatImageView loadingSceneIconBack = ViewBindings.findChildViewById(rootView, id);
      if (loadingSceneIconBack == null) {
        break missingId;
      }

      id = R.id.lv_on_sale;
      LottieAnimationView lvOnSale = ViewBindings.findChildViewById(rootView, id);
      if (lvOnSale == null) {
        break missingId;
      }

      id = R.id.open_gift_lottie_animation;
      DoubleHintsOpenGiftView openGiftLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (openGiftLottieAnimation == null) {
        break missingId;
      }

      id = R.id.progress_double_hints;
      RoundRectProgressBar progressDoubleHints = ViewBindings.findChildViewById(rootView, id);
      if (progressDoubleHints == null) {
        break missingId;
      }

      id = R.id.progressbar;
      StripeProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.reward_notify;
      RewardNotifyView rewardNotify = ViewBindings.findChildViewById(rootView, id);
      if (rewardNotify == null) {
        break missingId;
      }

      // The four ViewStub lookups succeed only while the stubs are still in the tree, that is,
      // before any of them has been inflated.
      id = R.id.stub_card_event_count;
      ViewStub stubCardEventCount = ViewBindings.findChildViewById(rootView, id);
      if (stubCardEventCount == null) {
        break missingId;
      }

      id = R.id.stub_hint_guide;
      ViewStub stubHintGuide = ViewBindings.findChildViewById(rootView, id);
      if (stubHintGuide == null) {
        break missingId;
      }

      id = R.id.stub_paint_guide;
      ViewStub stubPaintGuide = ViewBindings.findChildViewById(rootView, id);
      if (stubPaintGuide == null) {
        break missingId;
      }

      id = R.id.stub_play_music;
      ViewStub stubPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (stubPlayMusic == null) {
        break missingId;
      }

      // taskView and the two text views after it are the last three checks, so they are reported
      // only when everything above was found.
      id = R.id.task_view;
      PaintingTaskView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.tv_hint_reward_count;
      FontTextView tvHintRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHintRewardCount == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      FontTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // rootView is cast again for the root field; this cannot fail once the earlier cast into all
      // succeeded.
      return new ActivityPaintingTaskBinding((ConstraintLayout) rootView,
          activityPaintingTaskBottomBoard, adView, all, clDoubleHints, clDoubleHintsAnimation,
          colorDoneAnimationView, groupIdList, hintBtn, iabBtnTop, ivCardGift, ivDoubleHints,
          ivGift, ivNavigation, ivResetScale, ivSave, ivSectionReveal, ivSettings,
          ivTouchAnimation, loadingScene, loadingSceneIconBack, lvOnSale, openGiftLottieAnimation,
          progressDoubleHints, progressbar, rewardNotify, stubCardEventCount, stubHintGuide,
          stubPaintGuide, stubPlayMusic, taskView, tvHintRewardCount, tvProgress);
    }
    // Converts the numeric id kept from the failed lookup into its resource name (of the form
    // package:id/entry), so the message reads like id/tv_progress rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a caller gets either a binding whose fields are all non-null or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
