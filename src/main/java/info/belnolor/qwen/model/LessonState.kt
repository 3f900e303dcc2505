package info.belnolor.qwen.model

/**
 * The lesson LessonActivity shows: where it comes from and its header texts.
 */
class LessonState {
    var url: String = ""
    var title: String = ""
    var subtitle: String = ""
    var path: String = ""
}
