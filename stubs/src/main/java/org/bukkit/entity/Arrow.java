// Stand-in for Bukkit 1.8's org.bukkit.entity.Arrow: only what Core calls.
package org.bukkit.entity;

public interface Arrow extends Entity {}
