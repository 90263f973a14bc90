package com.obnorel.client.model;

import com.obnorel.entity.mail.MailDroneEntity;

import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Model for the Mail Drone: hover body with wings, tail, legs and a crate
 * slung under the body. Wings flutter continuously; the crate is shown while
 * the drone is carrying and its height and the legs follow
 * {@link MailDroneEntity#getGrab()}.
 */
public class MailDroneModel extends class_5597<MailDroneEntity> {
    private final class_630 root;
    private final class_630 body;
    private final class_630 leftWing;
    private final class_630 rightWing;
    private final class_630 tail;
    private final class_630 head;
    private final class_630 leftLeg;
    private final class_630 rightLeg;
    private final class_630 crate;

    /**
     * Expects the tree from createBodyLayer. Every child is looked up under "body", so a part
     * moved elsewhere in that tree fails here.
     */
    public MailDroneModel(class_630 root) {
        this.root = root;
        this.body = root.method_32086("body");
        this.leftWing = this.body.method_32086("left_wing");
        this.rightWing = this.body.method_32086("right_wing");
        this.tail = this.body.method_32086("tail");
        this.head = this.body.method_32086("head");
        this.leftLeg = this.body.method_32086("left_leg");
        this.rightLeg = this.body.method_32086("right_leg");
        this.crate = this.body.method_32086("crate");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // Pivot y 15 is the rest height that the hover bob in method_2819 swings around. That code
        // hard-codes the same 15.0f.
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-3, -3, -5, 6, 5, 10) // airframe
                        .method_32101(0, 16).method_32097(-1, -4, -3, 2, 1, 7), // dorsal fin
                class_5603.method_32090(0, 15, 0));

        body.method_32117("head", class_5606.method_32108()
                        .method_32101(34, 0).method_32097(-2.5f, -3, -4.5f, 5, 5, 5)  // nose
                        .method_32101(34, 11).method_32097(-1, -1, -8, 2, 2, 4)      // beak
                        .method_32101(50, 0).method_32097(-0.5f, -5, -2.5f, 1, 2, 3),// comms mast
                class_5603.method_32090(0, -1, -5));

        body.method_32117("tail", class_5606.method_32108()
                        .method_32101(0, 40).method_32097(-3, -0.5f, 0, 6, 1, 7),    // tail fin
                class_5603.method_32091(0, -1.5f, 5, -0.25f, 0, 0));

        body.method_32117("right_wing", class_5606.method_32108()
                        .method_32101(0, 26).method_32097(-11, -0.5f, -3, 11, 1, 6),
                class_5603.method_32090(-3, -2, -1));
        // Mirrors the right wing: box 0..11 reaches outward from x 3, as -11..0 does from x -3.
        // One flap angle with opposite signs then moves both tips the same way.
        body.method_32117("left_wing", class_5606.method_32108()
                        .method_32096()
                        .method_32101(0, 26).method_32097(0, -0.5f, -3, 11, 1, 6),
                class_5603.method_32090(3, -2, -1));

        body.method_32117("right_leg", class_5606.method_32108()
                        .method_32101(40, 26).method_32097(-0.75f, 0, -0.75f, 1.5f, 5, 1.5f)
                        .method_32101(40, 33).method_32097(-1.5f, 4.5f, -1.5f, 3, 1, 3),// landing skid
                class_5603.method_32090(-1.8f, 1.5f, -1.5f));
        body.method_32117("left_leg", class_5606.method_32108()
                        .method_32096()
                        .method_32101(40, 26).method_32097(-0.75f, 0, -0.75f, 1.5f, 5, 1.5f)
                        .method_32101(40, 33).method_32097(-1.5f, 4.5f, -1.5f, 3, 1, 3),
                class_5603.method_32090(1.8f, 1.5f, -1.5f));

        // Pivot y 7 is the raised crate height. The animation rewrites it as 7 plus up to 3.2 as
        // the grab proceeds.
        body.method_32117("crate", class_5606.method_32108()
                        .method_32101(40, 44).method_32097(-3, 0, -3, 6, 6, 6),
                class_5603.method_32090(0, 7, -1.5f));

        // 64x64 is just enough. The crate's 6-cube at UV (40,44) needs 24x12 of texture, reaching
        // exactly x 64.
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_2819(MailDroneEntity drone, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Wing flap: a continuous flutter.
        float flap = class_3532.method_15362(ageInTicks * 0.55f) * 0.85f + 0.15f;
        this.rightWing.field_3674 = flap;
        this.leftWing.field_3674  = -flap;

        // Gentle hover bob, synced to the wing beat.
        this.body.field_3656 = 15.0f + class_3532.method_15362(ageInTicks * 0.55f) * 0.6f;

        // A soft tail wiggle for life.
        this.tail.field_3654 = -0.25f + class_3532.method_15362(ageInTicks * 0.30f) * 0.08f;

        // Head follows the look direction at reduced strength.
        this.head.field_3654 = headPitch * ((float) Math.PI / 180F) * 0.4f;
        this.head.field_3675 = netHeadYaw * ((float) Math.PI / 180F) * 0.4f;

        // Legs swing from their rest pose (depending on carrying) toward 0.35 as the grab progresses.
        float grab = drone.getGrab();
        boolean carrying = drone.isCarrying();
        float skidXRot = carrying ? -0.1f : -1.45f;
        // A grab of 0 gives the rest pose: -1.45 when empty, -0.1 when carrying. A grab of 1 gives
        // 0.35, so an empty drone at 0.5 gets -0.55. Values outside 0..1 extrapolate past both
        // poses.
        float skidX = class_3532.method_16439(grab, skidXRot, 0.35f);
        this.rightLeg.field_3654 = skidX;
        this.leftLeg.field_3654  = skidX;
        this.rightLeg.field_3674 = class_3532.method_16439(grab, 0.2f, 0f);
        this.leftLeg.field_3674  = class_3532.method_16439(grab, -0.2f, 0f);

        // The crate shows only when carrying and is lowered as the grab progresses.
        this.crate.field_3665 = carrying;
        this.crate.field_3654 = 0f;
        // A full grab lowers the crate to 10.2.
        this.crate.field_3656 = 7.0f + grab * 3.2f;
    }

    @Override
    public class_630 method_32008() {
        return this.root;
    }
}
