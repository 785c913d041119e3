// Stand-in for irons_spellbooks' SyncManaPacket: carries an entity's mana to its client.
package io.redspace.ironsspellbooks.network;

import io.redspace.ironsspellbooks.api.magic.MagicData;

public class SyncManaPacket {

    public final float mana;

    public SyncManaPacket(MagicData magicData) { this.mana = magicData.getMana(); }
}
