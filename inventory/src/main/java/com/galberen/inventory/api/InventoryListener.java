/*
 * Defines a callback for clicks inside an inventory GUI, plus static factories for common
 * reactions. Each factory returns an anonymous implementation. All of them except noEvent cancel
 * the click before acting, so the clicked item stays in place. merge runs a fixed array of
 * listeners on the same event.
 */
package com.galberen.inventory.api;

import com.galberen.inventory.InventoryAPI;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public interface InventoryListener {

    /**
     * Receives the raw Bukkit click event; an implementation decides for itself whether to cancel
     * it.
     */
    void onClick(InventoryClickEvent e);

    static InventoryListener cancelEvent() {
        return new InventoryListener() {
            @Override
            public void onClick(InventoryClickEvent e) {
                e.setCancelled(true);
            }
        };
    }

    static InventoryListener noEvent() {
        return new InventoryListener() {
            @Override
            public void onClick(InventoryClickEvent e) {}
        };
    }

    static InventoryListener closeInventory() {
        return new InventoryListener() {
            @Override
            public void onClick(InventoryClickEvent e) {
                e.setCancelled(true);
                Player p = (Player) e.getWhoClicked();
                // Looks up whichever GUI InventoryAPI records as open for this player, then closes
                // it for that player.
                InventoryGUI inv = InventoryAPI.getOpenedInventoryGUI(p);
                inv.closeInventory(p);
            }
        };
    }

    static InventoryListener sendMessage(String msg) {
        return new InventoryListener() {
            @Override
            public void onClick(InventoryClickEvent e) {
                e.setCancelled(true);
                ((Player) e.getWhoClicked()).sendMessage(msg);
            }
        };
    }

    static InventoryListener playSound(Sound sound, float volume, float pitch) {
        return new InventoryListener() {
            @Override
            public void onClick(InventoryClickEvent e) {
                e.setCancelled(true);
                Player p = (Player) e.getWhoClicked();
                p.playSound(p.getLocation(), sound, volume, pitch);
            }
        };
    }

    /**
     * Combines listeners so one click triggers several actions, for example playing a sound and
     * then closing the inventory.
     */
    static InventoryListener merge(InventoryListener[] array) {
        return new InventoryListener() {
            @Override
            public void onClick(InventoryClickEvent e) {
                // Runs the listeners in array order and reads the array at click time, so later
                // changes to its elements affect later clicks.
                for(InventoryListener list : array) {
                    list.onClick(e);
                }
            }
        };
    }

}
