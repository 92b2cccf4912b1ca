// Stand-in.
package net.minecraft.network.chat;
import java.util.*;
public record Component(String text) {
    /**
     * Gives the key plus its arguments, untranslated.
     */
    public static Component translatable(String key, Object... args) { return new Component(key + (args.length == 0 ? "" : Arrays.toString(args))); }
    public Component append(Component sibling) { return new Component(text + " " + sibling); }
    public String toString() { return text; }
}
