package com.obnorel.entity.ai;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.combat.MedicEntity;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_238;

/**
 * The Medic heal seek behavior. Only the owner, or an ally robot of the same
 * owner, enters the heal pool; any other player, robot, or mob is a
 * non-candidate. The medic walks toward the nearest damaged candidate and
 * stops once it is within healing reach.
 */
public class SeekDamagedAllyGoal extends class_1352 {

    private static final double SENSE_RADIUS = 16.0;
    private static final double HEAL_REACH = 7.5;
    private static final int RESCAN_INTERVAL_TICKS = 10;

    private final MedicEntity medic;
    private class_1309 patient;
    private int rescanCounter;

    public SeekDamagedAllyGoal(MedicEntity medic) {
        this.medic = medic;
        // Claims movement and looking, so no other goal that needs either can start while the
        // medic seeks.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405,
                                    class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        this.patient = findDamagedAlly();
        return this.patient != null;
    }

    @Override
    public boolean method_6266() {
        if (this.patient == null || !this.patient.method_5805() || this.patient.method_37908() != this.medic.method_37908()) {
            return false;
        }
        // The patient is dropped once it is more than 16 blocks away, the same reach the scan
        // uses.
        if (this.medic.method_5739(this.patient) > SENSE_RADIUS) {
            return false;
        }
        // The goal ends as soon as the patient is back at full health.
        return this.patient.method_6032() < this.patient.method_6063();
    }

    @Override
    public void method_6269() {
        this.rescanCounter = 0;
    }

    @Override
    public void method_6270() {
        this.medic.method_5942().method_6340();
        this.patient = null;
    }

    @Override
    public void method_6268() {
        this.rescanCounter++;
        // The area is rescanned every 10 ticks; between rescans the current patient is kept
        // without a world query.
        if (this.rescanCounter >= RESCAN_INTERVAL_TICKS) {
            this.rescanCounter = 0;
            class_1309 better = findDamagedAlly();
            // Switches only to a strictly closer hurt candidate, so two patients at equal distance
            // never make the medic alternate.
            if (better != null && better != this.patient
                    && this.medic.method_5739(better) < this.medic.method_5739(this.patient)) {
                this.patient = better;
            }
        }

        this.medic.method_5988().method_6226(this.patient, 30.0F, 30.0F);
        double d = this.medic.method_5739(this.patient);
        // Beyond 7.5 blocks it paths in at 1.05 speed. Inside that it halts and stays within
        // healing reach.
        if (d > HEAL_REACH) {
            this.medic.method_5942().method_6335(this.patient, 1.05);
        } else {
            this.medic.method_5942().method_6340();
        }
    }

    /**
     * @return the damaged member of the medic's heal pool nearest the medic,
     * or {@code null} when the medic has no owner or no candidate is hurt.
     */
    private class_1309 findDamagedAlly() {
        UUID ownerId = this.medic.method_6139();
        // A medic without an owner has no heal pool, so it never starts.
        if (ownerId == null) return null;

        class_1309 ownerEntity = this.medic.method_35057();
        class_238 box = this.medic.method_5829().method_1014(SENSE_RADIUS);

        // The box extends 16 blocks past the medic's bounding box on every axis. The nearest match
        // is picked by squared distance, which gives the same order without a square root.
        return this.medic.method_37908()
                .method_8390(class_1309.class, box, e ->
                        e.method_5805()
                        && e != this.medic
                        && this.medic.method_5739(e) <= SENSE_RADIUS
                        && e.method_6032() < e.method_6063()
                        && isHealCandidate(e, ownerId, ownerEntity))
                .stream()
                .min(Comparator.comparingDouble(this.medic::method_5858))
                .orElse(null);
    }

    /**
     * Whether {@code e} is the owner (by entity or UUID) or an ally robot
     * belonging to the same owner.
     */
    private static boolean isHealCandidate(class_1309 e, UUID ownerId,
                                           class_1309 ownerEntity) {
        if (ownerEntity != null && e == ownerEntity) {
            return true;
        }
        // A player with the owner's UUID qualifies even when the owner entity could not be
        // resolved.
        if (e instanceof class_1657 p && ownerId.equals(p.method_5667())) {
            return true;
        }
        if (e instanceof AbstractAllyRobotEntity ally) {
            // Ally robots qualify only when they share the medic's owner.
            return ownerId.equals(ally.method_6139());
        }
        return e instanceof class_1657 ? false : false;
    }
}
