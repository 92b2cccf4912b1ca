// Stand-in.
package net.minecraft.sounds;
public final class SoundEvents {
    public static final String ANVIL_USE = "block.anvil.use";
}
