/*
 * Holds a direct reference to each view that this class exposes from the layout
 * activity_settings_grouped, so callers read fields instead of searching the view tree. The
 * inflate methods create the layout and pass its root to bind. bind looks up every required child
 * by id in a fixed order, then either builds the binding from all of them or throws, naming the
 * first id it could not find. The root must be a NestedScrollView, and getRoot and the scrollView
 * field both return that same root object. An instance holds nothing but these final references,
 * set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

/**
 * Implements ViewBinding, so code that works with any binding only needs getRoot. The fields below
 * are public and final and cannot be reassigned after construction, and no method here changes
 * which view a field points to.
 */
public final class SettingsGroupedBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, returned by getRoot. bind casts the view it receives to
   * NestedScrollView, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout autoChangeColorLayout;

  @NonNull
  public final SwitchCompat autoChangeColorSwitch;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final ConstraintLayout clearCacheLayout;

  @NonNull
  public final ConstraintLayout highlightAreasLayout;

  @NonNull
  public final AppCompatImageView imgAutoChangeColor;

  @NonNull
  public final AppCompatImageView imgHighlightAreas;

  @NonNull
  public final AppCompatImageView imgSettingsClearCache;

  @NonNull
  public final AppCompatImageView imgSettingsContactUs;

  @NonNull
  public final AppCompatImageView imgSettingsPrivacyPolicy;

  @NonNull
  public final AppCompatImageView imgSettingsPrivacyPolicyArrow;

  @NonNull
  public final AppCompatImageView imgSettingsRateUs;

  @NonNull
  public final AppCompatImageView imgSettingsRateUsArrow;

  @NonNull
  public final AppCompatImageView imgSettingsTermsOfService;

  @NonNull
  public final AppCompatImageView imgSettingsTermsOfServiceArrow;

  @NonNull
  public final AppCompatImageView imgVibration;

  @NonNull
  public final AppCompatImageView imgWidget;

  @NonNull
  public final AppCompatImageView ivHighlightAreasThumb;

  @NonNull
  public final CardView middleCard;

  @NonNull
  public final CardView rateUsCard;

  @NonNull
  public final ConstraintLayout rateUsLayout;

  /**
   * Same object as rootView. bind takes it from the cast root rather than from a child lookup, so
   * the two fields always refer to one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout settingsContactUsLayout;

  @NonNull
  public final ConstraintLayout settingsPrivatePolicyLayout;

  @NonNull
  public final ConstraintLayout settingsTermsOfServiceLayout;

  /**
   * The SwitchCompat fields expose the toggle widgets. Each is found by its own id, separately
   * from the ConstraintLayout rows and FontTextView labels next to it.
   */
  @NonNull
  public final SwitchCompat switchDoubleHints;

  @NonNull
  public final SwitchCompat switchOrientation;

  @NonNull
  public final SwitchCompat switchShowComplete;

  @NonNull
  public final SwitchCompat switchStars;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FontTextView tvAutoChangeColor;

  @NonNull
  public final FontTextView tvDoubleHints;

  @NonNull
  public final FontTextView tvHighlightAreas;

  @NonNull
  public final FontTextView tvOrientation;

  @NonNull
  public final FontTextView tvSettingsTitle;

  @NonNull
  public final FontTextView tvShowComplete;

  @NonNull
  public final FontTextView tvStars;

  @NonNull
  public final FontTextView tvVersion;

  @NonNull
  public final FontTextView tvVibration;

  @NonNull
  public final FontTextView tvWidget;

  @NonNull
  public final ConstraintLayout vibrationLayout;

  @NonNull
  public final SwitchCompat vibrationSwitch;

  /**
   * Declared as plain View, so bind accepts any view class carrying this id. Only view-level
   * methods are available without a cast.
   */
  @NonNull
  public final View widgetTips;

  public SettingsGroupedBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout autoChangeColorLayout,
      @NonNull SwitchCompat autoChangeColorSwitch, @NonNull CardView bottomCard,
      @NonNull ConstraintLayout clearCacheLayout, @NonNull ConstraintLayout highlightAreasLayout,
      @NonNull AppCompatImageView imgAutoChangeColor, @NonNull AppCompatImageView imgHighlightAreas,
      @NonNull AppCompatImageView imgSettingsClearCache,
      @NonNull AppCompatImageView imgSettingsContactUs,
      @NonNull AppCompatImageView imgSettingsPrivacyPolicy,
      @NonNull AppCompatImageView imgSettingsPrivacyPolicyArrow,
      @NonNull AppCompatImageView imgSettingsRateUs,
      @NonNull AppCompatImageView imgSettingsRateUsArrow,
      @NonNull AppCompatImageView imgSettingsTermsOfService,
      @NonNull AppCompatImageView imgSettingsTermsOfServiceArrow,
      @NonNull AppCompatImageView imgVibration, @NonNull AppCompatImageView imgWidget,
      @NonNull AppCompatImageView ivHighlightAreasThumb, @NonNull CardView middleCard,
      @NonNull CardView rateUsCard, @NonNull ConstraintLayout rateUsLayout,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout settingsContactUsLayout,
      @NonNull ConstraintLayout settingsPrivatePolicyLayout,
      @NonNull ConstraintLayout settingsTermsOfServiceLayout,
      @NonNull SwitchCompat switchDoubleHints, @NonNull SwitchCompat switchOrientation,
      @NonNull SwitchCompat switchShowComplete, @NonNull SwitchCompat switchStars,
      @NonNull Toolbar toolbar, @NonNull FontTextView tvAutoChangeColor,
      @NonNull FontTextView tvDoubleHints, @NonNull FontTextView tvHighlightAreas,
      @NonNull FontTextView tvOrientation, @NonNull FontTextView tvSettingsTitle,
      @NonNull FontTextView tvShowComplete, @NonNull FontTextView tvStars,
      @NonNull FontTextView tvVersion, @NonNull FontTextView tvVibration,
      @NonNull FontTextView tvWidget, @NonNull ConstraintLayout vibrationLayout,
      @NonNull SwitchCompat vibrationSwitch, @NonNull View widgetTips) {
    // Each parameter is assigned to the field of the same name. Parameter order matters because
    // several neighbours share a type, for example the many AppCompatImageView arguments; swapping
    // two of them at the call site would compile but bind fields to the wrong views.
    this.rootView = rootView;
    this.autoChangeColorLayout = autoChangeColorLayout;
    this.autoChangeColorSwitch = autoChangeColorSwitch;
    this.bottomCard = bottomCard;
    this.clearCacheLayout = clearCacheLayout;
    this.highlightAreasLayout = highlightAreasLayout;
    this.imgAutoChangeColor = imgAutoChangeColor;
    this.imgHighlightAreas = imgHighlightAreas;
    this.imgSettingsClearCache = imgSettingsClearCache;
    this.imgSettingsContactUs = imgSettingsContactUs;
    this.imgSettingsPrivacyPolicy = imgSettingsPrivacyPolicy;
    this.imgSettingsPrivacyPolicyArrow = imgSettingsPrivacyPolicyArrow;
    this.imgSettingsRateUs = imgSettingsRateUs;
    this.imgSettingsRateUsArrow = imgSettingsRateUsArrow;
    this.imgSettingsTermsOfService = imgSettingsTermsOfService;
    this.imgSettingsTermsOfServiceArrow = imgSettingsTermsOfServiceArrow;
    this.imgVibration = imgVibration;
    this.imgWidget = imgWidget;
    this.ivHighlightAreasThumb = ivHighlightAreasThumb;
    this.middleCard = middleCard;
    this.rateUsCard = rateUsCard;
    this.rateUsLayout = rateUsLayout;
    this.scrollView = scrollView;
    this.settingsContactUsLayout = settingsContactUsLayout;
    this.settingsPrivatePolicyLayout = settingsPrivatePolicyLayout;
    this.settingsTermsOfServiceLayout = settingsTermsOfServiceLayout;
    this.switchDoubleHints = switchDoubleHints;
    this.switchOrientation = switchOrientation;
    this.switchShowComplete = switchShowComplete;
    this.switchStars = switchStars;
    this.toolbar = toolbar;
    this.tvAutoChangeColor = tvAutoChangeColor;
    this.tvDoubleHints = tvDoubleHints;
    this.tvHighlightAreas = tvHighlightAreas;
    this.tvOrientation = tvOrientation;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvShowComplete = tvShowComplete;
    this.tvStars = tvStars;
    this.tvVersion = tvVersion;
    this.tvVibration = tvVibration;
    this.tvWidget = tvWidget;
    this.vibrationLayout = vibrationLayout;
    this.vibrationSwitch = vibrationSwitch;
    this.widgetTips = widgetTips;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll container
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The layout's root gets no parent-derived layout params and is
   * not added anywhere; the caller must attach it, for example through
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static SettingsGroupedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static SettingsGroupedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when attaching is wanted. LayoutInflater
    // returns the parent rather than the new view when it attaches, so bind would otherwise
    // receive the parent and fail the NestedScrollView cast. Passing a non-null parent still lets
    // the inflater build layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_settings_grouped, parent, false);
    // Attaching is done by hand here, after inflation, so that root stays the inflated layout's
    // own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens after the view has already been added to parent. A missing id therefore
    // throws while the inflated view remains in the parent.
    return bind(root);
  }

  /**
   * Works on any view hierarchy whose root is a NestedScrollView containing every required id,
   * including one inflated elsewhere. Returns a fully populated binding or throws; it never
   * returns null and never leaves a field null.
   */
  @NonNull
  public static SettingsGroupedBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception below.
    int id;
    // Labeled block: each break jumps straight to the exception code after the block. The only
    // normal exit is the return at the block's end, so the lines after the block run only when a
    // lookup returned null.
    missingId: {
      id = R.id.auto_change_color_layout;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // its result is cast to the declared local type. The lookups run in a fixed order, and the
      // first null wins. For example, if both toolbar and tv_version were absent, toolbar is
      // checked first, so its id is the one reported.
      ConstraintLayout autoChangeColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoChangeColorLayout == null) {
        break missingId;
      }

      id = R.id.auto_change_color_switch;
      SwitchCompat autoChangeColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoChangeColorSwitch == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.clear_cache_layout;
      ConstraintLayout clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      id = R.id.highlight_areas_layout;
      ConstraintLayout highlightAreasLayout = ViewBindings.findChildViewById(rootView, id);
      if (highlightAreasLayout == null) {
        break missingId;
      }

      id = R.id.img_auto_change_color;
      AppCompatImageView imgAutoChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoChangeColor == null) {
        break missingId;
      }

      id = R.id.img_highlight_areas;
      AppCompatImageView imgHighlightAreas = ViewBindings.findChildViewById(rootView, id);
      if (imgHighlightAreas == null) {
        break missingId;
      }

      id = R.id.img_settings_clear_cache;
      AppCompatImageView imgSettingsClearCache = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsClearCache == null) {
        break missingId;
      }

      id = R.id.img_settings_contact_us;
      AppCompatImageView imgSettingsContactUs = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsContactUs == null) {
        break missingId;
      }

      id = R.id.img_settings_privacy_policy;
      AppCompatImageView imgSettingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.img_settings_privacy_policy_arrow;
      AppCompatImageView imgSettingsPrivacyPolicyArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsPrivacyPolicyArrow == null) {
        break missingId;
      }

      id = R.id.img_settings_rate_us;
      AppCompatImageView imgSettingsRateUs = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsRateUs == null) {
        break missingId;
      }

      id = R.id.img_settings_rate_us_arrow;
      AppCompatImageView imgSettingsRateUsArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsRateUsArrow == null) {
        break missingId;
      }

      id = R.id.img_settings_terms_of_service;
      AppCompatImageView imgSettingsTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsTermsOfService == null) {
        break missingId;
      }

      id = R.id.img_settings_terms_of_service_arrow;
      AppCompatImageView imgSettingsTermsOfServiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsTermsOfServiceArrow == null) {
        break missingId;
      }

      id = R.id.img_vibration;
      AppCompatImageView imgVibration = ViewBindings.findChildViewById(rootView, id);
      if (imgVibration == null) {
        break missingId;
      }

      id = R.id.img_widget;
      AppCompatImageView imgWidget = ViewBindings.findChildViewById(rootView, id);
      if (imgWidget == null) {
        break missingId;
      }

      id = R.id.iv_highlight_areas_thumb;
      AppCompatImageView ivHighlightAreasThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlightAreasThumb == null) {
        break missingId;
      }

      id = R.id.middle_card;
      CardView middleCard = ViewBindings.findChildViewById(rootView, id);
      if (middleCard == null) {
        break missingId;
      }

      id = R.id.rate_us_card;
      CardView rateUsCard = ViewBindings.findChildViewById(rootView, id);
      if (rateUsCard == null) {
        break missingId;
      }

      id = R.id.rate_us_layout;
      ConstraintLayout rateUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateUsLayout == null) {
        break missingId;
      }

      // The root is used as the scroll view by a cast instead of a lookup, because the child
      // search does not examine the root. This is also where a root of the wrong type fails.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.settings_contact_us_layout;
      ConstraintLayout settingsContactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsContactUsLayout == null) {
        break missingId;
      }

      id = R.id.settings_private_policy_layout;
      ConstraintLayout settingsPrivatePolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivatePolicyLayout == null) {
        break missingId;
      }

      id = R.id.settings_terms_of_service_layout;
      ConstraintLayout settingsTermsOfServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTermsOfServiceLayout == null) {
        break missingId;
      }

      id = R.id.switch_double_hints;
      SwitchCompat switchDoubleHints = ViewBindings.findChildViewById(rootView, id);
      if (switchDoubleHints == null) {
        break missingId;
      }

      id = R.id.switch_orientation;
      SwitchCompat switchOrientation = ViewBindings.findChildViewById(rootView, id);
      if (switchOrientation == null) {
        break missingId;
      }

      id = R.id.switch_show_complete;
      SwitchCompat switchShowComplete = ViewBindings.findChildViewById(rootView, id);
      if (switchShowComplete == null) {
        break missingId;
      }

      id = R.id.switch_stars;
      SwitchCompat switchStars = ViewBindings.findChildViewById(rootView, id);
      if (switchStars == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_auto_change_color;
      FontTextView tvAutoChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoChangeColor == null) {
        break missingId;
      }

      id = R.id.tv_double_hints;
      FontTextView tvDoubleHints = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleHints == null) {
        break missingId;
      }

      id = R.id.tv_highlight_areas;
      FontTextView tvHighlightAreas = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightAreas == null) {
        break missingId;
      }

      id = R.id.tv_orientation;
      FontTextView tvOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tv_settings_title;
      FontTextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_complete;
      FontTextView tvShowComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvShowComplete == null) {
        break missingId;
      }

      id = R.id.tv_stars;
      FontTextView tvStars = ViewBindings.findChildViewById(rootView, id);
      if (tvStars == null) {
        break missingId;
      }

      id = R.id.tv_version;
      FontTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vibration;
      FontTextView tvVibration = ViewBindings.findChildViewById(rootView, id);
      if (tvVibration == null) {
        break missingId;
      }

      id = R.id.tv_widget;
      FontTextView tvWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvWidget == null) {
        break missingId;
      }

      id = R.id.vibration_layout;
      ConstraintLayout vibrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (vibrationLayout == null) {
        break missingId;
      }

      id = R.id.vibration_switch;
      SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // The lookup result is kept as a plain View, matching the field, so no narrower cast is
      // applied to this one.
      id = R.id.widget_tips;
      View widgetTips = ViewBindings.findChildViewById(rootView, id);
      if (widgetTips == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast a second time for the rootView
      // argument, and scrollView from the earlier cast is the same object.
      return new SettingsGroupedBinding((NestedScrollView) rootView, autoChangeColorLayout,
          autoChangeColorSwitch, bottomCard, clearCacheLayout, highlightAreasLayout,
          imgAutoChangeColor, imgHighlightAreas, imgSettingsClearCache, imgSettingsContactUs,
          imgSettingsPrivacyPolicy, imgSettingsPrivacyPolicyArrow, imgSettingsRateUs,
          imgSettingsRateUsArrow, imgSettingsTermsOfService, imgSettingsTermsOfServiceArrow,
          imgVibration, imgWidget, ivHighlightAreasThumb, middleCard, rateUsCard, rateUsLayout,
          scrollView, settingsContactUsLayout, settingsPrivatePolicyLayout,
          settingsTermsOfServiceLayout, switchDoubleHints, switchOrientation, switchShowComplete,
          switchStars, toolbar, tvAutoChangeColor, tvDoubleHints, tvHighlightAreas, tvOrientation,
          tvSettingsTitle, tvShowComplete, tvStars, tvVersion, tvVibration, tvWidget, vibrationLayout,
          vibrationSwitch, widgetTips);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null. getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with a message naming the missing view. Callers catching a
    // more specific exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
