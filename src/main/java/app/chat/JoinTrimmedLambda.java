package app.chat;

import java.util.List;

/**
 * One-argument function: rejects a null string, trims it, then combines it with parts.
 */
public final class JoinTrimmedLambda extends dd.k_2 implements cd.l_2 {
    public final List<String> parts;

    public JoinTrimmedLambda(List<String> list) {
        super(1);
        this.parts = list;
    }

    @Override
    public final Object j(Object obj) {
        String str = (String) obj;
        dd.j_2.f(str, "it");
        return ld.g_2.D(ld.j_2.W(str).toString(), sc.m_2.G(parts));
    }
}
