// Stand-in for Minecraft (not its code): position, view and the block ray cast (a voxel walk) of an entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final Direction[][] ENTERED = {
            {Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};

    protected Level level;
    private final UUID uuid;
    public Vec3 position = new Vec3(0, 0, 0);
    public Vec3 view = new Vec3(0, 0, 1);
    public boolean shiftKeyDown;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }

    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(new Vec3(x, y, z)); }

    /**
     * Fixed 1.62 eye height; Minecraft uses the entity's own eye height, which changes with pose
     * such as sneaking.
     */
    public Vec3 getEyePosition(float partialTick) { return position.add(new Vec3(0, 1.62, 0)); }

    public Vec3 getViewVector(float partialTick) { return view; }

    public HolderLookup.Provider registryAccess() { return new HolderLookup.Provider() {}; }

    /** The first non-air block along the view within the distance. */
    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        // Every non-air block counts as a full cube and hitFluids is ignored here; Minecraft's
        // pick clips against the real block shapes and can stop at fluids.
        Vec3 from = getEyePosition(partialTick);
        double[] origin = {from.x, from.y, from.z}, dir = {view.x, view.y, view.z}, next = new double[3], step = new double[3];
        int[] block = new int[3], sign = new int[3];
        for (int i = 0; i < 3; i++) {
            block[i] = (int) Math.floor(origin[i]);
            sign[i] = (int) Math.signum(dir[i]);
            step[i] = sign[i] == 0 ? Double.MAX_VALUE : Math.abs(1 / dir[i]);
            next[i] = sign[i] == 0 ? Double.MAX_VALUE : (sign[i] > 0 ? block[i] + 1 - origin[i] : origin[i] - block[i]) * step[i];
        }
        double t = 0;
        Direction face = Direction.UP;
        while (t <= distance) {
            BlockPos pos = new BlockPos(block[0], block[1], block[2]);
            if (!level.getBlockState(pos).isAir()) return new BlockHitResult(from.add(view.scale(t)), face, pos, false);
            int i = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[i];
            next[i] += step[i];
            block[i] += sign[i];
            face = ENTERED[i][sign[i] > 0 ? 1 : 0];
        }
        Vec3 end = from.add(view.scale(distance));
        return BlockHitResult.miss(end, face, BlockPos.containing(end.x, end.y, end.z));
    }
}
