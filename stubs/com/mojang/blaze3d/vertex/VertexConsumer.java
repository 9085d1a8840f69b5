package com.mojang.blaze3d.vertex;
// Stand-in of Minecraft 1.20.1 (VertexConsumer): only the members this mod calls. Nothing is drawn: every call is a chainable no-op.

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex(Matrix4f, x, y, z) */
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }

    /** color(argb) */
    default VertexConsumer m_193479_(int argb) { return this; }

    /** color(r, g, b, a) */
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }

    /** uv */
    default VertexConsumer m_7421_(float u, float v) { return this; }

    /** overlayCoords */
    default VertexConsumer m_86008_(int overlay) { return this; }

    /** uv2 (light) */
    default VertexConsumer m_85969_(int light) { return this; }

    /** normal(Matrix3f, x, y, z) */
    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }

    /** endVertex */
    default void m_5752_() { }
}
