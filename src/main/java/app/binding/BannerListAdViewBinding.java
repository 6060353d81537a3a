/*
 * Wraps the views of the banner_list_ad_view layout, whose root is a NativeAdView, in one object
 * of typed, non-null references. inflate creates the view tree and hands it to bind, which looks
 * up six child views by ID in a fixed order and then builds the binding. If any lookup fails, bind
 * throws instead of returning a partial binding. The fields are final and set only by the
 * constructor, so a binding keeps pointing at the views it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mbridge.msdk.videocommon.view.RoundImageView;

public final class BannerListAdViewBinding implements ViewBinding {
/**
 * Root of the inflated tree; bind casts the given view to NativeAdView, so binding a view of
 * another type fails with ClassCastException.
 */
@NonNull
public final NativeAdView rootView;

@NonNull
public final AppCompatButton adButton;

@NonNull
public final AppCompatTextView adDesc;

@NonNull
public final RoundImageView adIcon;

@NonNull
public final AppCompatTextView adTitle;

@NonNull
public final CardView cardIcon;

@NonNull
public final MediaView mediaView;

/**
 * Stores the references as given, with no checks; bind is the path that ensures each one was found
 * under the root.
 */
public BannerListAdViewBinding(@NonNull NativeAdView rootView, @NonNull AppCompatButton adButton,
    @NonNull AppCompatTextView adDesc, @NonNull RoundImageView adIcon,
    @NonNull AppCompatTextView adTitle, @NonNull CardView cardIcon, @NonNull MediaView mediaView) {
  this.rootView = rootView;
  this.adButton = adButton;
  this.adDesc = adDesc;
  this.adIcon = adIcon;
  this.adTitle = adTitle;
  this.cardIcon = cardIcon;
  this.mediaView = mediaView;
}

/**
 * Returns the NativeAdView type rather than plain View, so callers get the ad container without a
 * cast.
 */
@Override
@NonNull
public NativeAdView getRoot() {
  return rootView;
}

/**
 * Builds a detached tree: no parent is used, so no parent layout params are applied.
 */
@NonNull
public static BannerListAdViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Inflates against parent only to obtain its layout params, passing false so the inflater does not
 * attach; attaching is done here by addView. With attachToParent true, parent must not be null or
 * addView throws NullPointerException.
 */
@NonNull
public static BannerListAdViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.banner_list_ad_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BannerListAdViewBinding bind(@NonNull View rootView) {
  int id;
  // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
  // naming the missing view. For example, if ad_icon is absent, ad_button and ad_desc are found,
  // id ends as R.id.ad_icon, and the message names it.
  missingId: {
    id = R.id.ad_button;
    // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
    // returns null when nothing matches.
    AppCompatButton adButton = ViewBindings.findChildViewById(rootView, id);
    if (adButton == null) {
      break missingId;
    }

    id = R.id.ad_desc;
    AppCompatTextView adDesc = ViewBindings.findChildViewById(rootView, id);
    if (adDesc == null) {
      break missingId;
    }

    id = R.id.ad_icon;
    RoundImageView adIcon = ViewBindings.findChildViewById(rootView, id);
    if (adIcon == null) {
      break missingId;
    }

    id = R.id.ad_title;
    AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
    if (adTitle == null) {
      break missingId;
    }

    id = R.id.card_icon;
    CardView cardIcon = ViewBindings.findChildViewById(rootView, id);
    if (cardIcon == null) {
      break missingId;
    }

    id = R.id.media_view;
    MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
    if (mediaView == null) {
      break missingId;
    }

    return new BannerListAdViewBinding((NativeAdView) rootView, adButton, adDesc, adIcon, adTitle,
        cardIcon, mediaView);
  }
  // Reached only through a break; getResourceName turns the numeric ID into its resource name for
  // the exception message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
