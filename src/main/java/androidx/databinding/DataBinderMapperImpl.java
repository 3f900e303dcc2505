package androidx.databinding;

import android.view.View;

import binder.BindingBase;
import binder.BindingComponent;

import databinding.generated.DialogListModelBindingImpl;
import databinding.generated.LetterItemBindingImpl;
import databinding.generated.MainBindingImpl;
import databinding.generated.QuoteItemBindingImpl;

import info.belnolor.qwen.R;

/**
 * The app's map from a data-binding layout to the binding class built for it (what the data
 * binding compiler generates in this package for an app).
 */
public class DataBinderMapperImpl {
    /** Builds the binding of the inflated view of layoutId, or returns null for another layout. */
    public BindingBase getDataBinder(BindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.upgrade_model) {
            return new LetterItemBindingImpl(component, view);
        } else if (layoutId == R.layout.quote_model) {
            return new QuoteItemBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_list_model) {
            return new DialogListModelBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_videos) {
            return new MainBindingImpl(component, view);
        }
        return null;
    }
}
