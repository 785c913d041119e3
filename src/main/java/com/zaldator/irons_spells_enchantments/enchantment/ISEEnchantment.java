/*
 * Concrete enchantment that passes every setting through to BaseEnchantment unchanged except
 * rarity, which is always RARE.
 */
package com.zaldator.irons_spells_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ISEEnchantment extends BaseEnchantment {
    public ISEEnchantment(String name, EnchantmentCategory category, EquipmentSlot[] slots,
                          Type type, boolean generic, int maxLevel) {
        super(name, Rarity.RARE, category, slots, type, generic, maxLevel);
    }
}
