/*
 * Stand-in for GalleryFinal's FunctionConfig (not served by Maven Central): the options the app sets.
 * The system picker picks one picture and takes none of them (no edit, crop or preview of its own).
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class FunctionConfig {

    public static class Builder {
        public Builder setMutiSelectMaxSize(int maxSize) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selected) {
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setForceCropEdit(boolean force) {
            return this;
        }

        /**
         * Every setter above returns the builder unchanged, so the built config holds none of
         * their values, unlike GalleryFinal's builder, which keeps each one.
         */
        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
