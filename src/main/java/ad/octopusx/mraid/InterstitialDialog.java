package ad.octopusx.mraid;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import kk.octopusx.component.CloseView;

import adresponse.AdPlacement;
import yh.DialogListener;
import yh.MraidListener;

public final class InterstitialDialog extends Dialog implements Mraid {
    public AdPlacement placement;
    public OXBannerView bannerView;
    public DialogListener listener;
    public RelativeLayout layout = null;
    public CloseView closeButton = null;
    public Handler handler;

    public InterstitialDialog(Context context, AdPlacement placement, final DialogListener dialogListener) {
        super(context);
        this.placement = placement;
        this.placement.placementType = PlacementType.interstitial;
        this.listener = dialogListener;
        this.layout = new RelativeLayout(getContext());
        this.bannerView = new OXBannerView(getContext());
        this.bannerView.init(placement, new MraidListener() {
            @Override
            public void onReady() {
                InterstitialDialog.scheduleCloseButton(InterstitialDialog.this);
            }

            @Override
            public void onLeaveApp() {
            }
        });
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(-1, -1);
        this.layout.addView(this.bannerView, bannerParams);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(320), dpToPx(480));
        setContentView(this.layout, layoutParams);
        this.bannerView.attach(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static int closeButtonSize() {
        return dpToPx(24);
    }

    public static int dpToPx(int dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }

    public static void scheduleCloseButton(final InterstitialDialog dialog) {
        if (dialog.placement.customClose) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (dialog.closeButton == null) {
                        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(InterstitialDialog.closeButtonSize(), InterstitialDialog.closeButtonSize());
                        closeParams.addRule(11);
                        closeParams.addRule(10);
                        dialog.closeButton = new CloseView(dialog.getContext());
                        dialog.closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.layout.addView(dialog.closeButton, closeParams);
                    }
                    dialog.closeButton.bringToFront();
                }
            };
            if (dialog.handler == null) {
                dialog.handler = new Handler(Looper.getMainLooper());
            }
            dialog.handler.post(task);
        }
    }

    @Override
    public void onBackPressed() {
        if (this.closeButton == null || this.closeButton.getBackground() != null) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
