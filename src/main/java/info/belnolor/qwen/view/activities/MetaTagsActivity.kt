package info.belnolor.qwen.view.activities

import android.os.Bundle
import app.content2.BaseActivity
import app.ui.listeners.ActivityClickListener
import databinding.generated.ActivityMetaTagsBinding

/** The meta tags screen: a text field whose tags the copy button puts on the clipboard. */
class MetaTagsActivity : BaseActivity() {
    lateinit var binding: ActivityMetaTagsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeCreate()
        super.onCreate(savedInstanceState)
        binding = ActivityMetaTagsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.copyButton.setOnClickListener(ActivityClickListener(this, 3))
    }
}
