/*
 * Wraps the top banner ad layout, exposing its FrameLayout root, an AppItemLoadingView and a
 * CardView placeholder as final fields. The two inflate overloads produce the view tree, and bind
 * validates it. bind checks ad_loading and then ad_placeholder, and throws NullPointerException
 * naming the first one absent. A successfully returned object therefore always holds all three
 * views.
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
 * View Binding sinh tu {@code layout/banner_top_banner_ad.xml}.
 * Chua {@link #root} FrameLayout.
 */
public final class BannerTopAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppItemLoadingView adLoading;

    @NonNull
    public final CardView adPlaceholder;

    /**
     * Does no validation; the non-null guarantee holds only for objects produced by bind.
     */
    public BannerTopAdBinding(@NonNull FrameLayout rootView,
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
    public static BannerTopAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerTopAdBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // inflate(inflater) reaches this line with a null parent, so the layout params come from
        // the layout alone. Attach is fixed at false and applied by hand afterwards, so bind
        // always receives the layout root; true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.banner_top_banner_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerTopAdBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block by break skips the return, so control reaches the throw with id set to
        // the lookup that came back null.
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

            // Throws ClassCastException if the layout root is not a FrameLayout; this is checked
            // only after both children are found.
            return new BannerTopAdBinding((FrameLayout) rootView, adLoading, adPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
