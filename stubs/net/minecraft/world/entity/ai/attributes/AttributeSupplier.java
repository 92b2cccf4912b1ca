// Stand-in.
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
public class AttributeSupplier {
    private final Map<Attributes, Double> values;
    private AttributeSupplier(Map<Attributes, Double> values) { this.values = values; }
    /**
     * A missing attribute throws NullPointerException here; Minecraft throws
     * IllegalArgumentException.
     */
    public double getValue(Attributes attribute) { return values.get(attribute); }
    public static class Builder {
        private final Map<Attributes, Double> values = new EnumMap<>(Attributes.class);
        public Builder add(Attributes attribute, double value) { values.put(attribute, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
