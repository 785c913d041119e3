// Stand-in for Minecraft's Level: its side and its game time.
package net.minecraft.world.level;

public class Level {

    private final boolean clientSide;
    /** game time in ticks; the host advances it */
    public long gameTime;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    /** is client side */
    public boolean m_5776_() { return clientSide; }

    /** game time */
    public long m_46467_() { return gameTime; }
}
