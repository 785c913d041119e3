/*
 * Repairs enchanted equipment by spending mana on each living-entity tick event. The handler reads
 * max mana and current mana, then walks SLOT_ORDER. For each stack carrying the mana mending
 * enchantment that is due this tick, it converts mana into repair at a configured cost per point.
 * Mana spent on one slot is subtracted before the next slot is checked. The new total is written
 * only if something was repaired, and is synced when the entity is a ServerPlayer. Higher levels
 * shorten the interval and raise the per-trigger repair.
 */
package com.zaldator.irons_spells_enchantments.event;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;
import com.zaldator.irons_spells_enchantments.register.ISEEnchantments;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.network.SyncManaPacket;
import io.redspace.ironsspellbooks.setup.PacketDistributor;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ManaMendingHandler {

    /**
     * 每 N tick 触发一轮 mana mending。
     * 偏移到轮询槽位:每件装备每 (interval × 槽位数) tick 稳定触发一次。
     */
    private static final EquipmentSlot[] SLOT_ORDER = new EquipmentSlot[] {
            EquipmentSlot.MAINHAND,
            EquipmentSlot.OFFHAND,
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET,
    };

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        if (!ISEConfig.manaMendingEnabled.get()) return;

        Attribute maxManaAttribute = AttributeRegistry.MAX_MANA.get();
        AttributeInstance maxManaInstance = entity.m_21051_(maxManaAttribute);
        if (maxManaInstance == null) return;
        double maxMana = maxManaInstance.m_22135_();
        if (maxMana <= 0) return;

        if (!(entity instanceof MagicData.IExtendedEntity)) return;

        MagicData magicData = MagicData.getPlayerMagicData(entity);
        if (magicData == null) return;
        float mana = magicData.getMana();
        if (mana <= 0) return;

        long gameTime = entity.m_9236_().m_46467_();
        Enchantment mending = ISEEnchantments.MANA_MENDING.get();

        // Clamped to at least 1, which also keeps the division below from dividing by zero.
        double perDurability = Math.max(1, ISEConfig.manaMendingPerDurability.get());
        double maxPercent = ISEConfig.manaMendingMaxManaPercent.get();
        int baseMaxDurability = ISEConfig.manaMendingMaxDurabilityPerTrigger.get();

        boolean repaired = false;
        for (int index = 0; index < SLOT_ORDER.length; index++) {
            ItemStack stack = entity.m_6844_(SLOT_ORDER[index]);
            if (stack.m_41619_() || !stack.m_41768_()) continue;

            int level = EnchantmentHelper.m_44843_(mending, stack);
            if (level <= 0) continue;
            if (!isDue(gameTime, index, effectiveInterval(level))) continue;

            int maxDurability = effectiveMaxDurability(level, baseMaxDurability);
            int wantRepair = Math.min(stack.m_41773_(), maxDurability);
            // Example: cost 2, m_41773_ value 30, per-trigger limit 10, max mana 100 at 10% and 50
            // mana: wantRepair 10 would cost 20, the 10-mana ceiling gives affordable 10, so
            // repair is 5 and mana drops to 40.
            double affordable = Math.min(Math.min(wantRepair * perDurability, maxMana * maxPercent), mana);
            // Truncation means a remainder smaller than one point's cost is neither repaired nor
            // spent.
            int repair = (int) (affordable / perDurability);
            if (repair <= 0) continue;

            stack.m_41721_(stack.m_41773_() - repair);
            mana = Math.max(0F, (float) (mana - repair * perDurability));
            repaired = true;
        }

        if (!repaired) return;

        magicData.setMana(mana);
        // 手动同步 mana 到客户端
        if (entity instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new SyncManaPacket(magicData));
        }
    }

    /**
     * 槽位轮询:第 i 件装备每 (interval × 槽位数) tick 触发一次,相位沿时间错开。
     */
    private static boolean isDue(long gameTime, int slotIndex, int interval) {
        // The slot's position in SLOT_ORDER sets its phase. Example: interval 20 at index 2 gives
        // period 120 and offset 40, so ticks 40, 160, 280 trigger; floorMod keeps times before the
        // offset non-negative.
        long period = (long) interval * SLOT_ORDER.length;
        long offset = (long) interval * slotIndex;
        return Math.floorMod(gameTime - offset, period) == 0L;
    }

    /** 有效 tick 间隔:base × (1 - reductionPerLevel × (level - 1)),下限 1。 */
    private static int effectiveInterval(int level) {
        int base = Math.max(1, ISEConfig.manaMendingIntervalTicks.get());
        double reduction = ISEConfig.manaMendingIntervalReductionPerLevel.get();
        double factor = 1.0 - reduction * (level - 1);
        // Example: base 100, reduction 0.1, level 3 gives factor 0.8 and 80 ticks; at level 11 the
        // factor reaches 0 and the interval becomes 1.
        if (factor <= 0) return 1;
        return (int) Math.max(1L, Math.round(base * factor));
    }

    /** 有效单次恢复上限:base × (1 + bonusPerLevel × (level - 1)),受 bonusMax 约束,下限 1。 */
    private static int effectiveMaxDurability(int level, int base) {
        double bonusPerLevel = ISEConfig.manaMendingDurabilityBonusPerLevel.get();
        double bonusMax = ISEConfig.manaMendingDurabilityBonusMax.get();
        double multiplier = 1.0 + bonusPerLevel * (level - 1);
        // Example: base 4, bonus 0.5, level 3 gives 2.0; with bonusMax 1.5 the cap applies and the
        // result is floor(6.0) = 6.
        if (multiplier > bonusMax) multiplier = bonusMax;
        double scaled = base * multiplier;
        // Guards the int cast against overflow; a zero or negative base still returns 1.
        if (scaled >= Integer.MAX_VALUE) return Integer.MAX_VALUE;
        return (int) Math.max(1.0, Math.floor(scaled));
    }
}
