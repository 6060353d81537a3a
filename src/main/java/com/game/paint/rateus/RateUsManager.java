/*
 * Shows and manages a five-star rating dialog as a process-wide singleton. One of three show
 * methods records why the dialog is shown, then tryShow decides whether to display it, and
 * buildDialog inflates the layout and wires the star touches. When the dialog appears, a hand
 * image sweeps across the stars as a demo and the persisted shown flag is set. Touching a star
 * cancels the demo, highlights that star and every lower one, updates the title, description and
 * image, and enables submit. Submitting opens the app store for five stars or a feedback email
 * otherwise, then dismisses the dialog and reports an analytics event.
 */
package com.game.paint.rateus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.color.by.numbers.focus.color.R;
import com.game.paint.manager.SaveGameDataManager;
import com.game.paint.tracking.EventReporter;
import com.game.paint.utils.AppLinkUtils;
import com.game.paint.utils.DialogUtils;
import com.game.paint.utils.SharedPrefsStore;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * Views are held only through weak references, so the singleton does not keep a closed dialog's
 * view tree reachable through these fields. The dialog, show reason, listener and selected star
 * are shared fields that each new show overwrites.
 */
public class RateUsManager {
    public static final String KEY_OPEN_APP_SECOND_TIME = "extra_show_reason_open_app_second_time";
    public static final String KEY_FINISH_PAINTING_AND_CONTINUE = "extra_show_reason_finish_painting_and_continue";
    public static final String KEY_CLICK_SETTINGS = "extra_show_reason_click_settings";
    /**
     * Created eagerly, so the constructor reads the persisted shown flag as soon as the class is
     * initialized.
     */
    public static final RateUsManager INSTANCE = new RateUsManager();
    /**
     * Number of star views addStarViews creates; it also bounds the ratings to 1..5, which index
     * dialogImages.
     */
    public final int MAX_STARS = 5;
    /**
     * In-memory copy of the persisted flag; loadShownState reads it and markShown writes both
     * copies.
     */
    public boolean dialogShown = false;
    public Dialog dialog = null;
    /**
     * Indexed by rating minus one in applyHandImage, so it must hold at least MAX_STARS entries.
     */
    public int[] dialogImages = new int[]{
            R.drawable.rate_us_dialog_img_1,
            R.drawable.rate_us_dialog_img_2,
            R.drawable.rate_us_dialog_img_3,
            R.drawable.rate_us_dialog_img_4,
            R.drawable.rate_us_dialog_img_5
    };
    public @Nullable
    WeakReference<ViewGroup> starsContainerRef = null;
    public @Nullable
    WeakReference<ImageView> handViewRef = null;
    public DialogShowReason showReason = null;
    /**
     * Stays -1 until a star is touched; applyDescription is the only writer, and submit is
     * disabled until then.
     */
    public int selectedStar = -1;
    public @Nullable
    WeakReference<AnimatorSet> handAnimatorRef = null;
    /**
     * Only showFinishPaintingDialog sets a non-null listener; the other two show methods clear it.
     */
    public RatingListener ratingListener = null;

    public RateUsManager() {
        this.loadShownState();
    }

    /**
     * Notifies the listener before anything else. A rating of 5 opens the store and any other
     * rating opens a feedback email, and then the dialog is dismissed. For example, 4 stars chosen
     * from settings reports from="settings" and type="4".
     */
    private void onSubmitClick(View v) {
        if (ratingListener != null) {
            ratingListener.onRated();
        }

        if (selectedStar == 5) {
            AppLinkUtils.openAppStore(v.getContext());
        } else {
            sendFeedbackEmail(v.getContext());
        }

        dismissDialog();

        String fromTxt = "";
        // Maps the reason key to a short analytics label; an unmatched key leaves the empty
        // string.
        switch (showReason.getKey()) {
            case KEY_CLICK_SETTINGS:
                fromTxt = "settings";
                break;
            case KEY_FINISH_PAINTING_AND_CONTINUE:
                fromTxt = "continue";
                break;
            case KEY_OPEN_APP_SECOND_TIME:
                fromTxt = "open app";
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putString("from", fromTxt);
        bundle.putString("type", String.valueOf(selectedStar));

        EventReporter.reportEventWithParams("RatingDialog_Submit_onClick", bundle);
    }

    /**
     * Runs from the dialog's show listener, once the views are attached.
     */
    private void onDialogShow(Context context, DialogInterface dialog) {
        // The hand must be moved before the sweep starts, because the sweep animates only
        // translationX from the position set here.
        this.adjustHandPosition();
        this.startHandAnimation();

        // Persists the shown flag on first display, so later calls to showOpenAppDialog return
        // false.
        markShown(context);

        String fromTxt = "";
        switch (showReason.getKey()) {
            case KEY_CLICK_SETTINGS:
                fromTxt = "settings";
                break;
            case KEY_FINISH_PAINTING_AND_CONTINUE:
                fromTxt = "continue";
                break;
            case KEY_OPEN_APP_SECOND_TIME:
                fromTxt = "open app";
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putString("from", fromTxt);
        EventReporter.reportEventWithParams("RatingDialog_onCreate", bundle);
    }

    /**
     * Called when the dialog is cancelled, for example by the back button, since it is cancelable
     * but not cancelled by outside touches.
     */
    private void onDialogCancel(DialogInterface dialog) {
        this.cancelAnimation();
        // The identity check stops a stale dialog's cancel from clearing a newer dialog that was
        // stored after it.
        if (this.dialog == dialog) {
            this.dialog = null;
        }
    }

    public static RateUsManager getInstance() {
        return INSTANCE;
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    /**
     * Returns the StarInfo that addStarViews attached as the view's tag, or null for null views
     * and views with any other tag.
     */
    public final StarInfo getStarInfo(@Nullable View child) {
        if (child != null) {
            Object tag = child.getTag();
            if (tag instanceof StarInfo) {
                return (StarInfo) tag;
            }
        }

        return null;
    }

    public final boolean isDialogShown() {
        return this.dialogShown;
    }

    /**
     * Uses the current field value as the default, so a missing key leaves it false.
     */
    public void loadShownState() {
        this.dialogShown = this.getBoolean("PalGames_prefRateUsDialogShowed", this.dialogShown);
    }

    public final void saveBoolean(@NonNull final String key, boolean val) {
        SharedPrefsStore.INSTANCE.putBoolean(key, val);
    }

    /**
     * A null context still sets and saves the flag but skips the device-info check.
     */
    public final void markShown(Context context) {
        this.dialogShown = true;
        this.saveBoolean("PalGames_prefRateUsDialogShowed", true);
        if (context != null) {
            SaveGameDataManager.INSTANCE.checkDeviceInfoForType(context, "app_type_shared_preference");
        }
    }

    /**
     * Shows regardless of whether the dialog was shown before.
     */
    public boolean showFinishPaintingDialog(@NonNull final Activity activity, @NonNull final RatingListener listener) {
        showReason = DialogShowReason.FINISH_PAINTING_AND_CONTINUE;
        ratingListener = listener;
        return tryShow(activity, true);
    }

    /**
     * The only entry point that respects the persisted flag, so it displays at most once across
     * launches.
     */
    public boolean showOpenAppDialog(@NonNull final Activity activity) {
        showReason = DialogShowReason.OPEN_APP_SECOND_TIME;
        ratingListener = null;
        return this.tryShow(activity, false);
    }

    public boolean showFromSettings(@NonNull final Activity activity) {
        showReason = DialogShowReason.CLICK_FROM_SETTINGS;
        ratingListener = null;
        return tryShow(activity, true);
    }

    /**
     * Builds a fresh view tree each time and replaces the shared star-container and hand
     * references with ones pointing into it.
     */
    @Nullable
    public final View createDialogView(@Nullable final Context context) {
        if (context == null) {
            return null;
        }

        ViewGroup root = new FrameLayout(context);
        // The temporary FrameLayout supplies layout params for inflation without attaching the
        // view to it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate_us, root, false);

        View closeBtnHitArea = view.findViewById(R.id.rate_us_close_btn_hit_area);
        View closeBtnImg = view.findViewById(R.id.rate_us_close_btn_img);
        ImageView hand = (ImageView) view.findViewById(R.id.rate_us_hand);
        View submitBtn = view.findViewById(R.id.submit);

        // Stars are created before submit is disabled, and touching a star enables submit again.
        setupStars(view, context);

        if (submitBtn != null) {
            submitBtn.setEnabled(false);
            submitBtn.setOnClickListener((v) -> onSubmitClick(v));
        }

        if (closeBtnImg != null) {
            // The listener returns false, so it consumes no touches and the image keeps its normal
            // touch handling.
            closeBtnImg.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
        if (closeBtnHitArea != null) {
            // Closes through dismiss rather than cancel, so onDialogCancel and its animation
            // cancel do not run on this path.
            closeBtnHitArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }

        // Stored here so adjustHandPosition and startHandAnimation can find the hand once the
        // dialog is shown.
        handViewRef = new WeakReference<>(hand);

        return view;
    }

    /**
     * Returns without touching the current dialog when context is null, because no view is built.
     */
    public final void buildDialog(@Nullable final Context context) {
        View view = createDialogView(context);
        if (view == null) {
            return;
        }

        Dialog dialog = DialogUtils.createDialog(context);

        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnShowListener((item) -> this.onDialogShow(context, item));
        dialog.setOnCancelListener((item) -> this.onDialogCancel(item));

        // The previous dialog must be dismissed before the field is reassigned; doing it
        // afterwards would dismiss the new dialog instead.
        this.dismissDialog();

        this.dialog = dialog;
    }

    public final void setupStars(@NonNull View view, @NonNull Context context) {
        ViewGroup starsContainer = view.findViewById(R.id.rate_us_stars_container);
        // Stored even when null, so later lookups through the reference simply see no container.
        this.starsContainerRef = new WeakReference<>(starsContainer);
        if (starsContainer != null) {

            AppCompatImageView mainImg = view.findViewById(R.id.rate_us_main_img);
            View bg = view.findViewById(R.id.rate_us_bg);
            TextView title = view.findViewById(R.id.rate_us_title);
            TextView description = view.findViewById(R.id.rate_us_description);
            View submitBtn = view.findViewById(R.id.submit);

            // Lets the finger slide across the stars, picking by horizontal position instead of
            // needing a tap on each star view.
            starsContainer.setOnTouchListener(new View.OnTouchListener() {
                // The last star under the finger, or a reference to null when the finger was
                // between stars.
                public WeakReference<View> touchedChildRef = null;

                public final void onChildTouched(@NonNull View child, @NonNull ViewGroup container) {
                    StarInfo starInfo = getStarInfo(child);

                    updateSelection(starInfo, container);
                    applyTitle(title, starInfo);
                    applyDescription(description, starInfo);
                    applyHandImage(mainImg, bg, starInfo);
                    if (submitBtn != null) {
                        submitBtn.setEnabled(true);
                    }
                }

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the stars stops the hand demo and its highlighting before the
                    // user's own selection is applied.
                    cancelAnimation();

                    ImageView handImg = handViewRef != null ? handViewRef.get() : null;
                    if (handImg != null) {
                        handImg.clearAnimation();
                    }

                    ViewGroup container = starsContainerRef != null ? starsContainerRef.get() : null;
                    if (container == null) {
                        return false;
                    }

                    switch (event.getAction()) {
                        // Returning true on down makes the container receive the following move
                        // events.
                        case MotionEvent.ACTION_DOWN: {
                            int touchedCharX = (int) event.getX();
                            View child = findChildAt(touchedCharX, container);
                            if (child != null) {
                                onChildTouched(child, container);
                            }

                            touchedChildRef = new WeakReference<>(child);
                            return true;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            View prevChild = touchedChildRef != null ? touchedChildRef.get() : null;
                            int touchedCharX = (int) event.getX();
                            View child = findChildAt(touchedCharX, container);
                            // Skips updates while the finger stays on the same star. After passing
                            // over a gap, entering a star updates it again, because the previous
                            // reference then holds null.
                            if (child != null && prevChild != child) {
                                onChildTouched(child, container);
                            }

                            touchedChildRef = new WeakReference<>(child);
                            return true;
                        }
                    }
                    // Up, cancel and other actions are not consumed and leave the current
                    // selection as it is.
                    return false;
                }
            });

            // Clears any children from the layout so the container holds only the generated star
            // views, which the index-free hit tests and selection loops rely on.
            starsContainer.removeAllViews();

            addStarViews(starsContainer, context);
        }
    }

    public final void showDialog(@Nullable final Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }

            buildDialog(context);

            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Returns true whenever showDialog was called, including when the activity was already
     * finishing and nothing was displayed.
     */
    public final boolean tryShow(@Nullable final Activity activity, boolean ignoreDialogShowedCondition) {
        if (activity == null) {
            return false;
        }

        if (ignoreDialogShowedCondition) {
            showDialog(activity);
            return true;
        }

        if (!this.isDialogShown()) {
            showDialog(activity);
            return true;
        }

        return false;
    }

    /**
     * Selects every star whose rating is at or below the touched one. For example, rating 3
     * selects stars 1, 2 and 3 and deselects 4 and 5. Children without a StarInfo tag are
     * deselected.
     */
    public final void updateSelection(@Nullable StarInfo starInfo, @NonNull ViewGroup container) {
        if (starInfo == null) {
            return;
        }

        int childrenCount = container.getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            View child = container.getChildAt(i);
            if (child == null) {
                continue;
            }

            boolean isChildSelected = false;
            Object tag = child.getTag();

            if (tag instanceof StarInfo) {
                isChildSelected = ((StarInfo) tag).rating <= starInfo.rating;
            }

            // Only changes the state when it differs, which avoids redundant selection updates on
            // each move event.
            if (child.isSelected() != isChildSelected) {
                child.setSelected(isChildSelected);
            }
        }
    }

    public final void applyDescription(@Nullable TextView description, @Nullable StarInfo starInfo) {
        String strDescription = null;
        if (starInfo != null) {
            strDescription = starInfo.description;
            // This side effect is what onSubmitClick later reads to choose between the store and
            // email.
            this.selectedStar = starInfo.rating;
        }

        setTextIfPresent(description, strDescription);
    }

    public final void applyTitle(@Nullable TextView title, @Nullable StarInfo starInfo) {
        String strTitle = null;
        if (starInfo != null) {
            strTitle = starInfo.title;
        }

        setTextIfPresent(title, strTitle);
    }

    public final void adjustHandPosition() {
        ViewGroup container = starsContainerRef != null ? starsContainerRef.get() : null;
        if (container == null) {
            return;
        }

        ImageView handImg = handViewRef != null ? handViewRef.get() : null;
        if (handImg == null) {
            return;
        }

        // Moves the hand down by half the container height; with a container 120 px tall, the
        // hand's y grows by 60. Each call moves it again, relative to where it already is.
        float y = handImg.getY() + (container.getHeight() / 2.0f);

        handImg.setY(y);
    }

    public final void setTextIfPresent(@Nullable TextView textView, @Nullable String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Needs the background view to be present, although only the main image changes, to the
     * drawable for the rating. For example, rating 2 uses dialogImages[1].
     */
    public final void applyHandImage(@Nullable ImageView imageView, @Nullable View bg, @Nullable StarInfo starInfo) {
        if (imageView == null || bg == null || starInfo == null) {
            return;
        }

        imageView.setImageResource(dialogImages[starInfo.rating - 1]);
    }

    public final void addStarViews(@NonNull ViewGroup starContainer, @NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        // One params object, with the same left and right margin, is shared by all five star
        // views.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = resources.getDimensionPixelSize(R.dimen.rate_us_star_margin);

        String[] titleAry = resources.getStringArray(R.array.rate_us_title_ary);
        String[] descriptionAry = resources.getStringArray(R.array.rate_us_description_ary);

        int arysIdx = 0;
        // Ratings run from 1 to MAX_STARS in insertion order, so the leftmost star in the
        // container is rating 1.
        for (int i = 0; i < MAX_STARS; ++i) {
            View item = inflateStarView(inflater);
            if (item == null) {
                continue;
            }

            String title = null;
            String description = null;

            // The text index advances only for stars that were inflated, and a string array
            // shorter than five leaves the later stars with null title or description.
            if (0 <= arysIdx) {
                if (arysIdx < titleAry.length) {
                    title = titleAry[arysIdx];
                }

                if (arysIdx < descriptionAry.length) {
                    description = descriptionAry[arysIdx];
                }

                ++arysIdx;
            }

            StarInfo starInfo = new StarInfo();
            starInfo.rating = i + 1;
            starInfo.title = title;
            starInfo.description = description;

            item.setTag(starInfo);

            starContainer.addView(item, params);
        }
    }

    /**
     * Does nothing once the hand has been hidden and its reference dropped, so the demo plays once
     * per built dialog.
     */
    public final void startHandAnimation() {
        ViewGroup starsContainer = this.starsContainerRef != null ? this.starsContainerRef.get() : null;
        if (starsContainer == null) {
            return;
        }

        ImageView hand = this.handViewRef != null ? this.handViewRef.get() : null;
        if (hand == null) {
            return;
        }

        this.cancelAnimation();

        this.clearStarSelection();

        // With a single target value, the hand slides from its current translation to the
        // container width. One repeat gives two 1500 ms passes, and each pass restarts from the
        // beginning.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(hand, "translationX", starsContainer.getWidth());
        anim1.setRepeatCount(1);
        anim1.setDuration(1500);
        anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame highlights the stars up to the one under the hand's current x, so the
                // highlight grows as the hand moves.
                View child = findChildAt((int) hand.getX(), starsContainer);
                if (child != null) {
                    StarInfo starInfo = getStarInfo(child);
                    updateSelection(starInfo, starsContainer);
                }
            }
        });
        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                clearStarSelection();
                hand.setVisibility(View.GONE);
                // Dropping the reference makes later touch handling and repeated show calls skip
                // the hand.
                handViewRef = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                clearStarSelection();
                hand.setVisibility(View.GONE);
                handViewRef = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Clears the highlight so the second pass builds it up again from empty.
                clearStarSelection();
            }
        });

        AnimatorSet anim = new AnimatorSet();
        // Kept only weakly; cancelAnimation uses it to stop the sweep when the user touches the
        // stars or the dialog is cancelled.
        this.handAnimatorRef = new WeakReference<>(anim);

        anim.play(anim1);
        anim.start();
    }

    public final void clearStarSelection() {
        ViewGroup container = starsContainerRef != null ? starsContainerRef.get() : null;
        if (container == null) {
            return;
        }

        int childrenCount = container.getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            View child = container.getChildAt(i);
            if ((child != null) && child.isSelected()) {
                child.setSelected(false);
            }
        }
    }

    public final void cancelAnimation() {
        AnimatorSet animator = this.handAnimatorRef != null ? this.handAnimatorRef.get() : null;

        // Cleared before cancelling, so nested calls from listeners find no animator to cancel
        // again.
        this.handAnimatorRef = null;

        if (animator != null) {
            // Removes listeners on the set only. Cancelling the set also cancels the hand
            // animator, whose own listener then clears the stars and hides the hand.
            animator.removeAllListeners();
            animator.cancel();
            animator.end();
        }
    }

    /**
     * Opens an email chooser using ACTION_SEND with the address and subject taken from resources.
     * Any exception from starting it, such as no matching activity, is ignored.
     */
    @Deprecated
    public final void sendSupportEmail(@Nullable final Context context) {
        if (context == null) {
            return;
        }

        Resources resources = context.getResources();
        String address = resources.getString(R.string.rate_us_support_email_address);
        String subject = resources.getString(R.string.rate_us_support_email_subject);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            startActivityChecked(context, Intent.createChooser(intent, ""));
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Returns whether a dialog was open. It dismisses rather than cancels, so the cancel listener
     * does not fire.
     */
    public final boolean dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.dialog = null;
            return true;
        }

        return false;
    }

    /**
     * Builds a mailto URI and opens it through a chooser. NEW_TASK lets it start from a context
     * that is not an Activity. Failures are printed and otherwise ignored.
     */
    public final void sendFeedbackEmail(@Nullable Context context) {
        if (context != null) {
            try {
                String uriText =
                        "mailto:" + "support@studio.example";

                Uri uri = Uri.parse(uriText);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityChecked(context, Intent.createChooser(sendIntent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Finds the child whose horizontal span contains x.
    @Nullable
    public final View findChildAt(int x, @NonNull ViewGroup parent) {
        // The y coordinate is the child's own top edge, so only the x test decides the match, as
        // long as the child has non-zero height. The first child in index order whose span
        // contains x wins.
        int cnt = parent.getChildCount();
        for (int i = 0; i < cnt; ++i) {
            View child = parent.getChildAt(i);

            Rect hitRect = new Rect();
            child.getHitRect(hitRect);

            int checkX = x;
            int checkY = hitRect.top;

            if (hitRect.contains(checkX, checkY)) {
                return child;
            }
        }
        return null;
    }

    @Nullable
    public final View inflateStarView(@NonNull final LayoutInflater inflater) {
        // Inflated with no parent, so the layout params come from addStarViews when it adds the
        // view.
        return inflater.inflate(R.layout.view_rate_us_star, null);
    }

    public final boolean getBoolean(@NonNull final String key, boolean defValue) {
        return SharedPrefsStore.INSTANCE.getBoolean(key, defValue);
    }

    /**
     * Logs a debug line and then starts the activity. A null intent is skipped, while a null
     * context would throw.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Each reason carries the key string that the analytics switch statements match against.
     */
    public enum DialogShowReason {
        OPEN_APP_SECOND_TIME(RateUsManager.KEY_OPEN_APP_SECOND_TIME),
        FINISH_PAINTING_AND_CONTINUE(RateUsManager.KEY_FINISH_PAINTING_AND_CONTINUE),
        CLICK_FROM_SETTINGS(RateUsManager.KEY_CLICK_SETTINGS);

        private String key;

        DialogShowReason(String key) {
            this.key = key;
        }

        /**
         * Returns a new array on every call, in declaration order.
         */
        public static DialogShowReason[] getAllReasons() {
            return new DialogShowReason[]{
                    OPEN_APP_SECOND_TIME,
                    FINISH_PAINTING_AND_CONTINUE,
                    CLICK_FROM_SETTINGS
            };
        }

        public String getKey() {
            return key;
        }

    }

    /**
     * Called once per submit, before the store or email is opened and before the dialog is
     * dismissed.
     */
    public interface RatingListener {
        void onRated();
    }
}
