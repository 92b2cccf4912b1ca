// Stand-in.
package net.minecraft.nbt;
import java.util.*;
public class ListTag extends ArrayList<Tag> implements Tag {
    public String getString(int i) { return get(i) instanceof StringTag s ? s.value() : ""; }
}
