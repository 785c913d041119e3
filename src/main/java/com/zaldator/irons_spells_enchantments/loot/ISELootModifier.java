/*
 * Holds the deferred register for global loot modifier serializers under the
 * irons_spells_enchantments namespace. It registers EnchantBookLootModifier's codec in it as
 * enchant_book.
 */
package com.zaldator.irons_spells_enchantments.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Global Loot Modifier 注册容器。
 */
public class ISELootModifier {

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> GLM =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "irons_spells_enchantments");

    /** 战利品附魔书修改器 — 随机发放本模组任意附魔的附魔书。 */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ENCHANT_BOOK =
            GLM.register("enchant_book", () -> EnchantBookLootModifier.CODEC);

    /**
     * Hooks GLM onto the given bus; without this call the enchant_book entry is never added and
     * ENCHANT_BOOK stays empty.
     */
    public static void register(IEventBus bus) { GLM.register(bus); }
}
