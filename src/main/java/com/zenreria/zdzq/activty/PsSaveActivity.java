/*
 * cache writes a bitmap to a fixed PNG in the cache directory and returns its path. The activity
 * reads the file named by its path extra, shows it, and on save writes it into the app's save
 * folder.
 */
package com.zenreria.zdzq.activty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenreria.pickmedialib.ImageSaver;
import com.zenreria.zdzq.App;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.ad.AdActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存拼图: shows the collage picture; saving it answers RESULT_OK.
 */
public class PsSaveActivity extends AdActivity {
    private Bitmap bitmap;

    public static String cache(Context context, Bitmap bitmap) {
        // Every call overwrites the same file, so only the latest cached bitmap is kept.
        File file = new File(context.getCacheDir(), "puzzle.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
        return file.getAbsolutePath();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_save;
    }

    @Override
    protected void initViews() {
        // If the file cannot be opened or read, the screen closes before showing anything.
        try (FileInputStream in = new FileInputStream(getIntent().getStringExtra("path"))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_picture)).setImageBitmap(bitmap);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // The picture is stored through ImageSaver, so the saved copy is a JPEG at quality 95
            // even though the cache holds a PNG.
            ImageSaver.saveBitmap(this, bitmap, App.getContext().getSavePath());
            Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        });
    }
}
