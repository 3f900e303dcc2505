package app.chat;

import info.belnolor.qwen.R;

/**
 * The bundled background images: the quote cards' fallback image and the drawer header.
 */
public final class BackgroundImages {

    public static final int[] backgroundImageIds = {
            R.drawable.background_image_one,
            R.drawable.background_image_two
    };

    private BackgroundImages() {
    }
}
