package app.ui.listeners;

import info.belnolor.qwen.view.activities.MusicPlayerActivity;
import app.chat.AppPreferences;
import app.chat.AppState;

@vc.e_2(c = "info.belnolor.qwen.view.activities.MusicPlayerActivity$play$1", f = "MusicPlayerActivity.kt", l = {}, m = "invokeSuspend")
public final class PlayMusicCoroutine extends vc.i_2 implements cd.p_2 {
    
    public final MusicPlayerActivity activity;
    
    public PlayMusicCoroutine(MusicPlayerActivity musicPlayerActivity, tc.d_2<? super PlayMusicCoroutine> continuation) {
        super(continuation);
        this.activity = musicPlayerActivity;
    }
    
    @Override
    public final tc.d_2<rc.m_2> a(Object obj, tc.d_2<?> continuation) {
        PlayMusicCoroutine coroutineSuspendLambda = new PlayMusicCoroutine(this.activity, (tc.d_2) continuation);
        return (tc.d_2<rc.m_2>) (tc.d_2) coroutineSuspendLambda;
    }
    
    @Override
    public final Object h(Object obj, Object obj2) {
        // The first argument must be an md.b0_2, or the cast throws ClassCastException.
        PlayMusicCoroutine coroutineSuspendLambda = (PlayMusicCoroutine) (Object) a((md.b0_2) obj, (tc.d_2) obj2);
        return coroutineSuspendLambda.m(rc.m_2.a);
    }
    
    @Override
    public final Object m(Object obj) {
        uc.a_2 returnValue = uc.a_2.COROUTINE_SUSPENDED;
        rc.h_2.b(obj);
        MusicPlayerActivity activity = this.activity;
        
        // This is the same "music" string that the delete option in MusicPlayerMenuHandler passes
        // on.
        String str = "music";
        
        // Replaces the playlist outright. There are no suspension points, so m runs straight
        // through and never returns the suspended marker.
        activity.playlist = activity.loadPlaylist(str);
        String tag = AppState.tag;
        AppPreferences appPreferences = new AppPreferences(activity);
        appPreferences.getPref3();
        
        return rc.m_2.a;
    }
}
