package com.obnorel.item;

import com.obnorel.entity.projectile.CircuitGrenadeProjectile;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

/**
 * Robo Grenade — consumable projectile. Right-click to throw a
 * {@link CircuitGrenadeProjectile}.
 */
public class RoboGrenadeItem extends class_1792 {

    public RoboGrenadeItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level,
                                              class_1657 player,
                                              class_1268 hand) {
        // The throw sound plays on both sides. Only spawning the projectile is server-side.
        class_1799 stack = player.method_5998(hand);
        // Throw sound.
        level.method_43128(null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14873,
                class_3419.field_15248,
                0.6F, 0.4F / (level.method_8409().method_43057() * 0.4F + 0.8F));

        if (!level.method_8608()) {
            CircuitGrenadeProjectile grenade =
                    new CircuitGrenadeProjectile(level, player);
            // The projectile carries the thrown stack.
            grenade.method_16940(stack);
            // The grenade launches at speed 1.4, the same speed that throwFromRobot solves its arc
            // for.
            grenade.method_24919(player, player.method_36455(),
                    player.method_36454(), 0.0F, 1.4F, 1.0F);
            level.method_8649(grenade);
        }

        player.method_7259(class_3468.field_15372.method_14956(this));
        // Creative players keep the grenade. The shrink happens after the projectile has been
        // handed the stack.
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        return class_1271.method_29237(stack, level.method_8608());
    }

    /**
     * Convenience: throw a {@link CircuitGrenadeProjectile} from one entity
     * (typically a robot) toward another, leading a moving target and
     * solving for a ballistic arc that reaches it.
     *
     * <p>Server-side only; does nothing on the client.</p>
     */
    public static void throwFromRobot(class_1309 thrower, class_1309 target) {
        class_1937 level = thrower.method_37908();
        if (level.method_8608()) return;
        CircuitGrenadeProjectile grenade = new CircuitGrenadeProjectile(level, thrower);
        // The arc solution below assumes v, and the same v is passed when the grenade is shot.
        float v = 1.4F;
        // Projectile gravity per tick.
        final double g = 0.03;
        double dx = target.method_23317() - thrower.method_23317();
        double dy = (target.method_23320() - thrower.method_23320()) + 0.25; // aim slightly above the eyes
        double dz = target.method_23321() - thrower.method_23321();
        double horiz = Math.sqrt(dx * dx + dz * dz);

        // Project the target forward by half its velocity * time-of-flight
        // estimate so a fleeing target gets a lead. ToF assumed at the
        // muzzle speed.
        double leadT = horiz / v;
        class_243 vel = target.method_18798();
        dx += vel.field_1352 * leadT * 0.5;
        dz += vel.field_1350 * leadT * 0.5;
        horiz = Math.sqrt(dx * dx + dz * dz);
        // This keeps the unit vectors below finite when the target is straight above or below the
        // thrower.
        if (horiz < 0.001) horiz = 0.001;

        // Solve for flight time t with launch speed v: substituting tau = t²
        // gives a·tau² + b·tau + c = 0.
        double a = 0.000225; // g² / 4
        // The equation comes from vx·t = horiz and vy·t − g·t²/2 = dy, with vx² + vy² = v².
        // Together they give (g²/4)·t⁴ + (g·dy − v²)·t² + horiz² + dy² = 0. With g = 0.03, a =
        // 0.0009 / 4 = 0.000225.
        double b = g * dy - v * v;
        double c = horiz * horiz + dy * dy;
        double disc = b * b - 4.0 * a * c;
        double vx;
        double vy;
        double vz;
        // A negative discriminant means no arc at speed v reaches the target point.
        if (disc < 0.0) {
            // Out of range: throw at 45° toward the target.
            double ux = dx / horiz;
            double uz = dz / horiz;
            // 0.707 is about cos 45°, so the horizontal and vertical parts are equal and the total
            // speed stays near v. At v = 1.4 each part is about 0.99.
            vx = ux * v * 0.707;
            vz = uz * v * 0.707;
            vy = v * 0.707;
        } else {
            double sqrtD = Math.sqrt(disc);
            double tau1 = (-b - sqrtD) / (2.0 * a);
            double tau2 = (-b + sqrtD) / (2.0 * a);
            // Prefer the shorter flight time.
            double tau = tau1 > 0.0 ? tau1 : tau2;
            double t = Math.sqrt(tau);
            // vy adds back the g·t²/2 lost to gravity, so after t ticks the height change equals
            // dy.
            double vyT = (dy + 0.5 * g * t * t) / t;
            double vh = horiz / t;
            double ux = dx / horiz;
            double uz = dz / horiz;
            vx = ux * vh;
            vy = vyT;
            vz = uz * vh;
        }
        grenade.method_7485(vx, vy, vz, v, 1.0F);
        level.method_8649(grenade);
        // The throw sound plays at the thrower once the grenade has been spawned.
        level.method_43128(null,
                thrower.method_23317(), thrower.method_23318(), thrower.method_23321(),
                class_3417.field_14873,
                class_3419.field_15251,
                0.7F, 0.5F);
    }

    /**
     * Construct a projectile carrying {@code stack}, for dispenser use.
     */
    public static class_1676 makeProjectileForDispenser(
            class_1937 level, class_1799 stack) {
        CircuitGrenadeProjectile g =
                new CircuitGrenadeProjectile(level, 0d, 0d, 0d);
        g.method_16940(stack);
        return g;
    }

}
