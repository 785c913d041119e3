// Stand-in for Minecraft's EnchantmentCategory: which items an enchantment's category takes.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/**
 * Holds only two of the game's categories.
 */
public enum EnchantmentCategory {
    WEAPON(item -> item instanceof SwordItem),
    BREAKABLE(item -> item.maxDamage > 0);

    private final Predicate<Item> test;

    EnchantmentCategory(Predicate<Item> test) { this.test = test; }

    public boolean canEnchant(Item item) { return item != null && test.test(item); }
}
