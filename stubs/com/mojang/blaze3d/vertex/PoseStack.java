package com.mojang.blaze3d.vertex;
// Stand-in of Minecraft 1.20.1 (PoseStack): only the members this mod calls.

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** translate(double, double, double) */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** translate(float, float, float) */
    public void m_252880_(float x, float y, float z) {
        poses.getLast().pose.translate(x, y, z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        Pose p = poses.getLast();
        p.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) p.normal.scale(-1);
        } else {
            float ix = 1 / x, iy = 1 / y, iz = 1 / z;
            // This uses the exact cube root, whereas Minecraft uses an approximate fast inverse
            // cube root, so normals may differ slightly.
            float k = 1F / (float) Math.cbrt(ix * iy * iz);
            p.normal.scale(k * ix, k * iy, k * iz);
        }
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        Pose p = poses.getLast();
        p.pose.rotate(rotation);
        p.normal.rotate(rotation);
    }

    /** pushPose */
    public void m_85836_() {
        Pose p = poses.getLast();
        poses.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    /** popPose */
    public void m_85849_() {
        // This throws once only the first pose is left, whereas Minecraft's popPose removes that
        // pose without a check.
        if (poses.size() <= 1) throw new IllegalStateException("popPose without a matching pushPose");
        poses.removeLast();
    }

    /** last */
    public Pose m_85850_() {
        return poses.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose */
        public Matrix4f m_252922_() {
            return pose;
        }

        /** normal */
        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
