// Stand-in for Bukkit (not its code): an event that plugins hear.
package org.bukkit.event;

public abstract class Event {}
