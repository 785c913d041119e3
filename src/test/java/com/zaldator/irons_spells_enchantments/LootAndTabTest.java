/*
 * Checks the global loot modifier and the creative tab. roll passes a one-stack loot list through
 * every modifier that Host decoded from the data JSON, and lootChance and lootEnabled decide
 * whether a book is added. The tab test builds the expected list from the registered enchantments
 * and their m_6586_ values. It also checks that the language file has names for the tab and for
 * every enchantment.
 */
package com.zaldator.irons_spells_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldator.irons_spells_enchantments.config.ISEConfig;
import com.zaldator.irons_spells_enchantments.register.ISECreativeTab;
import com.zaldator.irons_spells_enchantments.register.ISEEnchantments;

import host.Host;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LootAndTabTest extends ModTest {

    private static ObjectArrayList<ItemStack> roll(String table) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        // Starts with one existing stack, so the checks can tell that the modifier keeps it at
        // index 0 and appends after it rather than replacing the list.
        loot.add(new ItemStack(Items.f_42517_));
        return Host.rollLoot(new ResourceLocation(table), new RandomSource(3), loot);
    }

    @Test
    void chestRollGainsOneBookOfThisMod() {
        // A chance of 1.0 keeps the result from depending on what the seeded source draws.
        ISEConfig.lootChance.set(1.0);
        var loot = roll("chests/simple_dungeon");
        assertEquals(2, loot.size());
        assertSame(Items.f_42517_, loot.get(0).m_41720_());
        // bookLevel asserts that the added stack is an f_42690_ holding one of this mod's
        // enchantments at a valid level.
        bookLevel(loot.get(1));
    }

    @Test
    void otherTablesAndDisabledLootStayAsTheyWere() {
        ISEConfig.lootChance.set(1.0);
        // An entities table is left alone even at chance 1.0, and with lootEnabled off chests gain
        // nothing either.
        assertEquals(1, roll("entities/zombie").size());
        ISEConfig.lootEnabled.set(false);
        assertEquals(1, roll("chests/simple_dungeon").size());
    }

    @Test
    void creativeTabListsEveryLevelOfEveryEnchantmentAsANamedBook() {
        List<String> expected = new ArrayList<>();
        // Order matters: the tab must follow getAllEnchantments order, with each enchantment
        // listed from level 1 up to its m_6586_.
        for (Enchantment e : ISEEnchantments.getAllEnchantments())
            for (int level = 1; level <= e.m_6586_(); level++) expected.add(ForgeRegistries.ENCHANTMENTS.getKey(e) + " " + level);
        CreativeModeTab tab = ISECreativeTab.TAB.get();
        List<String> listed = new ArrayList<>();
        for (ItemStack book : tab.displayItems()) {
            int level = bookLevel(book);
            // bookLevel has already checked that the map holds one entry, so the first key is the
            // only one.
            listed.add(ForgeRegistries.ENCHANTMENTS.getKey(book.enchantments.keySet().iterator().next()) + " " + level);
        }
        assertEquals(expected, listed);
        assertSame(Items.f_42690_, tab.getIconItem().m_41720_());

        JsonObject lang = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream(
                "/assets/irons_spells_enchantments/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        assertTrue(lang.has(tab.title.key()));
        assertEquals("creative_tab.irons_spells_enchantments", tab.title.key());
        // The key is "enchantment." plus the registry id with ':' turned into '.'; for example,
        // irons_spells_enchantments:max_mana becomes
        // enchantment.irons_spells_enchantments.max_mana.
        for (Enchantment e : ISEEnchantments.getAllEnchantments())
            assertTrue(lang.has("enchantment." + ForgeRegistries.ENCHANTMENTS.getKey(e).toString().replace(':', '.')), e.toString());
    }
}
