package com.example.datacenter.staff;

import com.example.datacenter.rack.RoomFinder;
import com.example.datacenter.registry.ModEntities;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;

/**
 * The technician: bonded to a workstation (see {@link WorkstationBlockEntity}), it looks for
 * machines in its room that need work and services them.
 */
public class TechnicianEntity extends PathfinderMob {
    /**
     * The skill count is synced so the client can read it; the skill set itself stays on the
     * server.
     */
    private static final EntityDataAccessor<Integer> DATA_SKILL_COUNT =
            SynchedEntityData.defineId(TechnicianEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_WORKING =
            SynchedEntityData.defineId(TechnicianEntity.class, EntityDataSerializers.BOOLEAN);

    /** Ticks of focus one service visit takes once they have walked over. */
    public static final int WORK_TICKS = 60;
    /** Ticks between room scans for a job. */
    private static final int SCAN_INTERVAL = 40;
    /** How far from the workstation the technician may range. */
    public static final double LEASH_RANGE = 24.0;

    public TechnicianEntity(EntityType<? extends TechnicianEntity> type, Level level) {
        super(type, level);
        setPersistenceRequired(); // never despawn
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.5)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence, so floating beats work and work beats roaming.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new TechnicianWorkGoal(this));
        goalSelector.addGoal(5, new TechnicianRoamGoal(this, 0.4));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0f));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_SKILL_COUNT, 0);
        builder.define(DATA_WORKING, false);
    }

    /** Learned skills. */
    private final Set<TechnicianSkill> skills = EnumSet.noneOf(TechnicianSkill.class);

    /** The workstation this technician is bonded to; null while unassigned. */
    @Nullable
    private BlockPos workstation;

    /**
     * This is the live set. Changing it directly skips the synced count that learn() keeps up to
     * date.
     */
    public Set<TechnicianSkill> getSkills() {
        return skills;
    }

    public boolean has(TechnicianSkill skill) {
        return skills.contains(skill);
    }

    /** Learns a skill; false if it was already known. */
    public boolean learn(TechnicianSkill skill) {
        if (!skills.add(skill)) {
            return false;
        }
        // Keeps the client-visible count in step with the set.
        entityData.set(DATA_SKILL_COUNT, skills.size());
        return true;
    }

    public int getSkillCount() {
        return entityData.get(DATA_SKILL_COUNT);
    }

    public boolean isWorking() {
        return entityData.get(DATA_WORKING);
    }

    @Nullable
    public BlockPos getWorkstation() {
        return workstation;
    }

    /** The workstation's state, if the technician is bonded and the station is loaded. */
    @Nullable
    public WorkstationBlockEntity workstationEntity() {
        // Always null on the client, and when no workstation block entity stands at the bonded
        // position.
        if (workstation != null && level() instanceof ServerLevel serverLevel
                && serverLevel.getBlockEntity(workstation) instanceof WorkstationBlockEntity workstationEntity) {
            return workstationEntity;
        }
        return null;
    }

    /** Bonds (or un-bonds) the technician to a workstation. */
    public void setWorkstation(@Nullable BlockPos workstation) {
        // Stored immutable so a mutable position passed in cannot move the bond later.
        this.workstation = workstation == null ? null : workstation.immutable();
    }

    /** USD cents/hour: 300 with no skills, else 300 plus the skills' weight raised by 25% per learned skill. */
    public long wageCents() {
        return wageForSkillSet(skills.size(), skillWeightCents(skills));
    }

    /**
     * The wage after {@code skill} is learned, for listing it on the offer.
     *
     * <p>The weight {@code w} of a skill set is the sum of its {@link TechnicianSkill#wageIncreaseCents()},
     * and the wage is {@code 3.00 + w × (1 + ¼·|set|)}.
     */
    public long wageIfLearned(TechnicianSkill skill) {
        // A known skill adds nothing, so the increase shown is zero.
        if (has(skill)) {
            return wageCents();
        }
        return wageForSkillSet(skills.size() + 1, skillWeightCents(skills) + skill.wageIncreaseCents());
    }

    /** The increase {@code skill} adds over the current wage, for the offer's lines. */
    public long wageIncreaseIfLearned(TechnicianSkill skill) {
        // Clamped so the offer never lists a negative increase.
        return Math.max(0, wageIfLearned(skill) - wageCents());
    }

    /** USD cents/hour for {@code weightCents} worth of learned skills across {@code skillCount} skills. */
    private static long wageForSkillSet(int skillCount, long weightCents) {
        // With no skills the wage is the flat 300, whatever weight is passed.
        if (skillCount <= 0) {
            return 300;
        }
        // The premium scales the skills' own wage increases rather than adding a flat amount.
        // Rounded on the total, so no per-skill pennies are lost to rounding.
        double scaledWeight = weightCents * (1.0 + WAGE_PROGRESSION * skillCount);
        // For example, two skills weighing 100 and 50 give 150 x (1 + 0.25 x 2) = 225, so the wage
        // is 525 cents.
        return 300 + Math.round(scaledWeight);
    }

    private static long skillWeightCents(Collection<TechnicianSkill> skillSet) {
        long weight = 0;
        for (TechnicianSkill learned : skillSet) {
            weight += learned.wageIncreaseCents();
        }
        return weight;
    }

    /** Each learned skill raises the skills' summed wage increases by a further 25%. */
    private static final double WAGE_PROGRESSION = 0.25;

    /** The training price in cents for {@code skill}; when taught on site, 60% of it (at least one cent). */
    public long trainingCostFor(TechnicianSkill skill, boolean taughtByTechnician) {
        long base = skill.trainingCostCents();
        // For example, 250 becomes 150, and 0 or 1 becomes 1, so teaching on site is never free.
        return taughtByTechnician ? Math.max(1, Math.round(base * 0.6)) : base;
    }

    // --- job state ---

    @Nullable
    private BlockPos jobMachine;
    @Nullable
    private BlockPos jobStand;
    private int workProgress;
    private long nextScanTick;

    /** Machines we could not service, and the game time until which we will not try again. */
    private final Map<BlockPos, Long> futile = new HashMap<>();
    private static final long FUTILE_TICKS = 1200; // a minute until the next attempt at the same thing

    @Nullable
    BlockPos getJobStand() {
        return jobStand;
    }

    boolean hasJob() {
        return jobMachine != null && jobStand != null;
    }

    @Nullable
    BlockPos getJobMachine() {
        return jobMachine;
    }

    /** Stays off this machine for a while, saying so if {@code announce} is set. */
    void giveUp(BlockPos machine, boolean announce) {
        if (!(level() instanceof ServerLevel server)) {
            return;
        }
        long now = server.getGameTime();
        // Expired marks are dropped before adding, so the map does not grow without bound.
        futile.entrySet().removeIf(entry -> entry.getValue() <= now);
        futile.put(machine.immutable(), now + FUTILE_TICKS);
        if (announce) {
            TechnicianJobs.sayStuck(server, this, machine);
        }
    }

    /** Ticks the current visit's work; performs it when the clock runs out. */
    void tickWork() {
        if (!(level() instanceof ServerLevel server) || jobMachine == null) {
            return;
        }
        // Set on every work tick and cleared only by clearJob.
        entityData.set(DATA_WORKING, true);
        getLookControl().setLookAt(jobMachine.getX() + 0.5, jobMachine.getY() + 0.5, jobMachine.getZ() + 0.5);
        workProgress++;
        // With 60 ticks, the clank plays at 20 and 40, and the job is performed on tick 60.
        if (workProgress < WORK_TICKS) {
            if (workProgress % 20 == 0) { // one clank a second
                server.playSound(null, blockPosition(), SoundEvents.ANVIL_USE, SoundSource.NEUTRAL, 0.25f, 1.7f);
            }
            return;
        }
        BlockPos machine = jobMachine;
        if (!TechnicianJobs.perform(server, this, machine)) {
            giveUp(machine, true); // could not follow through
        }
        // The job is cleared whether or not it succeeded; a failure has already been marked futile
        // above.
        clearJob();
    }

    void clearJob() {
        jobMachine = null;
        jobStand = null;
        workProgress = 0;
        entityData.set(DATA_WORKING, false);
    }

    /** Scans the room for something worth doing; true if a job was found. */
    boolean findJob() {
        if (!(level() instanceof ServerLevel server) || workstation == null) {
            return false;
        }
        long now = server.getGameTime();
        // At most one scan per SCAN_INTERVAL ticks. The next slot is booked even when this scan
        // finds nothing.
        if (now < nextScanTick) {
            return false;
        }
        nextScanTick = now + SCAN_INTERVAL;
        // No block entity at the workstation, or an unpaid one, means no work.
        if (!(server.getBlockEntity(workstation) instanceof WorkstationBlockEntity ws) || ws.isUnpaid()) {
            return false;
        }
        // Their sealed room; otherwise a small fixed area around the workstation.
        RoomFinder.Result room = RoomFinder.find(server, workstation.above());
        Iterable<BlockPos> area = room.kind() == RoomFinder.Kind.SEALED && !room.cells().isEmpty()
                ? room.cells()
                : BlockPos.betweenClosed(workstation.offset(-8, -3, -8), workstation.offset(8, 3, 8));
        // Expired futile marks are forgotten.
        futile.entrySet().removeIf(entry -> entry.getValue() <= now);
        // The first match in iteration order wins, so the order of the area decides which machine
        // is serviced.
        for (BlockPos cell : area) {
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos machine = cell.relative(dir);
                if (futile.containsKey(machine) || !TechnicianJobs.hasWork(server, this, machine)) {
                    continue;
                }
                BlockState machineState = server.getBlockState(machine);
                // Only from the machine's front.
                if (!machineState.hasProperty(HorizontalDirectionalBlock.FACING)
                        || !machine.relative(machineState.getValue(HorizontalDirectionalBlock.FACING)).equals(cell)) {
                    continue;
                }
                BlockPos stand = standingCell(server, cell);
                if (stand == null) {
                    continue; // nowhere to stand in front of it
                }
                // Stored immutable so the job position cannot change under it.
                jobMachine = machine.immutable();
                jobStand = stand;
                workProgress = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * The cell to stand on to service the machine whose front is against {@code front}: the front
     * cell itself, or one up to {@link #REACH_UP} cells below it.
     */
    @Nullable
    private static BlockPos standingCell(ServerLevel level, BlockPos front) {
        // Three candidates: the front cell, one below it and two below it, nearest first.
        for (int drop = 0; drop <= REACH_UP; drop++) {
            BlockPos stand = front.below(drop);
            if (canStand(level, stand)) {
                return stand.immutable();
            }
        }
        return null;
    }

    /** How many cells below the front cell the technician may stand and still reach the machine. */
    private static final int REACH_UP = 2;

    private static boolean canStand(ServerLevel level, BlockPos pos) {
        // Feet and head cells must be passable and the cell below must not be, so the technician
        // needs a floor.
        return level.getBlockState(pos).isPathfindable(PathComputationType.LAND)
                && level.getBlockState(pos.above()).isPathfindable(PathComputationType.LAND)
                && !level.getBlockState(pos.below()).isPathfindable(PathComputationType.LAND);
    }

    // --- interaction ---

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // The client only reports success; the menu is opened on the server.
        if (level().isClientSide) {
            return InteractionResult.SUCCESS;
        }
        if (player instanceof ServerPlayer serverPlayer) {
            // The entity id travels with the menu so the client side can find this technician.
            serverPlayer.openMenu(new TechnicianMenuProvider(this),
                    buf -> buf.writeVarInt(getId()));
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) {
            return;
        }
        // Unbonded (no workstation, or it belongs to another technician): vanish.
        if (tickCount % 100 == 0) {
            boolean unbonded = workstation == null
                    || !(level().getBlockEntity(workstation) instanceof WorkstationBlockEntity ws)
                    || !getUUID().equals(ws.getTechnicianId());
            if (unbonded) {
                discard();
            }
        }
    }

    @Override
    public void die(DamageSource cause) {
        super.die(cause);
        // The workstation is only notified if its block entity is present.
        if (level() instanceof ServerLevel server && workstation != null
                && server.getBlockEntity(workstation) instanceof WorkstationBlockEntity ws) {
            ws.onTechnicianLost();
        }
    }

    @Override
    public Component getName() {
        return Component.translatable("entity.datacenter.technician");
    }

    // --- persistence ---

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        ListTag list = new ListTag();
        // Skills are saved by string id.
        for (TechnicianSkill skill : skills) {
            list.add(StringTag.valueOf(skill.id()));
        }
        tag.put("skills", list);
        if (workstation != null) {
            tag.putLong("workstation", workstation.asLong());
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Cleared first so a load replaces the skills rather than merging into them.
        skills.clear();
        ListTag list = tag.getList("skills", Tag.TAG_STRING);
        for (int i = 0; i < list.size(); i++) {
            TechnicianSkill skill = TechnicianSkill.byId(list.getString(i));
            // Unknown ids are dropped silently.
            if (skill != null) {
                skills.add(skill);
            }
        }
        // Stored data bypasses learn(), so the synced count is reset here.
        entityData.set(DATA_SKILL_COUNT, skills.size());
        // With no saved workstation the technician is unbonded, and tick() discards it at the next
        // check.
        workstation = tag.contains("workstation") ? BlockPos.of(tag.getLong("workstation")) : null;
    }

    /** Creates a technician bonded to {@code workstation}, placed at {@code spawnAt} with a random facing. */
    public static TechnicianEntity create(ServerLevel level, BlockPos workstation, BlockPos spawnAt) {
        TechnicianEntity technician = new TechnicianEntity(ModEntities.TECHNICIAN.get(), level);
        technician.setWorkstation(workstation);
        // Centred on the block with a random yaw between 0 and 360 degrees.
        technician.moveTo(spawnAt.getX() + 0.5, spawnAt.getY(), spawnAt.getZ() + 0.5,
                level.random.nextFloat() * 360f, 0f);
        return technician;
    }

    private record TechnicianMenuProvider(TechnicianEntity technician) implements MenuProvider {
        @Override
        public Component getDisplayName() {
            return technician.getName();
        }

        @Override
        public AbstractContainerMenu createMenu(int containerId, Inventory inv, Player player) {
            return new TechnicianMenu(containerId, inv, technician);
        }
    }
}
