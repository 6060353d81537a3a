/*
 * Holds typed references to the views of the detail_ad_view_ad_admob layout: its border, button
 * and button icon, icon and icon frame, title, description, the nb_ad_text LinearLayout and a
 * background view. Either inflate overload loads the layout and passes the root to bind. bind
 * looks up each required child by ID in a fixed order and builds the binding only when all nine
 * are found. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

/**
 * Immutable holder: every field is final and set once by the constructor, and the RelativeLayout
 * root type ties it to a layout whose top view is a RelativeLayout.
 */
public final class AdViewAdmobBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adBorder;

    @NonNull
    public final AppCompatButton adButton;

    @NonNull
    public final AppCompatImageView adButtonIcon;

    @NonNull
    public final AppCompatTextView adDesc;

    @NonNull
    public final AppCompatImageView adIcon;

    @NonNull
    public final CardView adIconFrame;

    @NonNull
    public final AppCompatTextView adTitle;

    @NonNull
    public final LinearLayout nbAdText;

    @NonNull
    public final View viewBackground;

    public AdViewAdmobBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adBorder,
            @NonNull AppCompatButton adButton, @NonNull AppCompatImageView adButtonIcon,
            @NonNull AppCompatTextView adDesc, @NonNull AppCompatImageView adIcon,
            @NonNull CardView adIconFrame, @NonNull AppCompatTextView adTitle,
            @NonNull LinearLayout nbAdText, @NonNull View viewBackground) {
        this.rootView = rootView;
        this.adBorder = adBorder;
        this.adButton = adButton;
        this.adButtonIcon = adButtonIcon;
        this.adDesc = adDesc;
        this.adIcon = adIcon;
        this.adIconFrame = adIconFrame;
        this.adTitle = adTitle;
        this.nbAdText = nbAdText;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdViewAdmobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdViewAdmobBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params for root, and
        // the branch below attaches it only when asked. parent must be non-null whenever
        // attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.detail_ad_view_ad_admob, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdViewAdmobBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so after a break out of the labeled block it still
        // holds the ID whose view was not found.
        int id;
        missingId: {
            id = R.id.ad_border;
            // findChildViewById searches rootView's descendants and returns null when no view has
            // the ID. Its result is cast to the declared type at assignment, so a view of another
            // class here raises ClassCastException.
            RelativeLayout adBorder = ViewBindings.findChildViewById(rootView, id);
            if (adBorder == null) {
                break missingId;
            }

            id = R.id.ad_button;
            AppCompatButton adButton = ViewBindings.findChildViewById(rootView, id);
            if (adButton == null) {
                break missingId;
            }

            id = R.id.ad_button_icon;
            AppCompatImageView adButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (adButtonIcon == null) {
                break missingId;
            }

            id = R.id.ad_desc;
            AppCompatTextView adDesc = ViewBindings.findChildViewById(rootView, id);
            if (adDesc == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_icon_frame;
            CardView adIconFrame = ViewBindings.findChildViewById(rootView, id);
            if (adIconFrame == null) {
                break missingId;
            }

            id = R.id.ad_title;
            AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
            if (adTitle == null) {
                break missingId;
            }

            id = R.id.nb_ad_text;
            LinearLayout nbAdText = ViewBindings.findChildViewById(rootView, id);
            if (nbAdText == null) {
                break missingId;
            }

            id = R.id.view_background;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast fails with ClassCastException
            // if the layout's root is not a RelativeLayout.
            return new AdViewAdmobBinding((RelativeLayout) rootView, adBorder, adButton,
                    adButtonIcon, adDesc, adIcon, adIconFrame, adTitle, nbAdText, viewBackground);
        }
        // Example: if only ad_title is absent, the first six checks pass, id is R.id.ad_title at
        // the break, and the message ends with the resource name in package:id/ad_title form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
