/*
 * A seat entity that holds one rider above a chair block. It spawns centred in the block, places
 * its passenger by a fixed offset, and on the server removes itself on any tick where it carries
 * no one or its block is no longer a chair.
 */
package com.obnorel.entity.misc;

import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_4048;

/**
 * Seat entity placed on a chair for a rider to sit on. The entity discards itself
 * once it has no passengers or the block it stands in is no longer a chair.
 */
public class SeatEntity extends class_1297 {

    public SeatEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.method_5875(true);
    }

    public SeatEntity(class_1937 level, class_2338 pos) {
        this(ModEntities.SEAT, level);
        // Centres the seat horizontally in the block and raises it 0.3, so a chair at (10, 64, -3)
        // gets a seat at (10.5, 64.3, -2.5).
        this.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.3, pos.method_10260() + 0.5);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The check runs only on the server. A seat spawned without a rider is removed on its
        // first tick.
        if (!this.method_37908().field_9236 && (this.method_5685().isEmpty()
                || !this.method_37908().method_8320(this.method_24515()).method_27852(ModBlocks.CHAIR))) {
            this.method_31472();
        }
    }

    @Override
    protected class_243 method_52533(class_1297 passenger, class_4048 dims, float scale) {
        return new class_243(0, 0.3D, 0);
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }
}
