/*
 * Mod entry point. The constructor attaches the block, item, block entity, entity and menu
 * registers to the mod bus, gives the technician its attributes when the attribute event fires and
 * registers the server config. On the game bus it calls HashrateCensus.swap after every server
 * tick and HashrateCensus.reset when the server stops.
 */
package com.example.datacenter;

import com.example.datacenter.mining.HashrateCensus;
import com.example.datacenter.registry.ModBlocks;
import com.example.datacenter.registry.ModEntities;
import com.example.datacenter.staff.TechnicianEntity;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** The mod. */
@Mod(DataCenter.MOD_ID)
public final class DataCenter {
    public static final String MOD_ID = "datacenter";

    public DataCenter(IEventBus modBus, ModContainer container) {
        ModBlocks.BLOCKS.register(modBus);
        ModBlocks.ITEMS.register(modBus);
        ModBlocks.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModEntities.MENUS.register(modBus);
        // ModEntities.TECHNICIAN.get() is only called when the event fires, after the entity type
        // registration has run.
        modBus.addListener(EntityAttributeCreationEvent.class,
                event -> event.put(ModEntities.TECHNICIAN.get(), TechnicianEntity.createAttributes().build()));
        container.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, event -> HashrateCensus.swap());
        NeoForge.EVENT_BUS.addListener(ServerStoppedEvent.class, event -> HashrateCensus.reset());
    }
}
