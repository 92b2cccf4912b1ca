/*
 * Creates the deferred registers for blocks, items and block entity types, and registers four
 * miners and the workstation, each with a matching block item, plus one block entity type for all
 * miners and one for the workstation. The registers are declared first because static fields
 * initialize in order and the holders below register into them. Suppliers that call get() on block
 * holders run only when the mod bus fires registration, after the blocks exist.
 */
package com.example.datacenter.registry;

import com.example.datacenter.DataCenter;
import com.example.datacenter.asic.MiningMachineBlock;
import com.example.datacenter.asic.MiningMachineBlockEntity;
import com.example.datacenter.mining.MiningAlgorithm;
import com.example.datacenter.staff.WorkstationBlock;
import com.example.datacenter.staff.WorkstationBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's blocks, items and block entity types. */
public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, DataCenter.MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, DataCenter.MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, DataCenter.MOD_ID);

    /** A miner per algorithm, at a typical hashrate in H/s. */
    public static final DeferredHolder<Block, MiningMachineBlock> SHA256_MINER =
            miner("sha256_miner", MiningAlgorithm.SHA256, 14_000_000_000_000L);
    /**
     * Hashrate 504,000,000 H/s.
     */
    public static final DeferredHolder<Block, MiningMachineBlock> SCRYPT_MINER =
            miner("scrypt_miner", MiningAlgorithm.SCRYPT, 504_000_000L);
    /**
     * Hashrate 180,000,000 H/s.
     */
    public static final DeferredHolder<Block, MiningMachineBlock> ETHASH_MINER =
            miner("ethash_miner", MiningAlgorithm.ETHASH, 180_000_000L);
    /**
     * Hashrate 9,400,000,000,000 H/s.
     */
    public static final DeferredHolder<Block, MiningMachineBlock> KHEAVYHASH_MINER =
            miner("kheavyhash_miner", MiningAlgorithm.KHEAVYHASH, 9_400_000_000_000L);
    public static final DeferredHolder<Block, WorkstationBlock> WORKSTATION =
            block("workstation", () -> new WorkstationBlock(Block.Properties.of()));

    /**
     * One type shared by the four miners; MiningMachineBlockEntity casts its block to
     * MiningMachineBlock on this basis.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MiningMachineBlockEntity>> MINING_MACHINE =
            BLOCK_ENTITIES.register("mining_machine", () -> BlockEntityType.Builder.of(MiningMachineBlockEntity::new,
                    SHA256_MINER.get(), SCRYPT_MINER.get(), ETHASH_MINER.get(), KHEAVYHASH_MINER.get()).build(null));
    /**
     * The workstation's block entity type, valid only on the WORKSTATION block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WorkstationBlockEntity>> WORKSTATION_ENTITY =
            BLOCK_ENTITIES.register("workstation", () -> BlockEntityType.Builder.of(WorkstationBlockEntity::new,
                    WORKSTATION.get()).build(null));

    private ModBlocks() {}

    /**
     * Builds a MiningMachineBlock with default properties under name and gives it a block item.
     */
    private static DeferredHolder<Block, MiningMachineBlock> miner(String name, MiningAlgorithm algorithm, long hashrate) {
        return block(name, () -> new MiningMachineBlock(algorithm, hashrate, Block.Properties.of()));
    }

    /**
     * Registers the block and a BlockItem under the same name; the item supplier resolves
     * holder.get() only when items are registered.
     */
    private static <B extends Block> DeferredHolder<Block, B> block(String name, Supplier<B> block) {
        DeferredHolder<Block, B> holder = BLOCKS.register(name, block);
        ITEMS.register(name, () -> new BlockItem(holder.get(), new Item.Properties()));
        return holder;
    }
}
