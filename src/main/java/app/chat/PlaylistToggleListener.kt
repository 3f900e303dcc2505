package app.chat

import model.VideoItem2
import f8.l_2
import g.j_2
import h8.n_2
import kotlin.jvm.internal.Ref

class PlaylistToggleListener(
    private val playlistRef: Ref.ObjectRef<Any>,
    
    private val video: VideoItem2?,
    
    private val context: j_2
) :
    n_2 {
    override fun e(
        text: CharSequence?,
        dialog: l_2?,
        position: Int
    ): Boolean {
        // Position 0 toggles the video in the saved playlist
        when (position) {
            0 -> {
                val data =
                    if ((playlistRef.element as AppPreferences).playlist == null) ArrayList<VideoItem2>() else (playlistRef.element as AppPreferences).playlist as ArrayList<VideoItem2>
                video?.let {
                    if (data.contains(it)) {
                        data.remove(it)
                        (playlistRef.element as AppPreferences).playlist = data
                        AppUtils.showToast(context, "${it.title} removed from playlist.")
                    } else {
                        data.add(it)
                        (playlistRef.element as AppPreferences).playlist = data
                        AppUtils.showToast(context, "${it.title} added to playlist.")
                    }
                }
            }

            1 -> {
                dialog!!.O()
            }
        }
        return true
    }
}
