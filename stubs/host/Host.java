// The stand-in host's part, shared by the start and the tests: loads the mod as Forge does and runs
// the game events that reach it.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldator.irons_spells_enchantments.IronsSpellsEnchantments;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {

    private static Path configDir;
    private static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();

    /**
     * Loads the mod once per JVM, with irons_spellbooks and the given addon mods present: creates
     * the @Mod class, loads its configs, fires registration (irons_spellbooks' attributes first)
     * and decodes the global loot modifiers named in the data JSON. Later calls do nothing.
     */
    public static synchronized void load(Path configDir, String... addonModIds) throws IOException {
        if (Host.configDir != null) return;
        Host.configDir = configDir;
        ModList.get().loaded.add("irons_spellbooks");
        ModList.get().loaded.addAll(List.of(addonModIds));

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        AttributeRegistry.ATTRIBUTES.register(modBus);
        ModLoadingContext.get().activeModId = IronsSpellsEnchantments.class.getAnnotation(Mod.class).value();
        new IronsSpellsEnchantments();
        loadConfigs();
        // Only these four registries get a RegisterEvent, in this order, whereas Forge fires one
        // for every registry.
        for (Registry<?> registry : List.of(ForgeRegistries.ATTRIBUTES, ForgeRegistries.ENCHANTMENTS,
                BuiltInRegistries.CREATIVE_MODE_TAB, ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS))
            modBus.post(new RegisterEvent(registry));

        for (JsonElement entry : readJson("data/forge/loot_modifiers/global_loot_modifiers.json").getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            JsonObject json = readJson("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json");
            var codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (codec == null) throw new IllegalStateException("Unknown loot modifier type in " + id);
            LOOT_MODIFIERS.add(codec.decode(json));
        }
    }

    /** Reads every registered config file again, as Forge does when a file changes. */
    public static void loadConfigs() throws IOException {
        for (ModConfig config : ModLoadingContext.get().configs) config.spec.load(configDir.resolve(config.fileName));
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Host.class.getClassLoader().getResourceAsStream(resource),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** A loot table's roll of generated loot, through every loot modifier. */
    public static ObjectArrayList<ItemStack> rollLoot(ResourceLocation table, RandomSource random,
                                                      ObjectArrayList<ItemStack> loot) {
        LootContext context = new LootContext(table, random);
        for (IGlobalLootModifier modifier : LOOT_MODIFIERS) loot = modifier.apply(loot, context);
        return loot;
    }

    /** The attribute modifiers that the stack adds in that slot. */
    public static List<Map.Entry<Attribute, AttributeModifier>> attributeModifiers(ItemStack stack, EquipmentSlot slot) {
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(stack, slot);
        MinecraftForge.EVENT_BUS.post(event);
        return event.modifiers;
    }

    /** One game tick: the entity's level's time advances, then the entity ticks. */
    public static void tick(LivingEntity entity) {
        // Time advances once per entity tick here, while in Minecraft a level's time advances once
        // per level tick, whatever number of entities it has.
        entity.m_9236_().gameTime++;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
    }

    /** A profession's trade lists for levels 1 to 5, as the mods leave them. */
    public static Int2ObjectMap<List<VillagerTrades.ItemListing>> trades(VillagerProfession profession) {
        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
        // The lists start empty here, while Forge's event carries the profession's vanilla trades.
        for (int level = 1; level <= 5; level++) trades.put(level, new ArrayList<>());
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
        return trades;
    }
}
