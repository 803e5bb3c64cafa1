// Stand-in for Bukkit (not its code): an event a plugin may cancel.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
