/*
 * Wraps the generated ListModelBinding inflate call as a Kotlin three-argument function taking
 * inflater, parent and attach flag, so code expecting a Function3 can build the binding.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.generated.ListModelBinding;

// function reference to ListModelBinding.inflate
public final class ListModelInflater implements kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, ListModelBinding>
{
    /**
     * Shared single instance; the constructor discards both the class and the signature string.
     */
    public static final ListModelInflater inflater = new ListModelInflater(
    ListModelBinding.class, "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Linfo/belnolor/qwen/databinding/ListModelBinding;");


    @Override
    public ListModelBinding invoke(LayoutInflater p1, ViewGroup p2, Boolean p3)
    {
        // The Boolean flag is unboxed here, so passing null throws NullPointerException.
        return ListModelBinding.inflate(p1, (ViewGroup)p2, p3);
    }

    public ListModelInflater(Class owner, String signature) {
    }
}
