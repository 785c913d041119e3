// The example start of the stand-in host: loads the mod with the addon mod ids given as arguments
// (config in ./config), prints what registered, then runs each game job once and prints its result.
package host;

import com.zaldator.irons_spells_enchantments.register.ISEEnchantments;
import com.zaldator.irons_spells_enchantments.register.ISECreativeTab;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.item.SpellBook;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class Start {

    public static void main(String[] addonModIds) throws IOException {
        Path configDir = Path.of("config");
        Host.load(configDir, addonModIds);
        var enchantments = ISEEnchantments.getAllEnchantments();
        System.out.println(enchantments.size() + " enchantments registered:");
        for (Enchantment e : enchantments)
            System.out.println("  " + ForgeRegistries.ENCHANTMENTS.getKey(e) + ", max level " + e.m_6586_());
        System.out.println("Config file: " + configDir.resolve("irons_spells_enchantments-common.toml").toAbsolutePath());

        RandomSource random = new RandomSource(42);
        ObjectArrayList<ItemStack> books = new ObjectArrayList<>();
        for (int roll = 0; roll < 100; roll++)
            books = Host.rollLoot(new ResourceLocation("chests/simple_dungeon"), random, books);
        System.out.println("100 chests/simple_dungeon rolls gained " + books.size() + " books"
                + (books.isEmpty() ? "" : ", the first a " + describe(books.get(0))));

        CreativeModeTab tab = ISECreativeTab.TAB.get();
        System.out.println("Creative tab " + tab.title.key() + ": " + tab.displayItems().size() + " books");

        Enchantment firePower = enchantment("fire_spell_power");
        ItemStack sword = new ItemStack(new SwordItem(250));
        System.out.println("fire_spell_power takes a sword: " + firePower.m_6081_(sword)
                + ", a spell book: " + firePower.m_6081_(new ItemStack(new SpellBook(0))));

        sword.enchantments.put(firePower, 3);
        for (var modifier : Host.attributeModifiers(sword, EquipmentSlot.MAINHAND))
            System.out.println("Main-hand sword with fire_spell_power III: " + ForgeRegistries.ATTRIBUTES.getKey(modifier.getKey())
                    + " " + modifier.getValue().amount() + " " + modifier.getValue().operation());

        ServerPlayer player = new ServerPlayer(new Level(false));
        player.attributes.put(AttributeRegistry.MAX_MANA.get(), new AttributeInstance(100));
        player.getMagicData().setMana(100);
        sword.enchantments.put(ISEEnchantments.MANA_MENDING.get(), 1);
        sword.m_41721_(50);
        player.equipment.put(EquipmentSlot.MAINHAND, sword);
        for (int tick = 0; tick < 120; tick++) Host.tick(player);
        System.out.println("Mana mending over 120 ticks: damage 50 -> " + sword.m_41773_() + ", mana 100 -> "
                + player.getMagicData().getMana() + ", client mana " + player.clientMana);

        var listings = Host.trades(VillagerProfession.f_35594_).get(1);
        MerchantOffer offer = listings.get(0).m_213663_(player, random);
        System.out.println("Librarian level 1 listings: " + listings.size() + "; offer: " + offer.costA().count
                + " emeralds and a book for " + describe(offer.result()));
    }

    private static Enchantment enchantment(String name) {
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("irons_spells_enchantments", name));
    }

    private static String describe(ItemStack book) {
        var entry = book.enchantments.entrySet().iterator().next();
        return "book of " + ForgeRegistries.ENCHANTMENTS.getKey(entry.getKey()) + " " + entry.getValue();
    }
}
