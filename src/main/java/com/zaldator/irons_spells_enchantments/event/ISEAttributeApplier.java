/*
 * Adds attribute modifiers to an item whenever Forge asks for its modifiers in a slot, one for
 * each enchantment of this mod that is registered with an attribute in
 * BaseEnchantment.ENCHANT_INFO. The stack must sit in the slot its item type is worn or held in.
 * Each matching enchantment then yields a modifier whose amount scales with level up to its cap.
 * Modifier UUIDs are derived from attribute and slot, so repeated events for the same stack
 * produce identical ids.
 */
package com.zaldator.irons_spells_enchantments.event;

import com.zaldator.irons_spells_enchantments.enchantment.BaseEnchantment;

import io.redspace.ironsspellbooks.item.CastingItem;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ISEAttributeApplier {

    @SubscribeEvent
    public static void onItemAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        EquipmentSlot slot = event.getSlotType();

        // Enchanted books never receive modifiers here.
        if (stack.m_41720_() instanceof EnchantedBookItem) return;
        if (!isValidSlotForItem(stack, slot)) return;

        for (var entry : EnchantmentHelper.m_44831_(stack).entrySet()) {
            Enchantment e = entry.getKey();
            if (!(e instanceof BaseEnchantment)) continue;
            int level = entry.getValue();
            if (level <= 0) continue;

            ResourceLocation rl = ForgeRegistries.ENCHANTMENTS.getKey(e);
            // Only enchantments registered under this mod's namespace are considered.
            if (rl == null || !BaseEnchantment.MOD_ID.equals(rl.m_135827_())) continue;

            BaseEnchantment.EnchantInfo info = BaseEnchantment.ENCHANT_INFO.get(rl);
            // Enchantments without info or without an attribute add nothing.
            if (info == null || info.attributeRL() == null) continue;

            Attribute attr = ForgeRegistries.ATTRIBUTES.getValue(info.attributeRL());
            if (attr == null) continue;

            double raw = info.perLevelValue().get() * level;
            // Example: 0.05 per level at level 3 gives 0.15; with a cap of 0.1 the modifier uses
            // 0.1.
            double cap = info.cap() != null ? info.cap().get() : Double.MAX_VALUE;
            double amount = Math.min(raw, cap);

            event.addModifier(attr, new AttributeModifier(
                    uuidFor(info.attributeRL(), slot),
                    info.attributeRL().toString(),
                    amount,
                    info.operation().get()
            ));
        }
    }

    /**
     * Armor counts only in its own slot (from m_40402_), shields only in the offhand, and every
     * other item only in the main hand.
     */
    private static boolean isValidSlotForItem(ItemStack stack, EquipmentSlot slot) {
        Item item = stack.m_41720_();
        if (item instanceof ArmorItem aItem) return slot == aItem.m_40402_();
        if (item instanceof ShieldItem) return slot == EquipmentSlot.OFFHAND;
        if (item instanceof SwordItem || item instanceof TieredItem
                || item instanceof TridentItem || item instanceof BowItem
                || item instanceof CrossbowItem || item instanceof FishingRodItem)
            return slot == EquipmentSlot.MAINHAND;
        if (item instanceof CastingItem) return slot == EquipmentSlot.MAINHAND;
        return slot == EquipmentSlot.MAINHAND;
    }

    /**
     * Name-based UUID, so the same attribute and slot always map to the same id across events.
     */
    private static UUID uuidFor(ResourceLocation attributeRL, EquipmentSlot slot) {
        return UUID.nameUUIDFromBytes(
                ("ise_attr:" + attributeRL + ":" + slot.m_20751_()).getBytes(StandardCharsets.UTF_8)
        );
    }
}
