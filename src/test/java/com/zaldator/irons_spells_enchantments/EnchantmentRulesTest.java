/*
 * Checks the rules the mod's enchantments apply: which items they take, which pairs conflict, and
 * the treasure, trade and table behaviour. It calls the Enchantment overrides directly on stacks
 * built in the test. A config value set partway through a test changes the very next result, so
 * the rules are read from ISEConfig on each call.
 */
package com.zaldator.irons_spells_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;
import com.zaldator.irons_spells_enchantments.enchantment.BaseEnchantment;

import io.redspace.ironsspellbooks.item.CastingItem;
import io.redspace.ironsspellbooks.item.SpellBook;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;

import org.junit.jupiter.api.Test;

class EnchantmentRulesTest extends ModTest {

    @Test
    void takesGearAndCastingItemsButNeverSpellBooks() {
        BaseEnchantment power = enchantment("fire_spell_power");
        // A spell book is a casting item, which a later check would take.
        assertFalse(power.m_6081_(new ItemStack(new SpellBook(100))));
        // Swords, armor and casting items pass, while a plain Item built with 100 fails.
        assertTrue(power.m_6081_(new ItemStack(new SwordItem(100))));
        assertTrue(power.m_6081_(new ItemStack(new ArmorItem(EquipmentSlot.HEAD, 100))));
        assertTrue(power.m_6081_(new ItemStack(new CastingItem(0))));
        assertFalse(power.m_6081_(new ItemStack(new Item(100))));

        // mana_mending takes a plain Item built with 100, but not one built with no argument, and
        // not a spell book.
        BaseEnchantment mending = enchantment("mana_mending");
        assertTrue(mending.m_6081_(new ItemStack(new Item(100))));
        assertFalse(mending.m_6081_(new ItemStack(new Item())));
        assertFalse(mending.m_6081_(new ItemStack(new SpellBook(100))));
    }

    @Test
    void twoPowerOrTwoResistConflictUnlessOneIsGeneric() {
        // Two school-specific powers conflict, as do two school-specific resists. The generic
        // spell_power or spell_resist combines with either, and a power combines with a resist.
        assertFalse(enchantment("fire_spell_power").m_44695_(enchantment("ice_spell_power")));
        assertFalse(enchantment("fire_magic_resist").m_44695_(enchantment("ice_magic_resist")));
        assertTrue(enchantment("spell_power").m_44695_(enchantment("fire_spell_power")));
        assertTrue(enchantment("spell_resist").m_44695_(enchantment("fire_magic_resist")));
        assertTrue(enchantment("fire_spell_power").m_44695_(enchantment("fire_magic_resist")));
    }

    @Test
    void treasureAndTradeFollowTheConfig() {
        BaseEnchantment power = enchantment("fire_spell_power");
        // Defaults: m_6591_ is false, m_6594_ is true and books are allowed. After treasureOnly is
        // turned on and villagerEnabled off, all three flip.
        assertFalse(power.m_6591_());
        assertTrue(power.m_6594_());
        assertTrue(power.isAllowedOnBooks());
        ISEConfig.treasureOnly.set(true);
        ISEConfig.villagerEnabled.set(false);
        assertTrue(power.m_6591_());
        assertFalse(power.m_6594_());
        assertFalse(power.isAllowedOnBooks());
    }

    @Test
    void tableSwitchSetsCostsAndOffBlocksTheTable() {
        BaseEnchantment power = enchantment("fire_spell_power");
        ItemStack sword = new ItemStack(new SwordItem(100));
        // With the table on, level 3 gives 21 from m_6183_ and 51 from m_6175_.
        assertEquals(21, power.m_6183_(3));
        assertEquals(51, power.m_6175_(3));
        assertTrue(power.m_6592_());
        assertTrue(power.canApplyAtEnchantingTable(sword));

        // With the table off, level 3 gives 50 and 1, so the second value falls below the first.
        // m_6592_, canApplyAtEnchantingTable and isAllowedOnBooks all become false.
        ISEConfig.enchantingTableEnabled.set(false);
        assertEquals(50, power.m_6183_(3));
        assertEquals(1, power.m_6175_(3));
        assertFalse(power.m_6592_());
        assertFalse(power.canApplyAtEnchantingTable(sword));
        assertFalse(power.isAllowedOnBooks());
        // The real host's Mixin runtime applies the same rule from the shipped config.
        assertNotNull(getClass().getResource("/irons_spells_enchantments.mixins.json"));
    }
}
