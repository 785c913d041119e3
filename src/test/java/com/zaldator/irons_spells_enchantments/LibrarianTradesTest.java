/*
 * Checks the book trades that the mod adds for the f_35594_ profession. Host.trades posts a
 * VillagerTradesEvent over five empty level lists. Listings appear from villagerMinLevel upward,
 * and each offer's first cost rises with the book's level.
 */
package com.zaldator.irons_spells_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;

import host.Host;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class LibrarianTradesTest extends ModTest {

    @Test
    void librariansSellBooksFromTheMinimumLevelUp() {
        ISEConfig.villagerMinLevel.set(3);
        var trades = Host.trades(VillagerProfession.f_35594_);
        // With a minimum of 3, levels 1 and 2 stay empty and levels 3 to 5 each get exactly one
        // listing.
        for (int level = 1; level <= 5; level++) assertEquals(level >= 3 ? 1 : 0, trades.get(level).size());

        // A fixed seed makes the 50 offers the same on every run.
        RandomSource random = new RandomSource(7);
        for (int i = 0; i < 50; i++) {
            MerchantOffer offer = trades.get(3).get(0).m_213663_(new Entity(new Level(false)), random);
            int level = bookLevel(offer.result());
            assertSame(Items.f_42616_, offer.costA().m_41720_());
            int emeralds = offer.costA().count;
            // The count must lie between 8 + 4·level and 19 + 4·level; for example, a level 2 book
            // costs 16 to 27.
            assertTrue(emeralds >= 8 + 4 * level && emeralds <= 19 + 4 * level, emeralds + " for level " + level);
            assertSame(Items.f_42517_, offer.costB().m_41720_());
        }
    }

    @Test
    void otherProfessionsAndDisabledTradesGetNone() {
        // A profession other than f_35594_ gets nothing, and so does f_35594_ once villagerEnabled
        // is off.
        assertTrue(Host.trades(new VillagerProfession("farmer")).values().stream().allMatch(List::isEmpty));
        ISEConfig.villagerEnabled.set(false);
        assertTrue(Host.trades(VillagerProfession.f_35594_).values().stream().allMatch(List::isEmpty));
    }
}
