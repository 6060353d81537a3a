/*
 * Wraps the list banner ad layout: a FrameLayout root holding an AppItemLoadingView and a CardView
 * placeholder. inflate builds the view tree and passes its root to bind. bind looks up the two
 * children in a fixed order and fails fast with the name of the first one it cannot find. Holders
 * of the returned object can use every field without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.AppItemLoadingView;

/**
 * View Binding sinh tu {@code layout/banner_list_banner_ad.xml}.
 * Chua {@link #root} FrameLayout.
 */
public final class BannerListAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppItemLoadingView adLoading;

    @NonNull
    public final CardView adPlaceholder;

    /**
     * Plain assignment with no checks; callers that skip bind must supply matching non-null views
     * themselves.
     */
    public BannerListAdBinding(@NonNull FrameLayout rootView,
                               @NonNull AppItemLoadingView adLoading,
                               @NonNull CardView adPlaceholder) {
        this.root = rootView;
        this.adLoading = adLoading;
        this.adPlaceholder = adPlaceholder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerListAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerListAdBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attachment is done by hand rather than through the inflater, so the View handed to bind
        // is always the inflated layout root and never the parent. If attachToParent is true and
        // parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.banner_list_banner_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerListAdBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the first missing child.
        // If both children are missing, the message names ad_loading because it is checked first.
        missingId: {
            id = R.id.ad_loading;
            AppItemLoadingView adLoading = ViewBindings.findChildViewById(rootView, id);
            if (adLoading == null) {
                break missingId;
            }

            id = R.id.ad_placeholder;
            CardView adPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (adPlaceholder == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a wrong root type could raise ClassCastException.
            return new BannerListAdBinding((FrameLayout) rootView, adLoading, adPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
