/*
 * Inflates the dialog_list_model layout into a DialogListModelBinding. It uses the three-argument
 * form (inflater, parent, attachToParent) that binding helpers take. One shared instance is
 * exposed as INFLATER for callers to pass around as a function.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import binder.BindingBase;

import databinding.generated.DialogListModelBinding;
import info.belnolor.qwen.R;

public final class DialogListModelInflater implements kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, DialogListModelBinding> {
    
    /**
     * A single shared instance is enough because invoke reads no instance state.
     */
    public static final DialogListModelInflater INFLATER = new DialogListModelInflater(DialogListModelBinding.class,
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Linfo/belnolor/qwen/databinding/DialogListModelBinding;");
    
    public DialogListModelInflater(Class bindingClass, String signature) {
    }
    
    @Override
    public final DialogListModelBinding invoke(LayoutInflater layoutInflater, ViewGroup obj, Boolean bool) {
        ViewGroup viewGroup = (ViewGroup) obj;
        // Unboxing the Boolean throws NullPointerException if it is null.
        boolean attachToParent = bool;
        // With attachToParent true, the inflated root is added to viewGroup; with false, the
        // caller adds it.
        return (DialogListModelBinding) BindingBase.inflateInternal(layoutInflater, R.layout.dialog_list_model, viewGroup, attachToParent);
    }
}
