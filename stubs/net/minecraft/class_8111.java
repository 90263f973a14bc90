// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/damage/DamageTypes: keys named by the yarn names, lowercased */
public interface class_8111 {
    /** the damage type registry's key */
    class_5321<class_2378<class_8110>> REGISTRY_KEY = class_5321.method_29180(class_2960.method_60656("damage_type"));
    /** MOB_ATTACK */
    class_5321<class_8110> field_42360 = of("mob_attack");
    /** PLAYER_ATTACK */
    class_5321<class_8110> field_42320 = of("player_attack");
    /** MOB_PROJECTILE */
    class_5321<class_8110> field_42323 = of("mob_projectile");
    /** LIGHTNING_BOLT */
    class_5321<class_8110> field_42336 = of("lightning_bolt");
    /** HOT_FLOOR */
    class_5321<class_8110> field_42339 = of("hot_floor");
    /** IN_WALL: the host's suffocation damage */
    class_5321<class_8110> field_42340 = of("in_wall");
    /** GENERIC */
    class_5321<class_8110> field_42348 = of("generic");

    private static class_5321<class_8110> of(String id) {
        return class_5321.method_29179(REGISTRY_KEY, class_2960.method_60656(id));
    }
}
