/*
 * Registers one creative tab whose display lambda fills it with enchanted books, one per level,
 * for each enchantment that ISEEnchantments.getAllEnchantments finds. The icon prefers the
 * irons_spellbooks arcane_anvil item and falls back to Items.f_42690_ when the lookup returns
 * null. register must be given a bus for TABS to create the tab.
 */
package com.zaldator.irons_spells_enchantments.register;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ISECreativeTab {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "irons_spells_enchantments");

    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("irons_spells_enchantments",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creative_tab.irons_spells_enchantments"))
                    .m_257737_(() -> {
                        var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("irons_spellbooks", "arcane_anvil"));
                        // The null check keeps the ItemStack constructor from receiving null when
                        // irons_spellbooks has no arcane_anvil entry.
                        return new ItemStack(item != null ? item : Items.f_42690_);
                    })
                    .m_257501_((pParameters, pOutput) -> {
                        for (var e : ISEEnchantments.getAllEnchantments()) {
                            // Levels run from m_44702_ through m_6586_ inclusive: with 1 and 5
                            // that adds five books, and if m_6586_ were below m_44702_ none would
                            // be added.
                            for (int i = e.m_44702_(); i <= e.m_6586_(); i++)
                                pOutput.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(e, i)));
                        }
                    })
                    .m_257652_()
    );

    public static void register(IEventBus bus) { TABS.register(bus); }
}
