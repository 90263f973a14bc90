/*
 * Starts the mod once through GameTestHelper, then checks how many entries it registered on the
 * server side and on the client side, by comparing counts.
 */
package com.obnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3929;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class StartTest {
    @Test
    void serverStartRegistersEveryKindOfEntry() {
        GameTestHelper.start();
        String all = String.join("\n", Launcher.registered(ObnoRel.MOD_ID));
        // Each "]]): n" suffix pins the whole registry name, so "item]]): 82" can't match inside
        // the "item_group" line.
        for (String registry : new String[]{"item_group]]): 1", "data_component_type]]): 11", "status_effect]]): 1",
                "block]]): 24", "entity_type]]): 29", "item]]): 82", "block_entity_type]]): 12", "screen_handler]]): 10",
                "villager_profession]]): 1", "point_of_interest_type]]): 1"}) {
            assertTrue(all.contains(registry), registry + " in\n" + all);
        }
    }

    @Test
    void clientStartRegistersScreensRenderersAndLayers() {
        GameTestHelper.start();
        // Ten screen factories, one for each of the 10 menu types counted above.
        assertEquals(10, class_3929.field_17409.size());
        // One renderer for each of the 29 entity types; only 4 of the 12 block entity types get a
        // renderer.
        assertEquals(29, EntityRendererRegistry.RENDERERS.size());
        assertEquals(4, BlockEntityRendererRegistry.RENDERERS.size());
        assertEquals(20, EntityModelLayerRegistry.PROVIDERS.size());
    }
}
