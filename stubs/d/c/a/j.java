// Stands in for a permission library's check (not served): whether the app holds a permission.
package d.c.a;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

public final class j {
    public static boolean d(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
