// Stand-in for irons_spellbooks' MagicData: a living entity's mana.
package io.redspace.ironsspellbooks.api.magic;

import net.minecraft.world.entity.LivingEntity;

public class MagicData {

    private float mana;

    public float getMana() { return mana; }

    public void setMana(float mana) { this.mana = mana; }

    /** The magic data that the entity carries, or null for one that carries none. */
    public static MagicData getPlayerMagicData(LivingEntity entity) {
        return entity instanceof IExtendedEntity carrier ? carrier.getMagicData() : null;
    }

    /** An entity that carries magic data. */
    public interface IExtendedEntity {
        MagicData getMagicData();
    }
}
