/*
 * A slotless menu for training one technician. A click on button n teaches skill n: it works only
 * on the server, for a valid index and an unlearned skill, and the price depends on whether
 * another technician nearby already has the skill. The price comes out of the player's wallet in
 * cents; if the wallet can't pay, the player is told the price in dollars and nothing is learned.
 */
package com.example.datacenter.staff;

import com.example.datacenter.registry.ModEntities;
import com.example.datacenter.wallet.WalletStore;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/** Training: button {@code n} teaches skill {@code n}, paid by the player. */
public class TechnicianMenu extends AbstractContainerMenu {
    private final TechnicianEntity technician;

    public TechnicianMenu(int containerId, Inventory inventory, TechnicianEntity technician) {
        super(ModEntities.TECHNICIAN_MENU.get(), containerId);
        this.technician = technician;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        TechnicianSkill[] skills = TechnicianSkill.values();
        // Button ids follow TechnicianSkill's declaration order, so Example's REPAIR.ordinal()
        // selects REPAIR; client-side clicks return false here.
        if (!(player.level() instanceof ServerLevel level) || id < 0 || id >= skills.length || technician.has(skills[id])) return false;
        TechnicianSkill skill = skills[id];
        // taught is true when another technician with the skill stands within LEASH_RANGE of this
        // one.
        boolean taught = !level.getEntities(ModEntities.TECHNICIAN.get(), other -> other != technician && other.has(skill)
                && other.distanceTo(technician) <= TechnicianEntity.LEASH_RANGE).isEmpty();
        long cost = technician.trainingCostFor(skill, taught);
        // spendUsd is treated as all-or-nothing: only a true result lets training proceed.
        if (!WalletStore.get(level).of(player.getUUID()).spendUsd(cost)) {
            // Cents shown as dollars: a cost of 12,345 appears as 123.45.
            player.sendSystemMessage(Component.translatable("staff.datacenter.training_refused", skill.id(), cost / 100.0));
            return false;
        }
        return technician.learn(skill);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // The menu has no slots, so shift-clicking moves nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open until the technician entity is removed.
        return !technician.isRemoved();
    }
}
