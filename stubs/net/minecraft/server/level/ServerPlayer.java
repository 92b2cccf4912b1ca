// Stand-in.
package net.minecraft.server.level;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
public class ServerPlayer extends Player {
    private int containerCounter;
    public ServerPlayer(ServerLevel level) { super(level); }
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        extraData.accept(new RegistryFriendlyByteBuf());
        // Ids never wrap here, unlike Minecraft's cycle of 1 to 100.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
    }
}
