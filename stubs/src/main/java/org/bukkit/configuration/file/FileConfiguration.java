// Stand-in for Bukkit 1.8's org.bukkit.configuration.file.FileConfiguration: dotted paths over nested maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
    protected final Map<String, Object> root = new LinkedHashMap<>();

    public abstract void save(File file) throws IOException;
    public abstract String saveToString();

    // Sets the value at a dotted path, making the sections on the way; null removes the path.
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<String, Object>();
                section.put(keys[i], next);
            }
            section = (Map<String, Object>) next;
        }
        if (value == null) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value);
    }

    public Object get(String path) {
        // An empty path gives the raw root map here; Bukkit gives the section itself.
        if (path.isEmpty()) return root;
        Object current = root;
        for (String key : path.split("\\.")) {
            // Walks into any stored Map; Bukkit descends only through sections and then falls back
            // to defaults.
            if (!(current instanceof Map<?, ?> map)) return null;
            current = map.get(key);
        }
        return current;
    }

    public String getString(String path) { Object v = get(path); return v == null ? null : v.toString(); }
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public double getDouble(String path) { return get(path) instanceof Number n ? n.doubleValue() : 0.0; }
    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
    public List<?> getList(String path) { return get(path) instanceof List<?> l ? l : null; }
}
