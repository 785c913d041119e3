// Stand-in for Minecraft's Item: a kind of item, with its durability.
package net.minecraft.world.item;

public class Item {

    /** durability; 0 for an item that takes no damage */
    public final int maxDamage;

    public Item() { this(0); }

    public Item(int maxDamage) { this.maxDamage = maxDamage; }
}
