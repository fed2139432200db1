/*
 * Tests PickerMediaActivity against a fake media store. A content provider registered under
 * MediaStore's authority answers image queries with the paths in IMAGES, and `mediaStore` refills
 * that list with three fresh test pictures before each test. `start` opens the activity and caches
 * its recycler, `loaded` waits until all three rows show, and `tap` clicks a row by adapter
 * position. The tests cover a pick returned through PickerMediaContract, the count limits with a
 * preselected row, and the flow through the all-files-access settings screen when the permission
 * is missing.
 */
package com.zenreria.pickmedialib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.*;
import android.database.*;
import android.graphics.Color;
import android.net.Uri;
import android.os.*;
import android.provider.*;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;
import com.zenreria.zdzq.TestSupport;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.util.*;

public class PickerMediaActivityTest extends TestSupport {
    /**
     * The list is static so the provider instance Robolectric creates reads the same paths the
     * test wrote.
     */
    static final ArrayList<String> IMAGES = new ArrayList<>();
    private RecyclerView recycler;

    /**
     * Only query is overridden, so media queries never reach the suggestion logic of the base
     * class.
     */
    public static class MediaStoreProvider extends SearchRecentSuggestionsProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses whatever columns the caller projects, and each row fills two columns
            // with the path. MatrixCursor.addRow throws unless the projection has exactly two
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any other URI gets an empty cursor.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (String path : IMAGES) {
                    cursor.addRow(new Object[]{path, path});
                }
            }
            return cursor;
        }

        /**
         * Returning true reports that the provider was created.
         */
        public boolean onCreate() { return true; }
    }

    @Before
    public void mediaStore() throws Exception {
        // The list must be cleared first because it is static; otherwise it would grow across
        // tests.
        IMAGES.clear();
        for (int i = 0; i < 3; i++) {
            IMAGES.add(picture(Color.RED));
        }
        // Registering under MediaStore.AUTHORITY routes the activity's resolver queries to this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    private PickerMediaActivity start(Intent intent) {
        PickerMediaActivity activity = start(PickerMediaActivity.class, intent);
        recycler = activity.findViewById(R.id.recycler_picker_media);
        return activity;
    }

    private void loaded() throws Exception {
        // Three children means every IMAGES row is bound. isShown rules out the state in which the
        // empty view replaces the list.
        await(() -> recycler.getChildCount() == 3 && recycler.isShown());
    }

    private void tap(int row) {
        recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private void setStorageManager(int mode) {
        // Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid: MODE_ERRORED denies it and
        // MODE_ALLOWED grants it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /**
     * The launch intent is built through the contract, the same path a real caller takes.
     */
    private Intent pictures() {
        PickerMediaParameter parameter = new PickerMediaParameter();
        parameter.picture();
        return new PickerMediaContract().createIntent(app, parameter);
    }

    @Test
    public void picksPicturesAndReturnsThemThroughContract() throws Exception {
        PickerMediaActivity activity = start(pictures());
        loaded();
        assertEquals("选择图片", ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString());
        // Pictures are laid out four to a grid row.
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Selecting the second row means the first returned item must be IMAGES.get(1).
        tap(1);
        activity.findViewById(R.id.topbar_confirm).performClick();
        assertTrue(activity.isFinishing());
        // parseResult turns the finished activity's result code and intent back into a Result.
        PickerMediaContract.Result result = new PickerMediaContract().parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertTrue(result.isSuccess());
        assertEquals(IMAGES.get(1), result.getResultData().get(0).getPath());
    }

    @Test
    public void countLimitsAndPreselectedRows() throws Exception {
        // Three ints are written in order for PickerMediaParameter.CREATOR to read back. The
        // toasts asserted below show the resulting options require at least and at most two
        // pictures.
        Parcel parcel = Parcel.obtain();
        for (int value : new int[]{1, 2, 2}) {
            parcel.writeInt(value);
        }
        // The parcel must be rewound, or createFromParcel would start reading past the written
        // data.
        parcel.setDataPosition(0);
        PickerMediaActivity activity = start(new Intent(app, PickerMediaActivity.class)
                .putExtra("PickerMediaOptions", PickerMediaParameter.CREATOR.createFromParcel(parcel))
                .putParcelableArrayListExtra("PickerMedia", new ArrayList<>(List.of(new PickerMediaItem(IMAGES.get(0), "a")))));
        loaded();
        // The preselected IMAGES.get(0) arrives already checked.
        assertTrue(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_check).isShown());
        activity.findViewById(R.id.topbar_confirm).performClick();
        // With only the preselected picture chosen, confirming shows the minimum-count toast.
        assertEquals("最少2张图片", ShadowToast.getTextOfLatestToast());
        tap(1);
        // Rows 0 and 1 already make two picks, so a third pick is refused with the maximum-count
        // toast.
        tap(2);
        assertEquals("最多2张图片", ShadowToast.getTextOfLatestToast());
        // Tapping rows 0 and 1 again unchecks both, so nothing is selected. Confirming then shows
        // the "please choose" toast and the activity stays open.
        tap(0);
        tap(1);
        activity.findViewById(R.id.topbar_confirm).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutPermissionEmptyViewAsksThenLoads() throws Exception {
        // The permission is denied before launch, so the screen shows the empty view with its
        // grant button instead of the list.
        setStorageManager(AppOpsManager.MODE_ERRORED);
        PickerMediaActivity activity = start(pictures());
        TextView button = activity.findViewById(R.id.empty_view_button);
        assertEquals("去授权", button.getText().toString());
        assertFalse(recycler.isShown());
        button.performClick();
        // The dialog's positive button leads to the settings screen. The idle lets the posted
        // launch run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen is started for result, so it is read from the for-result queue.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Order matters: the permission is granted before the result arrives, and that is when the
        // list is expected to load.
        setStorageManager(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(settings, 0, null);
        loaded();
    }
}
