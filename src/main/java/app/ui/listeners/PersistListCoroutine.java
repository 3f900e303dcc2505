/*
 * Coroutine body that saves the activity's current chat history to preferences, in the slot of the
 * selected model. It copies activity.messages into a new list. It then writes that list with the
 * AppPreferences setter matching currentModelPosition, from the first model to the sixth. It has
 * no suspension points, so once started it runs straight through to Unit. create builds a fresh
 * instance for each launch.
 */
package app.ui.listeners;

import java.util.ArrayList;

import app.chat.AppPreferences;
import info.belnolor.qwen.view.activities.AIActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "info.belnolor.qwen.view.activities.AIActivity$persistList$1", f = "AIActivity.kt", l = {}, m = "invokeSuspend")
public final class PersistListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    
    public final AIActivity activity;
    
    public PersistListCoroutine(AIActivity aiActivity, kotlin.coroutines.Continuation<? super PersistListCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = aiActivity;
    }
    
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each launch gets its own instance, bound to the same activity and to the new
        // continuation.
        PersistListCoroutine coroutineSuspendLambda = new PersistListCoroutine(this.activity, (kotlin.coroutines.Continuation) continuation);
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutineSuspendLambda;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PersistListCoroutine coroutineSuspendLambda = (PersistListCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        // Unit is passed as the resume value, which throwOnFailure below accepts.
        return coroutineSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure; Unit passes through.
        kotlin.ResultKt.throwOnFailure(obj);
        
        AIActivity activity = this.activity;
        
        // Saving a copy means later edits to messages do not change what is written; a null
        // messages list makes this constructor throw NullPointerException.
        final ArrayList arrayList = new ArrayList<>(activity.messages);
        
        // Each model position keeps its own saved chat history
        final int modelPosition = activity.currentModelPosition;
        // Position 0 saves to firstModelMessages, position 3 to fourthModelMessages, and so
        // on.
        if (modelPosition == 0) {

            // A new AppPreferences is built for each save, with the activity as its context.
            AppPreferences appPreferences = new AppPreferences(activity);
            appPreferences.setFirstModelMessages(arrayList);
        } else {
            if (modelPosition == 1) {

                AppPreferences appPreferences2 = new AppPreferences(activity);
                appPreferences2.setSecondModelMessages(arrayList);
            } else if (modelPosition == 2) {

                AppPreferences appPreferences3 = new AppPreferences(activity);
                appPreferences3.setThirdModelMessages(arrayList);
            } else if (modelPosition == 3) {

                AppPreferences appPreferences4 = new AppPreferences(activity);
                appPreferences4.setFourthModelMessages(arrayList);
            } else if (modelPosition == 4) {

                AppPreferences appPreferences5 = new AppPreferences(activity);
                appPreferences5.setFifthModelMessages(arrayList);
            } else if (modelPosition == 5) {

                AppPreferences appPreferences6 = new AppPreferences(activity);
                appPreferences6.setSixthModelMessages(arrayList);
            }
        }
        // A position outside 0 to 5, such as -1 or 6, saves nothing and still returns Unit.
        return kotlin.Unit.INSTANCE;
    }
}
