/*
 * Binds the expandable action list, layout_wallpaper_finish_expand_list, whose ConstraintLayout
 * root holds five text views: download, download video, more features, set as wallpaper and share.
 * inflate creates the tree and passes its root to bind. bind finds every child by id in a fixed
 * order and throws, naming the first id that is absent. Callers then work through the final
 * fields, which all point into the same tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

/**
 * A successful bind guarantees that all five text views and the root are present. Two of the views
 * are FontTextView and three are AppCompatTextView.
 */
public final class WallpaperFinishExpandListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontTextView tvDownload;

    @NonNull
    public final AppCompatTextView tvDownloadVideo;

    @NonNull
    public final FontTextView tvMoreFeatures;

    @NonNull
    public final AppCompatTextView tvSetAsWallpaper;

    @NonNull
    public final AppCompatTextView tvShare;

    public WallpaperFinishExpandListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView tvDownload, @NonNull AppCompatTextView tvDownloadVideo,
            @NonNull FontTextView tvMoreFeatures, @NonNull AppCompatTextView tvSetAsWallpaper,
            @NonNull AppCompatTextView tvShare) {
        this.rootView = rootView;
        this.tvDownload = tvDownload;
        this.tvDownloadVideo = tvDownloadVideo;
        this.tvMoreFeatures = tvMoreFeatures;
        this.tvSetAsWallpaper = tvSetAsWallpaper;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperFinishExpandListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root comes back detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperFinishExpandListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater call so the layout's root is returned; when
        // attachToParent is true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.layout_wallpaper_finish_expand_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperFinishExpandListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // ViewBindings.findChildViewById returns its result typed to the receiving variable. If a
        // view with tv_download is not a FontTextView, the assignment throws ClassCastException
        // instead of taking the break path.
        missingId: {
            id = R.id.tv_download;
            FontTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_download_video;
            AppCompatTextView tvDownloadVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadVideo == null) {
                break missingId;
            }

            id = R.id.tv_more_features;
            FontTextView tvMoreFeatures = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreFeatures == null) {
                break missingId;
            }

            id = R.id.tv_set_as_wallpaper;
            AppCompatTextView tvSetAsWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (tvSetAsWallpaper == null) {
                break missingId;
            }

            id = R.id.tv_share;
            AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // Once all five lookups succeed, the root must also be a ConstraintLayout, or this
            // cast throws ClassCastException.
            return new WallpaperFinishExpandListBinding((ConstraintLayout) rootView, tvDownload,
                    tvDownloadVideo, tvMoreFeatures, tvSetAsWallpaper, tvShare);
        }
        // The resource name gives the message a readable id; only the first missing view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
