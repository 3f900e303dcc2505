package app.ui.listeners;

import java.util.ArrayList;

import app.chat.AppPreferences;
import info.belnolor.qwen.view.activities.AIActivity;

/**
 * Saves the current chat messages under the preference slot for the selected model position.
 * ChatCallback launches it after each reply or error.
 */
@vc.e_2(c = "info.belnolor.qwen.view.activities.AIActivity$persistList$1", f = "AIActivity.kt", l = {}, m = "invokeSuspend")
public final class PersistListCoroutine extends vc.i_2 implements cd.p_2 {
    
    public final AIActivity activity;
    
    public PersistListCoroutine(AIActivity aiActivity, tc.d_2<? super PersistListCoroutine> continuation) {
        super(continuation);
        this.activity = aiActivity;
    }
    
    @Override
    public final tc.d_2<rc.m_2> a(Object obj, tc.d_2<?> continuation) {
        PersistListCoroutine coroutineSuspendLambda = new PersistListCoroutine(this.activity, (tc.d_2) continuation);
        return (tc.d_2<rc.m_2>) (tc.d_2) coroutineSuspendLambda;
    }
    
    @Override
    public final Object h(Object obj, Object obj2) {
        PersistListCoroutine coroutineSuspendLambda = (PersistListCoroutine) (Object) a((md.b0_2) obj, (tc.d_2) obj2);
        return coroutineSuspendLambda.m(rc.m_2.a);
    }
    
    @Override
    public final Object m(Object obj) {
        uc.a_2 returnValue = uc.a_2.COROUTINE_SUSPENDED;
        rc.h_2.b(obj);
        
        AIActivity activity = this.activity;
        
        // A snapshot copy, so messages added while saving don't change what gets stored. A null
        // messages list throws NullPointerException here.
        final ArrayList arrayList = new ArrayList<>(activity.messages);
        
        // Each model position keeps its own saved chat history
        final int modelPosition = activity.currentModelPosition;
        // Position 0 saves to firstModelMessages, position 3 to fourthModelMessages, and so
        // on.
        if (modelPosition == 0) {

            AppPreferences appPreferences = new AppPreferences(activity);
            appPreferences.setFirstModelMessages(arrayList);
        } else {
            // Only positions 0 to 5 are saved. Any other position, including negative ones, stores
            // nothing.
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
        return rc.m_2.a;
    }
}
