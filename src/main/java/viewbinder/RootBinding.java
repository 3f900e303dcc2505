package viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding that holds the views of one inflated layout. getRoot returns the layout's top view,
 * the one handed to setContentView or returned from onCreateView.
 */
public interface RootBinding {
    @NonNull
    View getRoot();
}
