/*
 * Stand-in for GalleryFinal's PauseOnScrollListener (not served by Maven Central): the constructor the
 * app's listener calls. The system picker scrolls its own list, so nothing is paused here.
 */
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {

    /**
     * Both flags are dropped here; GalleryFinal's listener keeps them to pause image loading while
     * scrolling.
     */
    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
    }
}
