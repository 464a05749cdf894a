// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Sound { UI_BUTTON_CLICK }
