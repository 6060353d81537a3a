package com.elrotix.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Travels as the "targetThemeInfo" extra of the launch intent, hence Parcelable.
 */
public class PushMsgTargetThemeInfo implements Parcelable {
    private String themeKey;
    private String themeName;

    public PushMsgTargetThemeInfo() {
    }

    protected PushMsgTargetThemeInfo(Parcel in) {
        themeKey = in.readString();
        themeName = in.readString();
    }

    public String getThemeKey() {
        return themeKey;
    }

    public String getThemeName() {
        return themeName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(themeKey);
        dest.writeString(themeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushMsgTargetThemeInfo> CREATOR = new Creator<PushMsgTargetThemeInfo>() {
        @Override
        public PushMsgTargetThemeInfo createFromParcel(Parcel in) {
            return new PushMsgTargetThemeInfo(in);
        }

        @Override
        public PushMsgTargetThemeInfo[] newArray(int size) {
            return new PushMsgTargetThemeInfo[size];
        }
    };
}
