/*
 * Checks what loading the mod produces. The registered enchantments are checked against the two
 * addon ids that ModTest loads. The config file is checked for its sections, comments and
 * defaults. The last test edits the file on disk and reloads it through Host.loadConfigs, the same
 * call used to reread a changed file.
 */
package com.zaldator.irons_spells_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.irons_spells_enchantments.config.ISEConfig;
import com.zaldator.irons_spells_enchantments.register.ISEEnchantments;

import host.Host;

import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest extends ModTest {

    @Test
    void registersEnchantmentsOfIronsSpellbooksAndOfPresentAddonsOnly() {
        // Set equality means that any extra registration fails the test, as does any missing one.
        Set<String> expected = new HashSet<>(List.of("mana_mending", "spell_power", "spell_resist", "cooldown",
                "cast_time", "max_mana", "mana_regen", "esoteric_spell_power", "esoteric_magic_resist",
                "esoteric_spell_penetration", "mediumship_spell_power"));
        // Every school in ISS_SCHOOLS must have both a power and a resist enchantment.
        for (String school : ISEConfig.ISS_SCHOOLS) {
            expected.add(school + "_spell_power");
            expected.add(school + "_magic_resist");
        }
        assertEquals(expected, ISEEnchantments.getAllEnchantments().stream()
                .map(e -> ForgeRegistries.ENCHANTMENTS.getKey(e).m_135815_()).collect(Collectors.toSet()));
    }

    @Test
    void writesAMissingConfigWithEverySectionCommentAndDefault() throws IOException {
        String toml = Files.readString(CONFIG_FILE);
        // [mod_schools.aqua] must be written to the file, although aqua's enchantments are not in
        // the expected set above.
        for (String section : List.of("[general]", "[schools.fire]", "[mod_schools.aqua]", "[mod_schools.mediumship]",
                "[general_enchantments]", "[mana_mending]"))
            assertTrue(toml.contains(section), section);
        // Matches the exact text: the comment line, the range line and the default, each indented
        // by a tab and ending in a newline. Any change to the wording or the layout fails here.
        assertTrue(toml.contains("#战利品箱中出现附魔书的概率 (0.0~1.0，默认 10%)\n\t#Range: 0.0 ~ 1.0\n\tloot_chance = 0.1\n"));
    }

    @Test
    void readsEditedValuesAndPutsBackOutOfRangeOnes() throws IOException {
        // replaceFirst changes only the first spell_power_max_level, which the checks below tie to
        // fire. "\tmax_level = 5" matches only keys named exactly max_level, since the longer keys
        // have other text after the tab.
        Files.writeString(CONFIG_FILE, Files.readString(CONFIG_FILE)
                .replaceFirst("spell_power_max_level = 5", "spell_power_max_level = 7")
                .replace("\tmax_level = 5", "\tmax_level = 3")
                .replace("loot_chance = 0.1", "loot_chance = 5.0"));
        Host.loadConfigs();
        // Fire gives 7, ice gives 5 and mana_mending gives 3: each edit takes effect and no other
        // value moves.
        assertEquals(7, enchantment("fire_spell_power").m_6586_());
        assertEquals(5, enchantment("ice_spell_power").m_6586_());
        assertEquals(3, enchantment("mana_mending").m_6586_());
        // 5.0 is outside loot_chance's 0.0 to 1.0 range, so loading restores 0.1 and also writes
        // it back into the file.
        assertEquals(0.1, ISEConfig.lootChance.get());
        assertTrue(Files.readString(CONFIG_FILE).contains("loot_chance = 0.1\n"));
    }
}
