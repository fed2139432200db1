/*
 * Keeps the application in a static field for global access, initialises LitePal at startup, and
 * hands out picture folders inside the app's external files directory.
 */
package com.zenreria.zdzq;

import android.app.Application;
import android.os.Environment;

import org.litepal.LitePal;

import java.io.File;

public class App extends Application {
    /**
     * Stays null until onCreate has run.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
    }

    /**
     * Where CameraActivity's photos go.
     */
    public String getImagePath() {
        return folder("camera");
    }

    /**
     * Where UnSharpenedCameraActivity's photos and saved works go.
     */
    public String getSavePath() {
        return folder("save");
    }

    private String folder(String name) {
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        // Runs on every lookup, so a deleted folder is made again before its path is returned.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
