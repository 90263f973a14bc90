// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/poi/PointOfInterestType */
public class class_4158 {
    /** blockStates */
    public java.util.Set comp_815;
    /** ticketCount */
    public int comp_816;
    /** searchDistance */
    public int comp_817;
    /** blockStates */
    public java.util.Set comp_815() { return null; }
    /** ticketCount */
    public int comp_816() { return 0; }
    /** searchDistance */
    public int comp_817() { return 0; }
}
