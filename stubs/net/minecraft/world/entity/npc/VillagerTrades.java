// Stand-in for Minecraft's VillagerTrades: a listing makes a trader's offer.
package net.minecraft.world.entity.npc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {

    public interface ItemListing {
        /** the offer, or null */
        MerchantOffer m_213663_(Entity trader, RandomSource random);
    }
}
