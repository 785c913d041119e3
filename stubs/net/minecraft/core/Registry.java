// Stand-in for Minecraft's Registry, which also serves as Forge's IForgeRegistry: names to values,
// in registration order.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {

    public final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public Registry(String name) { this(new ResourceKey<>(new ResourceLocation(name))); }

    /**
     * This registry never freezes, so it takes registrations at any time, unlike the game's, which
     * refuses them once frozen.
     */
    public void register(ResourceLocation name, T value) {
        if (byName.putIfAbsent(name, value) != null) throw new IllegalStateException("Duplicate registration " + name);
    }

    public T getValue(ResourceLocation name) { return byName.get(name); }

    public ResourceLocation getKey(T value) {
        for (var entry : byName.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return null;
    }

    /** the value's name, or null */
    public ResourceLocation m_7981_(T value) { return getKey(value); }

    public Collection<T> getValues() { return byName.values(); }
}
