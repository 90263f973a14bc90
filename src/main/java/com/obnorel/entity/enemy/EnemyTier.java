package com.obnorel.entity.enemy;

/**
 * The enemy lineup. Tier scales hp / damage and the death-drop counts:
 * 低 →  1 scrap            / 中 →  2 scrap + 1 circuit / 高 →  3 scrap + 2 circuit.
 */
public enum EnemyTier {
    /**
     * Arguments are hp multiplier, damage multiplier, scrap drops and circuit drops. LOW is the
     * 1.0 baseline, so HIGH means 2.4× hp and 1.8× damage.
     */
    LOW(1.0f, 1.0f, 1, 0),
    MID(1.6f, 1.4f, 2, 1),
    HIGH(2.4f, 1.8f, 3, 2);

    private final float hpMultiplier;
    private final float damageMultiplier;
    private final int scrapDropCount;
    private final int circuitDropCount;

    EnemyTier(float hpMul, float dmgMul, int scrap, int circuit) {
        this.hpMultiplier = hpMul;
        this.damageMultiplier = dmgMul;
        this.scrapDropCount = scrap;
        this.circuitDropCount = circuit;
    }

    public float hpMultiplier() {
        return hpMultiplier;
    }

    public float damageMultiplier() {
        return damageMultiplier;
    }

    public int scrapDropCount() {
        return scrapDropCount;
    }

    public int circuitDropCount() {
        return circuitDropCount;
    }
}
