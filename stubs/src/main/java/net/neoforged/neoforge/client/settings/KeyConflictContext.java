// Stand-in for NeoForge (not its code): when a key mapping is active.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext { IN_GAME }
