/*
 * Application class that, when external storage reports mounted, prepares a cache directory under
 * the app's files dir at files/<app name>/data/<package>/cache and returns it from getCacheDir.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.os.Environment;

import com.app.cocktail.cocktailsport_windrawwin.common.VolleyRequestQueue;

import java.io.File;

public class CocktailApplication extends VolleyRequestQueue {

    public static final String TAG = CocktailApplication.class.getSimpleName();
    protected File dataDir;
    protected File cacheDir;

    @Override
    public File getCacheDir() {
        // Falls back to the platform cache dir when the custom directory was never set up or could
        // not be created.
        return cacheDir != null ? cacheDir : super.getCacheDir();
    }

    @Override
    public void onCreate() {

        super.onCreate();
        final String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // the cache goes in the app's own files, not on shared storage
            File root = getFilesDir();
            if (root != null) {
                dataDir = new File(root.getAbsolutePath() + File.separator + getString(R.string.app_name) + File.separator + "data" + File.separator + getPackageName());
            }

            if (dataDir != null) {
                cacheDir = new File(dataDir.getAbsolutePath() + File.separator + "cache");
                if (!cacheDir.exists()) {
                    if (!cacheDir.mkdirs()) {
                        // A failed mkdirs clears cacheDir, so getCacheDir never returns a
                        // directory that does not exist.
                        cacheDir = null;
                    }
                }
            }
        }
    }
}
