package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.chat.AppState;
import app.content2.BaseActivity;
import info.belnolor.qwen.view.activities.LessonActivity;
import transitions.ActivityTransitions;

/**
 * Opens a link chosen in a dialog, then plays the chosen screen transition or the plain back one.
 */
public final class OpenLinkDialogListener implements DialogInterface.OnClickListener{
    public final kotlin.jvm.internal.Ref.ObjectRef mUrl;
    public final kotlin.jvm.internal.Ref.BooleanRef isExternal;
    public final String url;
    public final LessonActivity activity;

    public OpenLinkDialogListener(kotlin.jvm.internal.Ref.ObjectRef mUrl, kotlin.jvm.internal.Ref.BooleanRef isExternal, String url, LessonActivity activity){
        this.mUrl = mUrl;
        this.isExternal = isExternal;
        this.url = url;
        this.activity = activity;

    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        kotlin.jvm.internal.Ref.ObjectRef mUrl = this.mUrl;
        kotlin.jvm.internal.Ref.BooleanRef externalFlag = this.isExternal;
        String url = this.url;
        LessonActivity activity = this.activity;
        dialogInterface.dismiss();

        // By default mUrl's path is resolved against the lesson's own address. When isExternal is set, url
        // is opened exactly as given.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(java.net.URI.create(activity.address).resolve((String) mUrl.element).toString()));
        if (externalFlag.element) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        activity.startActivity(intent);
        // The chosen transition plays only while streaming or connected; otherwise the plain back one.
        if (AppState.streaming || AppState.connected) {
            activity.playTransition(AppState.transitionKey);
            return;
        } else{
            ActivityTransitions.animateBack(activity);
        }
    }
}
