// Stand-in for the fragment library's unchecked exception.
package androidx.fragment.app;

public final class q_2 extends RuntimeException {
    public q_2(String message) {
        super(message);
    }

    public q_2(Throwable cause) {
        super(cause);
    }
}
