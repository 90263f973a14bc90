package com.obnorel.block.combat;

import com.obnorel.entity.shield.ShieldDomeEntity;
import com.obnorel.registry.ModBlockEntities;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * The shield generator. Pairs one-to-one with a {@link ShieldDomeEntity}; while its charge lasts
 * it keeps that dome alive, draining one charge per tick so the dome shrinks. At zero the
 * emitter goes (and its dome with it, if still up).
 *
 * State (NBT): remaining charge, owner, and the dome's UUID (looked up by UUID on the server;
 * a dome that cannot be found is treated as gone). An absent charge tag starts full.
 */
public class ShieldEmitterBlockEntity extends class_2586 {

    /** Charge per placed emitter (60 s at one charge per tick). */
    public static final int MAX_ENERGY = 1200;

    @Nullable private UUID ownerId;
    @Nullable private UUID domeId;
    /**
     * Starting at full means a new entity, or one loaded without an "Energy" tag, begins at 1200.
     */
    private int energy = MAX_ENERGY;

    public ShieldEmitterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SHIELD_EMITTER, pos, state);
    }

    /** Fresh placement: full charge, belongs to the placer (may be null). */
    public void initPlaced(@Nullable UUID owner) {
        this.ownerId = owner;
        this.energy = MAX_ENERGY;
        method_5431();
    }

    /**
     * Example: 600 charge left gives 0.5. This value sets the dome's energy and scales the shimmer
     * chance.
     */
    public float energyFraction() { return (float) energy / MAX_ENERGY; }

    /**
     * Order per tick: depletion check, then make sure a dome exists, then drain. A charge that
     * reaches 0 is acted on the following tick, so a full emitter drains for 1200 ticks and is
     * removed on tick 1201.
     */
    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, ShieldEmitterBlockEntity be) {
        if (!(world instanceof class_3218 sw)) return;

        if (be.energy <= 0) {
            be.deplete(sw, pos);
            return;
        }

        ShieldDomeEntity dome = be.resolveDome(sw);
        // A missing or dead dome is respawned at the current charge, and domeId is replaced with
        // the new dome's id.
        if (dome == null) {
            // Spawn the dome centered in this block.
            dome = ShieldDomeEntity.create(sw, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, be.ownerId);
            dome.setManaged(true);
            dome.setEnergy(be.energyFraction());
            sw.method_8649(dome);
            be.domeId = dome.method_5667();
        }

        be.energy--;
        dome.setEnergy(be.energyFraction());

        // A faint shimmer, denser while the charge is high.
        if (sw.method_8510() % 6L == 0L && sw.field_9229.method_43057() < be.energyFraction()) {
            sw.method_14199(class_2398.field_11207,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.7, pos.method_10260() + 0.5,
                    1, 0.1, 0.05, 0.1, 0.01);
        }
        be.method_5431();
    }

    @Nullable
    private ShieldDomeEntity resolveDome(class_3218 sw) {
        if (domeId == null) return null;
        // Only a live ShieldDomeEntity counts. An id that resolves to anything else gives null.
        return sw.method_14190(domeId) instanceof ShieldDomeEntity dome && dome.method_5805() ? dome : null;
    }

    /**
     * Removing the block also reaches ShieldEmitterBlock's replace hook, which calls discardDome
     * again. That second call does nothing when no live dome is found.
     */
    private void deplete(class_3218 sw, class_2338 pos) {
        discardDome(sw);
        sw.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                class_3417.field_19344, class_3419.field_15245, 0.7f, 0.9f);
        sw.method_8650(pos, false);
    }

    /** Removes this emitter's dome, if it is still up. */
    public void discardDome(class_3218 sw) {
        ShieldDomeEntity dome = resolveDome(sw);
        if (dome != null) dome.method_31472();
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        nbt.method_10569("Energy", energy);
        if (ownerId != null) nbt.method_25927("Owner", ownerId);
        if (domeId != null) nbt.method_25927("Dome", domeId);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // A saved 0 is kept, and the emitter is removed on its next tick.
        energy = nbt.method_10545("Energy") ? nbt.method_10550("Energy") : MAX_ENERGY;
        ownerId = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
        domeId = nbt.method_25928("Dome") ? nbt.method_25926("Dome") : null;
    }
}
