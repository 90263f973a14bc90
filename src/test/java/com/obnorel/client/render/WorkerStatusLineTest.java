package com.obnorel.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.ally.worker.MinerRobotEntity;
import com.obnorel.registry.ModEntities;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_5617;
import net.minecraft.class_759;
import net.minecraft.class_918;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class WorkerStatusLineTest {
    /** Draws nothing: keeps each text drawn with its colour. */
    static final class Font extends class_327 {
        final List<String> drawn = new ArrayList<>();

        @Override
        public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                class_4597 buffers, class_327.class_6415 layer, int background, int light) {
            // Entries read as the colour in lowercase hex, a space, then the text, for example
            // "ffff5555 " followed by the key.
            drawn.add(Integer.toHexString(color) + " " + text.getString());
            return 0;
        }
    }

    @Test
    void minerShowsItsMissingConditionOrNoTargetUnderItsName() {
        GameTestHelper.start();
        class_310 client = class_310.method_1551();
        Font font = new Font();
        MinerRenderer renderer = new MinerRenderer(new class_5617.class_5618(client.method_1561(), new class_918(),
                client.method_1541(), new class_759(), new class_5599(), font));
        MinerRobotEntity miner = (MinerRobotEntity) ModEntities.MINER.method_5883(client.field_1687);
        class_2561 name = miner.method_5476();

        miner.setSelectedOreMask(0);
        miner.setNoTargetState(true);
        renderer.method_3926(miner, name, new class_4587(), null, 0, 0);
        // With mask 0 and no-target both set, the missing-ores line wins, drawn with the missing
        // prefix and in its own colour.
        assertEquals("ffffb347 hud.robot_legion.worker.missing_prefixhud.robot_legion.miner.missing_ores", font.drawn.get(0));

        font.drawn.clear();
        miner.setSelectedOreMask(1);
        renderer.method_3926(miner, name, new class_4587(), null, 0, 0);
        // Once an ore is selected with mask 1, the same no-target state shows the no-target line
        // instead.
        assertEquals("ffff5555 hud.robot_legion.worker.no_target", font.drawn.get(0));

        font.drawn.clear();
        miner.method_5814(65, 0, 0);
        // Moved to x 65, the miner draws no status line even with no-target still set.
        renderer.method_3926(miner, name, new class_4587(), null, 0, 0);
        miner.method_5814(0, 0, 0);
        miner.setNoTargetState(false);
        renderer.method_3926(miner, name, new class_4587(), null, 0, 0);
        // Both the far render and the render with no-target cleared drew nothing, so the list
        // stays empty.
        assertEquals(List.of(), font.drawn);
    }
}
