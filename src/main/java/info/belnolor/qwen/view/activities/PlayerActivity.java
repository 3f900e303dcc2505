/*
 * Shows the player screen: it inflates the layout, checks that its required views exist, keeps a
 * binding to them and attaches a ScreenActionListener to the binding's icon view.
 */
package info.belnolor.qwen.view.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.click.ScreenActionListener;

import databinding.generated.ItemRelativeBinding;

import info.belnolor.qwen.R;

import app.content2.BaseActivity;

public final class PlayerActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ItemRelativeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();

        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_player, null, false);
        RelativeLayout layout = (RelativeLayout) view;

        // Look up the required child views; the first missing one is reported
        ItemRelativeBinding playerBinding = null;
        // missingId is set before each lookup, so the exception names the first absent view. For
        // example, with favBtn present and loadingGlass missing, it names loadingGlass. Only
        // favBtn is kept; the other views are only checked for presence.
        int missingId = R.id.favBtn;
        AppCompatImageView favBtn = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.favBtn);
        if (favBtn != null) {
            missingId = R.id.loadingGlass;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loadingGlass) != null) {
                missingId = R.id.nextBtn;
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nextBtn) != null) {
                    missingId = R.id.previousBtn;
                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.previousBtn) != null) {
                        playerBinding = new ItemRelativeBinding(layout, favBtn);
                    }
                }
            }
        }
        if (playerBinding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }

        binding = playerBinding;
        setContentView(layout);
        ScreenActionListener listener = new ScreenActionListener(this, 4);
        // The listener is attached after setContentView, so it acts on the views now on screen.
        binding.iconView.setOnClickListener(listener);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // This callback arrives only for changes the manifest declares as handled; any other
        // change recreates the activity.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
