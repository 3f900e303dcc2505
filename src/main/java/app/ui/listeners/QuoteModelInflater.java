/*
 * A singleton inflater that takes a LayoutInflater, a parent and an attach flag and returns a
 * QuoteItemBindingBase for the quote_model layout. It can be passed wherever a three-argument
 * factory for that binding is expected.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import kotlin.jvm.functions.Function3;
import databinding.generated.QuoteItemBindingBase;
import info.belnolor.qwen.R;
import binder.BindingBase;

public final class QuoteModelInflater implements Function3<LayoutInflater, ViewGroup, Boolean, QuoteItemBindingBase> {
    public static final QuoteModelInflater INSTANCE = new QuoteModelInflater(QuoteItemBindingBase.class, "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Linfo/belnolor/qwen/databinding/QuoteModelBinding;");

    public QuoteModelInflater(Class cls, String str) {
    }

    @Override
    public final QuoteItemBindingBase invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        // The Boolean is unboxed, so a null attach flag throws. The result of inflateInternal is
        // cast to the quote binding type for this layout.
        return (QuoteItemBindingBase) BindingBase.inflateInternal(layoutInflater, R.layout.quote_model, viewGroup, bool.booleanValue());
    }
}
