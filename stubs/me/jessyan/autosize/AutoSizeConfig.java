// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize), which no registry here
// serves: the global design size and switches of density adaptation. Its first use starts the
// adaptation of every activity of the app (see AutoSize).
package me.jessyan.autosize;

import me.jessyan.autosize.utils.AutoSizeLog;

public final class AutoSizeConfig {
    private static volatile AutoSizeConfig instance;

    private volatile int designWidthInDp = 360;
    private volatile int designHeightInDp = 640;
    private volatile boolean baseOnWidth = true;
    private volatile onAdaptListener onAdaptListener;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig();
                    AutoSize.start(instance);
                }
            }
        }
        return instance;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        AutoSizeLog.setDebug(log);
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    int getDesignWidthInDp() {
        return designWidthInDp;
    }

    int getDesignHeightInDp() {
        return designHeightInDp;
    }

    boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }
}
