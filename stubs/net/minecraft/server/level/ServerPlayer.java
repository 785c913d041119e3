// Stand-in for Minecraft's ServerPlayer: a player on the server, carrying irons_spellbooks' magic
// data, with its client's copy of the mana.
package net.minecraft.server.level;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ServerPlayer extends LivingEntity implements MagicData.IExtendedEntity {

    private final MagicData magicData = new MagicData();
    /** the client's copy of this player's mana, as the last SyncManaPacket set it */
    public float clientMana;

    public ServerPlayer(Level level) { super(level); }

    @Override
    public MagicData getMagicData() { return magicData; }
}
