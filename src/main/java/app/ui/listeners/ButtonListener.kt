package app.ui.listeners

/** The dismiss-only dialog button, under the name the channel index download's dialog uses. */
typealias ButtonListener = DismissDialogListener
