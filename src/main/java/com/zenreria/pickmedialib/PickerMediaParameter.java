/*
 * A parcelable holder for the picker's media type and count limits, sent to the picker activity as
 * an intent extra.
 */
package com.zenreria.pickmedialib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What PickerMediaActivity picks: type 1 images, 2 videos, else audio, and how many.
 */
public class PickerMediaParameter implements Parcelable {
    private int type;
    /**
     * Unless picture() is called the type stays 0, the audio case. maxCount starts at 1, allowing
     * one item, and minCount starts at 0.
     */
    private int maxCount = 1;
    private int minCount;

    public PickerMediaParameter() {
    }

    /**
     * The field order must match writeToParcel: type, maxCount, then minCount.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        maxCount = in.readInt();
        minCount = in.readInt();
    }

    /**
     * Selects type 1, images.
     */
    public void picture() {
        type = 1;
    }

    public int getType() {
        return type;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(maxCount);
        dest.writeInt(minCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };
}
