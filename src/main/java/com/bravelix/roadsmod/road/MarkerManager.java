/*
 * Keeps each player's ordered list of marker positions in static in-memory maps keyed by UUID,
 * along with an optional move in progress and a move offset. Lists are created on first add, and
 * the map entry is dropped when a list empties or is cleared, so a missing entry means zero
 * markers. A move runs startMoving, then optional setMoveOffset calls, then finishMoving or
 * cancelMoving, and removeMarker keeps the stored moving index in step. The maps are plain
 * HashMaps that are neither synchronized nor saved, so all calls must come from one thread and
 * markers last only while the process runs.
 */
package com.bravelix.roadsmod.road;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;

public final class MarkerManager {

    private static final Map<UUID, List<BlockPos>> MARKERS = new HashMap<>();
    private static final Map<UUID, MovingState> MOVING = new HashMap<>();
    private static final Map<UUID, Integer> MOVE_OFFSET = new HashMap<>();

    private MarkerManager() {}

    /**
     * Returns the stored list itself, so a caller's changes alter the stored markers; the empty
     * default for unknown players is immutable.
     */
    public static List<BlockPos> getMarkers(UUID playerId) {
        return MARKERS.getOrDefault(playerId, Collections.emptyList());
    }

    public static void addMarker(UUID playerId, BlockPos pos) {
        MARKERS.computeIfAbsent(playerId, k -> new ArrayList<>()).add(pos);
    }

    public static void insertMarker(UUID playerId, int index, BlockPos pos) {
        List<BlockPos> list = MARKERS.computeIfAbsent(playerId, k -> new ArrayList<>());
        // The index is clamped to 0..size, so -3 inserts at the front and 99 on a 2-marker list
        // appends at index 2.
        list.add(Math.max(0, Math.min(index, list.size())), pos);
    }

    // Picks the insertion index by finding the path segment closest to pos;
    // points beyond either end of the path go to the front or back.
    public static int findInsertIndex(List<BlockPos> markers, BlockPos pos) {
        if (markers == null || markers.size() < 2) {
            return markers == null ? 0 : markers.size();
        }
        // Works with block centres, so a marker at (0,0,0) is treated as the point (0.5,0.5,0.5).
        double px = pos.getX() + 0.5;
        double py = pos.getY() + 0.5;
        double pz = pos.getZ() + 0.5;
        double bestDistSq = Double.MAX_VALUE;
        int bestIndex = markers.size();
        for (int i = 0; i < markers.size() - 1; i++) {
            BlockPos a = markers.get(i);
            BlockPos b = markers.get(i + 1);
            double ax = a.getX() + 0.5, ay = a.getY() + 0.5, az = a.getZ() + 0.5;
            double abx = (b.getX() + 0.5) - ax, aby = (b.getY() + 0.5) - ay, abz = (b.getZ() + 0.5) - az;
            double lenSq = abx * abx + aby * aby + abz * abz;
            double t;
            // Two equal consecutive markers give a zero-length segment; t=0 avoids dividing by
            // zero and measures the distance to the start point instead.
            if (lenSq < 1e-6) {
                t = 0;
            } else {
                // t is the projection of pos onto the segment as a fraction of its length:
                // a=(0,0,0), b=(4,0,0) and pos=(1,0,0) give lenSq 16, dot 4, t=0.25.
                t = ((px - ax) * abx + (py - ay) * aby + (pz - az) * abz) / lenSq;
            }
            double clamped = Math.max(0, Math.min(1, t));
            double dx = px - (ax + clamped * abx);
            double dy = py - (ay + clamped * aby);
            double dz = pz - (az + clamped * abz);
            double distSq = dx * dx + dy * dy + dz * dz;
            if (distSq < bestDistSq) {
                bestDistSq = distSq;
                // Only the first segment can send a point before its start to index 0, and only
                // the last can append. For markers at x=0,4,8 and pos x=-3, segment 0 gives
                // t=-0.75 and distance 3, which beats segment 1's distance of 7, so the result is
                // 0. A tie keeps the earlier segment, because the comparison is strict.
                if (i == 0 && t < 0) {
                    bestIndex = 0;
                } else if (i == markers.size() - 2 && t > 1) {
                    bestIndex = markers.size();
                } else {
                    bestIndex = i + 1;
                }
            }
        }
        return bestIndex;
    }

    public static boolean removeMarker(UUID playerId, BlockPos pos) {
        List<BlockPos> list = MARKERS.get(playerId);
        if (list == null) {
            return false;
        }
        // indexOf matches the first equal position, so when positions repeat, only the earliest
        // one is removed.
        int index = list.indexOf(pos);
        if (index < 0) {
            return false;
        }
        list.remove(index);
        if (list.isEmpty()) {
            MARKERS.remove(playerId);
        }
        MovingState state = MOVING.get(playerId);
        if (state != null) {
            // Removing the marker being moved ends the move; removing an earlier marker shifts the
            // stored index down by one so it still names the same marker.
            if (state.index() == index) {
                MOVING.remove(playerId);
            } else if (state.index() > index) {
                MOVING.put(playerId, new MovingState(state.index() - 1, state.oldPos()));
            }
        }
        return true;
    }

    /**
     * Stores a copy, so later changes to the argument do not reach the stored list; any move in
     * progress is left untouched.
     */
    public static void setMarkers(UUID playerId, List<BlockPos> markers) {
        if (markers == null || markers.isEmpty()) {
            MARKERS.remove(playerId);
        } else {
            MARKERS.put(playerId, new ArrayList<>(markers));
        }
    }

    public static void clearMarkers(UUID playerId) {
        // MOVE_OFFSET is kept, but getMoveOffset reports 0 while no move is active, and
        // startMoving clears it.
        MARKERS.remove(playerId);
        MOVING.remove(playerId);
    }

    public static int getMarkerCount(UUID playerId) {
        List<BlockPos> list = MARKERS.get(playerId);
        return list == null ? 0 : list.size();
    }

    public static int getMarkerIndex(UUID playerId, BlockPos pos) {
        List<BlockPos> list = MARKERS.get(playerId);
        if (list == null) {
            return -1;
        }
        return list.indexOf(pos);
    }

    public static void startMoving(UUID playerId, int index, BlockPos oldPos) {
        MOVING.put(playerId, new MovingState(index, oldPos));
        // Drops any offset left from an earlier move so that each move starts at offset 0.
        MOVE_OFFSET.remove(playerId);
    }

    public static int getMoveOffset(UUID playerId) {
        return isMoving(playerId) ? MOVE_OFFSET.getOrDefault(playerId, 0) : 0;
    }

    public static void setMoveOffset(UUID playerId, int offset) {
        if (isMoving(playerId)) {
            MOVE_OFFSET.put(playerId, offset);
        }
    }

    public static boolean isMoving(UUID playerId) {
        return MOVING.containsKey(playerId);
    }

    public static MovingState getMovingState(UUID playerId) {
        return MOVING.get(playerId);
    }

    public static void finishMoving(UUID playerId, BlockPos newPos) {
        // Does nothing without an active move. The marker is found by its old position rather than
        // the stored index; if that position is gone, newPos is appended, and with no list at all
        // a new one is created.
        MovingState state = MOVING.remove(playerId);
        if (state != null) {
            List<BlockPos> list = MARKERS.get(playerId);
            if (list != null) {
                int currentIndex = list.indexOf(state.oldPos());
                if (currentIndex >= 0) {
                    list.set(currentIndex, newPos);
                } else {
                    list.add(newPos);
                }
            } else {
                MARKERS.computeIfAbsent(playerId, k -> new ArrayList<>()).add(newPos);
            }
        }
    }

    public static void cancelMoving(UUID playerId) {
        MOVING.remove(playerId);
    }

    /**
     * index is the marker's list position when the move started, kept current by removeMarker;
     * oldPos is the position it had then.
     */
    public record MovingState(int index, BlockPos oldPos) {}
}
