// Stand-in for Minecraft's EnchantmentHelper: reads a stack's enchantments.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {

    /** the stack's enchantments and levels (a book's too) */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { return new LinkedHashMap<>(stack.enchantments); }

    /** one enchantment's level on the stack, 0 if none */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        // Counts a book's stored enchantments too; Minecraft's gives 0 for a book.
        return stack.enchantments.getOrDefault(enchantment, 0);
    }
}
