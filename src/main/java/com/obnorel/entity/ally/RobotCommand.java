package com.obnorel.entity.ally;

/**
 * Приказы роботам.
 *
 * <ul>
 *   <li>{@link #FOLLOW} — следовать за владельцем</li>
 *   <li>{@link #STAY}   — стоять на месте (сидеть)</li>
 *   <li>{@link #WORK}   — заниматься работой</li>
 *   <li>{@link #ATTACK} — вступить в бой</li>
 * </ul>
 */
public enum RobotCommand {
    /**
     * Order matters: ordinals are synced and saved, so add new constants only at the end.
     */
    FOLLOW,
    STAY,
    WORK,
    ATTACK;

    public static RobotCommand fromOrdinal(int o) {
        RobotCommand[] values = values();
        // Out-of-range values such as -1 or 4 become FOLLOW.
        return (o >= 0 && o < values.length) ? values[o] : FOLLOW;
    }
}
