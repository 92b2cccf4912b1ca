/*
 * Registers the technician's entity type and the menu type for training it.
 */
package com.example.datacenter.registry;

import com.example.datacenter.DataCenter;
import com.example.datacenter.staff.TechnicianEntity;
import com.example.datacenter.staff.TechnicianMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The technician's entity type and menu type. */
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, DataCenter.MOD_ID);

    /**
     * Registered under "technician" in the CREATURE category.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<TechnicianEntity>> TECHNICIAN =
            ENTITY_TYPES.register("technician", () -> EntityType.Builder.of(TechnicianEntity::new, MobCategory.CREATURE).build("technician"));

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, DataCenter.MOD_ID);
    /**
     * The client factory reads an entity id as a varint and looks it up in the player's level, so
     * opening this menu must write the technician's entity id first.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<TechnicianMenu>> TECHNICIAN_MENU = MENUS.register("technician",
            () -> IMenuTypeExtension.create((id, inventory, buf) -> new TechnicianMenu(id, inventory,
                    (TechnicianEntity) inventory.player.level().getEntity(buf.readVarInt()))));

    private ModEntities() {}
}
