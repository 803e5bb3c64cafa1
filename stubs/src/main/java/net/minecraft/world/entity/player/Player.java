// Stand-in for Minecraft (not its code): a player. In singleplayer the client's player shares the server
// player's inventory and abilities; the host keeps position, view, Shift and permission level alike.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    protected final Inventory inventory;
    private final Abilities abilities;
    public AbstractContainerMenu containerMenu;
    public int permissionLevel = 2;

    protected Player(Level level, UUID uuid, Player twin) {
        super(level, uuid);
        // Sharing a twin's inventory and abilities exists only in this stub; each Minecraft player
        // builds its own.
        inventory = twin == null ? new Inventory(this) : twin.inventory;
        abilities = twin == null ? new Abilities() : twin.abilities;
    }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public boolean isCreative() { return abilities.instabuild; }

    public boolean hasPermissions(int level) { return permissionLevel >= level; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        Main.print((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }
}
