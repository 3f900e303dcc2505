/*
 * Fills the quote text and picture from the intent's params, falling back to an empty quote and
 * the bundled picture, and runs the stored transition on back.
 */
package info.belnolor.qwen.view.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.content2.BaseActivity;
import info.belnolor.qwen.R;
import app.chat.AppState;

/**
 * A quote card's picture at full size with the quote: the params are [text, image URL], and an
 * empty URL shows the bundled picture.
 */
public final class ImageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ArrayList<String> params = BaseActivity.getReceivedParams(getIntent());
        TextView quoteText = findViewById(R.id.quoteTV);
        ImageView image = findViewById(R.id.imageView);
        // Missing params never throw: for example, [] gives an empty quote, and with no second
        // param the URL is "", so the bundled picture shows.
        quoteText.setText(params.isEmpty() ? "" : params.get(0));
        String url = params.size() > 1 ? params.get(1) : "";
        if (url == null || url.isEmpty()) {
            image.setImageResource(R.drawable.curtain_smaller);
        } else {
            // The bundled picture stays as a placeholder while Glide loads the URL.
            Glide.with(this).load(url).placeholder(R.drawable.curtain_smaller).into(image);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handleBackPress(AppState.transitionKey);
    }
}
