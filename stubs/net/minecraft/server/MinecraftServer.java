// Stand-in.
package net.minecraft.server;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.storage.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.*;
public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;
    public MinecraftServer(Map<String, CompoundTag> saves) { overworld = new ServerLevel(this, new DimensionDataStorage(saves)); }
    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    /**
     * hasTimeLeft is ignored and only the overworld ticks in this stub, unlike Minecraft, which
     * ticks every level.
     */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
    public void stopServer() {
        overworld.getDataStorage().save();
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
