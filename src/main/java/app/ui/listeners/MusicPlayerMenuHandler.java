/*
 * Reacts to a choice in the music player's options menu, receiving the chosen row index as a
 * Number. Index 1 clicks the download button in code. Index 0 launches DeleteFilesOptionsLoader
 * for "music" on the default dispatcher in the activity's lifecycle scope. It returns Unit in
 * every case.
 */
package app.ui.listeners;

import java.util.ArrayList;

import app.chat.DeleteFilesOptionsLoader;
import databinding.generated.MusicPlayerBinding;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;

public final class MusicPlayerMenuHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    
    public final MusicPlayerActivity activity;
    
    public MusicPlayerMenuHandler(MusicPlayerActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    // Menu index: 0 = delete from local storage, 1 = download
    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Number throws ClassCastException.
        int intValue = ((Number) obj).intValue();
        final MusicPlayerActivity activity = this.activity;
        // Index 1 triggers a click on the download button. Indexes other than 0 and 1 do nothing.
        if (intValue != 0) {
            if (intValue == 1) {
                MusicPlayerBinding musicPlayerBinding = activity.binding;
                if (musicPlayerBinding != null) {
                    musicPlayerBinding.downloadBtn.performClick();
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            }
        } else {
            
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "a");

            ArrayList dirs = new ArrayList();
            // filePaths sits in a Ref.ObjectRef, a mutable holder, so the loader can replace the
            // whole list and not just its contents.
            kotlin.jvm.internal.Ref.ObjectRef filePaths = new kotlin.jvm.internal.Ref.ObjectRef();
            filePaths.element = new ArrayList();
            
            // Dispatchers.Default keeps the loader off the main thread, and the lifecycle scope
            // cancels it if the activity is destroyed.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteFilesOptionsLoader(filePaths, activity, "music", dirs).invokeSuspend(continuation));
        }
        return kotlin.Unit.INSTANCE;
    }
}
