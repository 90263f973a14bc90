/*
 * A worker robot that carries one swappable container, whose kind is kept as an ordinal in synced
 * entity data. A player who passes method_6171 and is not sneaking either swaps the container by
 * clicking with a different container item or opens a menu. That menu is a 27-slot chest menu over
 * chestStorage, or a furnace menu over furnaceState, which exists only while the type is a furnace
 * variant. Each server tick forwards to the furnace and mirrors its lit state into FURNACE_LIT,
 * while viewer counting drives CONTAINER_OPEN, which the client feeds to the lid animation. Save
 * and load keep storage, type and furnace state, and load rebuilds furnaceState from the type.
 */
package com.obnorel.entity.ally.worker;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1299;
import net.minecraft.class_1331;
import net.minecraft.class_1408;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3908;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5560;
import net.minecraft.class_9288;

import org.jetbrains.annotations.Nullable;

/**
 * Porter Robot - A storage-carrying worker robot with swappable container types.
 *
 * <p>Non-furnace variants use a 27-slot inventory; a shulker box keeps that
 * inventory when it is swapped out.</p>
 *
 * <p>Furnace variants embed a furnace mechanism that uses the cooking recipes
 * of their recipe type and ticks on the server.</p>
 */
public class PorterRobotEntity extends AbstractWorkerRobotEntity implements class_3908
{
    /**
     * Matches the 27-slot chest menu and the shulker box contents copied in and out on a swap.
     */
    public static final int STORAGE_SLOTS = 27;

    // SynchedEntityData for client-server sync
    private static final net.minecraft.class_2940<Integer> CONTAINER_TYPE =
        net.minecraft.class_2945.method_12791(PorterRobotEntity.class, net.minecraft.class_2943.field_13327);
    /**
     * CONTAINER_TYPE holds a PorterContainer ordinal, so reordering that enum changes what saved
     * and synced numbers mean. CONTAINER_OPEN and FURNACE_LIT are set on the server and read by
     * the client.
     */
    private static final net.minecraft.class_2940<Boolean> CONTAINER_OPEN =
        net.minecraft.class_2945.method_12791(PorterRobotEntity.class, net.minecraft.class_2943.field_13323);
    private static final net.minecraft.class_2940<Boolean> FURNACE_LIT =
        net.minecraft.class_2945.method_12791(PorterRobotEntity.class, net.minecraft.class_2943.field_13323);

    // Storage inventory - used for non-furnace containers
    private final class_1277 chestStorage;
    /**
     * Server-side count of players with the storage open; it is never changed on the client.
     */
    private int viewerCount = 0;

    // Furnace state - only used when container type is furnace variant
    @Nullable
    private PorterFurnaceState furnaceState;

    // Lid animation controller (client-side only)
    @net.fabricmc.api.Environment(net.fabricmc.api.EnvType.CLIENT)
    private class_5560 lidController;

    public PorterRobotEntity(class_1299<? extends PorterRobotEntity> type, class_1937 level)
    {
        super(type, level);
        this.field_6207 = new class_1331(this, 20, true);
        this.method_5875(true);

        // Open and close callbacks feed the viewer count, and method_5443 defers to canPlayerUse,
        // so menu access follows the robot's own use rule.
        this.chestStorage = new class_1277(STORAGE_SLOTS)
        {
            @Override
            public void method_5435(class_1657 player)
            {
                super.method_5435(player);
                PorterRobotEntity.this.onContainerStartOpen();
            }

            @Override
            public void method_5432(class_1657 player)
            {
                super.method_5432(player);
                PorterRobotEntity.this.onContainerStopOpen();
            }

            @Override
            public boolean method_5443(class_1657 player)
            {
                return PorterRobotEntity.this.canPlayerUse(player);
            }
        };

        // The lid controller exists only on the client, which is why every use is guarded by a
        // client check or a null check.
        if (level.method_8608())
        {
            this.lidController = new class_5560();
        }
    }

    @Override
    protected class_1408 method_5965(class_1937 level)
    {
        net.minecraft.class_1407 nav = new net.minecraft.class_1407(this, level);
        nav.method_6332(false);
        nav.method_6354(false);
        nav.method_6331(true);
        return nav;
    }

    @Override
    protected class_3414 method_5994()
    {
        return net.minecraft.class_3417.field_20605;
    }

    @Override
    protected float method_6107()
    {
        return 0.35F;
    }

    @Override
    public float method_6017()
    {
        return 1.4F;
    }

    public static class_5132.class_5133 createAttributes()
    {
        return AbstractWorkerRobotEntity.createWorkerAttributes(
            28.0,
            0.3
        ).method_26868(class_5134.field_23720, 0.5);
    }

    @Override
    protected void method_5693(net.minecraft.class_2945.class_9222 builder)
    {
        // New robots start as a chest, closed and unlit; load may replace the type afterwards.
        super.method_5693(builder);
        // Default: Chest container
        builder.method_56912(CONTAINER_TYPE, PorterContainer.CHEST.ordinal());
        builder.method_56912(CONTAINER_OPEN, false);
        builder.method_56912(FURNACE_LIT, false);
    }

    /**
     * Gets the storage inventory for access.
     */
    public class_1277 getStorage()
    {
        return chestStorage;
    }

    @Override
    public class_1277 getWorkStorage()
    {
        return chestStorage;
    }

    public PorterContainer getContainerType()
    {
        // Converts the synced ordinal back to the enum; it works on both sides because the value
        // is synced.
        return PorterContainer.fromOrdinal(field_6011.method_12789(CONTAINER_TYPE));
    }

    public void setContainerType(PorterContainer container)
    {
        // Changes only the synced type; furnaceState is not created or cleared here, so
        // swapContainer does that before calling it.
        this.field_6011.method_12778(CONTAINER_TYPE, container.ordinal());
    }

    public boolean isContainerOpen()
    {
        return field_6011.method_12789(CONTAINER_OPEN);
    }

    public boolean isFurnaceLit()
    {
        return field_6011.method_12789(FURNACE_LIT);
    }

    private void onContainerStartOpen()
    {
        if (method_37908().method_8608()) return;
        // Each open adds a viewer and each close removes one, so CONTAINER_OPEN stays true until
        // the last viewer closes; e.g. two open and one closes gives a count of 1, still open.
        viewerCount++;
        field_6011.method_12778(CONTAINER_OPEN, viewerCount > 0);
    }

    private void onContainerStopOpen()
    {
        if (method_37908().method_8608()) return;
        // The floor at 0 keeps a close without a matching open from making the count negative.
        viewerCount = Math.max(0, viewerCount - 1);
        field_6011.method_12778(CONTAINER_OPEN, viewerCount > 0);
    }

    @net.fabricmc.api.Environment(net.fabricmc.api.EnvType.CLIENT)
    public class_5560 getLidController()
    {
        return lidController;
    }

    @Override
    public void method_5674(net.minecraft.class_2940<?> data)
    {
        super.method_5674(data);
        // Only the open flag matters to the lid, and only on the client, where the controller
        // exists.
        if (method_37908().method_8608() && CONTAINER_OPEN.equals(data))
        {
            if (lidController != null)
            {
                lidController.method_31674(field_6011.method_12789(CONTAINER_OPEN));
            }
        }
    }

    @Override
    public void method_5773()
    {
        super.method_5773();

        // Client-side animation
        if (method_37908().method_8608() && lidController != null)
        {
            // Advances the lid animation one step per client tick.
            lidController.method_31672();
        }

        // Server-side furnace ticking (only when robot is in furnace mode)
        if (!method_37908().method_8608() && furnaceState != null)
        {
            // The furnace runs only on the server and only while furnaceState exists, that is, in
            // a furnace mode.
            furnaceState.serverTick(method_37908());

            // Sync lit state to client
            boolean isLit = furnaceState.isLit();
            // Writes the flag only when it differs from the synced value.
            if (field_6011.method_12789(FURNACE_LIT) != isLit)
            {
                field_6011.method_12778(FURNACE_LIT, isLit);
            }
        }
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand)
    {
        // Only players passing method_6171 who are not sneaking are handled here; anyone else
        // falls through to the parent.
        if (method_6171(player) && !player.method_5715())
        {
            class_1799 handItem = player.method_5998(hand);
            // An empty hand or an item that is not a container item gives null, which leads to
            // opening the menu.
            PorterContainer clicked = handItem.method_7960() ? null : PorterContainer.matching(handItem.method_7909());

            // Clicking with the current container type opens the menu instead of swapping.
            if (clicked != null && clicked != getContainerType())
            {
                if (!method_37908().method_8608())
                {
                    swapContainer(player, hand, handItem, clicked);
                }
                // The result depends on the side through method_29236, while state changes only on
                // the server.
                return class_1269.method_29236(method_37908().method_8608());
            }

            if (!method_37908().method_8608())
            {
                player.method_17355(this);
            }
            return class_1269.method_29236(method_37908().method_8608());
        }

        return super.method_5992(player, hand);
    }

    /**
     * Runs only on the server. It empties the current container into the returned shulker item or
     * onto the ground at the robot, sets up the new one and switches the synced type. It then
     * hands the old container item to the player and plays a sound.
     */
    private void swapContainer(class_1657 player, class_1268 hand, class_1799 handItem, PorterContainer clicked)
    {
        PorterContainer current = getContainerType();
        // A fresh one-item stack of the current type's item; this is what the player gets back.
        class_1799 previousContainer = new class_1799(current.item());

        // Handle current storage
        if (current.isShulker())
        {
            // Store items in shulker box
            class_2371<class_1799> storedItems = class_2371.method_10213(STORAGE_SLOTS, class_1799.field_8037);
            for (int i = 0; i < STORAGE_SLOTS; i++)
            {
                // Copies each slot, so the returned item holds its own stacks after chestStorage
                // is cleared.
                storedItems.set(i, chestStorage.method_5438(i).method_7972());
            }
            previousContainer.method_57379(net.minecraft.class_9334.field_49622, net.minecraft.class_9288.method_57493(storedItems));
            chestStorage.method_5448();
        }
        else if (current.isFurnace())
        {
            // Drop furnace items and remove furnace state
            if (furnaceState != null)
            {
                // Each non-empty furnace slot is dropped at the robot, then furnaceState is
                // discarded and the lit flag is cleared so clients stop showing it lit.
                for (int i = 0; i < PorterFurnaceState.SIZE; i++)
                {
                    class_1799 stack = furnaceState.method_5438(i);
                    if (!stack.method_7960())
                    {
                        this.method_5775(stack);
                    }
                }
                furnaceState = null;
                this.field_6011.method_12778(FURNACE_LIT, false);
            }
        }
        else
        {
            // Drop regular storage items
            for (int i = 0; i < STORAGE_SLOTS; i++)
            {
                // Chest-style containers do not keep their items: each non-empty slot is dropped
                // at the robot before clearing.
                class_1799 stack = chestStorage.method_5438(i);
                if (!stack.method_7960())
                {
                    this.method_5775(stack);
                }
            }
            chestStorage.method_5448();
        }

        // Handle new container
        if (clicked.isShulker())
        {
            // A shulker item with no stored contents leaves chestStorage as it is.
            class_9288 contents = handItem.method_57824(net.minecraft.class_9334.field_49622);
            if (contents != null)
            {
                class_2371<class_1799> loadedItems = class_2371.method_10213(STORAGE_SLOTS, class_1799.field_8037);
                // Any stack still in a slot is dropped before being replaced; slots beyond the
                // stored contents receive empty stacks.
                contents.method_57492(loadedItems);
                for (int i = 0; i < STORAGE_SLOTS; i++)
                {
                    class_1799 existing = chestStorage.method_5438(i);
                    if (!existing.method_7960())
                    {
                        this.method_5775(existing);
                    }
                    chestStorage.method_5447(i, loadedItems.get(i));
                }
            }
        }
        else if (clicked.isFurnace())
        {
            // Create furnace state
            furnaceState = new PorterFurnaceState(clicked.recipeType());
        }

        // Switched only after the new contents are in place.
        this.setContainerType(clicked);

        // Creative players keep the held item and get the old container back only when it is a
        // shulker box. Other players get the old container in their inventory, or dropped when it
        // does not fit.
        if (!player.method_31549().field_7477)
        {
            // One held container item is used up.
            handItem.method_7934(1);
            if (!player.method_31548().method_7394(previousContainer))
            {
                player.method_7328(previousContainer, false);
            }
        }
        else if (current.isShulker() && !player.method_31548().method_7394(previousContainer))
        {
            player.method_7328(previousContainer, false);
        }

        // Played on every swap, creative or not.
        this.method_5783(net.minecraft.class_3417.field_14883.comp_349(), 1.0F, 1.0F);
    }

    // ========== Screen Handler ==========

    @Override
    public class_2561 method_5476()
    {
        // The menu title is the robot's name.
        return this.method_5477();
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player)
    {
        // A furnace type with state gets the blast furnace, smoker or default furnace menu, each
        // backed by furnaceState as slots and its live data object. Any other case, including a
        // furnace type with no state, gets the 9x3 chest menu over chestStorage.
        PorterContainer type = getContainerType();

        // Furnace variants use actual furnace GUI
        if (type.isFurnace() && furnaceState != null)
        {
            return switch (type)
            {
                case BLAST_FURNACE -> new net.minecraft.class_3705(
                    containerId, playerInventory, furnaceState, furnaceState.createContainerData());
                case SMOKER -> new net.minecraft.class_3706(
                    containerId, playerInventory, furnaceState, furnaceState.createContainerData());
                default -> new net.minecraft.class_3858(
                    containerId, playerInventory, furnaceState, furnaceState.createContainerData());
            };
        }

        // Regular storage variants (non-furnace)
        return class_1707.method_19245(containerId, playerInventory, this.chestStorage);
    }

    @Override
    public void method_5652(class_2487 tag)
    {
        super.method_5652(tag);
        // Storage and ContainerType are always written; FurnaceState only while a furnace is
        // present.
        tag.method_10566("Storage", this.chestStorage.method_7660(this.method_56673()));
        tag.method_10569("ContainerType", this.field_6011.method_12789(CONTAINER_TYPE));

        // Save furnace state if present
        if (furnaceState != null)
        {
            class_2487 furnaceTag = new class_2487();
            furnaceState.save(furnaceTag, this.method_56673());
            tag.method_10566("FurnaceState", furnaceTag);
        }
    }

    @Override
    public void method_5749(class_2487 tag)
    {
        super.method_5749(tag);
        // Each entry is read only if it is present with the expected tag type; otherwise the
        // current value is kept.
        if (tag.method_10573("Storage", 9))
        {
            class_2499 list = tag.method_10554("Storage", 10);
            this.chestStorage.method_7659(list, this.method_56673());
        }
        if (tag.method_10573("ContainerType", 3))
        {
            this.field_6011.method_12778(CONTAINER_TYPE, tag.method_10550("ContainerType"));
        }

        // Restore furnace state if container type is furnace
        PorterContainer type = getContainerType();
        // furnaceState is rebuilt on every load from the loaded type. A saved state without a
        // furnace type is ignored, and a furnace type without saved state starts empty and unlit.
        if (type.isFurnace())
        {
            furnaceState = new PorterFurnaceState(type.recipeType());
            if (tag.method_10573("FurnaceState", 10))
            {
                furnaceState.load(tag.method_10562("FurnaceState"), this.method_56673());
            }
            // Sets the lit flag right after loading, so clients get it without waiting for a tick.
            this.field_6011.method_12778(FURNACE_LIT, furnaceState.isLit());
        }
        else
        {
            furnaceState = null;
            this.field_6011.method_12778(FURNACE_LIT, false);
        }
    }
}
