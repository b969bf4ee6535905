// Stand-in for Minecraft 1.8's net.minecraft.server.v1_8_R3.EntityPlayer: ping and connection.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
    public int ping;
    public PlayerConnection playerConnection;

    public EntityPlayer(PlayerConnection playerConnection) { this.playerConnection = playerConnection; }
}
