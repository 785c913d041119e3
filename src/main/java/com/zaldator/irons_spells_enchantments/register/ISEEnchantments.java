/*
 * Registers every enchantment of this mod on one deferred register. For each one built through
 * reg, it records a BaseEnchantment.EnchantInfo linking the enchantment to an attribute location
 * plus suppliers for value, operation and cap. The static blocks run in order when the class
 * loads, after ENCHANTMENTS and the constants above them exist. Entries that depend on another mod
 * are added only if ModList reports that mod loaded at that moment. getAllEnchantments and
 * getRandomEnchantment scan the live enchantment registry rather than this class's fields.
 */
package com.zaldator.irons_spells_enchantments.register;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;
import com.zaldator.irons_spells_enchantments.enchantment.BaseEnchantment;
import com.zaldator.irons_spells_enchantments.enchantment.ISEEnchantment;
import com.zaldator.irons_spells_enchantments.enchantment.ManaMendingEnchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 注册本模组全部附魔：魔力修补、通用属性附魔、各学派威力/抗性附魔，以及已加载附属模组对应的附魔。
 *
 * 附魔统一以 FALLBACK_MAX 构造；在 ISEConfig.ENTRIES 中有配置条目的附魔从配置读取 maxLevel。
 */
public class ISEEnchantments {

    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "irons_spells_enchantments");

    /**
     * Every enchantment made by reg uses WEAPON; only mana_mending is built with BREAKABLE.
     */
    private static final EnchantmentCategory CAT = EnchantmentCategory.WEAPON;
    private static final AttributeModifier.Operation MULT = AttributeModifier.Operation.MULTIPLY_BASE;
    private static final AttributeModifier.Operation ADD  = AttributeModifier.Operation.ADDITION;
    private static final String ISS = "irons_spellbooks";

    /** 构造附魔时传入的默认最大等级。 */
    private static final int FALLBACK_MAX = 5;

    // ── 魔力修补 ───────────────────────────────────────────────────────────
    public static final RegistryObject<Enchantment> MANA_MENDING = ENCHANTMENTS.register("mana_mending",
            () -> new ManaMendingEnchantment("mana_mending", EnchantmentCategory.BREAKABLE, BaseEnchantment.ALL_SLOTS));
    static {
        // 魔力修补的 maxLevel 由 ISEConfig.manaMendingMaxLevel 调控
        BaseEnchantment.registerMaxLevel("mana_mending", ISEConfig.manaMendingMaxLevel);
    }

    static {
        // ── 法术威力 & 法术抗性 ──────────────────────────────────────────────
        reg("spell_power", BaseEnchantment.Type.POWER, true, new ResourceLocation(ISS, "spell_power"), MULT);
        reg("spell_resist", BaseEnchantment.Type.RESIST, true, new ResourceLocation(ISS, "spell_resist"), MULT);

        // ── 冷却缩减 / 施法时间缩减 ─────────────────────────────────────────
        reg("cooldown", BaseEnchantment.Type.NONE, false, new ResourceLocation(ISS, "cooldown_reduction"), MULT);
        reg("cast_time", BaseEnchantment.Type.NONE, false, new ResourceLocation(ISS, "cast_time_reduction"), MULT);

        // ── 最大魔力 & 魔力恢复 ─────────────────────────────────────────────
        reg("max_mana", BaseEnchantment.Type.NONE, false, new ResourceLocation(ISS, "max_mana"), MULT);
        // Max mana adds a flat amount (ADD) while its use_flat is on; with it off, MULT scales the
        // base like the rest.
        reg("mana_regen", BaseEnchantment.Type.NONE, false, new ResourceLocation(ISS, "mana_regen"), MULT);

        // ── ISS 学派：威力 + 抗性 ─────────────────────────────────────
        for (String school : ISEConfig.ISS_SCHOOLS) {
            // Each ISS school yields two enchantments, so n schools add 2n entries, all with
            // attributes under the irons_spellbooks namespace.
            reg(school + "_spell_power", BaseEnchantment.Type.POWER, false,
                    new ResourceLocation(ISS, school + "_spell_power"), MULT);
            reg(school + "_magic_resist", BaseEnchantment.Type.RESIST, false,
                    new ResourceLocation(ISS, school + "_magic_resist"), MULT);
        }

        // ── 附属模组学派：威力 + 抗性（仅在对应模组加载时注册）
        // [0]=modid [1]=school ID
        for (String[] mod : ISEConfig.MOD_SCHOOLS) {
            // Unlike the ISS loop above, the mod id here also becomes the attribute's namespace.
            String modid = mod[0];
            String school = mod[1];
            // ModList is consulted during static initialization, so a mod not yet reported as
            // loaded when this class loads gets no entries.
            if (ModList.get().isLoaded(modid)) {
                reg(school + "_spell_power", BaseEnchantment.Type.POWER, false,
                        new ResourceLocation(modid, school + "_spell_power"), MULT);
                reg(school + "_magic_resist", BaseEnchantment.Type.RESIST, false,
                        new ResourceLocation(modid, school + "_magic_resist"), MULT);
            }
        }

        // ── esoteric_spell_penetration（Esoteric 属性格式）──────────────────
        if (ModList.get().isLoaded("esoteric_spell")) {
            reg("esoteric_spell_penetration", BaseEnchantment.Type.NONE, false,
                    new ResourceLocation("esoteric_spell", "esoteric_spell_penetration"), MULT);
        }

        // ── Mediumship 学派法术威力 ─────────────────────────────────────────
        if (ModList.get().isLoaded(ISEConfig.MEDIUMSHIP[0])) {
            // Only index 0 (load check and namespace) and index 2 (school) of MEDIUMSHIP are read,
            // and only a power enchantment is added, with no resist counterpart.
            reg(ISEConfig.MEDIUMSHIP[2] + "_spell_power", BaseEnchantment.Type.POWER, false,
                    new ResourceLocation(ISEConfig.MEDIUMSHIP[0], ISEConfig.MEDIUMSHIP[2] + "_spell_power"), MULT);
        }
    }

    // ── 注册辅助方法 ────────────────────────────────────────────────────────
    private static RegistryObject<Enchantment> reg(String name, BaseEnchantment.Type type, boolean generic,
                                                    ResourceLocation attr, AttributeModifier.Operation op) {
        // cfg is null for names without an ENTRIES row. In that case the value is 0, the operation
        // is the op passed in, the cap is Double.MAX_VALUE, and no max level is registered,
        // leaving the FALLBACK_MAX given to the constructor.
        ISEConfig.EnchantEntry cfg = ISEConfig.ENTRIES.get(name);
        // The constructor runs later, inside the supplier, but the info and max-level records
        // below are stored right away, keyed by name.
        RegistryObject<Enchantment> ro = ENCHANTMENTS.register(name,
                () -> new ISEEnchantment(name, CAT, BaseEnchantment.ALL_SLOTS, type, generic, FALLBACK_MAX));

        // 数值百分比：有配置用配置值，无配置固定返回 0
        Supplier<Double> valueSupplier = cfg != null ? cfg.value()::get : () -> 0.0;

        // 运算类型：有配置且有 useFlat 字段时动态决策，否则使用硬编码 op
        Supplier<AttributeModifier.Operation> opSupplier = cfg != null && cfg.hasFlatMode()
                ? () -> cfg.useFlat().get() ? ADD : op
                : () -> op;

        // 上限：有配置且有 useFlat 字段时按模式选择，普通配置直接取 percentCap，无配置则不限
        Supplier<Double> capSupplier;
        // Example: with useFlat on, the operation is ADD and the cap is flatCap; with it off, the
        // operation is the given op (MULT for every call in this class) and the cap is percentCap.
        // Both suppliers read useFlat on each call, so they follow the setting as it changes.
        if (cfg != null && cfg.hasFlatMode()) {
            capSupplier = () -> cfg.useFlat().get() ? cfg.flatCap().get() : cfg.percentCap().get();
        } else if (cfg != null) {
            capSupplier = cfg.percentCap()::get;
        } else {
            capSupplier = () -> Double.MAX_VALUE;
        }

        // The info key is this mod's location for name, while attr points at the target attribute,
        // usually in another namespace.
        BaseEnchantment.registerInfo(new ResourceLocation("irons_spells_enchantments", name),
                new BaseEnchantment.EnchantInfo(attr, valueSupplier, opSupplier, capSupplier, type, generic));

        // 有配置条目的附魔：maxLevel 从配置读取
        if (cfg != null) BaseEnchantment.registerMaxLevel(name, cfg.maxLevel());
        // No caller in the static blocks keeps this RegistryObject, so those enchantments are
        // reached only through the registry.
        return ro;
    }

    // ── 公开辅助方法 ──────────────────────────────────────────────────────────

    public static List<Enchantment> getAllEnchantments() {
        var list = new ArrayList<Enchantment>();
        // Scans the whole enchantment registry on each call and builds a fresh list, which takes
        // in mana_mending as well as every reg entry.
        for (var e : ForgeRegistries.ENCHANTMENTS.getValues()) {
            var rl = ForgeRegistries.ENCHANTMENTS.getKey(e);
            if (rl != null && "irons_spells_enchantments".equals(rl.m_135827_())) list.add(e);
        }
        return list;
    }

    public static Enchantment getRandomEnchantment(
            RandomSource random) {
        var list = getAllEnchantments();
        // A null result here is what EnchantBookLootModifier checks before choosing a level.
        if (list.isEmpty()) return null;
        // m_188503_ is given the size of the list just built, so the index is bound to that list's
        // length.
        return list.get(random.m_188503_(list.size()));
    }

    /**
     * Hooks ENCHANTMENTS onto the bus; the suppliers queued by the static blocks are only turned
     * into enchantments after this call.
     */
    public static void register(IEventBus bus) { ENCHANTMENTS.register(bus); }
}
