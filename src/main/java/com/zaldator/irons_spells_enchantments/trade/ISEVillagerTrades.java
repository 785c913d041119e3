/*
 * Adds an enchanted-book trade to one villager profession when the config enables it.
 * onVillagerTrades, subscribed to the Forge villager trades event, appends one RandomISEBookTrade
 * listing to each trade level from the configured minimum through 5. Each listing builds its offer
 * later from a random enchantment taken from ISEEnchantments.
 */
package com.zaldator.irons_spells_enchantments.trade;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;
import com.zaldator.irons_spells_enchantments.register.ISEEnchantments;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ISEVillagerTrades {
    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        if (!ISEConfig.villagerEnabled.get())
            return;

        if (event.getType() != VillagerProfession.f_35594_)
            return;

        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

        int minLevel = ISEConfig.villagerMinLevel.get();
        // A configured minimum above 5 adds nothing, and levels with no list in the map are
        // skipped, not created.
        for (int level = minLevel; level <= 5; level++) {
            List<VillagerTrades.ItemListing> list = trades.get(level);
            if (list != null) {
                list.add(new RandomISEBookTrade());
            }
        }
    }

    public static class RandomISEBookTrade implements VillagerTrades.ItemListing {
        @Override
        public MerchantOffer m_213663_(Entity trader, RandomSource random) {
            Enchantment e = ISEEnchantments.getRandomEnchantment(random);
            if (e == null)
                return null;

            // The level is the random draw bounded by m_6586_() plus one, so a draw of zero gives
            // level one.
            int level = random.m_188503_(e.m_6586_()) + 1;
            ItemStack book = EnchantedBookItem.m_41161_(new EnchantmentInstance(e, level));
            // The price grows by four per level: level 2 with a draw of 5 costs 8 + 5 + 8 = 21.
            int emeralds = 8 + random.m_188503_(12) + (level * 4);

            // The arguments after the result set max uses to 3, villager experience to 6 and price
            // multiplier to 0.2.
            return new MerchantOffer(
                    new ItemStack(Items.f_42616_, emeralds),
                    new ItemStack(Items.f_42517_),
                    book,
                    3,
                    6,
                    0.2f);
        }
    }
}
