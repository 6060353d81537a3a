// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry here serves:
// its image view with rounded corners, used in an ad layout; the stand-in draws a plain image.
package com.mbridge.msdk.videocommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
