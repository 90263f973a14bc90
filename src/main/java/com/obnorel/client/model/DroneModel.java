/*
 * Builds and animates a hovering cargo drone for PorterRobotEntity. createLayerDefinition declares
 * the named part tree: a flat body with a thruster, two LEDs, four diagonal arms each carrying a
 * cross-shaped rotor, four ropes and an empty chest_anchor. The constructor looks those parts up
 * by the same names, so the two must stay in step. Each frame method_2819 sets the body's height
 * and forward tilt and spins the rotors. The getters hand root, body and chest_anchor to code that
 * draws cargo against the drone.
 */
package com.obnorel.client.model;

import com.obnorel.entity.ally.worker.PorterRobotEntity;

import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Корпус 14x5x14 пикселей.
 * Мотив — 4 ротора с подвеской, тонкий корпус-гондола для груза.
 */
public class DroneModel extends class_5597<PorterRobotEntity> {

    /**
     * The whole part tree as passed to the constructor; method_32008 returns this same object.
     */
    private final class_630 root;
    private final class_630 body;
    private final class_630 rotorFR, rotorFL, rotorBR, rotorBL;
    /**
     * An empty part under the body that only marks a position: the point where the four ropes end,
     * where cargo can be placed.
     */
    private final class_630 chestAnchor;

    /**
     * Every lookup here must match a name registered in createLayerDefinition. The rotors have to
     * be reached through their arm parts because addArm nests each rotor under its arm rather than
     * under the body.
     */
    public DroneModel(class_630 root) {
        this.root        = root;
        this.body        = root.method_32086("body");

        // Роторы — дочерние стержней (участвуют в вращении рекурсивно)
        this.rotorFR = body.method_32086("arm_fr").method_32086("rotor_fr");
        this.rotorFL = body.method_32086("arm_fl").method_32086("rotor_fl");
        this.rotorBR = body.method_32086("arm_br").method_32086("rotor_br");
        this.rotorBL = body.method_32086("arm_bl").method_32086("rotor_bl");

        this.chestAnchor = body.method_32086("chest_anchor");
    }

    /**
     * The body's offset of y=5 is its rest height, and method_2819 writes 5f + hover back each
     * frame, so changing one requires changing the other. Every other part hangs under body, so it
     * moves and tilts with the body.
     */
    public static class_5607 createLayerDefinition() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // ── Корпус-гондола 14x5x14px ──────────────────────────────────────────
        class_5610 body = root.method_32117("body",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-7f, -2.5f, -7f, 14, 5, 14, class_5605.field_27715),
                class_5603.method_32090(0f, 5f, 0f));

        // Стабилизирующий "дно" корпуса
        body.method_32117("thruster",
                class_5606.method_32108()
                        .method_32101(44, 0)
                        .method_32098(-2.5f, 2.5f, -2.5f, 5, 1, 5, class_5605.field_27715),
                class_5603.field_27701);

        // Передний LED
        body.method_32117("led_front",
                class_5606.method_32108()
                        .method_32101(56, 0)
                        .method_32098(-0.5f, -3f, -7.5f, 1, 1, 1, class_5605.field_27715),
                class_5603.field_27701);

        // Задний LED
        body.method_32117("led_rear",
                class_5606.method_32108()
                        .method_32101(56, 4)
                        .method_32098(-0.5f, -3f, 6.5f, 1, 1, 1, class_5605.field_27715),
                class_5603.field_27701);

        // ── Стержни роторов и сами роторы (4 угла, по диагоналям) ─────────────
        // Длина стержня 6px (от крепления до ротора)
        addArm(body, "arm_fr", "rotor_fr",  7.5f, -1f, -7.5f);
        addArm(body, "arm_fl", "rotor_fl", -7.5f, -1f, -7.5f);
        addArm(body, "arm_br",  "rotor_br", 7.5f, -1f,  7.5f);
        addArm(body, "arm_bl",  "rotor_bl",-7.5f, -1f,  7.5f);

        // ── Нити подвеса (4 нити от краёв корпуса вниз) ───────────────────────
        addRope(body, "rope_fr",  5f, 2.5f, -5f);
        addRope(body, "rope_fl", -5f, 2.5f, -5f);
        addRope(body, "rope_br",  5f, 2.5f,  5f);
        addRope(body, "rope_bl", -5f, 2.5f,  5f);

        // ── Якорь груза — под корпусом ────────────────────────────────────────
        body.method_32117("chest_anchor",
                class_5606.method_32108(),
                class_5603.method_32090(0f, 9.5f, 0f));

        // Texture is 64x64; every UV offset used above (up to 56,4 and 0,30) falls inside it.
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * Each arm is a 6x1x1 bar starting at its corner pivot and running along its own x axis. It is
     * turned about Y by a yaw chosen from its name: 45°, 135°, -45° or -135°, and 0 for any other
     * name. The rotor's pivot sits at x=6, the far end of the bar, so it inherits the arm's turn.
     * Its two 12-long bars cross at that pivot, so it spins in place about its own center.
     */
    private static void addArm(class_5610 body, String name, String rotorName,
                                float x, float y, float z) {
        // yaw — угол стержня по диагонали
        float yaw = switch (name) {
            case "arm_fr" ->  45f;
            case "arm_fl" -> 135f;
            case "arm_br" -> -45f;
            case "arm_bl" -> -135f;
            default -> 0f;
        };

        class_5610 arm = body.method_32117(name,
                class_5606.method_32108()
                        .method_32101(0, 22)
                        .method_32098(0f, -0.5f, -0.5f, 6, 1, 1, class_5605.field_27715),
                class_5603.method_32091(x, y, z, 0f, (float) Math.toRadians(yaw), 0f));

        // Ротор — + форма (вращается по Y)
        arm.method_32117(rotorName,
                class_5606.method_32108()
                        // Планка вдоль X
                        .method_32101(0, 26).method_32098(-6f, -0.5f, -0.5f, 12, 1, 1, class_5605.field_27715)
                        // Планка вдоль Z (+ крест)
                        .method_32101(0, 26).method_32098(-0.5f, -0.5f, -6f, 1, 1, 12, class_5605.field_27715),
                class_5603.method_32090(6f, -0.5f, 0f));
    }

    /**
     * A 1x1x7 box that extends downward from its pivot; the caller places the pivot on the body's
     * underside.
     */
    private static void addRope(class_5610 body, String name,
                                 float x, float y, float z) {
        body.method_32117(name,
                class_5606.method_32108()
                        .method_32101(0, 30)
                        .method_32098(-0.5f, 0f, -0.5f, 1, 7, 1, class_5605.field_27715),
                class_5603.method_32090(x, y, z));
    }

    @Override
    public void method_2819(PorterRobotEntity worker,
                          float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {

        // Sine of ageInTicks*0.18 scaled to ±0.7; one full bob takes about 2π/0.18 ≈ 35 ticks.
        float hover = class_3532.method_15374(ageInTicks * 0.18f) * 0.7f;

        // ── Покачивание в воздухе ─────────────────────────────────────────────
        body.field_3656 = 5f + hover;

        // ── Слабый наклон вперёд при движении ─────────────────────────────────
        float tilt = Math.min(limbSwingAmount * 0.5f, 0.3f);
        // The value is assigned rather than added, so nothing accumulates between frames. For
        // example, limbSwingAmount 0.4 gives a tilt of 0.2, and any amount of 0.6 or more is
        // capped at 0.3.
        body.field_3654 = -tilt;

        // ── Вращение роторов ──────────────────────────────────────────────────
        float sa = ageInTicks * 1.5f;

        // Диагональные ротора вращаются в одну сторону
        this.rotorFR.field_3675 =  sa;
        // FR and BL share the positive angle while FL and BR take the negative one. At ageInTicks
        // 10 that is 15 and -15 radians, added on top of each arm's own yaw.
        this.rotorBL.field_3675 =  sa;
        this.rotorFL.field_3675 = -sa;
        this.rotorBR.field_3675 = -sa;
    }

    // ── Геттеры для слоя груза ──
    public class_630 method_32008() { return root; }
    /**
     * body and chest_anchor are returned as live parts, so readers see the pose the last
     * method_2819 call wrote.
     */
    public class_630 getBody() { return body; }
    public class_630 getChestAnchor() { return chestAnchor; }
}
