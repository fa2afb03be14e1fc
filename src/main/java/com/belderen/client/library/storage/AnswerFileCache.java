/*
 * Writes values as JSON files named by key inside one directory, with one shared instance per
 * directory kept in a static map.
 */
package com.belderen.client.library.storage;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Desc 作答缓存：每个键一个文件，内容为值的 JSON；同一目录共用一个实例
 */
public class AnswerFileCache {

    private static final String TAG = "AnswerFileCache";

    private static final Map<String, AnswerFileCache> INSTANCES = new HashMap<>();

    private final File dir;
    private final Gson gson = new Gson();

    private AnswerFileCache(File dir) {
        this.dir = dir;
    }

    /**
     * 取目录对应的缓存
     */
    public static synchronized AnswerFileCache get(File dir) {
        // The absolute path is the map key, so different File objects for the same directory get
        // one instance and one lock.
        String path = dir.getAbsolutePath();
        AnswerFileCache cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new AnswerFileCache(dir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    /**
     * 以 JSON 写入（覆盖）键对应的文件，写入失败只记日志
     */
    public synchronized void put(String key, Object value) {
        // The instance lock makes writes into this directory run one at a time; if the directory
        // is missing and cannot be created, the call only logs.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        Writer writer = null;
        try {
            // FileOutputStream without append truncates, so each put replaces the file; the key is
            // used as the file name as given, and a null value is written as the text null.
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, key)), "UTF-8");
            writer.write(gson.toJson(value));
        } catch (IOException e) {
            Log.e(TAG, "put " + key, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
