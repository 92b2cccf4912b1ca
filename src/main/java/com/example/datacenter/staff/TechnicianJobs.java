/*
 * Repair work for technicians. hasWork checks a machine position, perform repairs it when hasWork
 * allows, and sayStuck tells the workstation's owner which machine the technician could not
 * handle.
 */
package com.example.datacenter.staff;

import com.example.datacenter.asic.MiningMachineBlockEntity;
import com.example.datacenter.wallet.OwnerMessages;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/** A technician's work: repairs. */
final class TechnicianJobs {
    private TechnicianJobs() {}

    static boolean hasWork(ServerLevel level, TechnicianEntity technician, BlockPos machine) {
        WorkstationBlockEntity station = technician.workstationEntity();
        // True only with a workstation entity, a broken miner at machine, the skill that fault
        // needs, and matching owners; Objects.equals also matches two null owners.
        return station != null && level.getBlockEntity(machine) instanceof MiningMachineBlockEntity miner
                && miner.getBrokenSkill() != null && technician.has(miner.getBrokenSkill())
                && Objects.equals(miner.getOwner(), station.getOwner());
    }

    /**
     * Returns false without changes when hasWork fails, so callers can use the result to tell
     * whether a repair happened.
     */
    static boolean perform(ServerLevel level, TechnicianEntity technician, BlockPos machine) {
        if (!hasWork(level, technician, machine)) return false;
        ((MiningMachineBlockEntity) level.getBlockEntity(machine)).repair();
        return true;
    }

    /**
     * Without a workstation entity nothing is sent; otherwise the message names the machine by its
     * short coordinates.
     */
    static void sayStuck(ServerLevel level, TechnicianEntity technician, BlockPos machine) {
        WorkstationBlockEntity station = technician.workstationEntity();
        if (station != null) {
            OwnerMessages.toOwner(level.getServer(), station.getOwner(),
                    Component.translatable("staff.datacenter.stuck", machine.toShortString()));
        }
    }
}
