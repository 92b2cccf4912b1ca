// Stand-in.
package net.neoforged.neoforge.common;
public class ModConfigSpec {
    public static class Builder {
        /**
         * Stub ignores path and range; NeoForge enforces min and max.
         */
        public ConfigValue<Double> defineInRange(String path, double value, double min, double max) { return new ConfigValue<>(value); }
        public ConfigValue<Boolean> define(String path, boolean value) { return new ConfigValue<>(value); }
        public ModConfigSpec build() { return new ModConfigSpec(); }
    }
    public static class ConfigValue<T> {
        private T value;
        ConfigValue(T value) { this.value = value; }
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }
}
