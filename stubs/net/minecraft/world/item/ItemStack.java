// Stand-in.
package net.minecraft.world.item;
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack();
}
