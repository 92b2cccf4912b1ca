// Stand-in.
package net.minecraft.world.entity;
import java.util.Objects;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.event.entity.*;
public abstract class PathfinderMob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl();
    private final AttributeSupplier attributes;
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        attributes = Objects.requireNonNull(EntityAttributeCreationEvent.SUPPLIERS.get(type), "no attributes registered");
        registerGoals();
    }
    public static AttributeSupplier.Builder createMobAttributes() { return new AttributeSupplier.Builder(); }
    protected void registerGoals() {}
    /**
     * Does nothing in this stub, while in Minecraft it keeps the mob from despawning.
     */
    public void setPersistenceRequired() {}
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public double getAttributeValue(Attributes attribute) { return attributes.getValue(attribute); }
    public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void tick() {
        super.tick();
        goalSelector.tick();
        navigation.tick();
    }
}
