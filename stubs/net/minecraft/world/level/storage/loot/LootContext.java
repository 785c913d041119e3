// Stand-in for Minecraft's LootContext: one roll of a loot table.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public record LootContext(ResourceLocation tableId, RandomSource random) {

    /** the roll's random */
    public RandomSource m_230907_() { return random; }

    /** Forge: the id of the table being rolled */
    public ResourceLocation getQueriedLootTableId() { return tableId; }
}
