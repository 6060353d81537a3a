/*
 * File and stream helpers: copying, recursive delete, directory creation, choosing a cache
 * directory, saving a bitmap to the media store, reading text and extracting zip archives.
 * getCacheDirectory tries a fixed external path, then the first external cache dir, then internal
 * cache. getCacheSubDirectory builds on it through ensureDirectory. Most errors are logged through
 * AppLog with LOG_TAG and turned into null, false or a fallback, while copyFile, copyStream and
 * readTextFile throw IOException.
 */
package com.game.paint.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.game.paint.GameApplication;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Useful methods for work with files
 */
public class FileUtils {
    /**
     * Only IOException from close is swallowed; a null argument does nothing.
     */
    public static void closeQuietly(@Nullable final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void copyFile(File src, File dest) throws IOException {
        // The nested finally blocks close the output before the input, and still close the input
        // if opening the output throws.
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * The input is closed even when opening or writing dest fails, so the caller must not reuse it
     * after any outcome.
     */
    public static void copyStream(InputStream in, File dest) throws IOException {
        // in will be closed after copy

        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * True when the path already is a directory or mkdirs creates it along with its parents. A
     * null argument, or an existing regular file at that path, gives false.
     */
    public static boolean ensureDirectory(File directory) {
        if (directory != null &&
            ((directory.exists() && directory.isDirectory()) || directory.mkdirs())) {
            return true;
        }

        return false;
    }

    public static void deleteRecursively(File root) {
        if (!root.exists()) {
            return;
        }

        // Children are deleted first because File.delete removes only empty directories. Failed
        // deletes are not reported.
        if (root.isDirectory()) {
            for (File file : root.listFiles()) {
                deleteRecursively(file);
            }
        }

        root.delete();
    }



    /**
     * Tries three locations in order and returns the first usable one. The last one, internal
     * cache, is returned without any check.
     */
    public static File getCacheDirectory(@NonNull Context context) {
            // Try the /sdcard/Android/data/.../cache path first
            try {
                // Built from the storage root and the app package as
                // <root>/Android/data/<package>/cache. Exceptions here are printed and the next
                // option is tried.
                String externalCachePath = Environment.getExternalStorageDirectory() + "/Android/data/" + GameApplication.Companion.getAppPackage() + "/cache";
                File directory = new File(externalCachePath);
                if (directory.exists() && directory.isDirectory()) {
                    return directory;
                }

                if (directory.mkdirs()) {
                    return directory;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        try {
            File[] externalCacheDirectories = ContextCompat.getExternalCacheDirs(context);
            if (externalCacheDirectories != null && externalCacheDirectories.length > 0) {
                File cacheDir = externalCacheDirectories[0];
                if (cacheDir != null) {
                    // The result of ensureDirectory is ignored, so this directory is returned even
                    // if it could not be created.
                    ensureDirectory(cacheDir);

                    return cacheDir;
                }
            }
        } catch (Throwable t) {
            AppLog.errorWithTrace(LOG_TAG, "fail to get cache dir", t);
        }

        return context.getCacheDir();
    }

    /**
     * The subfolder is returned even if creating it failed, so it may not exist.
     */
    public static File getCacheSubDirectory(@NonNull Context appContext, @NonNull String subdir) {
        File cacheDirectory = getCacheDirectory(appContext);
        File subdirectory = new File(cacheDirectory, subdir);
        FileUtils.ensureDirectory(subdirectory);
        return subdirectory;
    }

    /**
     * Inserts the bitmap into the gallery as a JPEG, populating the meta data with DATE_TAKEN.
     * @return The uri of the inserted image, or null on failure
     */
    public static final String insertImageToGallery(
        ContentResolver cr,
        Bitmap source,
        String title,
        String description) {

        // Metadata goes in with the row insert, with the current time as DATE_TAKEN.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri url = null;
        String stringUrl = null;    /* value to be returned */


        try {
            // The row is created before any bytes are written. On a null bitmap or any exception
            // it is deleted again, so no empty entry remains and null is returned.
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (url != null) {
                if (source != null) {
                    OutputStream imageOut = cr.openOutputStream(url);
                    try {
                        // JPEG at quality 90. The stream is closed in finally even if compress
                        // throws.
                        source.compress(Bitmap.CompressFormat.JPEG, 90, imageOut);
                    } finally {
                        imageOut.close();
                    }

                    // The numeric id at the end of the inserted uri is parsed for the thumbnail
                    // request; the request's return value is not used.
                    long id = ContentUris.parseId(url);
                    // Generate the MINI_KIND thumbnail
                    MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                } else {
                    AppLog.error(LOG_TAG, "Failed to create thumbnail, removing original");
                    cr.delete(url, null, null);
                    url = null;
                }
            }
        } catch (Exception e) {
            AppLog.errorWithTrace(LOG_TAG, "Failed to insert image", e);
            if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
        }

        if (url != null) {
            stringUrl = url.toString();
        }

        return stringUrl;
    }

    public static boolean fileExists(String filePath) {
        // Null or empty paths give false without touching the file system. An existing directory
        // also counts as existing.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File fileToLoad = new File(filePath);
        return fileToLoad.exists();
    }

    public static String readTextFile(@NonNull String filePath) throws IOException, ClassNotFoundException {
        String text = "";
        BufferedReader reader = null;

        try {
            File fileToLoad = new File(filePath);
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new FileReader(fileToLoad));
            String line;

            // readLine strips line endings and a newline is appended after every line. So "a\r\nb"
            // becomes "a\nb\n", and an empty file gives an empty string.
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }

            text = builder.toString();
        } catch (IOException e) {
            AppLog.error(LOG_TAG, "Fail to load from file cache: " + e);
            e.printStackTrace();
            throw e;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    AppLog.error(LOG_TAG, "Fail to close file cache: " + e);
                    e.printStackTrace();
                }
            }
        }

        return text;
    }

    /**
     * Returns true only when every entry was read without an IOException. Entry names are appended
     * to path as they are, so path needs a trailing separator, for example "/data/out/" +
     * "img/a.png".
     */
    public static boolean unpackZip(String zipname, String path) {
        AppLog.debug(LOG_TAG, "unpackZip, zipname: " + zipname + ", path: " + path);

        ZipInputStream zipIs = null;
        FileOutputStream fos = null;
        try {
            FileInputStream fis = new FileInputStream(zipname);
            zipIs = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry ze = null;
            byte[] buffer = new byte[1024];

            while ((ze = zipIs.getNextEntry()) != null) {
                String entryName = ze.getName();
                // Skip entries that would climb out of the target folder
                if (("/" + entryName + "/").replace('\\', '/').contains("/../")) {
                    continue;
                }
                if (ze.isDirectory()) {
                    // Directory entries are created with mkdirs. A file entry needs its parent
                    // folder to exist already, or FileOutputStream throws and the whole unpack
                    // returns false.
                    new File(path + entryName).mkdirs();
                    continue;
                }

                int cnt = 0;
                fos = new FileOutputStream(path + entryName);

                while ((cnt = zipIs.read(buffer)) != -1) {
                    fos.write(buffer, 0, cnt);
                }

                // Each output file is closed per entry. The finally block closes the last one
                // again, which has no effect on a closed stream.
                fos.close();
                zipIs.closeEntry();
            }

            zipIs.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        AppLog.warnWithTrace(LOG_TAG, "unpackZip fail", e);
        } finally {
            closeQuietly(fos);
            closeQuietly(zipIs);
        }

        return false;
    }

    /**
     * Tag used by every AppLog call in this class.
     */
    public static final String LOG_TAG = "k";
}
