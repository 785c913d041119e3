// Stand-in for irons_spellbooks' AttributeRegistry: its spell attributes, with one power and one
// resist attribute for each of its nine schools.
package io.redspace.ironsspellbooks.api.registry;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeRegistry {

    public static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "irons_spellbooks");

    public static final RegistryObject<Attribute> MAX_MANA = ATTRIBUTES.register("max_mana", Attribute::new);

    static {
        // Only MAX_MANA keeps a field; these are found only by registry name, unlike the mod,
        // which gives each a field.
        for (String name : List.of("mana_regen", "spell_power", "spell_resist", "cooldown_reduction",
                "cast_time_reduction"))
            ATTRIBUTES.register(name, Attribute::new);
        for (String school : List.of("fire", "ice", "lightning", "evocation", "blood", "holy", "nature",
                "ender", "eldritch")) {
            ATTRIBUTES.register(school + "_spell_power", Attribute::new);
            ATTRIBUTES.register(school + "_magic_resist", Attribute::new);
        }
    }
}
