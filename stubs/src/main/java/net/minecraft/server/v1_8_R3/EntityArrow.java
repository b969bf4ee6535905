// Stand-in for Minecraft 1.8's net.minecraft.server.v1_8_R3.EntityArrow: the pick-up state.
package net.minecraft.server.v1_8_R3;

public class EntityArrow {
    public int fromPlayer;
}
