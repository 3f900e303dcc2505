package app.ui.listeners

/** The front screen's card listener under the name FrontActivity builds it by. */
typealias CardClickListener = ChannelClickListener
