/*
 * Builds a single Forge common config spec in a static initializer and exposes its values through
 * static fields. Most per-enchantment settings go through defineEnchant, which defines a value, a
 * max level and a percent cap under the current TOML group and records them in ENTRIES under the
 * enchantment name. Groups are opened and closed with push/pop pairs, so the same short keys, such
 * as spell_power, can repeat in different groups. register hands SPEC to the mod loader so that
 * the file is read and the value handles are filled.
 */
package com.zaldator.irons_spells_enchantments.config;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ISEConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    /**
     * For each school, the schools block defines a spell power and a magic resist enchantment
     * named from the school id. For example, fire yields fire_spell_power and fire_magic_resist.
     */
    public static final String[] ISS_SCHOOLS = {
            "fire", "ice", "lightning", "evocation", "blood",
            "holy", "nature", "ender", "eldritch"
    };

    /** 各模组特殊学派，{modId, schoolId} */
    public static final String[][] MOD_SCHOOLS = {
            { "traveloptics",           "aqua"      },
            { "familiarslib",           "sound"     },
            { "fantasy_ending",         "fantasy"   },
            { "gtbcs_geomancy_plus",    "geo"       },
            { "cataclysm_spellbooks",   "abyssal"   },
            { "cataclysm_spellbooks",   "technomancy"},
            { "wind_spellbooks",        "wind"      },
            { "jujutsu_spelling",       "jujutsu"   },
            { "esoteric_spell",         "esoteric"  },
    };

    /** 降灵学派（仅法术强度），{modId, 配置分组, 附魔名前缀} */
    public static final String[] MEDIUMSHIP = {
            "spirit_mediumship_spell", "mediumship", "mediumship"
    };

    // ── 通用属性上限 ────────────────────────────────────────────────────────
    /** 百分比属性总量上限（默认 33.33 = +3333%） */
    public static final double DEFAULT_PERCENT_CAP = 33.33;
    /** 固定值属性总量上限（默认 33333） */
    public static final double DEFAULT_FLAT_CAP = 33333.0;
    /** 附魔数值与百分比上限的取值范围 */
    private static final double VAL_MIN =-114514.0;
    /**
     * These bounds apply to enchant values and percent caps, so negative values pass validation.
     * The mana mending multipliers use only VAL_MAX, with 0 as the lower bound.
     */
    private static final double VAL_MAX =114514.0;

    // ── 通用配置 ────────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.BooleanValue lootEnabled;
    public static final ForgeConfigSpec.DoubleValue  lootChance;
    public static final ForgeConfigSpec.BooleanValue villagerEnabled;
    public static final ForgeConfigSpec.IntValue     villagerMinLevel;
    public static final ForgeConfigSpec.BooleanValue treasureOnly;
    public static final ForgeConfigSpec.BooleanValue enchantingTableEnabled;

    // ── EnchantEntry ────────────────────────────────────────────────────────
    public record EnchantEntry(
            ForgeConfigSpec.DoubleValue value,
            ForgeConfigSpec.IntValue maxLevel,
            /** 百分比模式属性总量上限 */
            ForgeConfigSpec.DoubleValue percentCap,
            /** 是否支持固定值/百分比切换（null 表示无此选项） */
            ForgeConfigSpec.BooleanValue useFlat,
            /** 固定值模式属性总量上限（use_flat=true 时生效） */
            ForgeConfigSpec.DoubleValue flatCap
    ) {
        /**
         * Only a flatMode=true call to defineEnchant sets these two fields, so every other entry
         * has both null. Check this before reading useFlat or flatCap.
         */
        public boolean hasFlatMode() { return useFlat != null && flatCap != null; }
    }

    /**
     * Filled by defineEnchant during the static initializer. The LinkedHashMap keeps definition
     * order: base schools, mod schools, mediumship, then the general enchantments. A repeated name
     * would overwrite the earlier entry.
     */
    public static final Map<String, EnchantEntry> ENTRIES = new LinkedHashMap<>();

    // ── 法力修复独立配置 ────────────────────────────────────────────────────
    public static final ForgeConfigSpec.BooleanValue manaMendingEnabled;
    /**
     * The mana mending settings are not stored in ENTRIES. Each one is a direct field defined in
     * its own mana_mending group.
     */
    public static final ForgeConfigSpec.IntValue     manaMendingMaxLevel;
    public static final ForgeConfigSpec.DoubleValue  manaMendingPerDurability;
    public static final ForgeConfigSpec.IntValue     manaMendingMaxDurabilityPerTrigger;
    /** 每提升 1 级增加的修复耐久倍率（如 0.25 = 每级 +25%） */
    public static final ForgeConfigSpec.DoubleValue  manaMendingDurabilityBonusPerLevel;
    /** 修复耐久倍率的上限（相对于基准值，如 5.0 = 最高 500%） */
    public static final ForgeConfigSpec.DoubleValue  manaMendingDurabilityBonusMax;
    /** 每提升 1 级降低的修复间隔比例（如 0.1 = 每级 -10%，最小间隔 1 tick） */
    public static final ForgeConfigSpec.DoubleValue  manaMendingIntervalReductionPerLevel;
    /** 每次触发修复时允许消耗的最大法力值，占【总最大法力值】的比例（如 0.1 = 10%） */
    public static final ForgeConfigSpec.DoubleValue  manaMendingMaxManaPercent;
    /** 基准触发间隔 tick 数（1 级时生效，默认 20 = 1 秒；6 个装备槽位一轮共 6 秒） */
    public static final ForgeConfigSpec.IntValue     manaMendingIntervalTicks;

    static {
        // ── general ────────────────────────────────────────────────────────
        BUILDER.push("general");
        // Every push in this block is matched by a pop before build, so each group closes before
        // the next one opens and keys land in the intended table.
        lootEnabled = BUILDER.comment("是否在战利品箱中刷新附魔书")
                .define("loot_enabled", true);
        lootChance = BUILDER.comment("战利品箱中出现附魔书的概率 (0.0~1.0，默认 10%)")
                .defineInRange("loot_chance", 0.1, 0.0, 1.0);
        villagerEnabled = BUILDER.comment("村民交易是否出售附魔书（单一开关，不再掷概率）")
                .define("villager_enabled", true);
        villagerMinLevel = BUILDER.comment("图书管理员开始出售附魔书的最低等级（1~5，管全部本模组附魔）")
                .defineInRange("villager_min_level", 1, 1, 5);
        treasureOnly = BUILDER.comment("是否为宝藏类型附魔（宝藏类型将无法被附魔台刷出）")
                .define("treasure_only", false);
        enchantingTableEnabled = BUILDER.comment("是否能够在附魔台刷出（开启后本模组附魔进入原版附魔台候选池）")
                .define("enchanting_table_enabled", true);
        BUILDER.pop();

        // ── schools ────────────────────────────────────────────────────────
        BUILDER.push("schools");
        // Inside each school table the keys are the shared names spell_power and magic_resist. The
        // table path schools.<school> keeps them distinct in the file, while ENTRIES uses the
        // school-prefixed name.
        for (String school : ISS_SCHOOLS) {
            BUILDER.push(school);
            defineEnchant(school + "_spell_power", "spell_power", 0.01, 5, false,
                    "学派精通：+" + school + " 法术强度（0.01=+1%/级）");
            defineEnchant(school + "_magic_resist", "magic_resist", 0.01, 5, false,
                    "学派防护：+" + school + " 法术抗性（0.01=+1%/级）");
            BUILDER.pop();
        }
        BUILDER.pop();

        // ── mod_schools ────────────────────────────────────────────────────
        BUILDER.push("mod_schools");
        for (String[] mod : MOD_SCHOOLS) {
            String school = mod[1];
            BUILDER.push(school);
            defineEnchant(school + "_spell_power", "spell_power", 0.01, 5, false,
                    "模组学派精通：+" + school + " 法术强度（0.01=+1%/级）");
            defineEnchant(school + "_magic_resist", "magic_resist", 0.01, 5, false,
                    "模组学派防护：+" + school + " 法术抗性（0.01=+1%/级）");
            // Only esoteric gets a third enchantment: key penetration in mod_schools.esoteric,
            // stored as esoteric_spell_penetration.
            if ("esoteric".equals(school)) {
                defineEnchant("esoteric_spell_penetration", "penetration", 0.025, 5, false,
                        "秘法穿透：+法术抗性穿透（独立数值，0.025=+2.5%/级）");
            }
            BUILDER.pop();
        }
        // Mediumship sits inside mod_schools under its own table and defines only spell power, so
        // its entry is mediumship_spell_power. The second pop below closes mod_schools itself.
        BUILDER.push(MEDIUMSHIP[1]);
        defineEnchant(MEDIUMSHIP[2] + "_spell_power", "spell_power", 0.01, 5, false,
                "降灵精通：+降灵系法术强度（0.01=+1%/级）");
        BUILDER.pop();
        BUILDER.pop();

        // ── general_enchantments ───────────────────────────────────────────
        BUILDER.push("general_enchantments");
        defineEnchant("spell_power", "spell_power", 0.01, 5, false,
                "法术精通：+法术强度（0.01=+1%/级）");
        defineEnchant("spell_resist", "spell_resist", 0.01, 5, false,
                "法术防护：+法术抗性（0.01=+1%/级）");
        defineEnchant("cooldown", "cooldown", 0.01, 5, false,
                "复效铭刻：+冷却时间缩减（0.01=+1%/级）");
        defineEnchant("cast_time", "cast_time", 0.01, 5, false,
                "速吟铭刻：+吟唱时间缩减（0.01=+1%/级）");
        // This is the only call with flatMode true, so max_mana is the only entry that gets
        // use_flat and flat_cap keys. In flat mode, 10.0 means points per level.
        defineEnchant("max_mana", "max_mana", 10.0, 5, true,
                "法力铭刻：+最大法力值（固定值模式默认 +10 点/级；关闭 use_flat 后按百分比）");
        defineEnchant("mana_regen", "mana_regen", 0.02, 5, false,
                "蕴魔铭刻：+法力值回复（0.02=+2%/级）");
        BUILDER.pop();

        // ── mana_mending ────────────────────────────────────────────────────
        BUILDER.push("mana_mending");
        manaMendingEnabled = BUILDER
                .comment("是否启用「法力修复」附魔的自动修复效果")
                .define("enabled", true);
        manaMendingMaxLevel = BUILDER
                .comment("该附魔的最大等级（默认 5，与其他附魔一致）")
                .defineInRange("max_level", 5, 1, Integer.MAX_VALUE);
        manaMendingPerDurability = BUILDER
                .comment("1 点耐久消耗的法力值（最小 1，默认 5）")
                .defineInRange("mana_per_durability", 5.0, 1.0, 10_000_000.0);
        manaMendingMaxDurabilityPerTrigger = BUILDER
                .comment("1 级时每次触发至多修复的耐久值（基准值，默认 1000）")
                .defineInRange("max_durability_per_trigger", 1000, 1, Integer.MAX_VALUE);
        manaMendingDurabilityBonusPerLevel = BUILDER
                .comment("每提升 1 级增加的修复耐久倍率（0.25 = +25%/级）")
                .defineInRange("durability_bonus_per_level", 0.25, 0.0, VAL_MAX);
        manaMendingDurabilityBonusMax = BUILDER
                .comment("修复耐久倍率的上限（默认 5.0 = 500%）")
                .defineInRange("durability_bonus_max", 5.0, 0.0, VAL_MAX);
        manaMendingIntervalReductionPerLevel = BUILDER
                .comment("每提升 1 级降低的修复间隔比例（0.1 = -10%/级；实际间隔最小为 1 tick）")
                .defineInRange("interval_reduction_per_level", 0.1, 0.0, VAL_MAX);
        manaMendingMaxManaPercent = BUILDER
                .comment("每次触发至多消耗的法力，占最大法力值的比例（0.10 = 10%）")
                .defineInRange("max_mana_percent_per_trigger", 0.10, 0.0, 1.0);
        manaMendingIntervalTicks = BUILDER
                .comment("1 级时每个装备槽位的处理间隔 tick 数（20 = 1 秒；6 个槽位一轮共 6 秒）")
                .defineInRange("interval_ticks", 20, 1, 1200);
        BUILDER.pop();

        // SPEC is assigned once, after every group has been popped.
        SPEC = BUILDER.build();
    }

    /**
     * Defines keys under whatever group is currently pushed: key, key_max_level, key_percent_cap,
     * plus key_use_flat and key_flat_cap in flat mode. For example, inside schools.fire,
     * ("fire_spell_power", "spell_power", 0.01, 5, false) creates spell_power,
     * spell_power_max_level and spell_power_percent_cap and maps fire_spell_power to them.
     */
    private static void defineEnchant(String enchantName, String key,
                                      double defaultValue, int defaultMaxLevel,
                                      boolean flatMode, String comment) {
        ForgeConfigSpec.DoubleValue value = BUILDER.comment(comment)
                .defineInRange(key, defaultValue, VAL_MIN, VAL_MAX);
        ForgeConfigSpec.IntValue maxLevel = BUILDER
                .comment("该附魔的最大等级（默认 " + defaultMaxLevel + "）")
                .defineInRange(key + "_max_level", defaultMaxLevel, 1, Integer.MAX_VALUE);
        // 百分比模式属性总量上限
        ForgeConfigSpec.DoubleValue percentCap = BUILDER
                .comment("百分比模式下的属性总量上限（默认 33.33 = +3333%）")
                .defineInRange(key + "_percent_cap", DEFAULT_PERCENT_CAP, VAL_MIN, VAL_MAX);
        // They stay null when flatMode is false, which is what hasFlatMode tests.
        ForgeConfigSpec.BooleanValue useFlat  = null;
        ForgeConfigSpec.DoubleValue  flatCap  = null;
        if (flatMode) {
            useFlat = BUILDER
                    .comment("是否为固定值：true=每级直接加固定点数；false=按百分比加成")
                    .define(key + "_use_flat", true);
            // The flat cap has its own, wider range of ±1E11, instead of VAL_MIN/VAL_MAX.
            flatCap = BUILDER
                    .comment("固定值模式下的属性总量上限（默认 33333）")
                    .defineInRange(key + "_flat_cap", DEFAULT_FLAT_CAP, -1E11, 1E11);
        }
        ENTRIES.put(enchantName, new EnchantEntry(value, maxLevel, percentCap, useFlat, flatCap));
    }

    /**
     * A COMMON config is loaded on both client and server. The mod constructor calls this before
     * the registries are set up.
     */
    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
