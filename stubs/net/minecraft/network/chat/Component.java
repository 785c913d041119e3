// Stand-in for Minecraft's Component: translatable text, kept as its key.
package net.minecraft.network.chat;

public record Component(String key) {

    /** translatable text */
    public static Component m_237115_(String key) { return new Component(key); }
}
