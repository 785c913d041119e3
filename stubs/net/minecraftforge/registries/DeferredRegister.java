// Stand-in for Forge's DeferredRegister: entries of one namespace, created and registered when
// their registry's RegisterEvent reaches the bus it is attached to.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {

    private final ResourceKey<? extends Registry<T>> key;
    private final String namespace;
    private final List<RegistryObject<T>> entries = new ArrayList<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) {
        this.key = key;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry.key, namespace);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    /**
     * Repeated names are accepted here, unlike Forge, which throws IllegalArgumentException when a
     * name is registered twice on one DeferredRegister.
     */
    public RegistryObject<T> register(String name, Supplier<? extends T> factory) {
        RegistryObject<T> entry = new RegistryObject<>(new ResourceLocation(namespace, name), factory);
        entries.add(entry);
        return entry;
    }

    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (!event.registry.key.equals(key)) return;
            for (RegistryObject<T> entry : entries) {
                entry.value = entry.factory.get();
                ((Registry<T>) event.registry).register(entry.id, entry.value);
            }
        });
    }
}
