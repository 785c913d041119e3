package com.zaldator.irons_spells_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.irons_spells_enchantments.enchantment.BaseEnchantment;

import host.Host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;

/**
 * Loads the mod once per JVM through the stand-in host, with the esoteric_spell and
 * spirit_mediumship_spell addons present, and writes the config anew with its defaults after each
 * test.
 */
abstract class ModTest {

    /**
     * A static initialiser: the first test class loads the mod, and Host.load ignores later calls,
     * so all classes share one load and one directory.
     */
    static final Path CONFIG_FILE = load().resolve("irons_spells_enchantments-common.toml");

    private static Path load() {
        try {
            // A fresh temp directory keeps a config from an earlier run from being read.
            Path configDir = Files.createTempDirectory("ise-config");
            Host.load(configDir, "esoteric_spell", "spirit_mediumship_spell");
            return configDir;
        } catch (IOException e) {
            // A static field initialiser cannot throw a checked exception, so it is wrapped.
            throw new UncheckedIOException(e);
        }
    }

    @AfterEach
    void resetConfig() throws IOException {
        // Files.delete throws if the file is gone, so every load must leave it written; reloading
        // then writes the defaults for the next test.
        Files.delete(CONFIG_FILE);
        Host.loadConfigs();
    }

    static BaseEnchantment enchantment(String name) {
        return (BaseEnchantment) ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(BaseEnchantment.MOD_ID, name));
    }

    /** Checks that the stack is an enchanted book of one enchantment of this mod, and returns its level. */
    static int bookLevel(ItemStack stack) {
        assertSame(Items.f_42690_, stack.m_41720_());
        assertEquals(1, stack.enchantments.size());
        var entry = stack.enchantments.entrySet().iterator().next();
        assertEquals(BaseEnchantment.MOD_ID, ForgeRegistries.ENCHANTMENTS.getKey(entry.getKey()).m_135827_());
        int level = entry.getValue();
        assertTrue(level >= 1 && level <= entry.getKey().m_6586_(), "level " + level);
        return level;
    }
}
