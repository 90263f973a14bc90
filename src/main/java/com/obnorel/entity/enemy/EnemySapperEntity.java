/*
 * A suicide enemy that, on the server, lights a fuse once its living target comes within 2.5
 * blocks, stops its navigation every tick while the fuse burns, and after 30 ticks explodes, deals
 * extra damage to nearby living entities, bursts particles and discards itself. The lit state is
 * kept in fuseTicks on the server and in the synced FUSE byte, which the client reads through
 * isFuseLit to emit fuse particles. Its own target goals chase players and then ally robots.
 */
package com.obnorel.entity.enemy;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Suicide bomber. Lights a fuse when within 2.5 blocks of its target, plays a sound,
 * stops moving and explodes once the fuse has burned down.
 */
public class EnemySapperEntity extends AbstractEnemyRobotEntity {

    /**
     * A tracked byte where 0 means unlit and 1 lit, letting the client-side branch show the fuse
     * without access to fuseTicks.
     */
    private static final class_2940<Byte> FUSE = class_2945.method_12791(
            EnemySapperEntity.class, class_2943.field_13319);

    private static final float EXPLOSION_RADIUS = 4.0f;
    private static final float CONTACT_DAMAGE = 8.0f;
    private static final int FUSE_TICKS = 30;
    /**
     * Kept squared to compare against method_5858 directly: 6.25, so a target 2 blocks away (4)
     * ignites the fuse and one 3 blocks away (9) does not.
     */
    private static final double IGNITE_DISTANCE_SQR = 2.5 * 2.5;

    /**
     * -1 means never lit, a positive value means burning and 0 means it has counted out; ignition
     * requires a negative value, so a fuse lights once and keeps burning even if the target walks
     * away.
     */
    private int fuseTicks = -1;

    public EnemySapperEntity(class_1299<? extends EnemySapperEntity> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return AbstractEnemyRobotEntity.baseEnemyAttributes()
                .method_26868(class_5134.field_23716, 12.0)
                .method_26868(class_5134.field_23721, 2.0)
                .method_26868(class_5134.field_23719, 0.36)
                .method_26868(class_5134.field_23717, 28.0)
                .method_26868(class_5134.field_47760, 0.7);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Gives FUSE its starting value of 0, so isFuseLit is false until ignition sets it to 1.
        builder.method_56912(FUSE, (byte) 0);
    }

    public boolean isFuseLit() {
        return field_6011.method_12789(FUSE) > 0;
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.4, true));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this,
                AbstractAllyRobotEntity.class, 5, true, false, e -> true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().method_8608()) {
            if (isFuseLit()) {
                // Two particles each tick while lit, offset up to 0.2 sideways and 0.6 to 1.2
                // above the feet.
                for (int i = 0; i < 2; i++) {
                    method_37908().method_8406(class_2398.field_11240,
                            this.method_23317() + (method_59922().method_43058() - 0.5) * 0.4,
                            this.method_23318() + 0.6 + method_59922().method_43058() * 0.6,
                            this.method_23321() + (method_59922().method_43058() - 0.5) * 0.4,
                            0.0, 0.05, 0.0);
                }
            }
            return;
        }
        class_1309 target = this.method_5968();
        if (fuseTicks < 0 && target != null && target.method_5805()
                && this.method_5858(target) < IGNITE_DISTANCE_SQR) {
            // The same call continues into the countdown below, so fuseTicks drops to 29 at once
            // and detonation comes on the 30th call counting this one.
            fuseTicks = FUSE_TICKS;
            field_6011.method_12778(FUSE, (byte) 1);
            this.method_5942().method_6340();
            this.method_5783(class_3417.field_15057, 1f, 1.4f);
        }
        if (fuseTicks > 0) {
            fuseTicks--;
            // Stopped on every countdown tick, not just at ignition, so the melee goal cannot
            // start a new path toward the target while the fuse burns.
            this.method_5942().method_6340();
            if (fuseTicks == 0) detonate();
        }
    }

    private void detonate() {
        if (!(method_37908() instanceof class_3218 serverLevel)) return;
        // Centered half a block above the feet with a radius of 4.
        serverLevel.method_8437(this, this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                EXPLOSION_RADIUS, class_1937.class_7867.field_40888);
        // Extra contact damage to every living entity close by.
        for (class_1309 nearby : serverLevel.method_8390(class_1309.class,
                this.method_5829().method_1014(EXPLOSION_RADIUS * 0.75),
                e -> e != this && e.method_5805())) {
            // The search box is grown by 4 * 0.75 = 3 blocks; each living entity in it except the
            // sapper takes 8 damage credited to the sapper, on top of whatever the explosion
            // deals.
            nearby.method_5643(this.method_48923().method_48812(this), CONTACT_DAMAGE);
        }
        serverLevel.method_14199(class_2398.field_11237,
                this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                20, 0.6, 0.6, 0.6, 0.05);
        // Removes the sapper once the blast, extra damage and particles are done.
        this.method_31472();
    }
}
