/*
 * Holds the suspension state for WebAppInterface's blocking request call. When resumed, it stores
 * the result, flags the state and re-enters the owner's method through
 * accessProcessRequestBlocking, passing itself as the continuation.
 */
package app.chat;

/** Suspension state for the processRequestBlocking call of {@link WebAppInterface}. */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "info.belnolor.qwen.common.MyWebAppInterface",
        f = "MyWebAppInterface.kt", l = 85,
        m = "processRequestBlocking")
public final class ProcessRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Not set in this class; left for accessProcessRequestBlocking to read and write.
     */
    public WebAppInterface savedInterface;
    public Object result;
    public int state;
    public final WebAppInterface owner;

    public ProcessRequestContinuation(final WebAppInterface owner,
                               final kotlin.coroutines.Continuation<? super ProcessRequestContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits: a state of 1
        // becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return WebAppInterface.accessProcessRequestBlocking(this.owner, null, this);
    }
}
