package info.belnolor.qwen.view.activities

/** The help screen: the listing screen opened with "FAQ", its questions and answers. */
class FAQActivity : ListingActivity()
