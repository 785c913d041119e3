/*
 * Checks mana_mending repair, which runs on living tick events. A damaged sword in the main hand
 * is ticked through Host.tick, which raises the level's game time before posting each tick event,
 * until the sword's damage drops. Repair needs a server-side level, mana to spend and an entity
 * that carries magic data. The mana spent must show up in clientMana at once.
 */
package com.zaldator.irons_spells_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zaldator.irons_spells_enchantments.register.ISEEnchantments;

import host.Host;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ManaMendingTest extends ModTest {

    private static ItemStack damagedSword(int manaMendingLevel) {
        ItemStack sword = new ItemStack(new SwordItem(500));
        // Starts at 100 damage, so any drop below 100 counts as a repair.
        sword.m_41721_(100);
        sword.enchantments.put(ISEEnchantments.MANA_MENDING.get(), manaMendingLevel);
        return sword;
    }

    private static <E extends LivingEntity> E holding(E entity, ItemStack mainHand) {
        // The max mana of 100 is what the payment asserted below is a share of.
        entity.attributes.put(AttributeRegistry.MAX_MANA.get(), new AttributeInstance(100));
        entity.equipment.put(EquipmentSlot.MAINHAND, mainHand);
        return entity;
    }

    private static ServerPlayer player(boolean clientSide, float mana, ItemStack mainHand) {
        ServerPlayer player = holding(new ServerPlayer(new Level(clientSide)), mainHand);
        player.getMagicData().setMana(mana);
        return player;
    }

    /** Ticks until the stack is repaired, at most 300 ticks; -1 if it never is. */
    private static int ticksUntilRepaired(LivingEntity entity, ItemStack stack) {
        // 300 ticks leaves room past the 120 that level 1 needs; running out returns -1.
        for (int tick = 1; tick <= 300; tick++) {
            Host.tick(entity);
            if (stack.m_41773_() < 100) return tick;
        }
        return -1;
    }

    @Test
    void repairsOnTheSlotsTurnAndSyncsTheManaPaid() {
        ItemStack sword = damagedSword(1);
        ServerPlayer player = player(false, 50, sword);
        // The first repair comes at tick 120 rather than tick 1, so its timing follows the
        // advancing game time.
        assertEquals(120, ticksUntilRepaired(player, sword));
        // 10% of 100 max mana pays for 2 points at 5 mana each.
        assertEquals(98, sword.m_41773_());
        // 50 mana minus the 10 paid leaves 40. clientMana already shows 40 at the repairing tick,
        // so the sync happens in that same tick.
        assertEquals(40f, player.getMagicData().getMana());
        assertEquals(40f, player.clientMana);
    }

    @Test
    void higherLevelFiresSooner() {
        ItemStack sword = damagedSword(3);
        // Level 3 fires at tick 96 instead of 120.
        assertEquals(96, ticksUntilRepaired(player(false, 50, sword), sword));
    }

    @Test
    void nothingOnTheClientWithoutManaOrWithoutMagicData() {
        ItemStack sword = damagedSword(1);
        // The same sword is reused for all three cases. This works only because none of them
        // repairs it, so its damage stays at 100.
        assertEquals(-1, ticksUntilRepaired(player(true, 50, sword), sword));
        assertEquals(-1, ticksUntilRepaired(player(false, 0, sword), sword));
        assertEquals(-1, ticksUntilRepaired(holding(new LivingEntity(new Level(false)), sword), sword));
    }
}
