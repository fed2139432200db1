/*
 * A parcelable pair of file path and display name, passed from the loader through the adapter to
 * the picker's result.
 */
package com.zenreria.pickmedialib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media-store row: its file path and display name.
 */
public class PickerMediaItem implements Parcelable {
    private final String path;
    private final String name;

    public PickerMediaItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, path then name, so the two methods
     * must stay in step.
     */
    protected PickerMediaItem(Parcel in) {
        path = in.readString();
        name = in.readString();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild items, for example for the list read by
     * getParcelableArrayListExtra.
     */
    public static final Creator<PickerMediaItem> CREATOR = new Creator<PickerMediaItem>() {
        @Override
        public PickerMediaItem createFromParcel(Parcel in) {
            return new PickerMediaItem(in);
        }

        @Override
        public PickerMediaItem[] newArray(int size) {
            return new PickerMediaItem[size];
        }
    };
}
