/*
 * Runs a scripted session of the mod. The static block builds a mod bus, constructs the mod on it
 * and posts the registration and attribute events, so every registered holder can be read before
 * any world exists. lay builds a server from the save map, adds a player, carves a stone room and
 * places the workstation and a SHA-256 miner as that player. hire uses the workstation and returns
 * the entity whose id the workstation's block entity holds. main then opens that technician's
 * menu, buys the REPAIR skill, ticks three fictional days and prints the player's messages and the
 * wallet and technician state.
 */
package com.example.datacenter.example;

import com.example.datacenter.DataCenter;
import com.example.datacenter.mining.MiningEra;
import com.example.datacenter.registry.ModBlocks;
import com.example.datacenter.staff.TechnicianEntity;
import com.example.datacenter.staff.TechnicianSkill;
import com.example.datacenter.staff.WorkstationBlockEntity;
import com.example.datacenter.trading.CoinMarket;
import com.example.datacenter.wallet.Wallet;
import com.example.datacenter.wallet.WalletStore;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.EventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** The game's part: loads the mod; a player lays a room, hires and trains a technician, and plays. */
public final class Example {
    /**
     * MACHINE lies in the x = 4 column, which lay() fills with the east stone wall, so the miner
     * replaces a wall block rather than standing inside the room.
     */
    public static final BlockPos WORKSTATION = new BlockPos(0, 1, 0);
    public static final BlockPos MACHINE = new BlockPos(4, 1, 0);

    static {
        // The mod constructor runs first, so its registers and attribute listener are already on
        // the bus when the two events are posted; after this, ModBlocks and ModEntities holders
        // can be read with get().
        EventBus modBus = new EventBus();
        new DataCenter(modBus, new ModContainer());
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
    }

    private Example() {}

    /** A player who has laid a stone room with the workstation and a SHA-256 machine. */
    public static ServerPlayer lay(Map<String, CompoundTag> saves) {
        ServerLevel level = new MinecraftServer(saves).overworld();
        // A fixed seed makes each breakdown roll and chosen skill in
        // MiningMachineBlockEntity.serverTick repeat from run to run.
        level.random.setSeed(1);
        ServerPlayer player = new ServerPlayer(level);
        level.getServer().getPlayerList().placeNewPlayer(player);
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-4, 0, -4), new BlockPos(4, 4, 4))) {
            // Cells with |x| or |z| equal to 4 form the walls, and y % 4 == 0 picks y = 0 and y =
            // 4 as floor and ceiling, leaving a 7 by 3 by 7 air interior.
            boolean wall = Math.abs(pos.getX()) == 4 || Math.abs(pos.getZ()) == 4 || pos.getY() % 4 == 0;
            level.setBlock(pos, (wall ? Blocks.STONE : Blocks.AIR).defaultBlockState(), 3);
        }
        // Yaw -90 faces east; MiningMachineBlock.getStateForPlacement takes the opposite
        // direction, so the miner ends up facing west into the room.
        player.moveTo(0, 1, 0, -90, 0); // facing east
        place(player, ModBlocks.WORKSTATION.get(), WORKSTATION);
        place(player, ModBlocks.SHA256_MINER.get(), MACHINE);
        return player;
    }

    /**
     * Mirrors a player placement: the block is set before setPlacedBy so that its block entity
     * exists when MiningMachineBlock.setPlacedBy looks it up to record the owner.
     */
    private static void place(ServerPlayer player, Block block, BlockPos pos) {
        BlockState state = block.getStateForPlacement(new BlockPlaceContext(player));
        player.level().setBlock(pos, state, 3);
        block.setPlacedBy(player.level(), pos, state, player, ItemStack.EMPTY);
    }

    public static TechnicianEntity hire(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.level();
        level.getBlockState(WORKSTATION).useWithoutItem(level, player, new BlockHitResult(WORKSTATION));
        return (TechnicianEntity) level.getEntity(((WorkstationBlockEntity) level.getBlockEntity(WORKSTATION)).getTechnicianId());
    }

    public static void tick(ServerPlayer player, int ticks) {
        // The supplier always answers true, so each call runs one full server tick with no time
        // limit.
        for (int i = 0; i < ticks; i++) ((ServerLevel) player.level()).getServer().tickServer(() -> true);
    }

    public static void main(String[] args) {
        ServerPlayer player = lay(new HashMap<>());
        TechnicianEntity technician = hire(player);
        technician.interact(player, InteractionHand.MAIN_HAND);
        player.containerMenu.clickMenuButton(player, TechnicianSkill.REPAIR.ordinal());
        // 3 × 24,000 = 72,000 ticks, three fictional days; on each tick a working, owned miner has
        // a 1 in 24,000 chance to break.
        tick(player, 3 * MiningEra.TICKS_PER_DAY);
        // distinct prints each message once, while the count printed below still includes repeats.
        player.messages.stream().map(String::valueOf).distinct().forEach(System.out::println);
        Wallet wallet = WalletStore.get((ServerLevel) player.level()).of(player.getUUID());
        System.out.printf("%d messages; wallet: %d satoshi, %d cents; technician: %s, %d cents/h%n", player.messages.size(),
                wallet.balance(CoinMarket.BTC), wallet.usdCents(), technician.getSkills(), technician.wageCents());
    }
}
