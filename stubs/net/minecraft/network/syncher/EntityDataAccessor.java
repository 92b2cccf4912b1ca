// Stand-in.
package net.minecraft.network.syncher;
/**
 * Keys compare by identity here, not by id as in Minecraft.
 */
public final class EntityDataAccessor<T> {
}
