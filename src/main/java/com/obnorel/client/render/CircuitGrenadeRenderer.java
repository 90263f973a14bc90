package com.obnorel.client.render;

import com.obnorel.entity.projectile.CircuitGrenadeProjectile;

import net.minecraft.class_5617;
import net.minecraft.class_953;

// Vanilla flying-item renderer draws the grenade's item model.
public class CircuitGrenadeRenderer extends class_953<CircuitGrenadeProjectile> {

    /**
     * The constructor only forwards the context; all drawing is inherited.
     */
    public CircuitGrenadeRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }
}
