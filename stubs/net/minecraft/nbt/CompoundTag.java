// Stand-in.
package net.minecraft.nbt;
import java.util.*;
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();
    private <T> T get(String key, Class<T> type, T fallback) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }
    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putLong(String key, long v) { values.put(key, v); }
    public void putDouble(String key, double v) { values.put(key, v); }
    public void putBoolean(String key, boolean v) { values.put(key, v); }
    public void putString(String key, String v) { values.put(key, v); }
    public void putUUID(String key, UUID v) { values.put(key, v); }
    public long getLong(String key) { return get(key, Long.class, 0L); }
    public double getDouble(String key) { return get(key, Double.class, 0.0); }
    public boolean getBoolean(String key) { return get(key, Boolean.class, false); }
    public String getString(String key) { return get(key, String.class, ""); }
    public UUID getUUID(String key) { return get(key, UUID.class, null); }
    public boolean hasUUID(String key) { return values.get(key) instanceof UUID; }
    public CompoundTag getCompound(String key) { return get(key, CompoundTag.class, new CompoundTag()); }
    /**
     * The type argument is ignored in this stub, unlike Minecraft, which returns an empty list
     * when the elements are of another type.
     */
    public ListTag getList(String key, int type) { return get(key, ListTag.class, new ListTag()); }
    public boolean contains(String key) { return values.containsKey(key); }
    public Set<String> getAllKeys() { return values.keySet(); }
    public String toString() { return values.toString(); }
}
