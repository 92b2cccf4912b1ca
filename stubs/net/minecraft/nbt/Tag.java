// Stand-in.
package net.minecraft.nbt;
public interface Tag {
    int TAG_STRING = 8;
}
