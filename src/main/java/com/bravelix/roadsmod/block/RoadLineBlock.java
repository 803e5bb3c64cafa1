package com.bravelix.roadsmod.block;

/**
 * Painted road line on the road surface.
 */
public class RoadLineBlock extends UpperLayerBlock {
    public RoadLineBlock(Properties properties) {
        super(properties);
    }
}
