package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import databinding.generated.UpgradeModelBinding;
import info.belnolor.qwen.R;
import x0.DataBindingUtil;
import x0.ViewDataBinding;

/**
 * Function reference to UpgradeModelBinding.inflate with a LayoutInflater, a parent and an attach
 * flag. It serves wherever a three-argument binding factory is expected.
 */
public final class UpgradeModelInflater implements Function3<LayoutInflater, ViewGroup, Boolean, UpgradeModelBinding> {
    public static final UpgradeModelInflater INSTANCE = new UpgradeModelInflater(UpgradeModelBinding.class, "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Linfo/belnolor/qwen/databinding/UpgradeModelBinding;");

    public UpgradeModelInflater(Class cls, String str) {
    }

    @Override
    public final UpgradeModelBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        int i = UpgradeModelBinding.DEFAULT_INDEX;
        DataBinderMapperImpl mapperImpl = DataBindingUtil.a;
        return (UpgradeModelBinding) ViewDataBinding.p(layoutInflater, R.layout.upgrade_model, viewGroup, bool.booleanValue());
    }
}
