// Stand-in.
package net.neoforged.neoforge.registries;
import java.util.function.*;
import net.minecraft.world.level.block.*;
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final String id;
    private final Supplier<? extends T> factory;
    private T value;
    DeferredHolder(String id, Supplier<? extends T> factory) { this.id = id; this.factory = factory; }
    /**
     * Builds on first call, unlike NeoForge, which throws before registration.
     */
    public T get() {
        if (value == null) {
            value = factory.get();
            if (value instanceof Block block) block.descriptionId = "block." + id.replace(':', '.');
        }
        return value;
    }
}
