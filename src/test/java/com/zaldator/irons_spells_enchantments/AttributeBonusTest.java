/*
 * Checks the attribute modifiers that the mod's enchantments add to items. Each test enchants a
 * stack directly and reads what Host.attributeModifiers collects for one slot. Spell power and
 * resist add 1% per level, clamped by percentCap. max_mana adds a flat 10 per level while useFlat
 * is on, clamped by flatCap. ModTest rewrites the default config after each test, so config edits
 * made here don't carry over.
 */
package com.zaldator.irons_spells_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;

import host.Host;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class AttributeBonusTest extends ModTest {

    /**
     * Puts the enchantment straight into the stack's enchantment map, so the result depends only
     * on the enchantment and level, not on any way of applying it.
     */
    private static ItemStack enchanted(Item item, String enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        stack.enchantments.put(enchantment(enchantment), level);
        return stack;
    }

    /** Checks that the stack adds exactly this one modifier in that slot. */
    private static void assertOnlyModifier(ItemStack stack, EquipmentSlot slot, String attribute, double amount,
                                           Operation operation) {
        var modifiers = Host.attributeModifiers(stack, slot);
        // Exactly one entry: a second modifier for the same slot, or the same one added twice,
        // fails here.
        assertEquals(1, modifiers.size());
        // Compared by identity with the irons_spellbooks attribute of that path, so the bonus must
        // target that mod's registered attribute.
        assertSame(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("irons_spellbooks", attribute)),
                modifiers.get(0).getKey());
        // The tolerance allows for rounding in values such as 3 × 0.01.
        assertEquals(amount, modifiers.get(0).getValue().amount(), 1e-9);
        assertEquals(operation, modifiers.get(0).getValue().operation());
    }

    @Test
    void enchantedItemGetsABonusInItsOwnSlotOnly() {
        ItemStack sword = enchanted(new SwordItem(100), "fire_spell_power", 3);
        assertOnlyModifier(sword, EquipmentSlot.MAINHAND, "fire_spell_power", 0.03, Operation.MULTIPLY_BASE);
        assertTrue(Host.attributeModifiers(sword, EquipmentSlot.OFFHAND).isEmpty());
        // An enchanted book with the same enchantment adds nothing, even in the main hand, so the
        // bonus depends on the item as well as the enchantment.
        ItemStack book = EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment("fire_spell_power"), 3));
        assertTrue(Host.attributeModifiers(book, EquipmentSlot.MAINHAND).isEmpty());

        ItemStack helmet = enchanted(new ArmorItem(EquipmentSlot.HEAD, 100), "spell_resist", 2);
        assertOnlyModifier(helmet, EquipmentSlot.HEAD, "spell_resist", 0.02, Operation.MULTIPLY_BASE);
        assertTrue(Host.attributeModifiers(helmet, EquipmentSlot.MAINHAND).isEmpty());

        // Lowering the cap to 0.02 clamps level 3's 0.03 to 0.02 on the stack already built, so
        // the cap is read each time modifiers are collected.
        ISEConfig.ENTRIES.get("fire_spell_power").percentCap().set(0.02);
        assertOnlyModifier(sword, EquipmentSlot.MAINHAND, "fire_spell_power", 0.02, Operation.MULTIPLY_BASE);
    }

    @Test
    void maxManaIsFlatWhileUseFlatIsOnAndAPercentageWhenOff() {
        ItemStack sword = enchanted(new SwordItem(100), "max_mana", 3);
        // Flat mode with defaults: 3 levels × 10 = 30 added max mana.
        assertOnlyModifier(sword, EquipmentSlot.MAINHAND, "max_mana", 30, Operation.ADDITION);
        ISEConfig.EnchantEntry maxMana = ISEConfig.ENTRIES.get("max_mana");
        // A flat cap of 25 clamps the 30 down to 25.
        maxMana.flatCap().set(25.0);
        assertOnlyModifier(sword, EquipmentSlot.MAINHAND, "max_mana", 25, Operation.ADDITION);

        // With useFlat off, value is a fraction per level: 3 × 0.1 = 0.3, which percentCap clamps
        // to 0.2, and the operation changes to MULTIPLY_BASE.
        maxMana.useFlat().set(false);
        maxMana.value().set(0.1);
        maxMana.percentCap().set(0.2);
        assertOnlyModifier(sword, EquipmentSlot.MAINHAND, "max_mana", 0.2, Operation.MULTIPLY_BASE);
    }
}
