/*
 * Adds at most one extra enchanted book to generated loot, and only when three checks pass: the
 * module switch is on, the queried table id passes the chests/ prefix test, and a roll from the
 * context's random source falls below lootChance. The enchantment comes from
 * ISEEnchantments.getRandomEnchantment, drawn from that same random source. Its level is drawn
 * from that enchantment's m_6586_ value. Each rejected case returns the incoming list untouched,
 * so the table's own drops pass through unchanged.
 */
package com.zaldator.irons_spells_enchantments.loot;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;
import com.zaldator.irons_spells_enchantments.register.ISEEnchantments;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

/**
 * 在「所有 chests/ 开头的战利品表」里，以 lootChance 概率投放一本随机 ISE 附魔书。
 */
public class EnchantBookLootModifier extends LootModifier {

    /** codecStart(inst) 已自带 conditions 解码。 */
    public static final Codec<EnchantBookLootModifier> CODEC =
            RecordCodecBuilder.create(inst -> codecStart(inst).apply(inst, EnchantBookLootModifier::new));

    /**
     * The conditions decoded by codecStart in CODEC are handed to LootModifier, which holds them
     * for this modifier.
     */
    public EnchantBookLootModifier(LootItemCondition[] conditions) { super(conditions); }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() { return CODEC; }

    @Override
    protected ObjectArrayList<ItemStack> doApply(
            ObjectArrayList<ItemStack> generatedLoot, LootContext context) {

        // ── 1. 检查本模块总开关 ────────────────────────────────────────────
        if (!ISEConfig.lootEnabled.get()) return generatedLoot;

        // ── 2. 过滤：只处理战利品箱（chests/ 前缀） ──
        @SuppressWarnings("removal")
        ResourceLocation tableId = context.getQueriedLootTableId();
        // A context with no queried table id cannot be tested against the prefix, so it is left
        // alone.
        if (tableId == null) return generatedLoot;
        // The prefix test is applied to the string from m_135815_; any other table, such as an
        // entity drop table, returns before the random roll is spent.
        if (!tableId.m_135815_().startsWith("chests/")) return generatedLoot;

        // ── 3. 概率判定 ────────────────────────────────────────────────────
        if (context.m_230907_().m_188500_() >= ISEConfig.lootChance.get())
            return generatedLoot; // 未命中，原样返回

        // ── 4. 随机选一个 ISE 附魔 + 随机等级（1～maxLevel）─────────────────
        var enchant = ISEEnchantments.getRandomEnchantment(context.m_230907_());
        if (enchant == null) return generatedLoot; // 附魔列表为空时保险

        // The draw is bounded by the enchantment's m_6586_ value and then raised by one, so a draw
        // of 0 yields level 1 rather than level 0.
        int level = context.m_230907_().m_188503_(enchant.m_6586_()) + 1;

        // ── 5. 生成附魔书并追加到掉落列表 ──────────────────────────────────
        ItemStack book = EnchantedBookItem
                .m_41161_(new EnchantmentInstance(enchant, level));

        // The list is changed in place and returned, so the book is appended after whatever the
        // table already produced.
        generatedLoot.add(book);
        return generatedLoot;
    }
}
