// Stand-in for Bukkit's org.bukkit.entity.Player.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }

    public String getDisplayName() {
        return getName();
    }
}
