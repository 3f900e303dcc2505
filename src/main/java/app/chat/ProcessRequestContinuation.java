package app.chat;

/** Suspension state for the processRequestBlocking call of {@link WebAppInterface}. */
@vc.e_2(c = "info.belnolor.qwen.common.MyWebAppInterface",
        f = "MyWebAppInterface.kt", l = 85,
        m = "processRequestBlocking")
public final class ProcessRequestContinuation extends vc.c_2 {
    public WebAppInterface savedInterface;
    public Object result;
    public int state;
    public final WebAppInterface owner;

    public ProcessRequestContinuation(final WebAppInterface owner,
                               final tc.d_2<? super ProcessRequestContinuation> continuation) {
        super((tc.d_2) continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(final Object result) {
        this.result = result;
        // Sets the sign bit of state as the resume marker. It then re-enters
        // processRequestBlocking with a null interface argument and this continuation.
        this.state |= Integer.MIN_VALUE;
        return WebAppInterface.accessProcessRequestBlocking(this.owner, null, this);
    }
}
