/*
 * Launches the picker with the parameter as an extra and turns its reply into a Result. The same
 * extra key carries the parameter out and the item list back.
 */
package com.zenreria.pickmedialib;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

/**
 * Opens PickerMediaActivity with the parameter and reads back the picked items.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaContract.Result> {

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        return new Intent(context, PickerMediaActivity.class).putExtra("PickerMediaOptions", input);
    }

    @Override
    public Result parseResult(int resultCode, Intent intent) {
        // Only result code 1000 with a non-null intent yields items; any other code, RESULT_OK
        // included, gives null.
        ArrayList<PickerMediaItem> items = resultCode == 1000 && intent != null
                ? intent.<PickerMediaItem>getParcelableArrayListExtra("PickerMediaOptions") : null;
        return new Result(items);
    }

    public static class Result {
        private final ArrayList<PickerMediaItem> resultData;

        Result(ArrayList<PickerMediaItem> resultData) {
            this.resultData = resultData;
        }

        public boolean isSuccess() {
            // Returns false both for a null list and for an empty one.
            return resultData != null && !resultData.isEmpty();
        }

        public ArrayList<PickerMediaItem> getResultData() {
            return resultData;
        }
    }
}
