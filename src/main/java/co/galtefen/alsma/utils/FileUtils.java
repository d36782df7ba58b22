package co.galtefen.alsma.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class FileUtils {

    /** The FileProvider authority suffix; TakePictureDelegate shares the same provider. */
    private static final String PROVIDER_SUFFIX = ".easyphotopicker.fileprovider";
    private static final String PICKED_FOLDER = "picked";

    /**
     * Copies the content the user picked into the app's cache and returns that copy, under the
     * content's own name (in a folder of its own), else named with the extension of its MIME type.
     */
    public static File pickedExistingPicture(Context context, Uri uri) throws IOException {
        String mimeType = context.getContentResolver().getType(uri);
        String extension = mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        String name = displayName(context, uri);
        File folder = new File(context.getCacheDir(), PICKED_FOLDER + (name != null ? "/" + UUID.randomUUID() : ""));
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Can't create " + folder);
        }
        File file = new File(folder, name != null ? name
                : UUID.randomUUID() + (extension == null || extension.isEmpty() ? "" : "." + extension));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Can't open " + uri);
        }
        copyToFile(in, file);
        return file;
    }

    /** The picked content's own file name: its display name, else the name part of its URI's last segment. */
    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0)).getName();
            }
        }
        return uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : null;
    }

    public static boolean isImageFile(File file) {
        String mimeType = mimeTypeOf(file);
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideoFile(File file) {
        String mimeType = mimeTypeOf(file);
        return mimeType != null && mimeType.startsWith("video/");
    }

    /** Whether the file holds at least the given number of megabytes. */
    public static boolean isSizeMoreOrEqualThan(File file, int megabytes) {
        return file.length() >= megabytes * 1024L * 1024L;
    }

    /** Writes the stream into the file, replacing it, and closes the stream. */
    public static void copyToFile(InputStream in, File file) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Deletes everything inside the folder; the folder itself stays. */
    public static void deleteAllFilesInFolder(File folder) {
        File[] files = folder != null ? folder.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteAllFilesInFolder(file);
            }
            file.delete();
        }
    }

    /** A new empty JPEG file in the app's pictures folder, for the camera to write to. */
    public static File getExternalSharedPicturesLocation(Context context) throws IOException {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Can't create " + folder);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", folder);
    }

    /** A content URI other apps may read the file through. */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + PROVIDER_SUFFIX, file);
    }

    private static String mimeTypeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
    }
}
