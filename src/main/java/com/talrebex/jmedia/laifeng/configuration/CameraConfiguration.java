/*
 * Holds an immutable set of capture settings built through the nested Builder, which starts from
 * 640×360 at 15 fps, front camera and landscape, and copies its fields into the final fields on
 * build. createDefault returns exactly those defaults.
 */
package com.talrebex.jmedia.laifeng.configuration;

/**
 * Camera capture settings for live pushing: preview size, frame rate, facing and orientation.
 */
public class CameraConfiguration {

    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    public enum Facing {
        FRONT, BACK
    }

    public static final int DEFAULT_WIDTH = 640;
    public static final int DEFAULT_HEIGHT = 360;
    public static final int DEFAULT_FPS = 15;

    public final int width;
    public final int height;
    public final int fps;
    public final Facing facing;
    public final Orientation orientation;

    private CameraConfiguration(Builder builder) {
        width = builder.width;
        height = builder.height;
        fps = builder.fps;
        facing = builder.facing;
        orientation = builder.orientation;
    }

    public static CameraConfiguration createDefault() {
        return new Builder().build();
    }

    /**
     * Setters change only the fields they name and return the same builder for chaining. No value
     * is checked, so zero or negative sizes and rates pass straight into the configuration.
     */
    public static class Builder {
        private int width = DEFAULT_WIDTH;
        private int height = DEFAULT_HEIGHT;
        private int fps = DEFAULT_FPS;
        private Facing facing = Facing.FRONT;
        private Orientation orientation = Orientation.LANDSCAPE;

        public Builder setPreview(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setFacing(Facing facing) {
            this.facing = facing;
            return this;
        }

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Each call makes a new configuration from the builder's current fields, so one builder
         * can produce several, and later setter calls leave configurations already built
         * unchanged.
         */
        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
