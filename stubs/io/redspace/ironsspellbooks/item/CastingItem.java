// Stand-in for irons_spellbooks' CastingItem: an item that casts spells.
package io.redspace.ironsspellbooks.item;

import net.minecraft.world.item.Item;

public class CastingItem extends Item {
    public CastingItem(int maxDamage) { super(maxDamage); }
}
