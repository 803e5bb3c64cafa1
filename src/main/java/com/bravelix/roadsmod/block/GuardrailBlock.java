package com.bravelix.roadsmod.block;

/**
 * Guardrail on the road's edge.
 */
public class GuardrailBlock extends UpperLayerBlock {
    public GuardrailBlock(Properties properties) {
        super(properties);
    }
}
