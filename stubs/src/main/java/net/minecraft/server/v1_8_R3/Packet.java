// Stand-in for Minecraft 1.8's net.minecraft.server.v1_8_R3.Packet: something sent to a player.
package net.minecraft.server.v1_8_R3;

public interface Packet {}
