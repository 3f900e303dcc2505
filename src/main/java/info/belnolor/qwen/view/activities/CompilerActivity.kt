package info.belnolor.qwen.view.activities

/** The COMPILER card's screen: the web tool page (assets public/index.html) and its bridge. */
class CompilerActivity : PageActivity()
