// Stand-in for Minecraft's ItemStack: an item, its count, damage and enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    public final int count;
    private int damage;
    /** its enchantments and levels (a book's stored ones too) */
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** item */
    public Item m_41720_() { return item; }

    /** is empty */
    public boolean m_41619_() { return item == null || count <= 0; }

    /** is damageable */
    public boolean m_41763_() { return item != null && item.maxDamage > 0; }

    /** is damaged */
    public boolean m_41768_() { return m_41763_() && damage > 0; }

    /** damage */
    public int m_41773_() { return damage; }

    /** set damage */
    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }
}
