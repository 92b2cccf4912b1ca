// Stand-in.
package net.minecraft.network;
public class RegistryFriendlyByteBuf {
    public void writeVarInt(int value) {}
    /**
     * Always returns 0 in this stub, unlike the real buffer, which returns what was written.
     */
    public int readVarInt() { return 0; }
}
