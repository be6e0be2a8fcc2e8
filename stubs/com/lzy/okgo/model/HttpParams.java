// Stand-in for OkGo's HttpParams (not served by any registry): text and file parameters of a request.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /**
     * A repeated key adds a further value here, while OkGo's put(key, value) replaces the earlier
     * values by default.
     */
    public void put(String key, String value) {
        values(urlParamsMap, key).add(value);
    }

    public void put(String key, File file) {
        values(fileParamsMap, key).add(file);
    }

    public void putFileParams(String key, List<File> files) {
        values(fileParamsMap, key).addAll(files);
    }

    private static <V> List<V> values(LinkedHashMap<String, List<V>> map, String key) {
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }
}
