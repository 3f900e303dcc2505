/*
 * Handles taps on a bottom menu for one video. Position 0 adds the video to the saved playlist if
 * it is absent, or removes it if it is present, and shows a message naming the video. Position 1
 * dismisses the dialog. The playlist lives in the AppPreferences object held by playlistRef, and
 * after each toggle the changed list is assigned back to that object's playlist property.
 */
package app.chat

import model.VideoItem2
import com.kongzue.dialogx.dialogs.BottomMenu
import androidx.appcompat.app.AppCompatActivity
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import kotlin.jvm.internal.Ref

class PlaylistToggleListener(
    private val playlistRef: Ref.ObjectRef<Any>,
    private val video: VideoItem2?,
    private val context: AppCompatActivity
) :
    OnMenuItemClickListener<BottomMenu> {
    override fun onClick(
        dialog: BottomMenu?,
        text: CharSequence?,
        position: Int
    ): Boolean {
        // Position 0 toggles the video in the saved playlist
        when (position) {
            0 -> {
                // A null playlist starts as a new empty list; otherwise the stored value is cast
                // to ArrayList and changed before being reassigned.
                val data =
                    if ((playlistRef.element as AppPreferences).playlist == null) ArrayList<VideoItem2>() else (playlistRef.element as AppPreferences).playlist as ArrayList<VideoItem2>
                // With a null video, position 0 does nothing.
                video?.let {
                    // Whether the video counts as already listed depends on VideoItem2 equality.
                    if (data.contains(it)) {
                        data.remove(it)
                        (playlistRef.element as AppPreferences).playlist = data
                        AppUtils.showMessage(context, "${it.title} removed from playlist.")
                    } else {
                        data.add(it)
                        (playlistRef.element as AppPreferences).playlist = data
                        AppUtils.showMessage(context, "${it.title} added to playlist.")
                    }
                }
            }

            1 -> {
                dialog!!.dismiss()
            }
        }
        // Returns true for every position, including ones not handled above.
        return true
    }
}
