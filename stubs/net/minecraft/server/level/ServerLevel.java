// Stand-in.
package net.minecraft.server.level;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) { this.server = server; this.dataStorage = dataStorage; }
    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public void setGameTime(long time) { gameTime = time; }
    public Entity getEntity(UUID id) { return entities.stream().filter(e -> e.getUUID().equals(id)).findFirst().orElse(null); }
    public <T extends Entity> List<T> getEntities(EntityType<T> type, Predicate<? super T> filter) {
        return entities.stream().filter(e -> e.getType() == type).map(e -> (T) e).filter(filter).toList();
    }
}
