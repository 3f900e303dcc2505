package app.ui.listeners;

import java.util.ArrayList;

import app.chat.AppPreferences;
import info.belnolor.qwen.view.activities.AIActivity;

/**
 * Saves the current chat messages under the preference slot for the selected model position.
 * ChatCallback launches it after each reply or error.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "info.belnolor.qwen.view.activities.AIActivity$persistList$1", f = "AIActivity.kt", l = {}, m = "invokeSuspend")
public final class PersistListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    
    public final AIActivity activity;
    
    public PersistListCoroutine(AIActivity aiActivity, kotlin.coroutines.Continuation<? super PersistListCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = aiActivity;
    }
    
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        PersistListCoroutine coroutineSuspendLambda = new PersistListCoroutine(this.activity, (kotlin.coroutines.Continuation) continuation);
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutineSuspendLambda;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PersistListCoroutine coroutineSuspendLambda = (PersistListCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        return coroutineSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons returnValue = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        
        AIActivity activity = this.activity;
        
        // A snapshot copy, so messages added while saving don't change what gets stored. A null
        // messages list throws NullPointerException here.
        final ArrayList arrayList = new ArrayList<>(activity.messages);
        
        // Each model position keeps its own saved chat history
        final int modelPosition = activity.currentModelPosition;
        // The property index is 70 plus the position, so position 3 saves to index 73 through
        // pref73.
        if (modelPosition == 0) {

            AppPreferences appPreferences = new AppPreferences(activity);
            kotlin.reflect.KProperty<Object> property = AppPreferences.properties[70];
            appPreferences.pref70.b(appPreferences, property, arrayList);
        } else {
            // Only positions 0 to 5 are saved. Any other position, including negative ones, stores
            // nothing.
            if (modelPosition == 1) {

                AppPreferences appPreferences2 = new AppPreferences(activity);
                kotlin.reflect.KProperty<Object> property2 = AppPreferences.properties[71];
                appPreferences2.pref71.b(appPreferences2, property2, arrayList);
            } else if (modelPosition == 2) {

                AppPreferences appPreferences3 = new AppPreferences(activity);
                kotlin.reflect.KProperty<Object> property3 = AppPreferences.properties[72];
                appPreferences3.pref72.b(appPreferences3, property3, arrayList);
            } else if (modelPosition == 3) {

                AppPreferences appPreferences4 = new AppPreferences(activity);
                kotlin.reflect.KProperty<Object> property4 = AppPreferences.properties[73];
                appPreferences4.pref73.b(appPreferences4, property4, arrayList);
            } else if (modelPosition == 4) {

                AppPreferences appPreferences5 = new AppPreferences(activity);
                kotlin.reflect.KProperty<Object> property5 = AppPreferences.properties[74];
                appPreferences5.pref74.b(appPreferences5, property5, arrayList);
            } else if (modelPosition == 5) {

                AppPreferences appPreferences6 = new AppPreferences(activity);
                kotlin.reflect.KProperty<Object> property6 = AppPreferences.properties[75];
                appPreferences6.pref75.b(appPreferences6, property6, arrayList);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
