// Stand-in.
package net.minecraft.core.registries;
public final class Registries {
    /**
     * These are plain strings, unlike Minecraft's registry keys.
     */
    public static final String BLOCK = "block", ITEM = "item", BLOCK_ENTITY_TYPE = "block_entity_type", ENTITY_TYPE = "entity_type", MENU = "menu";
}
