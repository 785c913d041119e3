// Stand-in for irons_spellbooks' PacketDistributor: hands a packet to the player's client.
package io.redspace.ironsspellbooks.setup;

import io.redspace.ironsspellbooks.network.SyncManaPacket;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {

    public static void sendToPlayer(ServerPlayer player, SyncManaPacket packet) { player.clientMana = packet.mana; }
}
