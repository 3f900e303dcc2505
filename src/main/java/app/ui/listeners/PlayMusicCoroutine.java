/*
 * Coroutine body that reloads the music player's list of offline files from local storage. It
 * assigns activity.getLocalFiles("music") to offlineFiles, then reads AppState.tag and calls
 * getPref3 on a fresh AppPreferences before returning Unit. create builds a new instance for each
 * launch, and invoke runs it at once with Unit as the resume value.
 */
package app.ui.listeners;

import info.belnolor.qwen.view.activities.MusicPlayerActivity;
import app.chat.AppPreferences;
import app.chat.AppState;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "info.belnolor.qwen.view.activities.MusicPlayerActivity$play$1", f = "MusicPlayerActivity.kt", l = {}, m = "invokeSuspend")
public final class PlayMusicCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    
    public final MusicPlayerActivity activity;
    
    public PlayMusicCoroutine(MusicPlayerActivity musicPlayerActivity, kotlin.coroutines.Continuation<? super PlayMusicCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = musicPlayerActivity;
    }
    
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each launch gets its own instance, bound to the same activity and to the new
        // continuation.
        PlayMusicCoroutine coroutineSuspendLambda = new PlayMusicCoroutine(this.activity, (kotlin.coroutines.Continuation) continuation);
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutineSuspendLambda;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        PlayMusicCoroutine coroutineSuspendLambda = (PlayMusicCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        return coroutineSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure; Unit passes through.
        kotlin.ResultKt.throwOnFailure(obj);
        MusicPlayerActivity activity = this.activity;
        
        String str = "music";
        
        // Replaces the playlist outright. There are no suspension points, so this runs straight
        // through and never returns the suspended marker.
        activity.offlineFiles = activity.getLocalFiles(str);
        String tag = AppState.tag;
        // AppPreferences is built from the activity as its context each time this runs.
        AppPreferences appPreferences = new AppPreferences(activity);
        appPreferences.getPref3();
        
        return kotlin.Unit.INSTANCE;
    }
}
