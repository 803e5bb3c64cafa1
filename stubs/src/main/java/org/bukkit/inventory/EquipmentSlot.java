// Stand-in for Bukkit (not its code): the hands.
package org.bukkit.inventory;

public enum EquipmentSlot { HAND, OFF_HAND }
