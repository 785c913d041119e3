/*
 * Enchantment of Type NONE and not generic, so BaseEnchantment's pairing rule never excludes it;
 * its max level falls back to 5 when no config entry exists.
 */
package com.zaldator.irons_spells_enchantments.enchantment;

import io.redspace.ironsspellbooks.item.SpellBook;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ManaMendingEnchantment extends BaseEnchantment {

    /** getMaxLevel() 在 enchantName 未注册时的兜底 */
    public static final int FALLBACK_MAX_LEVEL = 5;

    public ManaMendingEnchantment(String name, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(name, Rarity.RARE, category, slots, Type.NONE, false, FALLBACK_MAX_LEVEL);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Unlike the base rule, no item-class list applies: anything but a SpellBook is decided by
        // m_41763_.
        if (stack.m_41720_() instanceof SpellBook) return false;
        return stack.m_41763_();
    }
}
