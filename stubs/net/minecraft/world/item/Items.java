// Stand-in for Minecraft's Items: the items the mod names.
package net.minecraft.world.item;

public class Items {
    /** emerald */
    public static final Item f_42616_ = new Item();
    /** book */
    public static final Item f_42517_ = new Item();
    /** enchanted book */
    public static final Item f_42690_ = new EnchantedBookItem();
}
