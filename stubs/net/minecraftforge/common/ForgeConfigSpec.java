// Stand-in for Forge's ForgeConfigSpec: typed values with comments, defaults and ranges, kept in a
// TOML file through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    /**
     * Reads the file (an absent file reads as empty), puts back the default of each value that is
     * missing, of the wrong type or out of range, writes every comment and saves the file.
     */
    public void load(Path file) throws IOException {
        // Forge's spec has no such method; its config tracker opens, corrects and saves the file
        // when the mod's configs load.
        Files.createDirectories(file.getParent());
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        loaded.load();
        // Keys in the file that no value defines are kept here, whereas Forge's correction removes
        // them.
        for (ConfigValue<?> value : values) {
            if (value.read(loaded.get(value.path)) == null) loaded.set(value.path, value.defaultValue);
            loaded.setComment(value.path, value.comment);
        }
        loaded.save();
        config = loaded;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) { path.add(name); return this; }

        public Builder pop() { path.remove(path.size() - 1); return this; }

        public Builder comment(String comment) { this.comment = comment; return this; }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(), key, "", defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            // An out-of-range number falls back to the default here, where Forge's correction
            // clamps it to the nearer bound.
            return add(new IntValue(), key, range(min, max), defaultValue,
                    raw -> (raw instanceof Integer || raw instanceof Long)
                            && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max
                            ? ((Number) raw).intValue() : null);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(), key, range(min, max), defaultValue,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max
                            ? n.doubleValue() : null);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private static String range(Object min, Object max) { return "\nRange: " + min + " ~ " + max; }

        private <T, V extends ConfigValue<T>> V add(V value, String key, String range, T defaultValue,
                                                    Function<Object, T> reader) {
            value.path = new ArrayList<>(path);
            value.path.add(key);
            value.comment = comment == null ? null : comment + range;
            value.defaultValue = defaultValue;
            value.reader = reader;
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        List<String> path;
        String comment;
        T defaultValue;
        Function<Object, T> reader;
        ForgeConfigSpec spec;

        private T read(Object raw) { return raw == null ? null : reader.apply(raw); }

        public T get() {
            if (spec.config == null) throw new IllegalStateException("Config not loaded yet: " + path);
            T value = read(spec.config.get(path));
            return value != null ? value : defaultValue;
        }

        /** Changes the value in memory; the next load reads the file again. */
        public void set(T value) { spec.config.set(path, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class IntValue extends ConfigValue<Integer> {}

    public static class DoubleValue extends ConfigValue<Double> {}
}
