package random;

import kotlin.random.Random;

/** Kotlin's default Random under the name the screens call it by. */
public final class RandomDefault {
    private RandomDefault() {}

    public static final Random DEFAULT = Random.Default;

    public static final Random INSTANCE = Random.Default;
}
