/* Stand-in for GalleryFinal's ThemeConfig (not served by Maven Central): the system picker has its own look. */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    /**
     * DEFAULT carries no colours in this stub, unlike GalleryFinal's, which sets its picker's
     * look.
     */
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
