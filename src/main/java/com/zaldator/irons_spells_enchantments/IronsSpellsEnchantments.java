/*
 * Mod entry point. The constructor registers the common config first. It then hands the mod event
 * bus to the enchantment, creative tab and loot modifier registrars. Finally it subscribes the
 * attribute, villager trade and mana mending handler classes to the Forge game event bus.
 */
package com.zaldator.irons_spells_enchantments;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;
import com.zaldator.irons_spells_enchantments.event.ISEAttributeApplier;
import com.zaldator.irons_spells_enchantments.event.ManaMendingHandler;
import com.zaldator.irons_spells_enchantments.loot.ISELootModifier;
import com.zaldator.irons_spells_enchantments.register.ISECreativeTab;
import com.zaldator.irons_spells_enchantments.register.ISEEnchantments;
import com.zaldator.irons_spells_enchantments.trade.ISEVillagerTrades;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(IronsSpellsEnchantments.MOD_ID)
public class IronsSpellsEnchantments {

    public static final String MOD_ID = "irons_spells_enchantments";

    public IronsSpellsEnchantments() {
        // Registration events travel on the mod event bus, so the three registrars take it. The
        // handlers further down are registered as classes on the game bus, where Forge subscribes
        // only their static handler methods.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ISEConfig.register();

        ISEEnchantments.register(modEventBus);
        ISECreativeTab.register(modEventBus);
        ISELootModifier.register(modEventBus);

        // 属性应用
        MinecraftForge.EVENT_BUS.register(ISEAttributeApplier.class);
        // 村民交易
        MinecraftForge.EVENT_BUS.register(ISEVillagerTrades.class);
        // 法力修复
        MinecraftForge.EVENT_BUS.register(ManaMendingHandler.class);
    }
}
