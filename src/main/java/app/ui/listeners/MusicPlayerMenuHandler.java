package app.ui.listeners;

import java.util.ArrayList;

import app.chat.DeleteFilesOptionsLoader;
import databinding.generated.MusicPlayerBinding;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;

/**
 * Receives the selected index from the options dialog opened in MusicPlayerClickListener.
 */
public final class MusicPlayerMenuHandler extends dd.k_2 implements cd.l_2 {
    
    public final MusicPlayerActivity activity;
    
    public MusicPlayerMenuHandler(MusicPlayerActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    // Menu index: 0 = delete from local storage, 1 = download
    @Override
    public final Object j(Object obj) {
        int intValue = ((Number) obj).intValue();
        final MusicPlayerActivity activity = this.activity;
        // Index 1 triggers a click on the play button. Indexes other than 0 and 1 do nothing.
        if (intValue != 0) {
            if (intValue == 1) {
                MusicPlayerBinding musicPlayerBinding = activity.binding;
                if (musicPlayerBinding != null) {
                    musicPlayerBinding.downloadBtn.performClick();
                } else {
                    dd.j_2.l("b");
                    throw null;
                }
            }
        } else {
            
            dd.j_2.f(activity, "a");

            // Both collections start empty. The loader gets the "music" string, the same one
            // PlayMusicCoroutine loads the playlist from.
            ArrayList dirs = new ArrayList();
            dd.v_2 filePaths = new dd.v_2();
            filePaths.f = new ArrayList();
            
            j5.a_2.j(md.t_2.i(activity), md.k0_2.a, new DeleteFilesOptionsLoader(activity, "music", dirs, null, filePaths), 2);
        }
        return rc.m_2.a;
    }
}
