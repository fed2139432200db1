package com.zenreria.pickmedialib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;
import com.zenreria.zdzq.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PickerMediaActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    static final ArrayList<String> IMAGES = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private RecyclerView recycler;

    /** The media store: the test pictures as images. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (String path : IMAGES) {
                    cursor.addRow(new Object[]{path, path});
                }
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void mediaStore() throws Exception {
        IMAGES.clear();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            IMAGES.add(TestSupport.picture(folder.getRoot(), name, Color.RED, 40));
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private PickerMediaActivity start(Intent intent) {
        PickerMediaActivity activity = Robolectric.buildActivity(PickerMediaActivity.class, intent).setup().get();
        recycler = activity.findViewById(R.id.recycler_picker_media);
        return activity;
    }

    private static PickerMediaParameter pictures() {
        PickerMediaParameter parameter = new PickerMediaParameter();
        parameter.picture();
        return parameter;
    }

    private void tap(int row) {
        recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private void setStorageManager(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void picksPicturesAndReturnsThemThroughContract() throws Exception {
        PickerMediaContract contract = new PickerMediaContract();
        PickerMediaActivity activity = start(contract.createIntent(app, pictures()));
        TestSupport.await(() -> recycler.getChildCount() == 3 && recycler.isShown());
        assertEquals("选择图片", ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        tap(1);
        activity.findViewById(R.id.topbar_confirm).performClick();
        assertTrue(activity.isFinishing());
        PickerMediaContract.Result result = contract.parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertTrue(result.isSuccess());
        assertEquals(IMAGES.get(1), result.getResultData().get(0).getPath());
    }

    @Test
    public void countLimitsAndPreselectedRows() throws Exception {
        Parcel parcel = Parcel.obtain();
        for (int value : new int[]{1, 2, 2}) { // type, max, min
            parcel.writeInt(value);
        }
        parcel.setDataPosition(0);
        Intent intent = new Intent(app, PickerMediaActivity.class)
                .putExtra("PickerMediaOptions", PickerMediaParameter.CREATOR.createFromParcel(parcel))
                .putParcelableArrayListExtra("PickerMedia", new ArrayList<>(Arrays.asList(new PickerMediaItem(IMAGES.get(0), "a"))));
        PickerMediaActivity activity = start(intent);
        TestSupport.await(() -> recycler.getChildCount() == 3 && recycler.isShown());
        assertTrue(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_check).isShown());
        activity.findViewById(R.id.topbar_confirm).performClick();
        assertEquals("最少2张图片", ShadowToast.getTextOfLatestToast());
        tap(1);
        tap(2);
        assertEquals("最多2张图片", ShadowToast.getTextOfLatestToast());
        tap(0);
        tap(1);
        activity.findViewById(R.id.topbar_confirm).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutPermissionEmptyViewAsksThenLoads() throws Exception {
        setStorageManager(AppOpsManager.MODE_ERRORED);
        PickerMediaActivity activity = start(new PickerMediaContract().createIntent(app, pictures()));
        TextView button = activity.findViewById(R.id.empty_view_button);
        assertEquals("去授权", button.getText().toString());
        assertFalse(recycler.isShown());
        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        setStorageManager(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(settings, 0, null);
        TestSupport.await(() -> recycler.getChildCount() == 3 && recycler.isShown());
    }
}
