// Stand-in for Minecraft's VillagerProfession.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    /** the librarian */
    public static final VillagerProfession f_35594_ = new VillagerProfession("librarian");
}
