/*
 * Stand-in for GalleryFinal's ImageLoader (not served by Maven Central). The system picker draws its own
 * thumbnails; GalleryFinal only releases the loader's memory when the picker closes.
 */
package cn.finalteam.galleryfinal;

/**
 * Only clearMemoryCache is declared in this stub; GalleryFinal's interface also has displayImage
 * for thumbnails.
 */
public interface ImageLoader {

    void clearMemoryCache();
}
