// Stand-in for Minecraft's BuiltInRegistries: the registries themselves.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.enchantment.Enchantment;

public class BuiltInRegistries {
    /** the enchantment registry */
    public static final Registry<Enchantment> f_256876_ = new Registry<>("enchantment");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.f_279569_);
}
