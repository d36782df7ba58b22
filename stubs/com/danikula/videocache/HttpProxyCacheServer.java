// Stand-in for com.danikula:videocache (HttpProxyCacheServer), which no registry here serves.
// Plainest form its callers accept: getProxyUrl answers a file:// URL once the remote file is in
// the cache folder; before that it answers the remote URL and fetches the file into the cache in
// the background (one fetch per URL), so the next play reads it locally.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the library, no local proxy server runs here, so until the file is cached, playback
 * streams from the remote URL while a separate full download fills the cache.
 */
public class HttpProxyCacheServer {
    private final File mCacheDir;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Set<String> mLoading = Collections.synchronizedSet(new HashSet<>());

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The cache folder has no size limit or eviction in this stub, unlike the library's
        // default total-size limit.
        mCacheDir = new File(base, "video-cache");
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        if (url.startsWith("http") && mLoading.add(url)) {
            mExecutor.execute(() -> {
                try {
                    fetch(url, cached);
                } catch (IOException e) {
                    new File(cached.getPath() + ".download").delete();
                } finally {
                    mLoading.remove(url);
                }
            });
        }
        return url;
    }

    private void fetch(String url, File target) throws IOException {
        if (!mCacheDir.isDirectory() && !mCacheDir.mkdirs()) {
            throw new IOException("No cache folder " + mCacheDir);
        }
        File partial = new File(target.getPath() + ".download");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
        if (!partial.renameTo(target)) {
            throw new IOException("Can't move " + partial + " to " + target);
        }
    }

    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String ext = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        return new File(mCacheDir, md5(url) + ext);
    }

    private static String md5(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
