// Stand-in for Minecraft's Enchantment, with Forge's enchanting-table hook: the rules that each
// enchantment overrides, and the compatibility check that the table and the anvil ask.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {

    public enum Rarity { RARE }

    private final EnchantmentCategory category;

    /**
     * Rarity and slots are dropped here; Minecraft keeps both.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.category = category;
    }

    /** can enchant */
    public boolean m_6081_(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }

    public boolean canApplyAtEnchantingTable(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }

    /** discoverable */
    public boolean m_6592_() { return true; }

    /** treasure only */
    public boolean m_6591_() { return false; }

    /** tradeable */
    public boolean m_6594_() { return true; }

    /** min cost */
    public int m_6183_(int level) { return 1 + level * 10; }

    /** max cost */
    public int m_6175_(int level) { return m_6183_(level) + 5; }

    /** compatible, as this one sees the other */
    protected boolean m_5975_(Enchantment other) { return this != other; }

    /** compatible both ways */
    public final boolean m_44695_(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }

    /** max level */
    public int m_6586_() { return 1; }

    /** min level */
    public int m_44702_() { return 1; }
}
