// Stand-in.
package net.minecraft.world.level.storage;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saves;
    public DimensionDataStorage(Map<String, CompoundTag> saves) { this.saves = saves; }
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> saves.containsKey(n)
                ? factory.deserializer().apply(saves.get(n), null) : factory.constructor().get());
    }
    /**
     * Writes every cached entry in this stub, unlike Minecraft, which writes only dirty ones.
     */
    public void save() { cache.forEach((name, data) -> saves.put(name, data.save(new CompoundTag(), null))); }
}
