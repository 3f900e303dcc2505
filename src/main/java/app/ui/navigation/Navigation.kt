package app.ui.navigation

import app.chat.AppState
import app.content2.BaseActivity
import transitions.ActivityTransitions

/** Steps that follow a screen change. */
object Navigation {
    /**
     * After back has closed a screen: premium users get the transition they picked in
     * AnimationsActivity, the others the default one (as the link dialogs do after opening a page).
     */
    @JvmStatic
    fun afterBackPressed(activity: BaseActivity) {
        if (AppState.streaming || AppState.connected) {
            activity.playTransition(AppState.transitionKey)
        } else {
            ActivityTransitions.animateBack(activity)
        }
    }
}
