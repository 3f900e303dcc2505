package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/** Stand-in for ChatKit's avatar/image loader callback; the stand-in list shows no avatars. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
