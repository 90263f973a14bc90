// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** particle/ParticleTypes: the table names none of these fields; particles are not simulated here */
public class class_2398 {
    /**
     * Each type here is a bare object with alwaysShow false that is never entered in a registry,
     * unlike Minecraft, where every particle type is registered when the class loads and some are
     * always shown.
     */
    public static final class_2400 field_11240 = new class_2400(false);
    public static final class_2400 field_22246 = new class_2400(false);
    public static final class_2400 field_17909 = new class_2400(false);
    public static final class_2400 field_11211 = new class_2400(false);
    public static final class_2400 field_11213 = new class_2400(false);
    public static final class_2400 field_11237 = new class_2400(false);
    public static final class_2400 field_11239 = new class_2400(false);
    public static final class_2400 field_23956 = new class_2400(false);
    public static final class_2400 field_28479 = new class_2400(false);
    public static final class_2400 field_29642 = new class_2400(false);
    public static final class_2400 field_29644 = new class_2400(false);
    public static final class_2400 field_29645 = new class_2400(false);
    public static final class_2400 field_11203 = new class_2400(false);
    public static final class_2400 field_11214 = new class_2400(false);
    public static final class_2400 field_11251 = new class_2400(false);
    public static final class_2400 field_11227 = new class_2400(false);
    public static final class_2400 field_11202 = new class_2400(false);
    public static final class_2400 field_17430 = new class_2400(false);
    public static final class_2400 field_11204 = new class_2400(false);
    public static final class_2400 field_11205 = new class_2400(false);
    public static final class_2400 field_18306 = new class_2400(false);
    public static final class_2400 field_11208 = new class_2400(false);
    public static final class_2400 field_11207 = new class_2400(false);
    public static final class_2400 field_11221 = new class_2400(false);
    public static final class_2400 field_11236 = new class_2400(false);
}
