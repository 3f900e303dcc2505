package info.belnolor.qwen.view.activities

/** The settings screen, under the name the lesson reader's menu button uses for free users. */
typealias SettingActivity = SettingsActivity

/** The assistant screen (the AI assistants), under the name the lesson reader's menu button uses for paid users. */
typealias AssistanceActivity = AIActivity
