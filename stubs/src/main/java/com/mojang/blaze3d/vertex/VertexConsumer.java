// Stand-in for Minecraft (not its code): a vertex buffer.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {}
