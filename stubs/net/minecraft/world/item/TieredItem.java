// Stand-in for Minecraft's TieredItem: tools and weapons.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(int maxDamage) { super(maxDamage); }
}
