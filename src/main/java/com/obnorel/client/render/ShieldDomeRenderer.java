package com.obnorel.client.render;

import com.obnorel.entity.shield.ShieldDomeEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;

/** Renderiza a Cúpula de Escudo:
 *   - emitor pequeno na origem;
 *   - feixe vertical fino que cresce até a altura final;
 *   - cúpula (parede reta + teto curvo) que se forma de cima para baixo.
 *
 *  Alimentado por {@link ShieldDomeEntity#beamProgress} (crescimento da haste),
 *  {@code domeProgress} (abertura da cúpula) e {@code fieldStrength} (fade),
 *  todos interpolados por partial-tick. As cores vêm dos vértices. */
public class ShieldDomeRenderer extends class_897<ShieldDomeEntity> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion", "textures/entity/shield_dome.png");

    private static final int SEGMENTS = 32;
    /** Fração da altura em que a parede reta emenda no dôme curvo. */
    private static final float WALL_FRACTION = 0.62f;
    private static final int WALL_RINGS = 5;
    private static final int CAP_RINGS = 5;

    public ShieldDomeRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public class_2960 method_3931(ShieldDomeEntity entity) { return TEXTURE; }

    @Override
    public void method_3936(ShieldDomeEntity entity, float entityYaw, float partialTick,
                            class_4587 pose, class_4597 buffer, int packedLight) {

        float beam = entity.beamProgress(partialTick);
        float dome = entity.domeProgress(partialTick);
        float fade = entity.fieldStrength(partialTick);

        // Skips the frame only when the beam is essentially unstarted and the fade is exactly
        // zero. If either one is still above its threshold, at least the emitter is drawn.
        if (beam <= 0.001f && fade <= 0.0f) return;

        final float R = 4.6f;            // raio máximo da cúpula
        final float H = 6.0f;            // altura máxima

        // Adding partialTick keeps the spin and the texture scroll smooth between ticks.
        float age = entity.field_6012 + partialTick;
        /** Rotação suave de tudo no eixo Y. */
        pose.method_22903();
        // At 0.6 degrees per tick, a full turn takes 600 ticks. This transform is undone by the
        // pop at the end of the method.
        pose.method_22907(class_7833.field_40716.rotationDegrees(age * 0.6f));

        class_4588 vc = buffer.getBuffer(class_1921.method_42600(TEXTURE));
        Matrix4f mat = pose.method_23760().method_23761();

        // Java's % keeps the sign of the left operand, so this value always lies in (-1, 0]. For
        // example, age 100 gives -1.2 % 1 = -0.2.
        float vScroll = -(age * 0.012f) % 1.0f;

        // ---- EMITTER: peças pequenas na base ----
        drawEmitter(vc, mat, packedLight, fade);

        // ---- FEIXE VERTICAL fino (growth) ----
        if (beam > 0.0f) {
            // While growing, the beam top follows H*beam (beam 0.5 gives 3.0), and the beam is
            // thick and bright. Once the dome opens, the beam stays at full height, thin and
            // faint.
            float beamTop = dome > 0.0f ? H : (H * beam);
            float beamR = dome > 0.0f ? 0.07f : 0.18f;
            float beamA = (dome > 0.0f ? 0.28f : 0.85f) * fade;
            band(vc, mat, packedLight,
                 0.30f, beamR, beamTop, beamR,
                 0.0f, beamTop,
                 0.85f, 0.97f, 1.00f, beamA);
            // brilho na ponta enquanto está crescendo
            if (dome <= 0.001f) {
                // This is a cone of height 0.3 centred on the current beam top, narrowing from
                // radius 0.32 to 0.05.
                float ty = H * beam;
                band(vc, mat, packedLight,
                     ty - 0.15f, 0.32f, ty + 0.15f, 0.05f,
                     0.0f, 0.5f,
                     0.95f, 1.0f, 1.0f, 0.9f * fade);
            }
        }

        // ---- CÚPULA (parede + teto curvo, expande com domeProgress) ----
        if (dome > 0.001f) {
            // 10 rings need 11 boundary heights and radii. Indices 0..5 form the straight wall at
            // radius R, up to wallTop = 6.0 * 0.62 = 3.72.
            int totalRings = WALL_RINGS + CAP_RINGS;
            float[] ys = new float[totalRings + 1];
            float[] rs = new float[totalRings + 1];
            float wallTop = H * WALL_FRACTION;

            for (int i = 0; i <= WALL_RINGS; i++) {
                float t = i / (float) WALL_RINGS;
                ys[i] = wallTop * t;
                rs[i] = R;
            }
            // Starts at 1 because index WALL_RINGS was already written by the wall loop as the
            // seam shared by wall and cap.
            for (int i = 1; i <= CAP_RINGS; i++) {
                float t = i / (float) CAP_RINGS;
                // Cap heights run from 3.72 to 6.0. Radius shrinks from near R to 0.18 at the top,
                // leaving a small opening. For example, t = 0.2 gives 4.6 * 0.951 * 0.95 + 0.18 ≈
                // 4.34.
                ys[WALL_RINGS + i] = wallTop + (H - wallTop) * t;
                /** Teto em arco de cosseno. */
                rs[WALL_RINGS + i] = R * (float) Math.cos(t * Math.PI / 2.0) * 0.95f + 0.18f;
            }

            // Alpha pulses between 0.43 and 0.67 before fade is applied.
            float pulse = 0.55f + 0.12f * (float) Math.sin(age * 0.22f);
            float alpha = pulse * fade;
            float r = 0.30f, g = 0.80f, b = 1.00f;

            /** Plano de corte conforme a cúpula abre — esconde o que fica abaixo dele. */
            float floorY = H * (1.0f - dome);

            // floorY drops from 6.0 to 0 as dome goes from 0 to 1, so the dome appears top first.
            // Rings wholly below the cut are skipped. The ring straddling the cut is clipped
            // there, with its lower radius interpolated.
            for (int i = 0; i < totalRings; i++) {
                float yLo = ys[i];
                float yHi = ys[i + 1];
                float rLo, rHi;
                if (yHi <= floorY) continue;
                rLo = rs[i];
                rHi = rs[i + 1];
                if (yLo < floorY) {
                    // Math.max keeps a zero-height ring from dividing by zero.
                    float f = (floorY - yLo) / Math.max(0.0001f, yHi - yLo);
                    yLo = floorY;
                    rLo = rLo + (rHi - rLo) * f;
                }
                // V covers two texture repeats over the full height H, shifted by the scroll.
                float vLo = vScroll + (yLo / H) * 2.0f;
                float vHi = vScroll + (yHi / H) * 2.0f;
                band(vc, mat, packedLight, yLo, rLo, yHi, rHi, vLo, vHi, r, g, b, alpha);
            }

            // borda luminosa no corte — sinaliza onde a borda da cúpula está
            if (dome < 0.999f) {
                // The rim is drawn only while the dome is still opening. It is a vertical band
                // 0.16 tall straddling the cut.
                float rFloor = rAtY(ys, rs, floorY);
                band(vc, mat, packedLight,
                     floorY - 0.10f, rFloor, floorY + 0.06f, rFloor,
                     0.0f, 0.5f,
                     0.90f, 1.0f, 1.0f, 0.85f * fade);
            }
        }

        pose.method_22909();
    }

    /** Emitter: algumas faixas pequenas perto da origem (até ~0.36 acima). */
    private static void drawEmitter(class_4588 vc, Matrix4f mat, int light, float fade) {
        // A band with equal yLo and yHi is a flat ring. rLo 0 makes it a full disc.
        float r = 0.45f, g = 0.86f, b = 1.0f;
        // anel plano na base
        band(vc, mat, light, 0.02f, 0.18f, 0.02f, 0.85f, 0.0f, 1.0f, r, g, b, 0.45f * fade);
        // camada cilíndrica levemente afunilada
        band(vc, mat, light, 0.00f, 0.62f, 0.34f, 0.55f, 0.0f, 0.5f, 0.55f, 0.62f, 0.7f, 0.85f * fade);
        // aba baixa (cone achatado)
        band(vc, mat, light, 0.00f, 0.78f, 0.16f, 0.86f, 0.0f, 0.3f, 0.8f, 1.0f, 1.0f, 0.8f * fade);
        // disco do core
        band(vc, mat, light, 0.36f, 0.0f, 0.36f, 0.50f, 0.0f, 1.0f, 0.85f, 0.98f, 1.0f, 0.9f * fade);
    }

    /** Interpola o raio do dôme em uma altura {@code y} usando os anéis. */
    private static float rAtY(float[] ys, float[] rs, float y) {
        for (int i = 0; i < ys.length - 1; i++) {
            if (y >= ys[i] && y <= ys[i + 1]) {
                float f = (y - ys[i]) / Math.max(0.0001f, ys[i + 1] - ys[i]);
                return rs[i] + (rs[i + 1] - rs[i]) * f;
            }
        }
        // Reached when y lies above every ring. It then returns the topmost radius.
        return rs[rs.length - 1];
    }

    /** Desenha uma faixa anelar cilíndrica entre yLo/rLo e yHi/rHi. */
    private static void band(class_4588 vc, Matrix4f mat, int light,
                             float yLo, float rLo, float yHi, float rHi,
                             float vLo, float vHi,
                             float r, float g, float b, float a) {
        // Each segment emits two quads. The second reverses the winding and negates the normal so
        // the shell also faces viewers inside it.
        for (int i = 0; i < SEGMENTS; i++) {
            double a0 = 2 * Math.PI * i / SEGMENTS;
            double a1 = 2 * Math.PI * (i + 1) / SEGMENTS;
            float c0 = (float) Math.cos(a0), s0 = (float) Math.sin(a0);
            float c1 = (float) Math.cos(a1), s1 = (float) Math.sin(a1);
            // U wraps the texture four times around the circumference.
            float u0 = (i / (float) SEGMENTS) * 4.0f;
            float u1 = ((i + 1) / (float) SEGMENTS) * 4.0f;

            float lx0 = c0 * rLo, lz0 = s0 * rLo;
            float lx1 = c1 * rLo, lz1 = s1 * rLo;
            float hx0 = c0 * rHi, hz0 = s0 * rHi;
            float hx1 = c1 * rHi, hz1 = s1 * rHi;

            // outside
            vertex(vc, mat, light, r, g, b, a, lx0, yLo, lz0, u0, vLo, c0, s0);
            vertex(vc, mat, light, r, g, b, a, lx1, yLo, lz1, u1, vLo, c1, s1);
            vertex(vc, mat, light, r, g, b, a, hx1, yHi, hz1, u1, vHi, c1, s1);
            vertex(vc, mat, light, r, g, b, a, hx0, yHi, hz0, u0, vHi, c0, s0);
            // inside (normal negado, mesmo quad em ordem invertida)
            vertex(vc, mat, light, r, g, b, a, hx0, yHi, hz0, u0, vHi, -c0, -s0);
            vertex(vc, mat, light, r, g, b, a, hx1, yHi, hz1, u1, vHi, -c1, -s1);
            vertex(vc, mat, light, r, g, b, a, lx1, yLo, lz1, u1, vLo, -c1, -s1);
            vertex(vc, mat, light, r, g, b, a, lx0, yLo, lz0, u0, vLo, -c0, -s0);
        }
    }

    private static void vertex(class_4588 vc, Matrix4f mat, int light,
                               float r, float g, float b, float a,
                               float x, float y, float z,
                               float u, float vTex, float nx, float nz) {
        // The normal always has y = 0, so flat rings and the cap are lit like vertical walls.
        vc.method_22918(mat, x, y, z)
          .method_22915(r, g, b, a)
          .method_22913(u, vTex)
          .method_22922(class_4608.field_21444)
          .method_60803(light)
          .method_22914(nx, 0.0f, nz);
    }
}
