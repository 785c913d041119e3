/*
 * Base class for the mod's enchantments, plus static registries read elsewhere: attribute info
 * keyed by enchantment id, an attribute-to-operation map filled by registerInfo, and per-name
 * max-level config. Each instance's name picks its config entry in m_6586_, while Type and generic
 * decide in m_5975_ which pairs may coexist. Most hooks read ISEConfig on every call, so config
 * changes apply without rebuilding the enchantments.
 */
package com.zaldator.irons_spells_enchantments.enchantment;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;

import io.redspace.ironsspellbooks.item.CastingItem;
import io.redspace.ironsspellbooks.item.SpellBook;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.common.ForgeConfigSpec;

public abstract class BaseEnchantment extends Enchantment {
    /**
     * NONE is in neither exclusivity group, so m_5975_ never excludes an enchantment of that type.
     */
    public enum Type { POWER, RESIST, NONE }

    // ===== 静态注册 =====
    public record EnchantInfo(
            ResourceLocation attributeRL,
            Supplier<Double> perLevelValue,
            Supplier<AttributeModifier.Operation> operation,
            Supplier<Double> cap,
            Type type,
            boolean generic
    ) {}

    /**
     * Keyed by enchantment registry id; the suppliers are evaluated at each use, and
     * ISEAttributeApplier treats a null cap as no cap.
     */
    public static final Map<ResourceLocation, EnchantInfo> ENCHANT_INFO = new HashMap<>();
    public static final EquipmentSlot[] ALL_SLOTS = {
            EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND,
            EquipmentSlot.FEET, EquipmentSlot.LEGS,
            EquipmentSlot.CHEST, EquipmentSlot.HEAD
    };
    /**
     * When two enchantments share an attribute, the one registered last sets the operation.
     */
    public static final Map<ResourceLocation, Supplier<AttributeModifier.Operation>>
            MANAGED_OPS = new HashMap<>();
    public static final Map<String, ForgeConfigSpec.IntValue>
            MAX_LEVEL_CONFIG = new HashMap<>();

    /**
     * Re-registering an id replaces its entry; info with a null attributeRL stays out of
     * MANAGED_OPS.
     */
    public static void registerInfo(ResourceLocation rl, EnchantInfo info) {
        ENCHANT_INFO.put(rl, info);
        if (info.attributeRL() != null)
            MANAGED_OPS.put(info.attributeRL(), info.operation());
    }
    public static void registerMaxLevel(String name, ForgeConfigSpec.IntValue cfg) {
        MAX_LEVEL_CONFIG.put(name, cfg);
    }

    public static final String MOD_ID = "irons_spells_enchantments";
    public final String enchantName;
    public final Type type;
    public final boolean generic;
    /**
     * Used only when MAX_LEVEL_CONFIG has no entry for enchantName.
     */
    public final int maxLevel;

    protected BaseEnchantment(String name, Rarity rarity, EnchantmentCategory category,
                              EquipmentSlot[] slots, Type type, boolean generic, int maxLevel) {
        super(rarity, category, slots);
        this.enchantName = name;
        this.type = type;
        this.generic = generic;
        this.maxLevel = maxLevel;
    }

    @Override public boolean m_6592_() { return ISEConfig.enchantingTableEnabled.get(); }
    @Override public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Requires both the config flag and the parent's own check for this stack.
        return ISEConfig.enchantingTableEnabled.get() && super.canApplyAtEnchantingTable(stack);
    }
    public boolean isAllowedOnBooks() {
        return ISEConfig.enchantingTableEnabled.get() && !ISEConfig.treasureOnly.get();
    }
    @Override public boolean m_6591_() { return ISEConfig.treasureOnly.get(); }
    @Override public boolean m_6594_() { return ISEConfig.villagerEnabled.get(); }

    @Override
    public int m_6183_(int level) {
        // Enabled: 5 plus 8 per level above 1, so level 3 gives 21; disabled: 50 at every level.
        return ISEConfig.enchantingTableEnabled.get() ? 5 + (level - 1) * 8 : 50;
    }
    @Override
    public int m_6175_(int level) {
        // Enabled: m_6183_ plus 30, so level 3 gives 51; disabled: 1 at every level.
        return ISEConfig.enchantingTableEnabled.get() ? m_6183_(level) + 30 : 1;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        Item item = stack.m_41720_();
        // Checked first, so a SpellBook is refused even if a later test would match it.
        if (item instanceof SpellBook) return false;
        if (item instanceof ArmorItem || item instanceof ShieldItem
                || item instanceof SwordItem || item instanceof TieredItem
                || item instanceof TridentItem || item instanceof BowItem
                || item instanceof CrossbowItem || item instanceof FishingRodItem) return true;
        if (item instanceof CastingItem) return true;
        return false;
    }

    /**
     * 互斥规则:同类(POWER/RESIST)的两条仅在至少一条为 generic 时可共存,其他情况均可共存。
     */
    @Override
    protected boolean m_5975_(Enchantment other) {
        // Example: two non-generic POWER enchantments give false; marking either one generic
        // allows the pair.
        if (other instanceof BaseEnchantment o) {
            if (this.type == Type.POWER && o.type == Type.POWER)
                return this.generic || o.generic;
            if (this.type == Type.RESIST && o.type == Type.RESIST)
                return this.generic || o.generic;
            return true; // 非同类:可共存
        }
        return true;
    }

    @Override
    public int m_6586_() {
        // Read on each call; with no entry the constructor's maxLevel is used.
        ForgeConfigSpec.IntValue cfg = MAX_LEVEL_CONFIG.get(enchantName);
        return cfg != null ? cfg.get() : maxLevel;
    }
}
