// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** state/property/Property */
public abstract class class_2769<T extends Comparable<T>> {
}
