// Stand-in for Minecraft's ArmorItem: worn in one slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {

    private final EquipmentSlot slot;

    public ArmorItem(EquipmentSlot slot, int maxDamage) {
        super(maxDamage);
        this.slot = slot;
    }

    /** the armour's slot */
    public EquipmentSlot m_40402_() { return slot; }
}
