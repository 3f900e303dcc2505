/*
 * Runs one of three deferred actions, chosen by type, on the two stored operands. Type 0 finishes
 * a scheduler job without rescheduling it. Type 1 adds an error message to the start of a chat
 * list. Any other type sends a base64 JPEG into a page's web view by running JavaScript. The
 * meaning of first and second changes by case: in case 1 first is the activity, but in the default
 * case first is the string and second the activity.
 */
package scheduling;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import databinding.generated.PageBinding;

import app.ui.listeners.ImageProcessedCallback;

import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.PageActivity;

import model.AiMessage;

public final class DispatchRunnable implements Runnable {
   
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The parameters arrive as (first, type, second), an order different from the fields.
     */
    public DispatchRunnable(Object obj, int i, Object obj2) {
        type = i;
        first = obj;
        second = obj2;
    }

    @Override
    public final void run() {
        Object obj;
        Object obj2;
        ChatActivity chatActivity;
        
        // type selects which deferred action runs
        switch (type) {
        case 0:
        	
        	com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService service = (com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService) first;
            JobParameters params = (JobParameters) second;
            // Passing false to jobFinished tells the system the job is finished and should not be
            // rescheduled.
            service.jobFinished(params, false);
            break;
      
        case 1:
        	chatActivity = (ChatActivity) first;
            AiMessage errorMsg = (AiMessage) second;
            int DEFAULT_RESULT_CODE = ChatActivity.DEFAULT_RESULT_CODE;

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatActivity, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "$errorMsg");

            com.stfalcon.chatkit.messages.MessagesListAdapter<AiMessage> adapter = chatActivity.messagesAdapter;
            // An adapter that was never set throws UninitializedPropertyAccessException. The throw
            // null after it is never reached.
            if (adapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("messagesAdapter");
                throw null;
            }

            // The error message goes to the start of the list. The second argument asks the list
            // to scroll to it.
            adapter.addToStart(errorMsg, true);
            
        	break;
        	
        default :
        	obj = first;
            String str = (String) obj;
            obj2 = second;
            PageActivity pageActivity = (PageActivity) obj2;
            int DEFAULT_VALUE = PageActivity.DEFAULT_VALUE;

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageActivity, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "base64");
            // The string sits inside a single-quoted JavaScript literal, so single quotes are
            // escaped. Standard base64 contains no quotes, so normal input passes through
            // unchanged.
            String escape = kotlin.text.StringsKt.replace(str, "'", "\\'", false);
            PageBinding pageBinding = pageActivity.binding;
            // A missing binding throws here, before any script is built.
            if (pageBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            // trimIndent removes the shared indentation and the blank first and last lines. The
            // script calls dataURLtoFile and handleFiles, which the loaded page must define.
            String trimIndent = kotlin.text.StringsKt.trimIndent("\n                            (function() {\n                                const file = dataURLtoFile('data:image/jpeg;base64," + escape + "', 'selected_image.jpg');\n                                handleFiles([file]);\n                            })();\n                            ");
            ImageProcessedCallback imageProcessedCallback = new ImageProcessedCallback(pageActivity);
            // evaluateJavascript must run on the UI thread. ImageProcessedCallback receives the
            // script's result value.
            pageBinding.webView.evaluateJavascript(trimIndent, imageProcessedCallback);
            
        	break;
        }
    }
}
