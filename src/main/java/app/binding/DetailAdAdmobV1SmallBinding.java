/*
 * Binds the layout detail_ad_view_ad_admob_v1_small to typed fields. It uses the same five child
 * ids and field types as DetailAdAdmobV1Binding, so code that fills an ad view can handle either
 * binding the same way. Inflation always goes through bind, which checks every required child
 * before building the object. The first absent id stops binding with a NullPointerException that
 * names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

/**
 * Holds non-null references to the root and its ad views once bind has checked each lookup. Every
 * field is final, so a binding stays tied to the single view tree it was built from.
 */
public final class DetailAdAdmobV1SmallBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton adButton;

    @NonNull
    public final AppCompatTextView adDesc;

    @NonNull
    public final AppCompatImageView adIcon;

    @NonNull
    public final AppCompatTextView adTitle;

    @NonNull
    public final LinearLayout nbAdText;

    public DetailAdAdmobV1SmallBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton adButton, @NonNull AppCompatTextView adDesc,
            @NonNull AppCompatImageView adIcon, @NonNull AppCompatTextView adTitle,
            @NonNull LinearLayout nbAdText) {
        this.rootView = rootView;
        this.adButton = adButton;
        this.adDesc = adDesc;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
        this.nbAdText = nbAdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailAdAdmobV1SmallBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent overload leaves the root detached and without container layout params; the
        // caller adds it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailAdAdmobV1SmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the call returns the layout's own root, not the parent. A
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.detail_ad_view_ad_admob_v1_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailAdAdmobV1SmallBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order. Before each one, id is updated so that the break path can
        // report the failing id. Views found before the failure are discarded.
        missingId: {
            id = R.id.ad_button;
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
            AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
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

            // Reaching this line means all five lookups succeeded. The cast then requires the root
            // to be a RelativeLayout or it throws ClassCastException.
            return new DetailAdAdmobV1SmallBinding((RelativeLayout) rootView, adButton, adDesc,
                    adIcon, adTitle, nbAdText);
        }
        // Only the first missing id is reported, even if later ones are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
