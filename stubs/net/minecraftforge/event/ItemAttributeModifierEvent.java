// Stand-in for Forge's ItemAttributeModifierEvent: collects the modifiers a stack adds in a slot.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {

    private final ItemStack stack;
    private final EquipmentSlot slot;
    /**
     * Starts empty and holds only what listeners add, unlike Forge's, which starts from the
     * stack's own modifiers.
     */
    public final List<Map.Entry<Attribute, AttributeModifier>> modifiers = new ArrayList<>();

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slot) {
        this.stack = stack;
        this.slot = slot;
    }

    public ItemStack getItemStack() { return stack; }

    public EquipmentSlot getSlotType() { return slot; }

    public void addModifier(Attribute attribute, AttributeModifier modifier) {
        modifiers.add(Map.entry(attribute, modifier));
    }
}
