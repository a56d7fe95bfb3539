/*
 * Passes GalleryFinal's two pause flags, one for slow scrolling and one for flinging, straight to
 * its base class.
 */
package com.dallerio.util.galleryfinalutil;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * GalleryFinal 列表滑动时暂停加载图片的监听
 */
public class UILPauseOnScrollListener extends PauseOnScrollListener {

    public UILPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }
}
