/*
 * A singleton inflater that takes a LayoutInflater, a parent and an attach flag and returns a
 * LetterItemBindingBase for the upgrade_model layout. It can be passed wherever a three-argument
 * factory for that binding is expected.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import kotlin.jvm.functions.Function3;
import databinding.generated.LetterItemBindingBase;
import info.belnolor.qwen.R;
import binder.BindingBase;

public final class UpgradeModelInflater implements Function3<LayoutInflater, ViewGroup, Boolean, LetterItemBindingBase> {
    public static final UpgradeModelInflater INSTANCE = new UpgradeModelInflater(LetterItemBindingBase.class, "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Linfo/belnolor/qwen/databinding/UpgradeModelBinding;");

    public UpgradeModelInflater(Class cls, String str) {
    }

    @Override
    public final LetterItemBindingBase invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        // The Boolean is unboxed, so a null attach flag throws. The result of inflateInternal is
        // cast to the letter binding type for this layout.
        return (LetterItemBindingBase) BindingBase.inflateInternal(layoutInflater, R.layout.upgrade_model, viewGroup, bool.booleanValue());
    }
}
