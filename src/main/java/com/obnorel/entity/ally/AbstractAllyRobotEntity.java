package com.obnorel.entity.ally;

import com.obnorel.entity.ai.RobotSwimTravelGoal;
import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.item.SprayCanItem;
import com.obnorel.registry.ModItems;
import com.obnorel.util.PaintColors;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_6089;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Базовый класс для всех роботов-союзников.
 *
 * Общие поведения:
 * <ul>
 *   <li>По умолчанию «Следовать» за хозяином.</li>
 *   <li>ПКМ на робота: привязка к владельцу / смена команды / покраска.</li>
 *   <li>Дружественный огонь исключён: не цели хозяина и других юнитов с тем же владельцем.</li>
 * </ul>
 */
public abstract class AbstractAllyRobotEntity extends class_1321 {

    /** Команда робота (синхронизируется с клиентом). */
    private static final class_2940<Integer> COMMAND_DATA =
            class_2945.method_12791(AbstractAllyRobotEntity.class, class_2943.field_13327);

    /**
     * Цвет краски робота (0 = не покрашен). Перекрашивается баллончиком во взаимодействии.
     */
    private static final class_2940<Integer> PAINT_COLOR =
            class_2945.method_12791(AbstractAllyRobotEntity.class, class_2943.field_13327);

    /**
     * Game-tick, до которого робот считается «запилоченным» пультом (-1 = не запилочен).
     * Не сериализуется в NBT — аренду нужно продлевать, иначе она сама гаснет.
     * Пока аренда активна, серверная навигация останавливается, а цель сбрасывается.
     */
    private long pilotedUntilTick = -1L;

    /** Цель, выбранная пилотом кнопкой атаки; только она не сбрасывается под управлением. */
    @Nullable
    private class_1309 pilotTarget;

    /**
     * Синхронизированная информация о текущей цели: "тип@x,y,z"
     * или "" если цели нет.
     */
    private static final class_2940<String> TARGET_INFO =
            class_2945.method_12791(AbstractAllyRobotEntity.class, class_2943.field_13326);

    /** Интервал (тики) между проверками цели для TARGET_INFO. */
    private static final int TARGET_SYNC_INTERVAL = 20;

    /** Интервал (тики) обновления эмиссии света. */
    private static final int LIGHT_TICK_INTERVAL = 20;

    /** Радиус (блоки) проверки наличия игрока для пропуска тяжёлой логики при отсутствии игроков рядом. */
    private static final double WORK_RANGE = 96.0;
    /**
     * Compared against squared distance, so no square root is needed: 96 * 96 = 9216.
     */
    private static final double WORK_RANGE_SQ = WORK_RANGE * WORK_RANGE;

    /** Позиция свет-блока, поставленного этим роботом (null — свет не эмиттится). */
    private class_2338 emittedLightPos = null;

    /** Счётчик тиков для rate-limiting эмиссии света. */
    private int lightTickCounter = 0;

    /**
     * Кэш наличия ближайшего игрока в пределах WORK_RANGE.
     * Обновляется каждые LIGHT_TICK_INTERVAL тиков, чтобы не искать
     * ближайшего игрока каждый тик.
     */
    private boolean cachedNearPlayer = false;

    /** Последний tick, когда обновлялся кэш. */
    private int nearPlayerCacheTick = -1;

    protected AbstractAllyRobotEntity(class_1299<? extends AbstractAllyRobotEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // The command is stored as its ordinal, so FOLLOW (0) is the default until NBT or a player
        // click changes it.
        builder.method_56912(COMMAND_DATA, RobotCommand.FOLLOW.ordinal());
        builder.method_56912(TARGET_INFO, "");
        builder.method_56912(PAINT_COLOR, 0);
    }

    /** Цвет краски робота (0 — не покрашен). Читается и на сервере, и на клиенте. */
    public int getPaintColor() {
        // 0 means unpainted, so a real color whose ARGB value is 0 cannot be told apart from no
        // paint.
        return this.field_6011.method_12789(PAINT_COLOR);
    }

    /** Задаёт цвет краски; синхронизируется на клиент. */
    public void setPaintColor(int argb) {
        this.field_6011.method_12778(PAINT_COLOR, argb);
    }

    /**
     * Идёт ли сейчас удалённое управление роботом через пульт (только на сервере).
     */
    public boolean isRemotePiloted() {
        // Always false on the client, since the lease is kept only on the server. The lease is
        // active while the current tick is strictly below pilotedUntilTick.
        return !this.method_37908().method_8608() && pilotedUntilTick > this.method_37908().method_8510();
    }

    /**
     * Продлить «запилоченную» аренду указанным числом game-тиков начиная с текущего момента.
     */
    public void extendPilotLease(int lifetimeTicks) {
        // Overwrites rather than extends the old end. For example, at tick 100 with 20 the robot
        // is piloted through tick 119, and a later, shorter call can end the lease earlier.
        this.pilotedUntilTick = this.method_37908().method_8510() + lifetimeTicks;
    }

    /** Цель атаки пилота: робот атакует её, пока пилот не выберет другую. */
    public void setPilotTarget(class_1309 target) {
        this.pilotTarget = target;
        this.method_5980(target);
    }

    /**
     * Возвращает закодированную информацию о текущей цели робота для синхронизации с клиентом.
     *
     * <p>Формат: {@code "тип@x,y,z"} если цель активна, иначе {@code ""}.</p>
     *
     * @return строка с информацией о цели или пустая строка
     */
    public String getSyncedTargetInfo() {
        return this.field_6011.method_12789(TARGET_INFO);
    }

    public RobotCommand getRobotCommand() {
        // Unknown ordinals from synced data or NBT fall back to FOLLOW.
        return RobotCommand.fromOrdinal(this.field_6011.method_12789(COMMAND_DATA));
    }

    public void setRobotCommand(RobotCommand cmd) {
        this.field_6011.method_12778(COMMAND_DATA, cmd.ordinal());
        // The flag passed here is true only for STAY, so every command change also resets it and
        // it stays in step with the command.
        this.method_24346(cmd == RobotCommand.STAY);
    }

    /**
     * Может ли робот быть боевым (режим Атаковать).
     * Переопределяется в подклассах.
     */
    protected boolean canBeCombatant() {
        return false;
    }

    /**
     * Добавляет цель плавания RobotSwimTravelGoal с приоритетом 0.
     */
    protected void addSwimTravelGoal() {
        this.field_6201.method_6277(0, new RobotSwimTravelGoal(this));
    }

    /**
     * Цикл команд ПКМ на привязанном роботе:
     * Follow → Stay → Work → (Attack для боевых) → Follow.
     */
    protected RobotCommand nextCommandInCycle(RobotCommand current) {
        return switch (current) {
            case FOLLOW -> RobotCommand.STAY;
            case STAY -> RobotCommand.WORK;
            // Non-combatants skip ATTACK. A robot already set to ATTACK still cycles back to
            // FOLLOW.
            case WORK -> canBeCombatant() ? RobotCommand.ATTACK : RobotCommand.FOLLOW;
            case ATTACK -> RobotCommand.FOLLOW;
        };
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Raw ordinals are saved, so reordering RobotCommand changes what old saves load as.
        tag.method_10569("RobotCommand", this.field_6011.method_12789(COMMAND_DATA));
        tag.method_10569("PaintColor", this.field_6011.method_12789(PAINT_COLOR));
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Missing keys keep the defaults defined in method_5693.
        if (tag.method_10545("RobotCommand")) {
            this.field_6011.method_12778(COMMAND_DATA, tag.method_10550("RobotCommand"));
        }
        if (tag.method_10545("PaintColor")) {
            this.field_6011.method_12778(PAINT_COLOR, tag.method_10550("PaintColor"));
        }
    }

    // ── Спаун ─────────────────────────────────────────────────────────────

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                  class_3730 reason, @Nullable class_1315 spawnData) {
        class_1315 result = super.method_5943(level, difficulty, reason, spawnData);
        // Автоматически привязываем к ближайшему игроку в радиусе 8 блоков.
        if (reason == class_3730.field_16465) {
            class_1657 nearest = level.method_18460(this, 8.0);
            if (nearest != null) {
                this.method_6170(nearest);
                this.setRobotCommand(RobotCommand.FOLLOW);
            }
        }
        return result;
    }

    // ── Взаимодействие ПКМ ────────────────────────────────────────────────

    /**
     * Общая логика ПКМ:
     * <ol>
     *   <li>Баллончик/растворитель/губка в руке владельца: покраска или снятие краски.</li>
     *   <li>Если робот нейтрален: привязать к владельцу, показать сообщение.</li>
     *   <li>Если робот уже привязан и игрок — владелец: переключить команду,
     *       показать сообщение.</li>
     *   <li>Иначе: обработка родительским классом.</li>
     * </ol>
     */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1937 level = this.method_37908();

        // Ремкомплект с Shift здесь не обрабатывается.
        if (player.method_5715() && player.method_5998(hand).method_31574(ModItems.ROBO_REPAIR_ITEM)) {
            return class_1269.field_5811;
        }

        // Пульт: обычная логика смены команд не срабатывает.
        if (player.method_5998(hand).method_31574(ModItems.ROBOT_REMOTE)) {
            return class_1269.field_5811;
        }

        // Плазменный Launcher: обычная логика смены команд не срабатывает.
        if (player.method_5998(hand).method_31574(ModItems.PLASMA_LAUNCHER)) {
            return class_1269.field_5811;
        }

        // Capture pod: the pod's own use on the robot captures it.
        if (player.method_5998(hand).method_31574(ModItems.CAPTURE_POD)) {
            return class_1269.field_5811;
        }

        // Баллончик краски: ПКМ по СВОЕМУ роботу красит его.
        class_1799 held = player.method_5998(hand);
        boolean isColoredCan = held.method_31574(ModItems.COLORED_SPRAY_CAN);
        boolean isSolventCan = held.method_31574(ModItems.SOLVENT_SPRAY_CAN);
        boolean isSoakedRag = held.method_31574(class_1802.field_8705);
        if (isColoredCan || isSolventCan || isSoakedRag) {
            // Only the owner of an owned robot can paint or strip it. Anyone else gets field_5811
            // while holding these items, and the command cycle is never reached.
            if (this.method_6181() && this.method_6171(player)) {
                // The client only reports success. Color, item use and effects happen on the
                // server.
                if (level.method_8608()) return class_1269.field_5812;
                if (isColoredCan) {
                    this.setPaintColor(SprayCanItem.getColor(held));
                    // Расход баллончика: +1 порция; пустой баллончик возвращается игроку.
                    if (!player.method_31549().field_7477) {
                        // Each spray uses one point of damage. When damage reaches the maximum,
                        // one can is removed and an empty can goes into the freed hand slot, or
                        // the inventory, or is dropped.
                        held.method_7974(held.method_7919() + 1);
                        if (held.method_7919() >= held.method_7936()) {
                            held.method_7934(1);
                            class_1799 broken = new class_1799(ModItems.EMPTY_SPRAY_CAN);
                            if (held.method_7960()) player.method_6122(hand, broken);
                            else if (!player.method_31548().method_7394(broken)) player.method_7328(broken, false);
                        }
                    }
                    // Частицы и звук распыления.
                    if (level instanceof class_3218 sOut) {
                        sOut.method_14199(class_2398.field_11211,
                                this.method_23317(), this.method_23318() + this.method_17682() * 0.6, this.method_23321(),
                                12, 0.3D, 0.4D, 0.3D, 0.0D);
                    }
                    level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_15102, this.method_5634(), 0.5F, 1.6F);
                } else {
                    int prev = this.getPaintColor();
                    // Nothing to remove: the player gets a message and no can is used.
                    if (prev == 0) {
                        player.method_7353(
                                class_2561.method_43471("entity.robot_legion.not_painted")
                                        .method_27692(class_124.field_1080), true);
                        return class_1269.field_5812;
                    }
                    // The old color was saved in prev first, so the solvent particles can still
                    // show it.
                    this.setPaintColor(0); // краска снята (сброс на заводской)
                    if (isSolventCan) {
                        // РАСТВОРИТЕЛЬ: расход баллончика + частицы в цвет снятой краски.
                        if (!player.method_31549().field_7477) {
                            held.method_7974(held.method_7919() + 1);
                            if (held.method_7919() >= held.method_7936()) {
                                held.method_7934(1);
                                class_1799 broken = new class_1799(ModItems.EMPTY_SPRAY_CAN);
                                if (held.method_7960()) player.method_6122(hand, broken);
                                else if (!player.method_31548().method_7394(broken)) player.method_7328(broken, false);
                            }
                        }
                        if (level instanceof class_3218 sOut) {
                            // Extracts channels from the 0xRRGGBB value. For example, 0xFF8000
                            // gives 1.0, 0.5 and 0.0.
                            int rgb = PaintColors.displayRgb(prev, level.method_8510() * 50);
                            class_2390 dust = new class_2390(
                                    new Vector3f(((rgb >> 16) & 0xFF) / 255.0F,
                                            ((rgb >> 8) & 0xFF) / 255.0F, (rgb & 0xFF) / 255.0F), 1.3F);
                            sOut.method_14199(dust,
                                    this.method_23317(), this.method_23318() + this.method_17682() * 0.6, this.method_23321(),
                                    18, 0.3D, 0.4D, 0.3D, 0.02D);
                            sOut.method_14199(class_2398.field_11251,
                                    this.method_23317(), this.method_23318() + this.method_17682() * 0.7, this.method_23321(),
                                    6, 0.25D, 0.3D, 0.25D, 0.0D);
                        }
                        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                                class_3417.field_15102, this.method_5634(), 0.6F, 1.3F);
                    } else {
                        // Вытирает всю краску без расхода предмета: частицы + звук.
                        if (level instanceof class_3218 sOut) {
                            sOut.method_14199(class_2398.field_11202,
                                    this.method_23317(), this.method_23318() + this.method_17682() * 0.6, this.method_23321(),
                                    14, 0.3D, 0.4D, 0.3D, 0.0D);
                        }
                        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                                class_3417.field_14834, this.method_5634(), 0.5F, 1.2F);
                    }
                }
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        }

        if (level.method_8608()) {
            // This mirrors the server branches below. It gives success only if the robot is
            // unowned or the player owns it.
            boolean canInteract = !this.method_6181() || this.method_6171(player);
            return canInteract ? class_1269.field_5812 : class_1269.field_5811;
        }

        // An unowned robot binds to whoever clicks it, with FOLLOW as the starting command.
        if (!this.method_6181()) {
            // Нейтральное состояние: привязываем к игроку.
            this.method_6170(player);
            this.setRobotCommand(RobotCommand.FOLLOW);
            level.method_8421(this, (byte) 7); // частицы сердечек
            player.method_7353(
                    class_2561.method_43469("entity.robot_legion.bound_to_owner", this.method_5476())
                            .method_27692(class_124.field_1060),
                    true);
            return class_1269.field_5812;
        }

        // Уже привязан: кликает владелец.
        if (this.method_6171(player)) {
            // Переключаем на следующую команду в цикле.
            RobotCommand cur  = this.getRobotCommand();
            RobotCommand next = nextCommandInCycle(cur);
            this.setRobotCommand(next);
            // The key is built from the lower-cased constant name, for example
            // "robot_legion.command.attack". Renaming a constant changes the key.
            class_2561 label = class_2561.method_43471(
                    "robot_legion.command." + next.name().toLowerCase());
            player.method_7353(
                    class_2561.method_43469("entity.robot_legion.command_changed",
                            this.method_5476(), label)
                            .method_27692(class_124.field_1075),
                    true);
            return class_1269.field_5812;
        }

        // A non-owner clicking an owned robot gets only the parent behaviour.
        return super.method_5992(player, hand);
    }

    // ── Боевые механики (серверная сторона) ──────────────────────────────

    /**
     * Роботы не размножаются.
     */
    @Override
    @Nullable
    public class_1296 method_5613(class_3218 level, class_1296 partner) {
        return null;
    }

    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        return false;
    }

    @Override
    public boolean method_6481(class_1799 stack) {
        return false;
    }

    public boolean method_5675() {
        return false;
    }

    // ── Эмиссия света ─────────────────────────────────────────────────────

    /**
     * Уровень света, эмиттируемого роботом.
     *
     * Может переопределяться подклассами.
     */
    protected int getLightEmissionLevel() {
        return 11; // по умолчанию — средне
    }

    @Override
    public void method_5773() {
        // Сервер: удалённое управление — останавливаем навигацию и сбрасываем цель.
        if (!this.method_37908().method_8608() && isRemotePiloted()) {
            // This runs before the parent tick. While the lease lasts, the path and any target but
            // the pilot's are cleared again on every tick, and both come back on their own once
            // the lease lapses.
            this.method_5942().method_6340();
            if (this.method_5968() != pilotTarget) this.method_5980(null);
        }
        super.method_5773();

        // Серверный tick: эмиссия света + обновление TARGET_INFO для клиентского рендера.
        if (!this.method_37908().method_8608() && this.method_5805()) {
            // Эмиссия света и TARGET_INFO нужны только когда рядом есть игрок в пределах WORK_RANGE.
            boolean nearPlayer = hasNearbyPlayerCached();
            // Light and TARGET_INFO both pause with no player near, so a nearby player's client
            // sees a TARGET_INFO that is no longer updated.
            if (nearPlayer) {
                // --- LIGHT ---
                if (++lightTickCounter >= LIGHT_TICK_INTERVAL) {
                    lightTickCounter = 0;
                    tickLightEmission();
                }

                // --- TARGET_INFO ---
                if (this.field_6012 % TARGET_SYNC_INTERVAL == 0) {
                    syncTargetInfo();
                }
            } else if (emittedLightPos != null) {
                // Игрок ушёл далеко — убираем временный свет-блок.
                clearEmittedLight();
            }
        }
    }

    /**
     * Проверяет наличие игроков рядом с кэшированием — обновляет не чаще LIGHT_TICK_INTERVAL тиков.
     */
    private boolean hasNearbyPlayerCached() {
        // The cache refreshes once field_6012 is at least 20 past the last refresh. Starting from
        // -1, the first lookup happens when field_6012 reaches 19, and until then the result is
        // false.
        if (this.field_6012 - nearPlayerCacheTick >= LIGHT_TICK_INTERVAL) {
            nearPlayerCacheTick = this.field_6012;
            cachedNearPlayer = computeHasNearbyPlayer();
        }
        return cachedNearPlayer;
    }

    private boolean computeHasNearbyPlayer() {
        class_1657 player = this.method_37908().method_18460(this, WORK_RANGE);
        // The search is already limited to WORK_RANGE. This check also makes the boundary strict,
        // so a player exactly 96 blocks away does not count.
        return player != null && player.method_5858(this) < WORK_RANGE_SQ;
    }

    /** Считывает текущую цель и обновляет синхронизированный датаакцессор TARGET_INFO. */
    private void syncTargetInfo() {
        class_1309 tgt = this.method_5968();
        String info;
        if (tgt == null || !tgt.method_5805()) {
            info = "";
        } else {
            class_2338 p = tgt.method_24515();
            // Produces, for example, "type@10,64,-3" from the block position of the target.
            info = tgt.method_5864().method_5882() + "@" + p.method_10263() + "," + p.method_10264() + ","
                    + p.method_10260();
        }
        // Writes only when the text changes, so an unchanged target is not stored again.
        if (!info.equals(this.field_6011.method_12789(TARGET_INFO))) {
            this.field_6011.method_12778(TARGET_INFO, info);
        }
    }

    /**
     * Управляет временным свет-блоком на позиции выше ног робота.
     *
     * Логика:
     * - Если небесного света меньше требуемого — ставим блок в клетку над ногами
     * - Блок убирается, когда света хватает, робот сместился или игроков рядом нет
     */
    private void tickLightEmission() {
        int desired = getLightEmissionLevel();

        // Если уровень 0 — не ставим свет никогда
        if (desired <= 0) {
            clearEmittedLight();
            return;
        }

        // Проверяем текущий уровень небесного света в позиции робота.
        class_1937 level = this.method_37908();
        class_2338 headPos = this.method_24515().method_10084(); // клетка над ногами ≈ уровень головы
        int rawSkyL  = level.method_8314(class_1944.field_9284, headPos);
        int skyDark  = level.method_8594();
        // The sky value minus the darkening from method_8594. For example, 15 - 11 = 4, which is
        // below the default 11, so a light block is placed.
        int effectiveSky = rawSkyL - skyDark;

        // Если света достаточно, снимаем свет.
        if (effectiveSky >= desired) {
            clearEmittedLight();
            return;
        }

        // Уже стоит свет-блок с нужным уровнем — ничего не делаем.
        if (headPos.equals(emittedLightPos)) {
            // The same position and the same level means there is no work. A different level falls
            // through and the block is replaced in place.
            class_2680 existing = level.method_8320(headPos);
            if (existing.method_27852(class_2246.field_31037)
                    && existing.method_11654(class_6089.field_31187) == desired) return;
        }

        // Старый блок на другой позиции — убираем и ставим заново.
        if (emittedLightPos != null && !headPos.equals(emittedLightPos)) {
            // Removing the old block before placing the new one keeps at most one light block per
            // robot.
            clearEmittedLight();
        }

        // Ставим свет только в воздух или поверх света.
        class_2680 atHead = level.method_8320(headPos);
        // Only air or an existing light block is replaced, so other blocks are never overwritten.
        // If the cell is occupied, no light is placed this round.
        if (atHead.method_26215() || atHead.method_27852(class_2246.field_31037)) {
            class_2680 lightBlock = class_2246.field_31037.method_9564()
                    .method_11657(class_6089.field_31187, desired);
            // Флаг 3 — обновление соседей + отправка клиентам.
            level.method_8652(headPos, lightBlock, 3);
            emittedLightPos = headPos.method_10062();
        }
    }

    /** Убирает ранее поставленный свет-блок робота. */
    private void clearEmittedLight() {
        if (emittedLightPos == null) return;
        class_1937 level = this.method_37908();
        class_2680 state = level.method_8320(emittedLightPos);
        // The block is removed only if it is still a light block, so a block placed there later
        // survives. The position is forgotten either way.
        if (state.method_27852(class_2246.field_31037)) {
            level.method_8652(emittedLightPos, class_2246.field_10124.method_9564(), 3);
        }
        emittedLightPos = null;
    }

    /**
     * При удалении робота убираем и свет-блок, иначе он останется в мире.
     */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Light blocks are placed only on the server, so only the server removes them.
        if (!this.method_37908().method_8608()) {
            clearEmittedLight();
        }
        super.method_5650(reason);
    }

    /**
     * Запрещает роботу атаковать своего владельца, а также роботов и дронов того же владельца.
     */
    @Override
    public boolean method_18395(class_1309 target) {
        class_1309 owner = this.method_35057();
        // The owner entity may be absent, so the owner UUID checks below also cover robots and
        // drones whose owner is not present.
        if (owner != null && target == owner) return false;
        // Свои роботы — нельзя.
        UUID myOwner = this.method_6139();
        if (myOwner != null) {
            // Robots of the same owner never target each other.
            if (target instanceof AbstractAllyRobotEntity t
                    && myOwner.equals(t.method_6139())) {
                return false;
            }
            // Build drones of the same owner are matched by owner UUID as well.
            if (target instanceof BuildDroneEntity d
                    && myOwner.equals(d.method_6139())) {
                return false;
            }
        }
        return super.method_18395(target);
    }

    public class_1924 method_48926() {
        return super.method_37908();
    }
}
