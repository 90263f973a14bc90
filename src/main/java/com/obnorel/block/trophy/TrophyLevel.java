package com.obnorel.block.trophy;

/** Tier of a boss trophy. Only LV2 has the animated barrel. */
public enum TrophyLevel {
    LV1,
    LV2,
    LV3
}
